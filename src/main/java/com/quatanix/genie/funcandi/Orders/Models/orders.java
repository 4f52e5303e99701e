/*
 * Holds one order as plain, package-visible fields: its id, the creation time in the form the
 * service response gives, and two product lists. Only id and creation time have setters.
 */
package com.quatanix.genie.funcandi.Orders.Models;

import com.quatanix.genie.funcandi.models.CartProduct;
import com.quatanix.genie.funcandi.models.NewProduct;
import com.quatanix.genie.funcandi.service.responses.CreateDateTimeArrayResponse;

import java.util.List;

/**
 * One placed order. The orders list counts items and reads their prices from products.
 */
public class orders {

    long id;
    CreateDateTimeArrayResponse createDateTime;
    List<NewProduct> products;
    List<CartProduct> cartProducts;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public CreateDateTimeArrayResponse getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(CreateDateTimeArrayResponse createDateTime) {
        this.createDateTime = createDateTime;
    }

    /**
     * Returns the stored list itself and not a copy, so a caller that changes it changes this
     * order.
     */
    public List<NewProduct> getProducts() {
        return products;
    }

    public List<CartProduct> getCartProducts() {
        return cartProducts;
    }
}
