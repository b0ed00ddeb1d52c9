/*
 * Binds the views of MenuDetailPageActivity's layout to its BindView fields and clears them again.
 * The one-argument constructor searches from the window's decor view, and the two-argument one
 * searches from any given root. unbind may run only once, and it nulls each field so the activity
 * no longer holds these views.
 */
package com.zalroria.smbus.core.homepage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zalroria.smbus.R;

public class MenuDetailPageActivity_ViewBinding implements Unbinder {
    private MenuDetailPageActivity target;

    public MenuDetailPageActivity_ViewBinding(MenuDetailPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MenuDetailPageActivity_ViewBinding(MenuDetailPageActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is absent under source
        // or has another type.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
        // vTitleBg is declared as a plain View, so no cast is needed.
        target.vTitleBg = Utils.findRequiredView(source, R.id.v_title_bg, "field 'vTitleBg'");
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        // A null target marks a binding that was already cleared, so a second call throws.
        MenuDetailPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.ivTop = null;
        target.sv = null;
        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.relContent = null;
        target.vTitleBg = null;
        target.appbar = null;
    }
}
