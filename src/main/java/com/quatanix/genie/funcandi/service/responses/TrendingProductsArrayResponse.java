package com.quatanix.genie.funcandi.service.responses;

import java.util.List;

/**
 * Trending or related products. code is a String ("200"), compared with "200".equals(...).
 */
public class TrendingProductsArrayResponse {

    String code;
    List<ProductResponse> games;

    public String getCode() {
        return code;
    }

    public List<ProductResponse> getGames() {
        return games;
    }
}
