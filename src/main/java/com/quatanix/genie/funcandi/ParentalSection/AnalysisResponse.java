/*
 * Response payload for parental analysis; it adds a list of ParentalAnalysis entries, with a plain
 * getter and setter, to the generic response fields.
 */
package com.quatanix.genie.funcandi.ParentalSection;

import com.quatanix.genie.funcandi.models.ParentalAnalysis;
import com.quatanix.genie.funcandi.service.responses.GenericResponse;

import java.util.List;

public class AnalysisResponse extends GenericResponse {

    List<ParentalAnalysis> parentalAnalysis;


    public List<ParentalAnalysis> getParentalAnalysis() {
        return parentalAnalysis;
    }

    public void setParentalAnalysis(List<ParentalAnalysis> parentalAnalysis) {
        this.parentalAnalysis = parentalAnalysis;
    }
}
