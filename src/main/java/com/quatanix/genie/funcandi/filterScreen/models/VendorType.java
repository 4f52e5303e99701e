package com.quatanix.genie.funcandi.filterScreen.models;

/**
 * A kind of vendor the products can be filtered by (ids 1 to 3, see
 * FilterPresenter.loadVendorTypes), with its checked state in the filter list.
 */
public class VendorType {
    /** int, not long: the filter adapters add it to an ArrayList of Integer. */
    int id;
    String name;
    boolean checked;

    public VendorType(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
