/*
 * Holds a single-moment reply; unlike the list replies, moment has a setter, so the held moment
 * can be replaced after the object is built.
 */
package com.quatanix.genie.funcandi.service.responses;

import com.quatanix.genie.funcandi.models.Moments.Moment;

/**
 * {"code":200,"moment":{...}}: one moment for the image viewer.
 */
public class MomentResponse {

    int code;
    Moment moment;

    public int getCode() {
        return code;
    }

    public Moment getMoment() {
        return moment;
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }
}
