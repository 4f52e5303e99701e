package com.quatanix.genie.funcandi.models.ToyBankModels;

import java.io.Serializable;

/**
 * One donation picture. imageUrl is a full URL, loaded as given.
 */
public class Donations implements Serializable {

    String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
