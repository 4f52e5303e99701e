package com.quatanix.genie.funcandi.service.responses;

/**
 * Reply to login, the social logins and sign-up; also stored in preferences as the current login.
 * code is a String ("200", "202"), so this does not extend GenericResponse. loginWay ("API", "FB",
 * "GMAIL") is set by the client after a successful login.
 */
public class LoginResponse {

    String code;
    String message;
    String email;
    String token;
    String loginWay;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }
}
