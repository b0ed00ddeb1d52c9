/*
 * Binds the activity's annotated fields and click handlers to views found under a root view. The
 * constructor looks up each view, casts it into the matching activity field and sets a debouncing
 * click listener on the four clickable views, each of which forwards to OnViewClicked. unbind
 * clears those fields and listeners and can run only once.
 */
package com.zalroria.smbus.core.microbus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class MbsQrCodeActivity_ViewBinding implements Unbinder {
    private MbsQrCodeActivity target;

    /**
     * Kept so unbind can remove listeners, including from the order-record and close views, which
     * have no field in the activity.
     */
    private View viewTurnLeft;
    private View viewTurnRight;
    private View viewOrderRecord;
    private View viewQrCodeClose;

    public MbsQrCodeActivity_ViewBinding(MbsQrCodeActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MbsQrCodeActivity_ViewBinding(final MbsQrCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted description names the field in that error.
        target.tvSeatNo = Utils.findRequiredViewAsType(source, R.id.tv_seat_no, "field 'tvSeatNo'", TextView.class);
        target.tvBusNo = Utils.findRequiredViewAsType(source, R.id.tv_bus_no, "field 'tvBusNo'", TextView.class);
        target.tvBusPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_bus_plate_no, "field 'tvBusPlateNo'", TextView.class);
        target.tvTicketNo = Utils.findRequiredViewAsType(source, R.id.tv_ticket_no, "field 'tvTicketNo'", TextView.class);
        target.rvSeat = Utils.findRequiredViewAsType(source, R.id.rv_seat, "field 'rvSeat'", RecyclerView.class);
        target.vpQrCode = Utils.findRequiredViewAsType(source, R.id.vp_qr_code, "field 'vpQrCode'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_turn_left, "field 'ivTurnLeft' and method 'OnViewClicked'");
        target.ivTurnLeft = Utils.castView(view, R.id.iv_turn_left, "field 'ivTurnLeft'", ImageView.class);
        viewTurnLeft = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap on an arrow steps only one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_turn_right, "field 'ivTurnRight' and method 'OnViewClicked'");
        target.ivTurnRight = Utils.castView(view, R.id.iv_turn_right, "field 'ivTurnRight'", ImageView.class);
        viewTurnRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_mbs_qr_code_notice, "field 'tvNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_record, "method 'OnViewClicked'");
        viewOrderRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qr_code_close, "method 'OnViewClicked'");
        viewQrCodeClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MbsQrCodeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSeatNo = null;
        target.tvBusNo = null;
        target.tvBusPlateNo = null;
        target.tvTicketNo = null;
        target.rvSeat = null;
        target.vpQrCode = null;
        target.ivTurnLeft = null;
        target.ivTurnRight = null;
        target.tvNotice = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // click handlers.
        viewTurnLeft.setOnClickListener(null);
        viewTurnLeft = null;
        viewTurnRight.setOnClickListener(null);
        viewTurnRight = null;
        viewOrderRecord.setOnClickListener(null);
        viewOrderRecord = null;
        viewQrCodeClose.setOnClickListener(null);
        viewQrCodeClose = null;
    }
}
