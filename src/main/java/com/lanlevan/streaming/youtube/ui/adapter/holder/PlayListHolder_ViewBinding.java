/*
 * Connects and disconnects a PlayListHolder's thumbnail and name views. Each lookup throws
 * IllegalStateException if the id is missing or the view is not the declared type. unbind nulls
 * both fields and throws when called again.
 */
package com.lanlevan.streaming.youtube.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.streaming.youtube.R;

public class PlayListHolder_ViewBinding implements Unbinder {
  private PlayListHolder target;

  @UiThread
  public PlayListHolder_ViewBinding(PlayListHolder target, View source) {
    this.target = target;

    // The description string names the field in the exception message.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_playlist_thumb, "field 'thumb'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_playlist_name, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard reject later calls.
    this.target = null;

    target.thumb = null;
    target.title = null;
  }
}
