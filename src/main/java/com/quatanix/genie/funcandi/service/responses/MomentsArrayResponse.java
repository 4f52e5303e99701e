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

    public void setCode(int code) {
        this.code = code;
    }

    public List<Moment> getMoments() {
        return moments;
    }

    public void setMoments(List<Moment> moments) {
        this.moments = moments;
    }
}
