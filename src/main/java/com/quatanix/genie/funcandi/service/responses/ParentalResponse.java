package com.quatanix.genie.funcandi.service.responses;

import com.quatanix.genie.funcandi.models.ParentalAnalysis;

/**
 * Reply to adding a parental analysis: {"parentalAnalysis":{...}}, a single object (AnalysisResponse
 * holds a list instead).
 */
public class ParentalResponse {

    ParentalAnalysis parentalAnalysis;

    public ParentalAnalysis getParentalAnalysis() {
        return parentalAnalysis;
    }

    public void setParentalAnalysis(ParentalAnalysis parentalAnalysis) {
        this.parentalAnalysis = parentalAnalysis;
    }
}
