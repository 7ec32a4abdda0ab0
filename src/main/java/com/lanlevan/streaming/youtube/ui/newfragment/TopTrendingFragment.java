/*
 * Shows a ranked list of trending videos for the device's country below a smooth-scrolling app
 * bar. The fragment implements ObservableFragment by exposing the list as its scroll target, so
 * the bar moves in step with it. In onCreate, the list is set up and a request is sent only if the
 * device is online; when offline, the error layout shows, and its retry button hides that layout
 * and sends the request. Each response rebuilds one shared list of video beans, which are ranked
 * from 1. A tap casts those items back to VideoBean and queues them for playback under the
 * trending playlist's name.
 */
package com.lanlevan.streaming.youtube.ui.newfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.data.video.VideoBean;
import com.lanlevan.streaming.youtube.data.video.VideoJson;
import com.lanlevan.streaming.youtube.developer.Developer;
import com.lanlevan.streaming.youtube.service.PlayBackService;
import com.lanlevan.streaming.youtube.task.LoadJson;
import com.lanlevan.streaming.youtube.ui.adapter.ChartAdapter;
import com.lanlevan.streaming.youtube.ui.view.LoadingView;
import com.lanlevan.streaming.youtube.ui.view.VerticalLineDecorator;
import com.lanlevan.uilib.widget.OverScrollDecoratorHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

/**
 * The region's most popular videos, ranked. The list is padded by the app bar's height so that no
 * row is hidden under it.
 */
public class TopTrendingFragment extends BaseFragment implements ObservableFragment {

    private static final int MAX_RESULTS = 25;

    private LoadingView loadView;
    private RecyclerView listView;
    private View errorLayout;
    private ChartAdapter chartAdapter;
    /**
     * Holds only VideoBean instances; the click listener casts each one back, so adding any other
     * type would throw there.
     */
    private ArrayList<Object> trendingList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_top);
        loadView = getView().findViewById(R.id.loading_view);
        errorLayout = getView().findViewById(R.id.ly_internet_error);
        listView = getView().findViewById(R.id.lv_discovery_list);
        // The top padding equals the app bar's height, and with clip-to-padding turned off, rows
        // scroll up through that band instead of being cut off at its edge.
        listView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.app_bar_height), 0, 0);
        listView.setClipToPadding(false);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Leaves a two-pixel gap under each row.
        listView.addItemDecoration(new VerticalLineDecorator(2));
        chartAdapter = new ChartAdapter(getContext());
        chartAdapter.setList(trendingList);
        listView.setAdapter(chartAdapter);
        // Orientation 0 sets up the vertical elastic over-scroll.
        OverScrollDecoratorHelper.setUpOverScroll(listView, 0);
        chartAdapter.setOnClickItemListener(new ChartAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> list, int position) {
                // The cast holds because onResponse only ever adds VideoBean objects to the list
                // the adapter hands back.
                ArrayList<VideoBean> videos = new ArrayList<>();
                for (Object video : list) {
                    videos.add((VideoBean) video);
                }
                PlayBackService.playVideoFromPlayList(getContext(), getString(R.string.trending_playlist), videos, position);
            }
        });
        // Offline at creation means the error layout shows and no request is sent until retry is
        // tapped.
        if (!Developer.isOnline(getContext())) {
            errorLayout.setVisibility(View.VISIBLE);
        } else loadTrending();
        getView().findViewById(R.id.retry_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                loadTrending();
            }
        });
    }

    private void loadTrending() {
        loadView.smoothToShow();
        OkHttpUtils.get()
                .url(Developer.getTrendingVideos(Locale.getDefault().getCountry(), MAX_RESULTS))
                .build()
                .execute(new LoadJson<VideoJson>(new Gson(), VideoJson.class) {
                    @Override
                    public void onResponse(VideoJson response, int id) {
                        if (response == null) {
                            return;
                        }
                        trendingList.clear();
                        List<VideoJson.ItemsBean> items = response.getItems();
                        // An index loop, so that i + 1 gives a rank starting at 1: the first item
                        // gets 1 and the 25th gets 25.
                        for (int i = 0; i < items.size(); i++) {
                            VideoJson.ItemsBean.SnippetBean snippet = items.get(i).getSnippet();
                            trendingList.add(new VideoBean(items.get(i).getId(), snippet.getTitle(),
                                    snippet.getDescription(), snippet.getThumbnails().getHigh().getUrl(),
                                    snippet.getChannelTitle(), "00:00", snippet.getPublishedAt(), i + 1));
                        }
                        // ChartAdapter collects the videos it queues from at setList.
                        chartAdapter.setList(trendingList);
                        chartAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter(int id) {
                        loadView.smoothToHide();
                    }
                });
    }

    @Override
    public View getScrollTarget() {
        // The list is what the app bar follows as it scrolls.
        return listView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout smoothAppBarLayout, View target, int verticalOffset) {
        // Hands the app bar's offset and this fragment's list to the library's sync helper and
        // returns its result.
        return Utils.syncOffset(smoothAppBarLayout, target, verticalOffset, getScrollTarget());
    }
}
