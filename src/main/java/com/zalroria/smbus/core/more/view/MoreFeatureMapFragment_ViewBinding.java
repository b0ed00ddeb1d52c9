/*
 * Binds the map fragment's detail-panel views to its fields with ButterKnife's lookup helpers.
 * Clicks on the phone text, the distance text and the confirm button all go to the fragment's
 * single onClick handler. The constructor runs after the base binding's constructor and then fills
 * each target field. unbind does the reverse: it clears the fields, detaches the three listeners,
 * and then hands off to the base unbind.
 */
package com.zalroria.smbus.core.more.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BaseTextureMapViewFragment_ViewBinding;

public class MoreFeatureMapFragment_ViewBinding extends BaseTextureMapViewFragment_ViewBinding {

    /**
     * Set by the constructor and cleared by unbind, which uses the null to detect a second call.
     */
    private MoreFeatureMapFragment target;

    /**
     * These views are kept apart from the target's fields because unbind nulls those fields first
     * and still needs these views to detach their click listeners.
     */
    private View tvGasStationPhoneView;
    private View tvGasStationDistanceView;
    private View btnEnsureView;

    public MoreFeatureMapFragment_ViewBinding(MoreFeatureMapFragment target, View source) {
        super(target, source);

        this.target = target;

        target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
        target.tvGasStationName = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_name, "field 'tvGasStationName'", TextView.class);
        target.tvGasStationLocation = Utils.findRequiredViewAsType(source, R.id.tv_gas_station_location, "field 'tvGasStationLocation'", TextView.class);
        // The view is fetched as a plain View and then cast, because the raw View is needed for
        // both the typed field and the listener. A missing id fails with the quoted description in
        // the message.
        View tvGasStationPhoneOld = Utils.findRequiredView(source, R.id.tv_gas_station_phone, "field 'tvGasStationPhone' and method 'onClick'");
        target.tvGasStationPhone = Utils.castView(tvGasStationPhoneOld, R.id.tv_gas_station_phone, "field 'tvGasStationPhone'", TextView.class);
        tvGasStationPhoneView = tvGasStationPhoneOld;
        // DebouncingOnClickListener drops a click that arrives before the previous one has
        // finished posting, so a quick double tap reaches onClick only once.
        tvGasStationPhoneOld.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvGasStationDistanceOld = Utils.findRequiredView(source, R.id.tv_gas_station_distance, "field 'tvGasStationDistance' and method 'onClick'");
        target.tvGasStationDistance = Utils.castView(tvGasStationDistanceOld, R.id.tv_gas_station_distance, "field 'tvGasStationDistance'", TextView.class);
        tvGasStationDistanceView = tvGasStationDistanceOld;
        tvGasStationDistanceOld.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View btnEnsureOld = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onClick'");
        target.btnEnsure = Utils.castView(btnEnsureOld, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
        btnEnsureView = btnEnsureOld;
        btnEnsureOld.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivStationType = Utils.findRequiredViewAsType(source, R.id.iv_station_type, "field 'ivStationType'", ImageView.class);
    }

    @Override
    public void unbind() {
        MoreFeatureMapFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linContent = null;
        target.tvGasStationName = null;
        target.tvGasStationLocation = null;
        target.tvGasStationPhone = null;
        target.tvGasStationDistance = null;
        target.btnEnsure = null;
        target.ivStationType = null;

        tvGasStationPhoneView.setOnClickListener(null);
        tvGasStationPhoneView = null;
        tvGasStationDistanceView.setOnClickListener(null);
        tvGasStationDistanceView = null;
        btnEnsureView.setOnClickListener(null);
        btnEnsureView = null;

        // The base unbind runs last, after this subclass has released everything it set up.
        super.unbind();
    }
}
