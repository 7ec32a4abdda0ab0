package com.lanlevan.streaming.youtube.data;

/**
 * A channel tile: its name and thumbnail url.
 */
public class Channel {

    public static class ChannelBean {
        private String name;
        private String thumb;

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
