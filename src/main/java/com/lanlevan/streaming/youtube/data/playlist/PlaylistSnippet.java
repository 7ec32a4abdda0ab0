package com.lanlevan.streaming.youtube.data.playlist;

import com.lanlevan.streaming.youtube.data.video.VideoJson;

/**
 * A playlist item's snippet: the video's fields, and in resourceId the id of the video it holds.
 */
public class PlaylistSnippet extends VideoJson.ItemsBean.SnippetBean {

    private ResourceIdBean resourceId;

    public ResourceIdBean getResourceId() {
        return resourceId;
    }

    public static class ResourceIdBean {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
