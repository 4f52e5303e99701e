package com.quatanix.genie.funcandi.service.responses;

/**
 * {"game":{...}}: one product for the landing page; game is absent for an unknown id.
 */
public class LandingPageArrayResponse {

    ProductResponse game;

    public ProductResponse getGame() {
        return game;
    }
}
