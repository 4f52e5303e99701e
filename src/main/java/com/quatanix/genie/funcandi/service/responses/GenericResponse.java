package com.quatanix.genie.funcandi.service.responses;

/**
 * The common reply {"code":200,"message":"..."}. code is an int here; the replies whose callers
 * compare the code with "200" (LoginResponse, ForgotPasswordResponse, AllProductsArrayResponse,
 * TrendingProductsArrayResponse) declare their own String code and do not extend this class.
 */
public class GenericResponse {

    int code;
    String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
