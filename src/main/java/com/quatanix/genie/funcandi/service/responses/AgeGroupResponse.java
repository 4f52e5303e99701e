/*
 * Gson fills one age group by matching JSON keys to these field names. The keys here are
 * ageGroupId and imgUrl, unlike AgeGroup's id and imageUrl.
 */
package com.quatanix.genie.funcandi.service.responses;

/**
 * One age group as the server sends it. imgUrl is loaded as given.
 */
public class AgeGroupResponse {

    /**
     * An int, like AgeGroup's id. It reads 0 when the key is absent.
     */
    int ageGroupId;
    String imgUrl;
    String label;
    String subLabel;
    String tagText;

    public int getAgeGroupId() {
        return ageGroupId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }
}
