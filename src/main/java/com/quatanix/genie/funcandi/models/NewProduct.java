package com.quatanix.genie.funcandi.models;

import java.util.List;

/**
 * A product as it appears in the cart and in orders.
 */
public class NewProduct {

    long id;
    String name;
    String imageUrl;
    Float price;
    /**
     * An integer: the orders list parses ""+value with Integer.parseInt, which fails on "499.0".
     */
    int discountedPrice;
    List<AgeGroup> ageGroup;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The URL exactly as the server sent it (an absolute URL or ""); unlike Product, no prefix is
     * added.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public int getDiscountedPrice() {
        return discountedPrice;
    }

    public List<AgeGroup> getAgeGroup() {
        return ageGroup;
    }
}
