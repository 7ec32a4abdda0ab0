/*
 * Holds the seven views of a video row: thumbnail, an add-to-playlist icon, a more-options icon,
 * title, description, count text and a position text. super receives the row first, then
 * ButterKnife binds the fields in the constructor. The getters return these views to the adapter
 * that fills the row.
 */
package com.lanlevan.streaming.youtube.ui.adapter.holder;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;
import com.lanlevan.uilib.view.ForegroundImageView;

public class VideoHolder extends RecyclerViewHolder {

    @BindView(R.id.iv_video_thumb)
    protected ForegroundImageView thumb;
    /**
     * Bound at iv_add_to_playlist, though exposed through getFavorite.
     */
    @BindView(R.id.iv_add_to_playlist)
    protected AppCompatImageView favorite;
    @BindView(R.id.iv_more_video_option)
    protected ForegroundImageView moreOption;
    @BindView(R.id.tv_video_title)
    protected TextView title;
    @BindView(R.id.tv_video_descript)
    protected TextView descript;
    @BindView(R.id.tv_video_count)
    protected TextView count;
    /**
     * Uses the same id, chart_position, as ChartViewHolder's position field, so the video row
     * layout must also declare a TextView with that id.
     */
    @BindView(R.id.chart_position)
    protected TextView pos;

    public VideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ForegroundImageView getThumb() {
        return thumb;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDescript() {
        return descript;
    }

    public TextView getPos() {
        return pos;
    }

    public TextView getCount() {
        return count;
    }

    /**
     * Returns the icon at iv_add_to_playlist.
     */
    public AppCompatImageView getFavorite() {
        return favorite;
    }

    public ForegroundImageView getMoreOption() {
        return moreOption;
    }
}
