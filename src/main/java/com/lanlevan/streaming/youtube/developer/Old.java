/*
 * Holds string pieces that, joined in order, form the YouTube Data API v3 base path, plus part
 * names for video requests.
 */
package com.lanlevan.streaming.youtube.developer;

public class Old {

    public static final String G_API = "https://www.googleapis.com/";

    public static final String TYPE = "youtube/";

    public static final String VERSION = "v3/";

    //video content

    public static final String CONTENT = "snippet";

    public static final String CONTENTDETAILS = "contentDetails";
}
