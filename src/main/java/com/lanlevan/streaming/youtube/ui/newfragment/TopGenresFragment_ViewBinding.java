/*
 * Binds the three TopGenresFragment view fields to views looked up by id in a source view, and
 * clears them in unbind. findRequiredViewAsType fails if an id is missing or its view has another
 * type.
 */
package com.lanlevan.streaming.youtube.ui.newfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevan.streaming.youtube.R;

public class TopGenresFragment_ViewBinding implements Unbinder {
  private TopGenresFragment target;

  @UiThread
  public TopGenresFragment_ViewBinding(TopGenresFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_discovery_list, "field 'listView'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.ly_internet_error, "field 'errorLayout'", LinearLayout.class);
    target.reConnect = Utils.findRequiredViewAsType(source, R.id.retry_connect, "field 'reConnect'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopGenresFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind sees null and throws IllegalStateException.
    this.target = null;

    target.listView = null;
    target.errorLayout = null;
    target.reConnect = null;
  }
}
