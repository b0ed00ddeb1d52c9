/*
 * Binds views from the fragment's layout to its fields and routes taps on the phone, distance and
 * ensure views to GasStationMapFragment.onClick. The constructor does the binding after the base
 * binding runs. unbind clears the same fields and listeners before delegating to the base class. A
 * second unbind throws.
 */
package com.zalroria.smbus.core.more.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BaseTextureMapViewFragment_ViewBinding;

public class GasStationMapFragment_ViewBinding extends BaseTextureMapViewFragment_ViewBinding {
  /**
   * Held until unbind; its null value marks the bindings as already cleared.
   */
  private GasStationMapFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view1;

  private View view2;

  private View view3;

  public GasStationMapFragment_ViewBinding(final GasStationMapFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A view missing from the layout makes binding fail at once instead of leaving a null field.
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    target.tvGasStationName = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_name, "field 'tvGasStationName'", TextView.class);
    target.tvGasStationLocation = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_location, "field 'tvGasStationLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gas_station_phone, "field 'tvGasStationPhone' and method 'onClick'");
    target.tvGasStationPhone = Utils.castView(view, R.id.tv_gas_station_phone, "field 'tvGasStationPhone'", TextView.class);
    view1 = view;
    // The debouncing wrapper filters rapid repeated taps before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gas_station_distance, "field 'tvGasStationDistance' and method 'onClick'");
    target.tvGasStationDistance = Utils.castView(view, R.id.tv_gas_station_distance, "field 'tvGasStationDistance'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price list has no click handler, so it is only looked up.
    target.rvGas = Utils.findRequiredViewAsType(source, R.id.rv_gas, "field 'rvGas'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GasStationMapFragment target = this.target;
    // Calling unbind twice fails here instead of dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linContent = null;
    target.tvGasStationName = null;
    target.tvGasStationLocation = null;
    target.tvGasStationPhone = null;
    target.tvGasStationDistance = null;
    target.rvGas = null;
    target.btnEnsure = null;

    // Detaching the listeners drops their references to the fragment.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;

    // The base bindings are cleared after this class's own.
    super.unbind();
  }
}
