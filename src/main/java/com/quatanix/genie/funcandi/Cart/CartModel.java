package com.quatanix.genie.funcandi.Cart;

import com.quatanix.genie.funcandi.models.CartProduct;

import java.util.ArrayList;

/**
 * The user's cart: {"cartProducts":[...]}. The list is an ArrayList because callers hand it on as
 * one.
 */
public class CartModel {

    ArrayList<CartProduct> cartProducts;

    public ArrayList<CartProduct> getCartProducts() {
        return cartProducts;
    }
}
