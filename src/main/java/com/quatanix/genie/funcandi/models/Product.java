/*
 * Holds one product's catalog data with plain getters and setters: the toy name, image file name,
 * price and discount figures, rating, stock, eight long scores, tags, vendors and age groups.
 * getImageUrl combines the server base in Constants.ip with the stored file name. The static
 * compare orders two products by toy name through one shared Comparator.
 */
package com.quatanix.genie.funcandi.models;

import com.quatanix.genie.funcandi.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Product {

    private String toy;
    private String imageUrl;
    long id;

    /**
     * The boxed Float and Boolean fields start as null and are returned as is, so callers that
     * unbox them must check for null first.
     */
    Float rating;
    Float  price;

    /**
     * The eight long scores default to 0 when never set.
     */
    long intelligence;
    long creativity;
    long naturalistic;
    long emotion;
    long verbal;
    long spiritual;
    long social;
    long spatial;
    String imageFolder;
    List<String> imageList;
    BaseActivity b;

    Float discountPrice;
    Float discountPercentage;

    Boolean isLiked;

    List<Tag> tags;

    String description;

    public long getIntelligence() {
        return intelligence;
    }

    public void setIntelligence(long intelligence) {
        this.intelligence = intelligence;
    }

    public long getCreativity() {
        return creativity;
    }

    public void setCreativity(long creativity) {
        this.creativity = creativity;
    }

    public long getNaturalistic() {
        return naturalistic;
    }

    public void setNaturalistic(long naturalistic) {
        this.naturalistic = naturalistic;
    }

    public long getEmotion() {
        return emotion;
    }

    public void setEmotion(long emotion) {
        this.emotion = emotion;
    }

    public long getVerbal() {
        return verbal;
    }

    public void setVerbal(long verbal) {
        this.verbal = verbal;
    }

    public long getSpiritual() {
        return spiritual;
    }

    public void setSpiritual(long spiritual) {
        this.spiritual = spiritual;
    }

    public long getSocial() {
        return social;
    }

    public void setSocial(long social) {
        this.social = social;
    }

    public long getSpatial() {
        return spatial;
    }

    public void setSpatial(long spatial) {
        this.spatial = spatial;
    }

    public String getImageFolder() {
        return imageFolder;
    }

    public void setImageFolder(String imageFolder) {
        this.imageFolder = imageFolder;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    /**
     * stock is kept as a String, not a number.
     */
    String stock;

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public Float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Float getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(Float discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public Boolean getLiked() {
        return isLiked;
    }

    public void setLiked(Boolean liked) {
        isLiked = liked;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    ArrayList<Vendor> vendors;
    ArrayList<AgeGroup> ageGroups;

    public ArrayList<Vendor> getVendors() {
        return vendors;
    }

    public ArrayList<AgeGroup> getAgeGroups() {
        return ageGroups;
    }

    public void setAgeGroups(ArrayList<AgeGroup> ageGroups) {
        this.ageGroups = ageGroups;
    }

    public void setVendors(ArrayList<Vendor> vendors) {
        this.vendors = vendors;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * This returns a full URL, not the stored value. For "car.png" the result is Constants.ip.text
     * followed by "game_image/car.png", and an unset name gives "game_image/null". Passing this
     * result back to setImageUrl would add the prefix twice.
     */
    public String getImageUrl() {
        return Constants.ip.text+"game_image/"+imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getToy() {
        return toy;
    }

    public void setToy(String toy) {
        this.toy = toy;
    }

    /**
     * String.compareTo compares character by character and is case-sensitive, so "Zebra" sorts
     * before "apple". Both toy names must be non-null, or a NullPointerException is thrown.
     */
    private static final Comparator<Product> comparator = new Comparator<Product>() {
        @Override
        public int compare(Product oneProduct, Product anotherProduct) {
            return oneProduct.getToy().compareTo(anotherProduct.getToy());
        }
    };

    /** Compares two products by their toy names.
     */
    public static int compare(Product oneProduct, Product anotherProduct) {



        // The result is negative, zero or positive, as a Comparator's is, so Product::compare can
        // be used to sort a list.
        return comparator.compare(oneProduct, anotherProduct);

    }
}
