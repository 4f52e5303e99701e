/*
 * Extends the generic response with one ToyBank object, which stays null until the setter is
 * called.
 */
package com.quatanix.genie.funcandi.service.responses;

import com.quatanix.genie.funcandi.models.ToyBankModels.ToyBank;

public class ToyBankArrayResponse extends GenericResponse {
    ToyBank toyBank;

    public ToyBank getToyBank() {
        return toyBank;
    }

    public void setToyBank(ToyBank toyBank) {
        this.toyBank = toyBank;
    }
}
