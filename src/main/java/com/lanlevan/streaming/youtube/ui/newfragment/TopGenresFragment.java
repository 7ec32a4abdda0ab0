/*
 * Shows a three-column grid of music genres parsed from the genres-info.json asset and opens a
 * playlist screen for a tapped genre. onCreate binds the views and shares listGenres with the
 * adapter. It then calls loadGenres when online, or shows the error layout with a retry button
 * that calls loadGenres again.
 */
package com.lanlevan.streaming.youtube.ui.newfragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevan.streaming.youtube.MainActivity;
import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.data.genre.TempGenres;
import com.lanlevan.streaming.youtube.developer.Developer;
import com.lanlevan.streaming.youtube.ui.adapter.TempGenresAdapter;
import com.lanlevan.streaming.youtube.ui.view.VerticalLineDecorator;
import com.lanlevan.uilib.widget.OverScrollDecoratorHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

public class TopGenresFragment extends BaseFragment implements ObservableFragment {
    @BindView(R.id.lv_discovery_list)
    protected RecyclerView listView;
    @BindView(R.id.retry_connect)
    protected Button reConnect;
    @BindView(R.id.ly_internet_error)
    protected LinearLayout errorLayout;
    private GridLayoutManager layoutManager;
    private TempGenresAdapter genresAdapter;
    /**
     * Handed to the adapter with setList and filled in place by loadGenres.
     */
    private ArrayList<TempGenres.GenresBean> listGenres;
    private GsonBuilder builder;
    private Gson gson;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gender);
        ButterKnife.bind(this, getView());
        listGenres = new ArrayList<>();
        genresAdapter = new TempGenresAdapter(getContext());
        genresAdapter.setList(listGenres);
        builder = new GsonBuilder();
        builder.setPrettyPrinting().serializeNulls();
        if(!Developer.isOnline(getContext())) {
            errorLayout.setVisibility(View.VISIBLE);
        } else loadGenres();
        reConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                loadGenres();
            }
        });
        layoutManager = new GridLayoutManager(getContext(), 1);
        // Three columns, matching the three header entries that loadGenres adds before the genres.
        layoutManager.setSpanCount(3);
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(true);
        listView.addItemDecoration(new VerticalLineDecorator(2));
        listView.setAdapter(genresAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(listView, 0);
        // A tap shows an ad and then opens PlayListDetailFragment for the genre's playlist id and
        // title; position indexes the full list, header entries included.
        genresAdapter.setOnClickItemListener(new TempGenresAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(ArrayList<TempGenres.GenresBean> list, int position) {
                ((MainActivity)getActivity()).showAds();
                ((MainActivity)getActivity()).goToFragment(PlayListDetailFragment.newInstance(list.get(position).getPlaylistId(), list.get(position).getSnippet().getTitle()), PlayListDetailFragment.class.toString());
            }
        });
    }
    private void loadGenres() {
        // Runs only while the list is empty, so a retry after a successful load does nothing and
        // the list is never filled twice.
        if(listGenres.size() == 0) {
            gson = builder.create();
            listGenres.clear();
            listGenres.add(new TempGenres.GenresBean("HEADER"));
            listGenres.add(new TempGenres.GenresBean("HEADER"));
            listGenres.add(new TempGenres.GenresBean("HEADER"));
            // Parses the genres-info.json asset into TempGenres with Gson and appends its genres
            // after the three headers.
            listGenres.addAll(gson.fromJson(Developer.getAssets(getContext().getResources(), "genres-info.json"), TempGenres.class).getGenres());
            genresAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getScrollTarget() {
        return listView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout smoothAppBarLayout, View target, int verticalOffset) {
        // Lets syncOffset align the app bar with listView as the scroll target.
        return Utils.syncOffset(smoothAppBarLayout, target, verticalOffset, getScrollTarget());
    }
}
