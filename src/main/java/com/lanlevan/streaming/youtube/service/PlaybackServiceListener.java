/*
 * Declares four methods, each returning the WindowManager.LayoutParams for one state of the player
 * window.
 */
package com.lanlevan.streaming.youtube.service;

import android.view.WindowManager;

public interface PlaybackServiceListener {

    WindowManager.LayoutParams initLayoutParam();

    WindowManager.LayoutParams maximizePlayer();

    WindowManager.LayoutParams minimizePlayer();

    WindowManager.LayoutParams fullScreenPlayer();
}
