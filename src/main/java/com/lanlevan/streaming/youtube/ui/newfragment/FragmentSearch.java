/*
 * Builds the search screen in onCreate, then sends a request each time the user submits a
 * non-blank query from the text field. The response refills one results list that the adapter was
 * handed at creation, so clearing, refilling and notifying that list is all it takes to refresh
 * the rows. The loading view fades in before the request and fades out in onAfter, which runs
 * whether or not a usable response came back. A tapped row passes the adapter's list and its index
 * to the playback service under the search playlist's name.
 */
package com.lanlevan.streaming.youtube.ui.newfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.data.SearchVideo;
import com.lanlevan.streaming.youtube.data.video.VideoBean;
import com.lanlevan.streaming.youtube.developer.Developer;
import com.lanlevan.streaming.youtube.service.PlayBackService;
import com.lanlevan.streaming.youtube.task.LoadJson;
import com.lanlevan.streaming.youtube.ui.adapter.HoriVideoAdapter;
import com.lanlevan.streaming.youtube.ui.view.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * Searches YouTube for the query the user submits and lists the videos found. A tap plays the
 * results from the tapped video. An empty query sends nothing.
 */
public class FragmentSearch extends BaseFragment {

    /**
     * Passed to the search URL builder as the number of videos to ask for.
     */
    private static final int MAX_RESULTS = 25;

    private LoadingView loadView;
    private HoriVideoAdapter videoAdapter;
    /**
     * Final and handed to the adapter by reference, so it is cleared and refilled in place;
     * putting a new list here would leave the adapter showing the old one.
     */
    private final ArrayList<VideoBean> results = new ArrayList<>();

    public static FragmentSearch newInstance() {
        return new FragmentSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search);
        // getView() is already non-null here because BaseFragment.setContentView inflates at once;
        // any lookup made before setContentView would run on a null view.
        loadView = getView().findViewById(R.id.loading_view);
        RecyclerView listView = getView().findViewById(R.id.lv_search_result);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        videoAdapter = new HoriVideoAdapter(getContext());
        videoAdapter.setList(results);
        listView.setAdapter(videoAdapter);
        videoAdapter.setOnClickItemListener(new HoriVideoAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<VideoBean> list, int position) {
                PlayBackService.playVideoFromPlayList(getContext(), getString(R.string.search_playlist), list, position);
            }
        });
        ((EditText) getView().findViewById(R.id.et_search_query)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Trimmed first, so a query of only spaces counts as empty and sends nothing; true
                // is returned either way, so the editor action is always consumed.
                String query = v.getText().toString().trim();
                if (!query.isEmpty()) {
                    search(query);
                }
                return true;
            }
        });
    }

    private void search(String query) {
        loadView.smoothToShow();
        OkHttpUtils.get()
                .url(Developer.getSearchVideos(query, null, MAX_RESULTS))
                .build()
                .execute(new LoadJson<SearchVideo>(new Gson(), SearchVideo.class) {
                    @Override
                    public void onResponse(SearchVideo response, int id) {
                        // A null response leaves the previous results on screen, and onAfter still
                        // hides the loading view.
                        if (response == null) {
                            return;
                        }
                        // Cleared only once a response is in, so each search replaces the old rows
                        // rather than adding to them.
                        results.clear();
                        for (SearchVideo.ItemsBean item : response.getItems()) {
                            SearchVideo.ItemsBean.SnippetBean snippet = item.getSnippet();
                            results.add(new VideoBean(item.getId().getVideoId(), snippet.getTitle(),
                                    snippet.getDescription(), snippet.getThumbnails().getHigh().getUrl(),
                                    snippet.getChannelTitle(), "00:00", snippet.getPublishedAt(), 0L));
                        }
                        videoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter(int id) {
                        loadView.smoothToHide();
                    }
                });
    }
}
