/*
 * Resolves the five PlayListOwnerHolder fields against a row view and clears them on unbind.
 * Lookups run in the order thumbnail, track count, title, description, check. The first missing or
 * mistyped id stops construction with an IllegalStateException, and the later fields stay unset.
 * unbind runs once: it drops the target reference and then nulls all five fields.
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

public class PlayListOwnerHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard reads it to detect a repeated call.
   */
  private PlayListOwnerHolder target;

  @UiThread
  public PlayListOwnerHolder_ViewBinding(PlayListOwnerHolder target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_thumbnail, "field 'thumb'", ImageView.class);
    target.numberTrack = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_number_of_track, "field 'numberTrack'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_description, "field 'description'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.view_row_playlist_check, "field 'check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayListOwnerHolder target = this.target;
    // Thrown on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.numberTrack = null;
    target.title = null;
    target.description = null;
    target.check = null;
  }
}
