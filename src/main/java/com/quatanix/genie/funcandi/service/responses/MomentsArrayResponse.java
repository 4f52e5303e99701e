/*
 * Read-only holder of a moments page; code and moments have getters only, and an unassigned list
 * stays null.
 */
package com.quatanix.genie.funcandi.service.responses;

import com.quatanix.genie.funcandi.models.Moments.Moment;

import java.util.List;

/**
 * {"code":200,"moments":[...]}: a page of moments.
 */
public class MomentsArrayResponse {

    int code;
    List<Moment> moments;

    public int getCode() {
        return code;
    }

    public List<Moment> getMoments() {
        return moments;
    }
}
