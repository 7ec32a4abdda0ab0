/*
 * Binds playlists to rows showing the title and medium-size thumbnail from each item's snippet,
 * and hands taps to a listener along with the whole list. setList must run first, since list
 * starts null.
 */
package com.lanlevan.streaming.youtube.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.base.AbsRecyclerViewAdapter;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;
import com.lanlevan.streaming.youtube.data.playlist.PlaylistItem;
import com.lanlevan.streaming.youtube.data.playlist.PlaylistSnippet;
import com.lanlevan.streaming.youtube.ui.adapter.holder.PlayListHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlayListAdapter extends AbsRecyclerViewAdapter {

    private OnClickItemListener listener;
    private ArrayList<PlaylistItem> list;

    public PlayListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        PlayListHolder mholder = (PlayListHolder) holder;

        // Each item needs a snippet with thumbnails and a medium thumbnail, since all are read
        // without null checks.
        PlaylistSnippet snippetBean = list.get(position).getSnippet();

        mholder.getTitle().setText(snippetBean.getTitle());
        mholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (listener != null) {
                    listener.onClick(list, position);
                }
            }
        });

        // The medium thumbnail is cropped to fill 320 by 320 pixels, with a placeholder until it
        // loads.
        Picasso.with(getContext()).load(snippetBean.getThumbnails().getMedium().getUrl()).placeholder(R.drawable.placeholder).resize(320,320).centerCrop().into(mholder.getThumb());
    }

    @Override
    public PlayListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_youtube_playlist, parent, false);
        return new PlayListHolder(v);
    }

    @Override
    public int getItemCount() {
        // Counts whatever list setList last stored.
        return list.size();
    }

    public void setList(ArrayList<PlaylistItem> list) {
        this.list = list;
    }

    /**
     * May run before or after binding, since each click reads the listener field when it fires.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.listener = onClickItemListener;
    }

    /**
     * Receives the whole playlist list and the tapped index.
     */
    public interface OnClickItemListener {
        void onClick(ArrayList<PlaylistItem> list, int position);
    }
}
