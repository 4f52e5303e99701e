/*
 * Screen operations the video presenter calls. They either replace the list with a full response
 * or append one more batch of VideoData together with its query map.
 */
package com.quatanix.genie.funcandi.videos;

import com.quatanix.genie.funcandi.videos.Models.VideoData;
import com.quatanix.genie.funcandi.videos.Models.VideoResponse;
import com.quatanix.genie.funcandi.view.BaseViewAction;

import java.util.ArrayList;
import java.util.Map;

public interface VideoViewAction extends BaseViewAction{
    void setRecyclerView(VideoResponse videoResponse);
    void clearRecyclerView();
    void addToRecyclerView(ArrayList<VideoData> data, Map uriQuery);
}
