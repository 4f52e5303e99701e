/*
 * Callbacks through which YouTubeFilterPresenter hands the built age-group and skill option lists
 * to the screen.
 */
package com.quatanix.genie.funcandi.videos;

import com.quatanix.genie.funcandi.filterScreen.models.Skill;
import com.quatanix.genie.funcandi.models.AgeGroup;

import java.util.ArrayList;

public interface YoutubeFilterViewAction {
    void setAgeGroupsRecyclerView(ArrayList<AgeGroup> ageGroups);

    void setSkillsRecyclerView(ArrayList<Skill> skills);
}
