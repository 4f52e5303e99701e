/*
 * Holds one moment post as a plain serializable data holder (id, image file name, like state and
 * count, creation time and author), so it can travel as a Serializable extra; only the image
 * getter does work, turning the stored file name into a full URL.
 */
package com.quatanix.genie.funcandi.models.Moments;

import com.quatanix.genie.funcandi.models.Constants;
import com.quatanix.genie.funcandi.models.UserModel;

import java.io.Serializable;

public class Moment implements Serializable {

    long id;
    String imagePath;
    /**
     * Boxed Boolean, so it stays null until set, unlike numLikes, which starts at 0.
     */
    Boolean isLiked;
    int numLikes;

    public int getNumLikes() {
        return numLikes;
    }

    public void setNumLikes(int numLikes) {
        this.numLikes = numLikes;
    }

    DateAndTime createDateTime;

    UserModel user;

    public Boolean getLiked() {
        return isLiked;
    }

    public void setLiked(Boolean liked) {
        isLiked = liked;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Prefixes the server base and the moments_images folder, and encodes only spaces as %20; for
     * example "my pic.jpg" becomes base + "moments_images/my%20pic.jpg". imagePath must be set
     * before this is called.
     */
    public String getImagePath() {
        return Constants.ip.text +"moments_images/" + imagePath.replace(" ", "%20");
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public DateAndTime getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(DateAndTime createDateTime) {
        this.createDateTime = createDateTime;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
