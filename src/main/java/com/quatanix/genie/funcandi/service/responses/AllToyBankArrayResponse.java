/*
 * Read-only holder of a toy-bank reply; with no setters, code and toyBank keep whatever values the
 * object was built with.
 */
package com.quatanix.genie.funcandi.service.responses;

import com.quatanix.genie.funcandi.models.ToyBankModels.ToyBank;

import java.util.List;

/**
 * {"code":200,"toyBank":[...]}: a page of toy-bank entries.
 */
public class AllToyBankArrayResponse {

    int code;
    List<ToyBank> toyBank;

    public int getCode() {
        return code;
    }

    public List<ToyBank> getToyBank() {
        return toyBank;
    }
}
