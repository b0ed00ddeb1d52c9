/*
 * Binds the fragment's layout views to its fields and click handling, and later undoes that
 * binding. The constructor looks each view up by ID in the given root and stores it in the
 * fragment. Four clickable views get debounced listeners that all forward to the same
 * OnViewClicked handler, and they are kept here so their listeners can be detached later. unbind
 * clears the fragment's fields and those listeners; it may run once per binding.
 */
package com.zalroria.smbus.core.homepage.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.AutoScrollVerticalViewPager;
import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.youth.banner.Banner;

public class HomeBusFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, and that is how a repeated unbind is detected.
   */
  private HomeBusFragment target;

  /**
   * Kept only so unbind can remove this view's listener, since the fragment has no field for it.
   */
  private View vNoticeAll;

  private View relToolbarRight;

  private View ivToolbarLeft;

  private View tvBusLineSearch;

  public HomeBusFragment_ViewBinding(final HomeBusFragment target, View source) {
    this.target = target;

    // The quoted name only labels the error raised when the ID is missing or the view has a
    // different type.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'topLayout'", RelativeLayout.class);
    target.nsvHomeBus = Utils.findRequiredViewAsType(source, R.id.nsv_home_bus, "field 'nsvHomeBus'", NestedScrollView.class);
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'bannerTop'", Banner.class);
    target.vpHomeNotice = Utils.findRequiredViewAsType(source, R.id.vp_home_notice, "field 'vpHomeNotice'", AutoScrollVerticalViewPager.class);
    target.fivNotice = Utils.findRequiredViewAsType(source, R.id.fiv_notice, "field 'fivNotice'", FixedIndicatorView.class);
    target.relBannerTop = Utils.findRequiredViewAsType(source, R.id.rel_banner_top, "field 'relBannerTop'", RelativeLayout.class);
    target.tvMsgDot = Utils.findRequiredViewAsType(source, R.id.tv_msg_dot, "field 'tvMsgDot'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Bound as a plain View, so no type check is made.
    target.vTopBg = Utils.findRequiredView(source, R.id.v_top_bg, "field 'vTopBg'");
    View view;
    view = Utils.findRequiredView(source, R.id.v_notice_all, "method 'OnViewClicked'");
    vNoticeAll = view;
    // The debouncing listener swallows clicks that arrive before the main thread re-enables
    // clicking, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views share this handler, so it must tell them apart by the clicked view's ID.
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_toolbar_right, "method 'OnViewClicked'");
    relToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'OnViewClicked'");
    ivToolbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bus_line_search, "method 'OnViewClicked'");
    tvBusLineSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeBusFragment target = this.target;
    // A null target means this binding was already cleared, so a second unbind fails instead of
    // passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topLayout = null;
    target.nsvHomeBus = null;
    target.bannerTop = null;
    target.vpHomeNotice = null;
    target.fivNotice = null;
    target.relBannerTop = null;
    target.tvMsgDot = null;
    target.rv = null;
    target.vTopBg = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, which
    // would otherwise stay reachable through these views.
    vNoticeAll.setOnClickListener(null);
    vNoticeAll = null;
    relToolbarRight.setOnClickListener(null);
    relToolbarRight = null;
    ivToolbarLeft.setOnClickListener(null);
    ivToolbarLeft = null;
    tvBusLineSearch.setOnClickListener(null);
    tvBusLineSearch = null;
  }
}
