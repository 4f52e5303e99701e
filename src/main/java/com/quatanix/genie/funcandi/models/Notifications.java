package com.quatanix.genie.funcandi.models;

/**
 * One entry of the notifications list. imagePath is an absolute URL or "", loaded as given.
 */
public class Notifications {

    String heading;
    String text;
    String imagePath;

    public String getHeading() {
        return heading;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
