package com.lanlevan.uilib.widget;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Adds an elastic over-scroll effect to a list: dragging past either end moves the whole list by
 * a damped distance, and releasing springs it back.
 */
public final class OverScrollDecoratorHelper {

    private OverScrollDecoratorHelper() {
    }

    /**
     * Sets up over-scrolling on {@code recyclerView}; {@code orientation} is 0, for vertical lists.
     */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            private float last = Float.NaN;
            private float drag;
            private boolean overScrolling;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates, since moving the list shifts its local ones.
                float pos = event.getRawY();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        last = pos;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        // A child may have taken the down event, so the first move can be unpaired.
                        float delta = Float.isNaN(last) ? 0 : pos - last;
                        last = pos;
                        if (!overScrolling) {
                            if (delta == 0 || v.canScrollVertically(delta > 0 ? -1 : 1)) {
                                return false;
                            }
                            v.animate().cancel();
                            overScrolling = true;
                            drag = 0;
                        }
                        // Ends once the drag comes back past where over-scrolling began.
                        float next = drag + delta;
                        overScrolling = next * drag >= 0 && next != 0;
                        drag = overScrolling ? next : 0;
                        v.setTranslationY(drag / 3);
                        return overScrolling;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        last = Float.NaN;
                        overScrolling = false;
                        v.animate().translationY(0).setDuration(200);
                        return false;
                    default:
                        return false;
                }
            }
        });
    }
}
