package com.quatanix.genie.funcandi.service.responses;

import com.quatanix.genie.funcandi.models.ToyBankModels.ToyBank;

/**
 * Carries a single ToyBank, alongside GenericResponse's fields.
 */
public class ToyBankArrayResponse extends GenericResponse {
    ToyBank toyBank;

    /**
     * The accessors are spelled getToybank/setToybank while the field is toyBank. Callers must use
     * this spelling.
     */
    public ToyBank getToybank() {
        return toyBank;
    }

    public void setToybank(ToyBank toyBank) {
        this.toyBank = toyBank;
    }
}
