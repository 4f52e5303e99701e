package com.quatanix.genie.funcandi.models;

/**
 * One row of the cart: {"game":{...}}. Rows with a null game are skipped by the cart screens.
 */
public class CartProduct {

    NewProduct game;

    public NewProduct getGame() {
        return game;
    }
}
