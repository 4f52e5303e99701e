package com.quatanix.genie.funcandi.service.responses;

/**
 * One category as the server sends it.
 */
public class CategoryResponse {

    int categoryId;
    String name;

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
