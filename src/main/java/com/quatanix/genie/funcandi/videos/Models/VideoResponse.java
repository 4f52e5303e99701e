package com.quatanix.genie.funcandi.videos.Models;

import java.util.ArrayList;

/**
 * {"code":200,"data":[...]}: a page of videos. The list is an ArrayList because callers hand it on
 * as one.
 */
public class VideoResponse {

    int code;
    ArrayList<VideoData> data;

    public int getCode() {
        return code;
    }

    public ArrayList<VideoData> getData() {
        return data;
    }

    public void setData(ArrayList<VideoData> data) {
        this.data = data;
    }
}
