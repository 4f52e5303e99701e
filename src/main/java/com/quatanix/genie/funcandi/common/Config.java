/*
 * Holds two public string constants: a video code and a developer key.
 */
package com.quatanix.genie.funcandi.common;

public class Config {
    public static final String YOUTUBE_VIDEO_CODE = "_oEA18Y8gM0";

    // YouTube developer API key
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
}
