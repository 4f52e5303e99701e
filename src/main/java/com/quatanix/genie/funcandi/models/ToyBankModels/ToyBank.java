package com.quatanix.genie.funcandi.models.ToyBankModels;

import java.io.Serializable;

/**
 * One toy-bank donor entry. imagePath is a full URL, loaded as given.
 */
public class ToyBank implements Serializable {

    String contactName;
    String imagePath;

    public String getContactName() {
        return contactName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
