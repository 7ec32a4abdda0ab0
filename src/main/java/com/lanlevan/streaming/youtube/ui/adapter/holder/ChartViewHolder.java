/*
 * Caches the five views of a chart row: position text, video title, author, thumbnail and an
 * option icon. super stores the row view first, then ButterKnife binds the fields, so each getter
 * returns a view from the row passed in.
 */
package com.lanlevan.streaming.youtube.ui.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;
import com.lanlevan.uilib.view.ForegroundImageView;

public class ChartViewHolder extends RecyclerViewHolder {

    @BindView(R.id.chart_position)
    protected AppCompatTextView position;
    @BindView(R.id.chart_video_title)
    protected AppCompatTextView title;
    @BindView(R.id.chart_video_author)
    protected AppCompatTextView author;
    @BindView(R.id.chart_thumb)
    protected ForegroundImageView thumb;
    /**
     * The option icon shares the ForegroundImageView type with the thumbnail; the row needs a view
     * of that type at both ids or binding fails.
     */
    @BindView(R.id.chart_option)
    protected ForegroundImageView option;

    public ChartViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns the text view that shows the row's rank, not the holder's adapter position.
     */
    public AppCompatTextView getChartPosition() {
        return position;
    }

    public AppCompatTextView getTitle() {
        return title;
    }

    public AppCompatTextView getAuthor() {
        return author;
    }

    public ForegroundImageView getThumb() {
        return thumb;
    }

    public ForegroundImageView getOption() {
        return option;
    }
}
