/*
 * Mirrors the JSON returned by the "videos" call, keeping only ids, snippet text and two thumbnail
 * sizes. Gson matches JSON keys to field names, so renaming a field leaves it null. SearchVideo
 * and PlaylistSnippet extend SnippetBean, so a field added there reaches those answers too.
 */
package com.lanlevan.streaming.youtube.data.video;

import java.util.List;

/**
 * The YouTube Data API answer to "videos", by id or as a chart. Gson fills the fields.
 */
public class VideoJson {

    /**
     * Stays null when the JSON has no items key.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;
        private SnippetBean snippet;

        public String getId() {
            return id;
        }

        public SnippetBean getSnippet() {
            return snippet;
        }

        public static class SnippetBean {
            private String publishedAt;
            private String title;
            private String description;
            private String channelTitle;
            /**
             * Only medium and high are mapped, and Gson skips the other thumbnail sizes in the
             * JSON.
             */
            private ThumbnailsBean thumbnails;

            public String getPublishedAt() {
                return publishedAt;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getChannelTitle() {
                return channelTitle;
            }

            public ThumbnailsBean getThumbnails() {
                return thumbnails;
            }

            public static class ThumbnailsBean {
                private UrlBean medium;
                private UrlBean high;

                public UrlBean getMedium() {
                    return medium;
                }

                public UrlBean getHigh() {
                    return high;
                }

                /**
                 * Every mapped thumbnail size has this shape, holding just the image url.
                 */
                public static class UrlBean {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
