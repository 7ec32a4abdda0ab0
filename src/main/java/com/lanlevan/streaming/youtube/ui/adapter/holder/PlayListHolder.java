/*
 * Holds a playlist row's thumbnail and name; ButterKnife fills both fields in the constructor and
 * the getters return them.
 */
package com.lanlevan.streaming.youtube.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;

public class PlayListHolder extends RecyclerViewHolder {

    @BindView(R.id.iv_playlist_thumb)
    protected ImageView thumb;
    /**
     * The title field is bound to tv_playlist_name, so getTitle returns the name text view.
     */
    @BindView(R.id.tv_playlist_name)
    protected TextView title;

    public PlayListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getThumb() {
        return thumb;
    }

    public TextView getTitle() {
        return title;
    }
}
