/*
 * Response payload that adds a cart model to the fields inherited from the generic response.
 */
package com.quatanix.genie.funcandi.service.responses;

import com.quatanix.genie.funcandi.Cart.CartModel;

public class AddToCart extends GenericResponse {

    CartModel cart;

    public CartModel getCart() {
        return cart;
    }

    public void setCart(CartModel cart) {
        this.cart = cart;
    }
}
