package com.quatanix.genie.funcandi.models;

public enum Constants
{

    ip("http://203.0.113.10:80/");


    public final String text;

    private Constants(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
