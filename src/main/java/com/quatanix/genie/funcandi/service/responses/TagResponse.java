package com.quatanix.genie.funcandi.service.responses;

/**
 * One tag of a product.
 */
public class TagResponse {

    long tagId;
    String tagName;

    public long getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
