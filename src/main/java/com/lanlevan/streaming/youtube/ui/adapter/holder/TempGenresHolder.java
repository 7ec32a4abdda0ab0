package com.lanlevan.streaming.youtube.ui.adapter.holder;

import android.view.View;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.base.RecyclerViewHolder;
import com.lanlevan.uilib.view.ForegroundImageViewSquare;
import com.lanlevan.uilib.view.ForegroundTextView;

/**
 * Finds its views with findViewById instead of annotations. A missing id leaves the field null
 * rather than throwing, and a view of another type throws ClassCastException at the assignment.
 */
public class TempGenresHolder extends RecyclerViewHolder {

    public ForegroundTextView title;
    public ForegroundImageViewSquare thumb;

    public TempGenresHolder(View itemView) {
        super(itemView);
        thumb = itemView.findViewById(R.id.square_genres_thumb);
        title = itemView.findViewById(R.id.square_genres_title);
    }

    public ForegroundTextView getTitle() {
        return title;
    }

    /**
     * Only replaces the reference getTitle returns; the view inside itemView is not changed.
     */
    public void setTitle(ForegroundTextView title) {
        this.title = title;
    }

    public ForegroundImageViewSquare getThumb() {
        return thumb;
    }

    /**
     * Only replaces the reference getThumb returns; the layout is untouched.
     */
    public void setThumb(ForegroundImageViewSquare thumb) {
        this.thumb = thumb;
    }
}
