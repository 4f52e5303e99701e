package com.quatanix.genie.funcandi.service.responses;

/**
 * Reply to a password reset. code is a String ("200"), so this does not extend GenericResponse.
 */
public class ForgotPasswordResponse {

    String code;
    String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
