/*
 * Binds views of an upload widget layout to fields of a BaseUploadImgWidget and routes clicks on
 * selected views to its Click method, following the ButterKnife binder pattern. The constructor
 * looks up each view under the given root and casts it to the field's type. For clickable views it
 * also keeps the view in a private field of this binder and attaches a debounced listener. unbind
 * reverses this by nulling the widget's fields and detaching every listener, and it may run only
 * once per binder because it clears target first.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BaseUploadImgWidget_ViewBinding implements Unbinder {
    /**
     * The widget being bound; unbind sets it to null, and that null is what makes a second unbind
     * call fail.
     */
    private BaseUploadImgWidget target;

    /**
     * Each clickable view is held here as well as in the widget's field, so unbind can still
     * remove its listener after the widget's fields have been nulled.
     */
    private View ivSfzZmCloseClickable;
    private View ivSfzFmCloseClickable;
    private View ivJzCloseClickable;
    private View ivZjCloseClickable;
    private View relSfzZmClickable;
    private View relSfzFmClickable;
    private View relJzClickable;
    private View relZjClickable;
    private View tvRetireCadreClickable;
    private View tvElderClickable;
    private View tvDisabledClickable;
    private View relApplyTypeClickable;

    /**
     * source is the root searched for every id. A missing required view makes ButterKnife throw
     * IllegalStateException, with the quoted description string in the message, so the constructor
     * only finishes when every view exists with the expected type.
     */
    public BaseUploadImgWidget_ViewBinding(BaseUploadImgWidget target, View source) {
        this.target = target;

        View view;
        target.iv_sfz_zm = Utils.findRequiredViewAsType(source, R.id.iv_sfz_zm, "field 'iv_sfz_zm'", ImageView.class);
        // Close icons need both a typed field and a click listener, so the untyped view is fetched
        // once, cast for the field and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_sfz_zm_close, "field 'iv_sfz_zm_close' and method 'Click'");
        target.iv_sfz_zm_close = Utils.castView(view, R.id.iv_sfz_zm_close, "field 'iv_sfz_zm_close'", ImageView.class);
        ivSfzZmCloseClickable = view;
        // DebouncingOnClickListener shares one enabled flag across all such listeners and sets it
        // again only when a post on the main thread runs. Taps on this or any other bound view in
        // that gap are dropped, so Click runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this binder calls the same Click, so the widget has to tell
                // the views apart by the id of the view passed in.
                target.Click(p0);
            }
        });
        target.iv_sfz_fm = Utils.findRequiredViewAsType(source, R.id.iv_sfz_fm, "field 'iv_sfz_fm'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_sfz_fm_close, "field 'iv_sfz_fm_close' and method 'Click'");
        target.iv_sfz_fm_close = Utils.castView(view, R.id.iv_sfz_fm_close, "field 'iv_sfz_fm_close'", ImageView.class);
        ivSfzFmCloseClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.iv_jz = Utils.findRequiredViewAsType(source, R.id.iv_jz, "field 'iv_jz'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_jz_close, "field 'iv_jz_close' and method 'Click'");
        target.iv_jz_close = Utils.castView(view, R.id.iv_jz_close, "field 'iv_jz_close'", ImageView.class);
        ivJzCloseClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.iv_zj = Utils.findRequiredViewAsType(source, R.id.iv_zj, "field 'iv_zj'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_zj_close, "field 'iv_zj_close' and method 'Click'");
        target.iv_zj_close = Utils.castView(view, R.id.iv_zj_close, "field 'iv_zj_close'", ImageView.class);
        ivZjCloseClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // The layout containers themselves take clicks, and their fields are typed as
        // RelativeLayout rather than as the image inside them.
        view = Utils.findRequiredView(source, R.id.rel_sfz_zm, "field 'rel_sfz_zm' and method 'Click'");
        target.rel_sfz_zm = Utils.castView(view, R.id.rel_sfz_zm, "field 'rel_sfz_zm'", RelativeLayout.class);
        relSfzZmClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_sfz_fm, "field 'rel_sfz_fm' and method 'Click'");
        target.rel_sfz_fm = Utils.castView(view, R.id.rel_sfz_fm, "field 'rel_sfz_fm'", RelativeLayout.class);
        relSfzFmClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_jz, "field 'rel_jz' and method 'Click'");
        target.rel_jz = Utils.castView(view, R.id.rel_jz, "field 'rel_jz'", RelativeLayout.class);
        relJzClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_zj, "field 'rel_zj' and method 'Click'");
        target.rel_zj = Utils.castView(view, R.id.rel_zj, "field 'rel_zj'", RelativeLayout.class);
        relZjClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // These labels and the title get no listener, so unbind only nulls their fields.
        target.tv_sfz_zm = Utils.findRequiredViewAsType(source, R.id.tv_sfz_zm, "field 'tv_sfz_zm'", TextView.class);
        target.tv_sfz_fm = Utils.findRequiredViewAsType(source, R.id.tv_sfz_fm, "field 'tv_sfz_fm'", TextView.class);
        target.tv_jz = Utils.findRequiredViewAsType(source, R.id.tv_jz, "field 'tv_jz'", TextView.class);
        target.tv_zj = Utils.findRequiredViewAsType(source, R.id.tv_zj, "field 'tv_zj'", TextView.class);
        target.tv_title_upload_id = Utils.findRequiredViewAsType(source, R.id.tv_title_upload_id, "field 'tv_title_upload_id'", TextView.class);
        // From here the widget's field names differ from the layout ids (tvRetireCadre against
        // tv_retire_cadre), and the description strings use the field name.
        view = Utils.findRequiredView(source, R.id.tv_retire_cadre, "field 'tvRetireCadre' and method 'Click'");
        target.tvRetireCadre = Utils.castView(view, R.id.tv_retire_cadre, "field 'tvRetireCadre'", TextView.class);
        tvRetireCadreClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_elder, "field 'tvElder' and method 'Click'");
        target.tvElder = Utils.castView(view, R.id.tv_elder, "field 'tvElder'", TextView.class);
        tvElderClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_disabled, "field 'tvDisabled' and method 'Click'");
        target.tvDisabled = Utils.castView(view, R.id.tv_disabled, "field 'tvDisabled'", TextView.class);
        tvDisabledClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_apply_type, "field 'relApplyType' and method 'Click'");
        target.relApplyType = Utils.castView(view, R.id.rel_apply_type, "field 'relApplyType'", RelativeLayout.class);
        relApplyTypeClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
    }

    /**
     * Clears the widget's fields before detaching listeners, so both the widget and this binder
     * lose their links into the view tree; after it returns, the widget's bound fields read as
     * null.
     */
    @Override
    public void unbind() {
        BaseUploadImgWidget target = this.target;
        // A binder serves one bind and one unbind. Calling unbind again throws here rather than
        // failing on the already-null clickable fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_sfz_zm = null;
        target.iv_sfz_zm_close = null;
        target.iv_sfz_fm = null;
        target.iv_sfz_fm_close = null;
        target.iv_jz = null;
        target.iv_jz_close = null;
        target.iv_zj = null;
        target.iv_zj_close = null;
        target.rel_sfz_zm = null;
        target.rel_sfz_fm = null;
        target.rel_jz = null;
        target.rel_zj = null;
        target.tv_sfz_zm = null;
        target.tv_sfz_fm = null;
        target.tv_jz = null;
        target.tv_zj = null;
        target.tv_title_upload_id = null;
        target.tvRetireCadre = null;
        target.tvElder = null;
        target.tvDisabled = null;
        target.relApplyType = null;

        // Removing the listener stops the view from referring to the anonymous listener, which
        // holds the widget; clearing the field then leaves this binder holding no view either.
        ivSfzZmCloseClickable.setOnClickListener(null);
        ivSfzZmCloseClickable = null;
        ivSfzFmCloseClickable.setOnClickListener(null);
        ivSfzFmCloseClickable = null;
        ivJzCloseClickable.setOnClickListener(null);
        ivJzCloseClickable = null;
        ivZjCloseClickable.setOnClickListener(null);
        ivZjCloseClickable = null;
        relSfzZmClickable.setOnClickListener(null);
        relSfzZmClickable = null;
        relSfzFmClickable.setOnClickListener(null);
        relSfzFmClickable = null;
        relJzClickable.setOnClickListener(null);
        relJzClickable = null;
        relZjClickable.setOnClickListener(null);
        relZjClickable = null;
        tvRetireCadreClickable.setOnClickListener(null);
        tvRetireCadreClickable = null;
        tvElderClickable.setOnClickListener(null);
        tvElderClickable = null;
        tvDisabledClickable.setOnClickListener(null);
        tvDisabledClickable = null;
        relApplyTypeClickable.setOnClickListener(null);
        relApplyTypeClickable = null;
    }
}
