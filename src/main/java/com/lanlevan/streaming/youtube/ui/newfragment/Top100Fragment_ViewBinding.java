/*
 * Binds the four Top100Fragment view fields to views found by id in a source view, and clears them
 * again in unbind. The constructor must run before the fragment touches those fields. A second
 * unbind finds target null and throws IllegalStateException.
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
import com.lanlevan.streaming.youtube.ui.view.LoadingView;

public class Top100Fragment_ViewBinding implements Unbinder {
  private Top100Fragment target;

  @UiThread
  public Top100Fragment_ViewBinding(Top100Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class; the quoted field name appears in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_discovery_list, "field 'listView'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.ly_internet_error, "field 'errorLayout'", LinearLayout.class);
    target.reConnect = Utils.findRequiredViewAsType(source, R.id.retry_connect, "field 'reConnect'", Button.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Top100Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.errorLayout = null;
    target.reConnect = null;
    target.loadView = null;
  }
}
