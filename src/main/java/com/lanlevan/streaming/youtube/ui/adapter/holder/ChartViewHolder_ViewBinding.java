/*
 * Assigns the five ChartViewHolder fields from a row view and releases them on unbind. Each lookup
 * is required, so a row that lacks any of the five ids, or holds a view of another type there,
 * stops construction with an IllegalStateException. After unbind the holder's getters return null,
 * and a second unbind throws.
 */
package com.lanlevan.streaming.youtube.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.uilib.view.ForegroundImageView;

public class ChartViewHolder_ViewBinding implements Unbinder {
  private ChartViewHolder target;

  @UiThread
  public ChartViewHolder_ViewBinding(ChartViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order, and the first failing id aborts construction, leaving the later
    // fields unassigned.
    target.position = Utils.findRequiredViewAsType(source, R.id.chart_position, "field 'position'", AppCompatTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.chart_video_title, "field 'title'", AppCompatTextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.chart_video_author, "field 'author'", AppCompatTextView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.chart_thumb, "field 'thumb'", ForegroundImageView.class);
    target.option = Utils.findRequiredViewAsType(source, R.id.chart_option, "field 'option'", ForegroundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the guard above catches any later call.
    this.target = null;

    target.position = null;
    target.title = null;
    target.author = null;
    target.thumb = null;
    target.option = null;
  }
}
