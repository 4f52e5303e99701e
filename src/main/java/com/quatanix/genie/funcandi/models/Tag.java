package com.quatanix.genie.funcandi.models;

/**
 * A product tag, built from a TagResponse. A product whose first tag is "books" is a book.
 */
public class Tag {

    long id;
    String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
