package com.quatanix.genie.funcandi.models;

/**
 * One age group, as shown on the home cards and in the filters. Also read by Gson inside the cart
 * game JSON (NewProduct.ageGroup), so the field names follow the server's: label, subLabel,
 * tagText.
 */
public class AgeGroup {

    /** int, not long: filter code adds it to an ArrayList of Integer. */
    int id;
    String label;
    String subLabel;
    String imageUrl;
    String tagText;
    boolean checked;

    public AgeGroup() {
    }

    public AgeGroup(int id, String label, boolean checked) {
        this.id = id;
        this.label = label;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    /** The URL exactly as the server sent it; it is loaded without a prefix. */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
