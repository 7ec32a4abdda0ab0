/*
 * Draws a foreground drawable from layout attributes over the text and keeps its state in step
 * with the view's state. Only the attribute constructor reads the drawable, so a text view made in
 * code has none.
 */
package com.lanlevan.uilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view that draws its {@code android:foreground} drawable (e.g. a pressed selector or
 * ripple) over its content.
 */
public class ForegroundTextView extends AppCompatTextView {

    private Drawable foreground;

    public ForegroundTextView(Context context) {
        super(context);
    }

    public ForegroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        foreground = Foreground.read(this, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the foreground stays on top.
        super.onDraw(canvas);
        Foreground.draw(this, foreground, canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Foreground.updateState(this, foreground);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this match, invalidations from the foreground, such as animated ripple frames,
        // would not redraw the view.
        return super.verifyDrawable(who) || who == foreground;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foreground != null) {
            // Jumps the foreground straight to its current state instead of animating to it.
            foreground.jumpToCurrentState();
        }
    }
}
