// Stand-in for henrytao smooth-app-bar-layout Utils: only syncOffset.
package me.henrytao.smoothappbarlayout.base;

import android.view.View;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

/** Helpers for ObservableFragment. */
public class Utils {
    /** Moves the bar by verticalOffset when target is scrollTarget; returns whether it did. */
    public static boolean syncOffset(SmoothAppBarLayout smoothAppBarLayout, View target, int verticalOffset,
            View scrollTarget) {
        if (target != scrollTarget) {
            return false;
        }
        smoothAppBarLayout.syncOffset(verticalOffset);
        return true;
    }
}
