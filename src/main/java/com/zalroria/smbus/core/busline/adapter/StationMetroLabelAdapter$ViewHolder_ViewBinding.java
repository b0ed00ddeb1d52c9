/*
 * Binds and releases the single image field of a metro label row holder. The constructor looks up
 * R.id.iv under the source view and casts it to ImageView. unbind clears the field and the holder
 * reference, and throws if it is called a second time.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class StationMetroLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StationMetroLabelAdapter.ViewHolder target;

  public StationMetroLabelAdapter$ViewHolder_ViewBinding(StationMetroLabelAdapter.ViewHolder target,
                                                         View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    StationMetroLabelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
