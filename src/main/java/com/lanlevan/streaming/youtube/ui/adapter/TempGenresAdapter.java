/*
 * Shows TempGenres entries in a RecyclerView, choosing for each row between a blank header view
 * and a genre tile by the entry's type. setList must be called before the adapter is attached,
 * because getItemCount and getItemViewType read the list directly. setList does not notify, so a
 * new list shows only after the caller calls a notify method. Tile thumbnails load through
 * Picasso, and clicks go to the listener together with the full list.
 */
package com.lanlevan.streaming.youtube.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.base.AbsRecyclerViewAdapter;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;
import com.lanlevan.streaming.youtube.data.genre.TempGenres;
import com.lanlevan.streaming.youtube.ui.adapter.holder.TempGenresHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Genre tiles. A "HEADER" entry is a blank tile as tall as the app bar, so the first genres are not
 * hidden under it. Clicks report the position in the whole list, headers included.
 */
public class TempGenresAdapter extends AbsRecyclerViewAdapter {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int GENRE_VIEW_TYPE = 1;

    private ArrayList<TempGenres.GenresBean> list;
    private OnClickItemListener listener;

    public TempGenresAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than "HEADER", including null for genres read from the asset, counts as a
        // genre.
        return "HEADER".equals(list.get(position).getType()) ? HEADER_VIEW_TYPE : GENRE_VIEW_TYPE;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (viewType == HEADER_VIEW_TYPE) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.item_header_space, parent, false));
        }
        return new TempGenresHolder(inflater.inflate(R.layout.item_square_genres, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // Runs for header rows too, so they slide in along with the tiles.
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == HEADER_VIEW_TYPE) {
            return;
        }
        // The view type guarantees that this holder was made as a TempGenresHolder in
        // onCreateViewHolder.
        TempGenresHolder genresHolder = (TempGenresHolder) holder;
        TempGenres.GenresBean.SnippetBean snippet = list.get(position).getSnippet();
        genresHolder.getTitle().setText(snippet.getTitle());
        // fit waits until the image view is measured and scales the image to its size. The
        // placeholder shows until the image arrives, or stays if loading fails.
        Picasso.with(getContext()).load(snippet.getThumb()).placeholder(R.drawable.placeholder_square)
                .fit().centerCrop().into(genresHolder.getThumb());
        // A new listener is set on every bind, replacing the one from the row's previous use, and
        // it captures the position this bind received.
        genresHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored.
                if (listener != null) {
                    listener.onClickItem(list, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(ArrayList<TempGenres.GenresBean> list) {
        this.list = list;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public interface OnClickItemListener {
        void onClickItem(ArrayList<TempGenres.GenresBean> list, int position);
    }
}
