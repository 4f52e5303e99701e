/*
 * Gson fills ageGroup from the key of that name. The list is null when the key is missing.
 */
package com.quatanix.genie.funcandi.service.responses;

import java.util.List;

/**
 * {"ageGroup":[...]}: all age groups.
 */
public class AgeGroupArrayResponse {

    List<AgeGroupResponse> ageGroup;

    public List<AgeGroupResponse> getAgeGroup() {
        return ageGroup;
    }
}
