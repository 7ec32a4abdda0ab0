/*
 * Clips everything it draws to a rounded rectangle the size of the view, with a 4dp corner radius.
 */
package com.lanlevan.streaming.youtube.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view that draws its content clipped to a rectangle with 4dp rounded corners.
 */
public class RoundedImageView extends AppCompatImageView {

    private final Path path = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Density converts 4dp to pixels, for example 8px at density 2. The path is rebuilt only
        // when the size changes, not on every frame.
        float radius = 4 * getResources().getDisplayMetrics().density;
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is set before super.onDraw, so the image itself is drawn with rounded corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
