/*
 * Binds and unbinds the four views of a HoriVideoHolder. The constructor resolves each id against
 * the row and casts it to the field's type, throwing IllegalStateException at the first id that is
 * missing or of another type. unbind clears the binding's own reference first and then nulls the
 * holder fields. It throws if the bindings were already cleared.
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
import com.lanlevan.streaming.youtube.ui.view.RoundedImageView;

public class HoriVideoHolder_ViewBinding implements Unbinder {
  private HoriVideoHolder target;

  @UiThread
  public HoriVideoHolder_ViewBinding(HoriVideoHolder target, View source) {
    this.target = target;

    // The thumbnail and option icon are found before the two text views, unlike the field order in
    // the holder.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_video_horizon_thumb, "field 'imageView'", RoundedImageView.class);
    target.moreOption = Utils.findRequiredViewAsType(source, R.id.iv_more_option, "field 'moreOption'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_video_horizon_title, "field 'title'", TextView.class);
    target.channelTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_horizon_channel, "field 'channelTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoriVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the holder's getters return null.
    target.imageView = null;
    target.moreOption = null;
    target.title = null;
    target.channelTitle = null;
  }
}
