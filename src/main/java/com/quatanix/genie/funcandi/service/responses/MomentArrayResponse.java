/*
 * Extends the generic response with a single Moment object, read and written through plain
 * accessors.
 */
package com.quatanix.genie.funcandi.service.responses;

import com.quatanix.genie.funcandi.models.Moments.Moment;

public class MomentArrayResponse extends GenericResponse{

    Moment moment;

    public Moment getMoment() {
        return moment;
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }
}
