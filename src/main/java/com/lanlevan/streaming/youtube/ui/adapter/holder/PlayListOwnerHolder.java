/*
 * Keeps five views of an owned-playlist row: thumbnail, title, track count, description and a
 * check icon. The base holder receives the row first, then ButterKnife assigns the fields in the
 * constructor. The getters hand these views to whatever code fills the row.
 */
package com.lanlevan.streaming.youtube.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;

public class PlayListOwnerHolder extends RecyclerViewHolder {

    @BindView(R.id.view_row_playlist_thumbnail)
    protected ImageView thumb;
    @BindView(R.id.view_row_playlist_title)
    protected TextView title;
    @BindView(R.id.view_row_playlist_number_of_track)
    protected TextView numberTrack;
    /**
     * The check icon is the ImageView at view_row_playlist_check; this class only exposes it and
     * sets no state on it.
     */
    @BindView(R.id.view_row_playlist_check)
    protected ImageView check;
    @BindView(R.id.view_row_playlist_description)
    protected TextView description;

    public PlayListOwnerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getThumb() {
        return thumb;
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * Returns the view bound to view_row_playlist_number_of_track.
     */
    public TextView getNumberTrack() {
        return numberTrack;
    }

    public TextView getDescription() {
        return description;
    }

    public ImageView getCheck() {
        return check;
    }
}
