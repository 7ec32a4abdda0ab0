package com.lanlevan.streaming.youtube.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate progress indicator that can be hidden at once or faded in and out.
 */
public class LoadingView extends ProgressBar {

    private static final long FADE_DURATION = 200;

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /**
     * Hides the view immediately, cancelling any fade, and resets its alpha.
     */
    public void hide() {
        animate().cancel();
        setVisibility(GONE);
        setAlpha(1f);
    }

    /**
     * Makes the view visible and fades it in from transparent.
     */
    public void smoothToShow() {
        animate().cancel();
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(FADE_DURATION);
    }

    /**
     * Fades the view out, then sets it {@code GONE} with its alpha reset.
     */
    public void smoothToHide() {
        animate().cancel();
        animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                setAlpha(1f);
            }
        });
    }
}
