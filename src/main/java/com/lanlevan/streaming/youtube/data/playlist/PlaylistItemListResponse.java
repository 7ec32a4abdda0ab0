package com.lanlevan.streaming.youtube.data.playlist;

import java.util.ArrayList;

/**
 * The YouTube Data API answer to "playlistItems".
 */
public class PlaylistItemListResponse {

    private ArrayList<PlaylistItem> items;

    public ArrayList<PlaylistItem> getItems() {
        return items;
    }
}
