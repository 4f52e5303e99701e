package com.quatanix.genie.funcandi.service.responses;

import java.util.List;

/**
 * A page of products. code is a String ("200"). An empty result comes as a non-200 code with the
 * message "No games found" and no games.
 */
public class AllProductsArrayResponse {

    String code;
    String message;
    List<ProductResponse> games;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ProductResponse> getGames() {
        return games;
    }
}
