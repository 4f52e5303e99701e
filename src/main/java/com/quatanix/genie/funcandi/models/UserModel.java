package com.quatanix.genie.funcandi.models;

import java.io.Serializable;

/**
 * The author of a moment. Serializable because Moment, which holds it, travels in an Intent.
 */
public class UserModel implements Serializable {

    long id;
    String name;
    String email;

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

    public String getEmail() {
        return email;
    }
}
