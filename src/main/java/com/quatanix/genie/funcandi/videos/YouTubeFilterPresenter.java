/*
 * Builds the fixed option lists for the video filter screen and hands them to the view. start
 * first makes the six skills and then the four age groups. Each option is marked selected when its
 * id is already in the activity's skillIds or ageGroupIds list.
 */
package com.quatanix.genie.funcandi.videos;

import android.content.Context;

import com.quatanix.genie.funcandi.common.PrefManager;
import com.quatanix.genie.funcandi.filterScreen.FilterNavigator;
import com.quatanix.genie.funcandi.filterScreen.FilterRepository;
import com.quatanix.genie.funcandi.filterScreen.models.Skill;
import com.quatanix.genie.funcandi.models.AgeGroup;

import java.util.ArrayList;

public class YouTubeFilterPresenter {
    FilterRepository repository;
    Context context;
    YoutubeFilterViewAction viewAction;
    YouTubeFiltersActivity activity;
    FilterNavigator navigator;
    PrefManager prefManager;

    /**
     * The context is cast to YouTubeFiltersActivity, so any other caller fails here with a
     * ClassCastException.
     */
    public YouTubeFilterPresenter(Context context, YoutubeFilterViewAction filterViewAction, FilterRepository FilterRepository, PrefManager prefManager) {
        this.context = context;
        this.activity = (YouTubeFiltersActivity) context;
        this.repository = FilterRepository;
        this.viewAction = filterViewAction;
        this.prefManager = prefManager;

    }

    public void start() {
        loadSkills();
        loadAgeGroups();
    }
    protected void loadAgeGroups() {

        // Selection is read from the activity at build time; when the screen first opens its list
        // is still empty, so nothing starts checked.
        ArrayList<AgeGroup> age = new ArrayList<>();
        // Ids 1 to 4 are turned back into age ranges by YouTubeActivity.toAgeRanges, so the two must
        // change together.
        age.add(new AgeGroup(1,"0-4 Years",activity.ageGroupIds.contains(1)));
        age.add(new AgeGroup(2,"4-10 Years",activity.ageGroupIds.contains(2)));
        age.add(new AgeGroup(3,"10-14 Years",activity.ageGroupIds.contains(3)));
        age.add(new AgeGroup(4,"14-18 Years",activity.ageGroupIds.contains(4)));

        viewAction.setAgeGroupsRecyclerView(age);
    }
    /**
     * Skill ids go back to YouTubeActivity as the categories list, so selected ids 1 and 5 are
     * sent as categories=1,5.
     */
    void loadSkills() {
        ArrayList<Skill> skills = new ArrayList<>();
        skills.add(new Skill(1,"Creativity",activity.skillIds.contains(1)));
        skills.add(new Skill(2,"Intelligence",activity.skillIds.contains(2)));
        skills.add(new Skill(3,"Emotional",activity.skillIds.contains(3)));
        skills.add(new Skill(4,"Verbal Ability",activity.skillIds.contains(4)));
        skills.add(new Skill(5,"Social",activity.skillIds.contains(5)));
        skills.add(new Skill(6,"Spatial",activity.skillIds.contains(6)));

        viewAction.setSkillsRecyclerView(skills);
    }


}
