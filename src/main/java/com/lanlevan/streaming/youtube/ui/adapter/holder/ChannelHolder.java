/*
 * Holds the two views of one channel row for a RecyclerView adapter, a square thumbnail and a
 * title. The constructor passes the row up to the base holder and then lets ButterKnife assign
 * both fields, so the getters return views from that row.
 */
package com.lanlevan.streaming.youtube.ui.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;
import com.lanlevan.streaming.youtube.ui.view.SquareImageView;

public class ChannelHolder extends RecyclerViewHolder {

    /**
     * Kept non-private so that ChannelHolder_ViewBinding, in the same package, can assign it.
     */
    @BindView(R.id.tv_channel_thumb)
    protected SquareImageView thumb;
    @BindView(R.id.tv_channel_title)
    protected AppCompatTextView title;

    public ChannelHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public SquareImageView getThumb() {
        return thumb;
    }

    public AppCompatTextView getTitle() {
        return title;
    }
}
