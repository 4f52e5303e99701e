/*
 * Pairs one creation-date part with one creation-time part; MomentsResponse holds a list of these
 * pairs to describe when a moment was created.
 */
package com.quatanix.genie.funcandi.service.responses;

public class CreateDateTimeArrayResponse {

    CreateDateArrayResponse date;
    CreateTimeArrayResponse time;

    public CreateDateArrayResponse getDate() {
        return date;
    }

    public void setDate(CreateDateArrayResponse date) {
        this.date = date;
    }

    public CreateTimeArrayResponse getTime() {
        return time;
    }

    public void setTime(CreateTimeArrayResponse time) {
        this.time = time;
    }
}
