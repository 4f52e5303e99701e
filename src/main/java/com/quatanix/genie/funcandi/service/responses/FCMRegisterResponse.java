package com.quatanix.genie.funcandi.service.responses;

/**
 * Reply to the push registration; only the int code is read.
 */
public class FCMRegisterResponse {

    int code;

    public int getCode() {
        return code;
    }
}
