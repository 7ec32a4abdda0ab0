/*
 * Shows one YouTube playlist whose id and title arrive as fragment arguments set by newInstance.
 * onCreate reads those arguments, puts the title on the toolbar, attaches an adapter with an empty
 * list, and then starts the request for the playlist's items. When the response arrives, its item
 * list replaces the adapter's list. On a tap, the adapter's playlist items are converted into
 * video beans and queued for playback, using the playlist title as the queue name.
 */
package com.lanlevan.streaming.youtube.ui.newfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.gson.Gson;
import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.data.playlist.PlaylistItem;
import com.lanlevan.streaming.youtube.data.playlist.PlaylistItemListResponse;
import com.lanlevan.streaming.youtube.data.playlist.PlaylistSnippet;
import com.lanlevan.streaming.youtube.data.video.VideoBean;
import com.lanlevan.streaming.youtube.developer.Developer;
import com.lanlevan.streaming.youtube.service.PlayBackService;
import com.lanlevan.streaming.youtube.task.LoadJson;
import com.lanlevan.streaming.youtube.ui.adapter.PlayListAdapter;
import com.lanlevan.streaming.youtube.ui.view.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * A YouTube playlist: its title in the toolbar and its videos below. A tap plays the playlist from
 * the tapped video.
 */
public class PlayListDetailFragment extends BaseFragment {

    /**
     * Keys written by newInstance and read back in onCreate; both sides must use the same string.
     */
    private static final String ARG_PLAYLIST_ID = "playlist_id";
    private static final String ARG_TITLE = "title";
    /**
     * Passed to the playlist-items URL builder as the number of items to request.
     */
    private static final int MAX_RESULTS = 50;

    private LoadingView loadView;
    private PlayListAdapter playListAdapter;

    /**
     * Use this to create the fragment: onCreate reads both arguments, so a fragment built without
     * them has no arguments bundle to read.
     */
    public static PlayListDetailFragment newInstance(String playlistId, String title) {
        Bundle args = new Bundle();
        args.putString(ARG_PLAYLIST_ID, playlistId);
        args.putString(ARG_TITLE, title);
        PlayListDetailFragment fragment = new PlayListDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_playlist_detail);
        // Final so that the click listener below can reuse it as the name of the playback queue.
        final String title = getArguments().getString(ARG_TITLE);
        ((Toolbar) getView().findViewById(R.id.toolbar)).setTitle(title);
        loadView = getView().findViewById(R.id.loading_view);
        RecyclerView listView = getView().findViewById(R.id.lv_playlist);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        playListAdapter = new PlayListAdapter(getContext());
        // Starts out empty, so the list has zero rows until the response arrives.
        playListAdapter.setList(new ArrayList<PlaylistItem>());
        listView.setAdapter(playListAdapter);
        playListAdapter.setOnClickItemListener(new PlayListAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<PlaylistItem> list, int position) {
                // Converts the whole list and not just the tapped item, so position still points
                // at the same video; tapping the third row (position 2) starts the queue at the
                // third video.
                ArrayList<VideoBean> videos = new ArrayList<>();
                for (PlaylistItem item : list) {
                    PlaylistSnippet snippet = item.getSnippet();
                    // The video id comes from the snippet's resource id, and the medium thumbnail
                    // is used.
                    videos.add(new VideoBean(snippet.getResourceId().getVideoId(), snippet.getTitle(),
                            snippet.getDescription(), snippet.getThumbnails().getMedium().getUrl(),
                            snippet.getChannelTitle(), "00:00", snippet.getPublishedAt(), 0L));
                }
                PlayBackService.playVideoFromPlayList(getContext(), title, videos, position);
            }
        });
        loadPlaylist(getArguments().getString(ARG_PLAYLIST_ID));
    }

    private void loadPlaylist(String playlistId) {
        loadView.smoothToShow();
        OkHttpUtils.get()
                .url(Developer.getPlaylistItems(playlistId, MAX_RESULTS))
                .build()
                .execute(new LoadJson<PlaylistItemListResponse>(new Gson(), PlaylistItemListResponse.class) {
                    @Override
                    public void onResponse(PlaylistItemListResponse response, int id) {
                        // Swaps in the response's own list instead of copying it into the old one;
                        // a null response keeps whatever was shown before.
                        if (response != null) {
                            playListAdapter.setList(response.getItems());
                            playListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        loadView.smoothToHide();
                    }
                });
    }
}
