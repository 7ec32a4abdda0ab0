package com.lanlevan.streaming.youtube.data.playlist;

/**
 * One item of the YouTube Data API answer to "playlistItems".
 */
public class PlaylistItem {

    private PlaylistSnippet snippet;

    public PlaylistSnippet getSnippet() {
        return snippet;
    }
}
