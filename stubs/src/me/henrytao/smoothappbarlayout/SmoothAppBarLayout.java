// Stand-in for henrytao smooth-app-bar-layout: an AppBarLayout moved by the scroll offset.
package me.henrytao.smoothappbarlayout;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/** An app bar that slides up as its scroll target scrolls. */
public class SmoothAppBarLayout extends AppBarLayout {
    public SmoothAppBarLayout(Context context) {
        super(context);
    }

    public SmoothAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the bar up by offset, clamped to [0, height]. */
    public void syncOffset(int offset) {
        setTranslationY(-Math.max(0, Math.min(offset, getHeight())));
    }
}
