/*
 * Binds BuyableCardDetailActivity's view fields and sends clicks on the operate button to its
 * Click method. unbind clears the fields and detaches that listener, and it works only once.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BuyableCardDetailActivity_ViewBinding implements Unbinder {
    private BuyableCardDetailActivity target;

    /**
     * The operate button has no field in the activity, so this binder keeps the only reference
     * needed to remove its listener.
     */
    private View operateClickable;

    public BuyableCardDetailActivity_ViewBinding(BuyableCardDetailActivity target) {
        // Without an explicit root, the activity's window decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BuyableCardDetailActivity_ViewBinding(BuyableCardDetailActivity target, View source) {
        this.target = target;

        View view;
        target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        // Only a listener is needed for this id, so the view is fetched untyped and never cast.
        view = Utils.findRequiredView(source, R.id.tv_operate, "method 'Click'");
        operateClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BuyableCardDetailActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCardBg = null;
        target.ivLogo = null;
        target.tvCardName = null;
        target.tvTime = null;
        target.tvDesc = null;
        target.tvDeadline = null;
        target.tvTip = null;
        target.tvAmount = null;

        // Detaching the listener drops the view's reference to the activity, which the anonymous
        // listener holds.
        operateClickable.setOnClickListener(null);
        operateClickable = null;
    }
}
