/*
 * Carries the eight skill scores of one child's analysis as plain long values, so a screen can
 * read them all from one object. Each score stays 0 until set, so an unset score and a real zero
 * look the same.
 */
package com.quatanix.genie.funcandi.models;

/**
 * A child's parental analysis, passed whole to TabFragmentViewAction.setProgressBarData. Holds the
 * eight skill scores, named like ProductResponse's.
 */
public class ParentalAnalysis {

    /**
     * The scores are whole numbers. Each setter takes a long, so a caller holding a fractional
     * score must round or truncate it first.
     */
    long intelligence;
    long creativity;
    long naturalistic;
    long emotion;
    long verbal;
    long spiritual;
    long social;
    long spatial;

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
}
