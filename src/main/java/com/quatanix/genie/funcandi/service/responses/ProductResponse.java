/*
 * Mutable holder of one product: every field has a getter, and most also have setters so the
 * product can be adjusted after it is built. The boxed Float and Boolean fields stay null when
 * unset, so unboxing one without a null check throws NullPointerException. The id and the eight
 * long skill scores default to 0 instead.
 */
package com.quatanix.genie.funcandi.service.responses;

import java.util.List;

/**
 * A product as the server sends it. stock is numeric text (parsed with Double.parseDouble);
 * imagePath is a file name under game_image/, prefixed later by Product.getImageUrl().
 */
public class ProductResponse {

    long id;
    String name;
    /**
     * Boxed so an unset rating or price stays null rather than reading as 0.
     */
    Float rating;
    Float price;
    /**
     * Kept as text; a non-numeric value makes Double.parseDouble throw NumberFormatException.
     */
    String stock;
    /**
     * Its accessors are getLiked and setLiked, not getIsLiked or isLiked.
     */
    Boolean isLiked;
    String imagePath;
    String imageFolder;
    List<String> imageList;
    /**
     * Both discount fields are read-only here: they have getters but no setters.
     */
    Float discountedPrice;
    Float discountPercent;
    String description;

    /**
     * Eight skill scores as longs, each 0 unless set; all have getters and setters.
     */
    long intelligence;
    long creativity;
    long naturalistic;
    long emotion;
    long verbal;
    long spiritual;
    long social;
    long spatial;

    /**
     * Of the three lists, only vendors has a setter; ageGroup and tagResponse are read-only.
     */
    List<AgeGroupResponse> ageGroup;
    List<VendorArrayResponse> vendors;
    List<TagResponse> tagResponse;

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

    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public Boolean getLiked() {
        return isLiked;
    }

    public void setLiked(Boolean liked) {
        isLiked = liked;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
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

    public Float getDiscountedPrice() {
        return discountedPrice;
    }

    public Float getDiscountPercent() {
        return discountPercent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public List<AgeGroupResponse> getAgeGroup() {
        return ageGroup;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes to it show in this product.
     */
    public List<VendorArrayResponse> getVendors() {
        return vendors;
    }

    public void setVendors(List<VendorArrayResponse> vendors) {
        this.vendors = vendors;
    }

    public List<TagResponse> getTagResponse() {
        return tagResponse;
    }
}
