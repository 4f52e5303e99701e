/*
 * Describes one moment record with a numeric id, an image path, and three lists: creation
 * date-time entries, update date-time entries and user entries. The class only stores values and
 * sets no defaults, so id starts at 0 and every reference starts null. Callers must check each
 * list for null before iterating, because nothing here creates an empty list.
 */
package com.quatanix.genie.funcandi.service.responses;

import java.util.List;

public class MomentsResponse {
    long id;
    String imagePath;
    List<CreateDateTimeArrayResponse> createDateTime;
    List<UpdateDateTimeArrayResponse> updateDateTime;
    List<UserArrayResponse> user;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public List<CreateDateTimeArrayResponse> getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(List<CreateDateTimeArrayResponse> createDateTime) {
        this.createDateTime = createDateTime;
    }

    public List<UpdateDateTimeArrayResponse> getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(List<UpdateDateTimeArrayResponse> updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public List<UserArrayResponse> getUser() {
        return user;
    }

    public void setUser(List<UserArrayResponse> user) {
        this.user = user;
    }
}
