/*
 * Connects the activity's annotated view fields to views found under a root view and routes clicks
 * on rel_use_card to the activity's Click method. unbind reverses all of it: it nulls the fields
 * and removes the click listener. The one-argument constructor uses the window's decor view as the
 * root, so the activity's content must already be set before binding.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BuyableSpecialCardActivity_ViewBinding implements Unbinder {
    private BuyableSpecialCardActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View view7f09038b;

    @UiThread
    public BuyableSpecialCardActivity_ViewBinding(BuyableSpecialCardActivity target) {
        // The decor view is the window's top view, so every view in the activity's layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyableSpecialCardActivity_ViewBinding(final BuyableSpecialCardActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or if the view has a different
        // type. The quoted text names the field or method in that error.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvCard'", RecyclerView.class);
        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        target.relStudentCard = Utils.findRequiredViewAsType(source, R.id.rel_student_card, "field 'relStudentCard'", RelativeLayout.class);
        target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rel_use_card, "method 'Click'");
        view7f09038b = view;
        // DebouncingOnClickListener filters rapid repeated taps, so Click is not run twice for one
        // quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
    }

    /**
     * Nulls every bound field so the activity no longer holds its views. A second call finds
     * target already null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        BuyableSpecialCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvCardName = null;
        target.tvTime = null;
        target.tvDesc = null;
        target.rvCard = null;
        target.ivTopBg = null;
        target.sv = null;
        target.relStudentCard = null;
        target.relContent = null;
        target.layoutEmpty = null;

        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
    }
}
