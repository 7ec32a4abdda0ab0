/*
 * Fills and later clears a GenresHolder's thumbnail and title. Construction fails with
 * IllegalStateException if either id is absent or holds the wrong type. unbind nulls both fields
 * and may be called only once.
 */
package com.lanlevan.streaming.youtube.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.ui.view.RoundedImageView;
import com.lanlevan.uilib.view.ForegroundTextView;

public class GenresHolder_ViewBinding implements Unbinder {
  private GenresHolder target;

  @UiThread
  public GenresHolder_ViewBinding(GenresHolder target, View source) {
    this.target = target;

    // The thumbnail is looked up before the title, so a row missing both ids reports the
    // thumbnail.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_genres_thumb, "field 'thumb'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_genres_title, "field 'title'", ForegroundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenresHolder target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
  }
}
