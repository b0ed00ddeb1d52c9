/*
 * Connects a MbsStationPhotoAdapter ViewHolder to its item view, and disconnects it again. The
 * constructor looks up the image and layout views by id and required type; unbind nulls both
 * fields and may run only once, because a second call finds target already null and throws.
 */
package com.zalroria.smbus.core.microbus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MbsStationPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MbsStationPhotoAdapter.ViewHolder target;

  public MbsStationPhotoAdapter$ViewHolder_ViewBinding(MbsStationPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_mbs_station_pic, "field 'iv'", ImageView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel_mbs_station_pic, "field 'rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MbsStationPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.rel = null;
  }
}
