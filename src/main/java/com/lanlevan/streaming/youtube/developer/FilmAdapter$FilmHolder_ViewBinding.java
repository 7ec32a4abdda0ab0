/*
 * Connects a FilmAdapter.FilmHolder to its item view: the constructor looks up the thumbnail and
 * title views by id and stores them in the holder's fields, and unbind later clears those fields
 * and the target reference.
 */
package com.lanlevan.streaming.youtube.developer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.ui.view.RoundedImageView;

public class FilmAdapter$FilmHolder_ViewBinding implements Unbinder {
  private FilmAdapter.FilmHolder target;

  @UiThread
  public FilmAdapter$FilmHolder_ViewBinding(FilmAdapter.FilmHolder target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.film_thumb, "field 'thumb'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.film_title, "field 'title'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmAdapter.FilmHolder target = this.target;
    // A binding can be cleared only once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.title = null;
  }
}
