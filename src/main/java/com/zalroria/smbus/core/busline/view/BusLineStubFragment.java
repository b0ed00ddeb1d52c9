/*
 * Shows the fragment_busline_stub layout and nothing else: every lifecycle hook is empty, so it
 * loads no data and wires no views.
 */
package com.zalroria.smbus.core.busline.view;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseFragment;

public class BusLineStubFragment extends BusBaseFragment {
  @Override
  protected int setContentResource() {
    return R.layout.fragment_busline_stub;
  }

  public static BusLineStubFragment newInstance() {
    return new BusLineStubFragment();
  }

  @Override
  protected void lazyLoad() {
  }

  @Override
  protected void initOnlyOnce() {
  }

  @Override
  protected void initViews() {
  }
}
