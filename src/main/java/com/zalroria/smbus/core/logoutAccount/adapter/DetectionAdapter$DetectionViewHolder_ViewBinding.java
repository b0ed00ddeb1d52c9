/*
 * Binds the title, spinner and state icon of a DetectionViewHolder by view id when constructed,
 * and clears them on unbind. A missing view, or one of the wrong type, makes the lookup fail with
 * the field name in its message.
 */
package com.zalroria.smbus.core.logoutAccount.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class DetectionAdapter$DetectionViewHolder_ViewBinding implements Unbinder {
  private DetectionAdapter.DetectionViewHolder target;

  public DetectionAdapter$DetectionViewHolder_ViewBinding(DetectionAdapter.DetectionViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pbWait = Utils.findRequiredViewAsType(source, R.id.pb_wait, "field 'pbWait'", ProgressBar.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetectionAdapter.DetectionViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pbWait = null;
    target.ivState = null;
  }
}
