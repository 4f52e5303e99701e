/*
 * Read-only holder of a donations reply; code and donations have getters only, and an unassigned
 * list stays null.
 */
package com.quatanix.genie.funcandi.service.responses;

import com.quatanix.genie.funcandi.models.ToyBankModels.Donations;

import java.util.List;

/**
 * {"code":200,"donations":[...]}: a page of donation pictures.
 */
public class DonationResponse {

    int code;
    List<Donations> donations;

    public int getCode() {
        return code;
    }

    public List<Donations> getDonations() {
        return donations;
    }
}
