/*
 * ButterKnife binding that sets the activity's layoutEmpty field from the layout_empty view and
 * clears it on unbind. The one-argument constructor binds against the window's decor view.
 */
package com.zalroria.smbus.core.thirdapp.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class ThirdAppAccessWebActivity_ViewBinding implements Unbinder {
  private ThirdAppAccessWebActivity target;

  public ThirdAppAccessWebActivity_ViewBinding(ThirdAppAccessWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThirdAppAccessWebActivity_ViewBinding(ThirdAppAccessWebActivity target, View source) {
    this.target = target;

    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ThirdAppAccessWebActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmpty = null;
  }
}
