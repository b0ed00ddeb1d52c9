/*
 * Binds the views of a BusSearchFragment layout to thirteen fragment fields and routes clicks on
 * thirteen views to the fragment's single ViewClick method. Nine views serve as both field and
 * click source. Four, including sv and relSearch, are fields only. Four others, from iv_change_bus
 * to tv_delete, are click sources only. Every clicked view is also stored in a private field so
 * unbind can detach its listener. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.zalroria.smbus.core.bussearch.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusSearchFragment_ViewBinding implements Unbinder {
  private BusSearchFragment target;

  private View view2131755285;

  private View view2131755288;

  private View view2131755289;

  private View view2131755291;

  private View view2131755634;

  private View view2131755635;

  private View view2131755293;

  private View view2131755295;

  private View view2131755297;

  private View view2131755298;

  private View view2131755299;

  private View view2131755300;

  private View view2131755284;

  /**
   * The caller supplies the root to search. Every lookup is required, so a layout missing any of
   * these ids throws here rather than leaving a field null.
   */
  public BusSearchFragment_ViewBinding(final BusSearchFragment target, View source) {
    this.target = target;

    View view;
    // sv only needs a typed field, so the lookup and cast happen in one call and no listener or
    // private view reference is kept.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // The message string names both the field and the method so a failed lookup reports which
    // binding needed the id.
    view = Utils.findRequiredView(source, R.id.tv_my_location, "field 'tvMyLocation' and method 'ViewClick'");
    target.tvMyLocation = Utils.castView(view, R.id.tv_my_location, "field 'tvMyLocation'", TextView.class);
    view2131755285 = view;
    // All thirteen listeners call the same ViewClick and pass the tapped view. For example, a tap
    // on tv_home arrives as that TextView, so the fragment can tell the controls apart only by
    // that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_destination, "field 'tvDestination' and method 'ViewClick'");
    target.tvDestination = Utils.castView(view, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    view2131755288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'ViewClick'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    view2131755289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'ViewClick'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view2131755291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // rvSearchHistory and layoutEmptyView are fields without listeners. They are looked up with
    // their type directly and are nulled in unbind, but no listener is removed for them.
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.rel_empty_view, "field 'layoutEmptyView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_home_edit, "field 'ivHomeEdit' and method 'ViewClick'");
    target.ivHomeEdit = Utils.castView(view, R.id.iv_home_edit, "field 'ivHomeEdit'", ImageView.class);
    view2131755634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company_edit, "field 'ivCompanyEdit' and method 'ViewClick'");
    target.ivCompanyEdit = Utils.castView(view, R.id.iv_company_edit, "field 'ivCompanyEdit'", ImageView.class);
    view2131755635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The underscore field names are used as written. The cast's message must match the fragment's
    // field so errors point at the right member.
    view = Utils.findRequiredView(source, R.id.iv_clear_from, "field 'iv_clear_from' and method 'ViewClick'");
    target.iv_clear_from = Utils.castView(view, R.id.iv_clear_from, "field 'iv_clear_from'", ImageView.class);
    view2131755293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_to, "field 'iv_clear_to' and method 'ViewClick'");
    target.iv_clear_to = Utils.castView(view, R.id.iv_clear_to, "field 'iv_clear_to'", ImageView.class);
    view2131755295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // ib_search_line is cast to ImageView, so the fragment field must be that type or a supertype,
    // or the cast fails at bind time.
    view = Utils.findRequiredView(source, R.id.ib_search_line, "field 'ib_search_line' and method 'ViewClick'");
    target.ib_search_line = Utils.castView(view, R.id.ib_search_line, "field 'ib_search_line'", ImageView.class);
    view2131755297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // relSearch is bound as a plain field between the listener bindings. The order of lookups does
    // not matter because each one is independent.
    target.relSearch = Utils.findRequiredViewAsType(source, R.id.rel_search, "field 'relSearch'", RelativeLayout.class);
    // From here on, the views are click sources with no field. The private view field is therefore
    // their only stored reference.
    view = Utils.findRequiredView(source, R.id.iv_change_bus, "method 'ViewClick'");
    view2131755298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_select, "method 'ViewClick'");
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'ViewClick'");
    view2131755300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'ViewClick'");
    view2131755284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor: it nulls the thirteen fragment fields, then removes and forgets the
   * thirteen stored listeners.
   */
  @Override
  public void unbind() {
    BusSearchFragment target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the guard above holds even if a later
    // step throws.
    this.target = null;

    // Nulling the fields stops the fragment from holding views that may outlive their use. Fields
    // cleared here match the thirteen set in the constructor one for one.
    target.sv = null;
    target.tvMyLocation = null;
    target.tvDestination = null;
    target.tvHome = null;
    target.tvCompany = null;
    target.rvSearchHistory = null;
    target.layoutEmptyView = null;
    target.ivHomeEdit = null;
    target.ivCompanyEdit = null;
    target.iv_clear_from = null;
    target.iv_clear_to = null;
    target.ib_search_line = null;
    target.relSearch = null;

    // Each stored view is detached and then forgotten. The pairs are independent, so their order
    // has no effect. Detaching drops the listener that captures the fragment.
    view2131755285.setOnClickListener(null);
    view2131755285 = null;
    view2131755288.setOnClickListener(null);
    view2131755288 = null;
    view2131755289.setOnClickListener(null);
    view2131755289 = null;
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755634.setOnClickListener(null);
    view2131755634 = null;
    view2131755635.setOnClickListener(null);
    view2131755635 = null;
    view2131755293.setOnClickListener(null);
    view2131755293 = null;
    view2131755295.setOnClickListener(null);
    view2131755295 = null;
    view2131755297.setOnClickListener(null);
    view2131755297 = null;
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755300.setOnClickListener(null);
    view2131755300 = null;
    view2131755284.setOnClickListener(null);
    view2131755284 = null;
  }
}
