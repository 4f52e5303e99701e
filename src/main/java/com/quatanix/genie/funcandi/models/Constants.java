package com.quatanix.genie.funcandi.models;

public enum Constants
{

    // The server setting: the system property "constants.ip" points the app at another server.
    ip(System.getProperty("constants.ip", "http://203.0.113.10:80/"));


    public final String text;

    private Constants(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
