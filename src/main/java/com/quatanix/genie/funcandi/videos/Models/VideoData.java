package com.quatanix.genie.funcandi.videos.Models;

/**
 * One video: its title and YouTube id.
 */
public class VideoData {

    String title;
    String youtubeId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYoutubeId() {
        return youtubeId;
    }
}
