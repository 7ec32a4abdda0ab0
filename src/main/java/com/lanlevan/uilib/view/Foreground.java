package com.lanlevan.uilib.view;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shared handling of the {@code android:foreground} drawable for the foreground views.
 */
final class Foreground {

    private Foreground() {
    }

    /**
     * Reads the foreground drawable of {@code view}, or returns null if there is none or the
     * framework (API 23+) already draws it.
     */
    static Drawable read(View view, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && view.getForeground() != null) {
            return null;
        }
        TypedArray a = view.getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.foreground});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        if (drawable != null) {
            drawable.setCallback(view);
            updateState(view, drawable);
        }
        return drawable;
    }

    static void draw(View view, Drawable drawable, Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, view.getWidth(), view.getHeight());
            drawable.draw(canvas);
        }
    }

    static void updateState(View view, Drawable drawable) {
        if (drawable != null && drawable.isStateful()) {
            drawable.setState(view.getDrawableState());
        }
    }
}
