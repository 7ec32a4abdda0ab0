/*
 * Has the same foreground drawing as its parent, but its height is forced to equal its measured
 * width.
 */
package com.lanlevan.uilib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Foreground image view that is always as tall as it is wide.
 */
public class ForegroundImageViewSquare extends ForegroundImageView {

    public ForegroundImageViewSquare(Context context) {
        super(context);
    }

    public ForegroundImageViewSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The foreground's bounds come from getWidth and getHeight, so it also covers the whole
        // square.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
