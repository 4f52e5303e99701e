package com.quatanix.genie.funcandi.models;

/**
 * A product category in the filter screens, with its checked state.
 */
public class Category {

    int id;
    String name;
    boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
