/*
 * Gives subclasses a shared context and a slide-up entrance for bound rows. Subclasses call
 * super.onBindViewHolder first and then fill in the row. The setters change how later binds
 * animate, not a slide already running.
 */
package com.lanlevan.streaming.youtube.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Base of the app's adapters. While the animation is enabled, a bound item slides up into place.
 * With first-only set, each position animates only the first time it is bound.
 */
public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private Context context;
    private boolean enableAnim;
    private boolean firstOnly = true;
    private int duration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * The highest position that has animated so far. It starts at -1 so that position 0 animates
     * on its first bind, and nothing in this class lowers it.
     */
    private int lastAnimatedPosition = -1;

    public AbsRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        View view = holder.itemView;
        // Holders are recycled, so a running slide and the offset left from the row's previous use
        // are cleared before the row is shown.
        view.animate().cancel();
        view.setTranslationY(0);
        // With firstOnly off, every bind animates; with it on, only positions beyond the highest
        // seen, so scrolling back up shows rows in place.
        if (enableAnim && (!firstOnly || position > lastAnimatedPosition)) {
            lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
            // Starts the row a quarter of the screen height below its place, e.g. 480 px on a 1920
            // px tall display, then slides it to 0 over duration milliseconds.
            view.setTranslationY(view.getResources().getDisplayMetrics().heightPixels / 4);
            view.animate().translationY(0).setDuration(duration).setInterpolator(interpolator).start();
        }
    }

    public void enableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
    }

    public boolean isEnableAnim() {
        return enableAnim;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }
}
