// Stand-in for henrytao smooth-app-bar-layout ObservableFragment.
package me.henrytao.smoothappbarlayout.base;

import android.view.View;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

/** A fragment whose scroll target drives a SmoothAppBarLayout. */
public interface ObservableFragment {
    /** Returns the view whose scrolling moves the bar. */
    View getScrollTarget();

    /** Called when target scrolled to verticalOffset; returns whether the bar was moved. */
    boolean onOffsetChanged(SmoothAppBarLayout smoothAppBarLayout, View target, int verticalOffset);
}
