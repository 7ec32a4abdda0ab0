package com.lanlevan.streaming.youtube.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decoration that leaves a fixed gap, in pixels, under each item of a list.
 */
public class VerticalLineDecorator extends RecyclerView.ItemDecoration {

    private final int space;

    public VerticalLineDecorator(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
