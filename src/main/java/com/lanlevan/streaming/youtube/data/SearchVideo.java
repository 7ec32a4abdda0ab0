package com.lanlevan.streaming.youtube.data;

import com.lanlevan.streaming.youtube.data.video.VideoJson;

import java.util.List;

/**
 * The YouTube Data API answer to "search". Its items carry the video id inside an id object; the
 * snippet has the same fields as a "videos" snippet.
 */
public class SearchVideo {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private IdBean id;
        private SnippetBean snippet;

        public IdBean getId() {
            return id;
        }

        public SnippetBean getSnippet() {
            return snippet;
        }

        public static class IdBean {
            private String videoId;

            public String getVideoId() {
                return videoId;
            }
        }

        public static class SnippetBean extends VideoJson.ItemsBean.SnippetBean {
        }
    }
}
