/*
 * Binds the views of HomeBusNewFragment's layout to the fragment's fields and wires six of them to
 * the fragment's single OnViewClicked handler. The constructor looks up each id under source and
 * casts it to the field's type. It assigns the result to the target and, for clickable ids, also
 * keeps the view in a field of this binding. unbind must run once, after the constructor: it
 * clears every bound field on the fragment and removes each click listener, so the views no longer
 * reach the fragment through those listeners.
 */
package com.zalroria.smbus.core.homepage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.luqiaomodule.widget.AutoScrollVerticalViewPager;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.youth.banner.Banner;

/**
 * Holds the fragment only between construction and unbind. The six view fields below are kept so
 * unbind can still reach the clickable views to remove their listeners.
 */
public class HomeBusNewFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which treats a null value as a sign that the
     * bindings were already cleared.
     */
    private HomeBusNewFragment target;

    private View view2131296707;

    private View view2131296432;

    private View view2131299314;

    private View view2131297317;

    private View view2131297933;

    private View view2131299298;

    public HomeBusNewFragment_ViewBinding(final HomeBusNewFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception carrying the quoted description when the id
        // is missing under source or has another type. Every id used here must therefore exist in
        // the layout.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'topLayout'", RelativeLayout.class);
        // This id is both a field and a click target. The view is found once, cast for the field,
        // and kept uncast for later listener removal.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'OnViewClicked'");
        target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
        view2131296707 = view;
        // The debouncing listener lets one click through and drops further clicks until it
        // re-enables itself, so a fast double tap does not run OnViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners forward to the same method, which receives the clicked view
                // and must tell the sources apart by its id.
                target.OnViewClicked(p0);
            }
        });
        target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
        target.nsvHomeBus = Utils.findRequiredViewAsType(source, R.id.nsv_home_bus, "field 'nsvHomeBus'", NestedScrollView.class);
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_passenger_services, "field 'rvMenu'", NonScrollRecyclerView.class);
        target.vpHomeNotice = Utils.findRequiredViewAsType(source, R.id.vp_home_notice, "field 'vpHomeNotice'", AutoScrollVerticalViewPager.class);
        target.fivNotice = Utils.findRequiredViewAsType(source, R.id.fiv_notice, "field 'fivNotice'", FixedIndicatorView.class);
        target.rvBottomBanner = Utils.findRequiredViewAsType(source, R.id.rv_bottom_info, "field 'rvBottomBanner'", RecyclerView.class);
        target.siv = Utils.findRequiredViewAsType(source, R.id.siv_tab, "field 'siv'", ScrollIndicatorView.class);
        target.vpHomePage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpHomePage'", SViewPager.class);
        target.bannerTop = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'bannerTop'", Banner.class);
        target.menuBanner = Utils.findRequiredViewAsType(source, R.id.menu_banner, "field 'menuBanner'", Banner.class);
        target.relBannerTop = Utils.findRequiredViewAsType(source, R.id.rel_banner_top, "field 'relBannerTop'", RelativeLayout.class);
        target.tvMsgDot = Utils.findRequiredViewAsType(source, R.id.tv_msg_dot, "field 'tvMsgDot'", TextView.class);
        // No type is given here, so vTopBg receives the view as a plain View.
        target.vTopBg = Utils.findRequiredView(source, R.id.v_top_bg, "field 'vTopBg'");
        view = Utils.findRequiredView(source, R.id.tv_bus_line_search, "field 'tvBusLineSearch' and method 'OnViewClicked'");
        target.tvBusLineSearch = Utils.castView(view, R.id.tv_bus_line_search, "field 'tvBusLineSearch'", TextView.class);
        view2131299314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // v_notice_all, rel_toolbar_right, iv_bus_search and tv_station_map are click targets
        // only, and no fragment field receives them.
        view = Utils.findRequiredView(source, R.id.v_notice_all, "method 'OnViewClicked'");
        view2131297933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_toolbar_right, "method 'OnViewClicked'");
        view2131297317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bus_search, "method 'OnViewClicked'");
        view2131296432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_station_map, "method 'OnViewClicked'");
        view2131299298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled first, so a second unbind throws instead of
        // acting on a fragment that was already cleared.
        HomeBusNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLayout = null;
        target.ivToolbarLeft = null;
        target.ivToolbarRight = null;
        target.nsvHomeBus = null;
        target.rvMenu = null;
        target.vpHomeNotice = null;
        target.fivNotice = null;
        target.rvBottomBanner = null;
        target.siv = null;
        target.vpHomePage = null;
        target.bannerTop = null;
        target.menuBanner = null;
        target.relBannerTop = null;
        target.tvMsgDot = null;
        target.vTopBg = null;
        target.tvBusLineSearch = null;

        // Clearing each listener drops the anonymous class that captures target. Each view field
        // is then nulled, so this binding holds no views afterwards.
        view2131296707.setOnClickListener(null);
        view2131296707 = null;
        view2131299314.setOnClickListener(null);
        view2131299314 = null;
        view2131297933.setOnClickListener(null);
        view2131297933 = null;
        view2131297317.setOnClickListener(null);
        view2131297317 = null;
        view2131296432.setOnClickListener(null);
        view2131296432 = null;
        view2131299298.setOnClickListener(null);
        view2131299298 = null;
    }
}
