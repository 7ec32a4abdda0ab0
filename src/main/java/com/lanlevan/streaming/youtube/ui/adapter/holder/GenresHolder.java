/*
 * Holds the title text and rounded thumbnail of one genre item; ButterKnife binds both from the
 * row view in the constructor.
 */
package com.lanlevan.streaming.youtube.ui.adapter.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;
import com.lanlevan.streaming.youtube.ui.view.RoundedImageView;
import com.lanlevan.uilib.view.ForegroundTextView;

public class GenresHolder extends RecyclerViewHolder {

    /**
     * Bound at id tv_genres_title; the row must supply a ForegroundTextView there or binding
     * throws.
     */
    @BindView(R.id.tv_genres_title)
    protected ForegroundTextView title;
    @BindView(R.id.iv_genres_thumb)
    protected RoundedImageView thumb;

    public GenresHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ForegroundTextView getTitle() {
        return title;
    }

    public RoundedImageView getThumb() {
        return thumb;
    }
}
