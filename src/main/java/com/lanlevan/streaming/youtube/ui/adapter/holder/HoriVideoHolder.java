/*
 * Keeps the views of a horizontal video row: channel name, video title, rounded thumbnail and a
 * more-options icon. The constructor hands the row to the base holder and then lets ButterKnife
 * assign the four annotated fields. The getters then expose those fields to the adapter.
 */
package com.lanlevan.streaming.youtube.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;
import com.lanlevan.streaming.youtube.ui.view.RoundedImageView;

public class HoriVideoHolder extends RecyclerViewHolder {

    @BindView(R.id.tv_video_horizon_channel)
    protected TextView channelTitle;
    @BindView(R.id.tv_video_horizon_title)
    protected TextView title;
    @BindView(R.id.iv_video_horizon_thumb)
    protected RoundedImageView imageView;
    /**
     * Declared as a plain ImageView, so any ImageView subclass at this id binds.
     */
    @BindView(R.id.iv_more_option)
    protected ImageView moreOption;

    public HoriVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns the thumbnail; the field imageView holds the view at id iv_video_horizon_thumb.
     */
    public RoundedImageView getImageView() {
        return imageView;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getChannelTitle() {
        return channelTitle;
    }

    public ImageView getMoreOption() {
        return moreOption;
    }
}
