/*
 * Response body for deleting a cart item: the generic code and message plus the updated cart.
 */
package com.quatanix.genie.funcandi.Cart;

import com.quatanix.genie.funcandi.service.responses.GenericResponse;

public class CartDeleteProductResponse extends GenericResponse {
    CartModel cart;

    public CartModel getCart() {
        return cart;
    }

    public void setCart(CartModel cart) {
        this.cart = cart;
    }
}
