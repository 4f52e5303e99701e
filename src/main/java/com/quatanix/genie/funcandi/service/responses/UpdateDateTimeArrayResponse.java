/*
 * Holds update timestamps as two independent lists, one of date parts and one of time parts. This
 * differs from CreateDateTimeArrayResponse, which holds a single pair. Nothing here checks that
 * the two lists have equal length or line up by index.
 */
package com.quatanix.genie.funcandi.service.responses;

import java.util.List;

public class UpdateDateTimeArrayResponse {

    List<UpdateDateArrayResponse> updateDateArrayResponse;
    List<UpdateTimeArrayResponse> updateTimeArrayResponse;

    public List<UpdateDateArrayResponse> getUpdateDateArrayResponse() {
        return updateDateArrayResponse;
    }

    public void setUpdateDateArrayResponse(List<UpdateDateArrayResponse> updateDateArrayResponse) {
        this.updateDateArrayResponse = updateDateArrayResponse;
    }

    public List<UpdateTimeArrayResponse> getUpdateTimeArrayResponse() {
        return updateTimeArrayResponse;
    }

    public void setUpdateTimeArrayResponse(List<UpdateTimeArrayResponse> updateTimeArrayResponse) {
        this.updateTimeArrayResponse = updateTimeArrayResponse;
    }
}
