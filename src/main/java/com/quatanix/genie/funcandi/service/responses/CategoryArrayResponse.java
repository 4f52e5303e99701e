package com.quatanix.genie.funcandi.service.responses;

import java.util.List;

/**
 * {"category":[...]}: all categories. No code is read.
 */
public class CategoryArrayResponse {

    List<CategoryResponse> category;

    public List<CategoryResponse> getCategory() {
        return category;
    }
}
