/*
 * Binds the activity's views by ID, sends clicks on the home, company and two edit views to
 * ViewClick, and unbind later clears the fields and those listeners.
 */
package com.zalroria.smbus.core.bussearch.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class CollectionPlaceHistoryActivity_ViewBinding implements Unbinder {
  private CollectionPlaceHistoryActivity target;

  private View tvHomeView;
  private View tvCompanyView;
  private View ivHomeEditView;
  private View ivCompanyEditView;

  public CollectionPlaceHistoryActivity_ViewBinding(
          CollectionPlaceHistoryActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionPlaceHistoryActivity_ViewBinding(
          final CollectionPlaceHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'ViewClick'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches ViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'ViewClick'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ViewClick(clicked);
      }
    });
    // These two views have no click handler, so no reference to them is kept for unbinding.
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.rel_empty_view, "field 'layoutEmptyView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_home_edit, "field 'ivHomeEdit' and method 'ViewClick'");
    target.ivHomeEdit = Utils.castView(view, R.id.iv_home_edit, "field 'ivHomeEdit'", ImageView.class);
    ivHomeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company_edit, "field 'ivCompanyEdit' and method 'ViewClick'");
    target.ivCompanyEdit = Utils.castView(view, R.id.iv_company_edit, "field 'ivCompanyEdit'", ImageView.class);
    ivCompanyEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionPlaceHistoryActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHome = null;
    target.tvCompany = null;
    target.rvSearchHistory = null;
    target.layoutEmptyView = null;
    target.ivHomeEdit = null;
    target.ivCompanyEdit = null;

    // The four clickable views are kept as fields only so their listeners can be removed here.
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    ivHomeEditView.setOnClickListener(null);
    ivHomeEditView = null;
    ivCompanyEditView.setOnClickListener(null);
    ivCompanyEditView = null;
  }
}
