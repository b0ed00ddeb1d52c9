/*
 * Binds the detail screen's WebView to its field and nulls it on unbind. The one-argument
 * constructor searches from the window's decor view, so it has to run after the content view is
 * set.
 */
package com.zalroria.smbus.core.notice.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusNoticeDetailActivity_ViewBinding implements Unbinder {

    private BusNoticeDetailActivity target;

    public BusNoticeDetailActivity_ViewBinding(BusNoticeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusNoticeDetailActivity_ViewBinding(BusNoticeDetailActivity target, View source) {
        this.target = target;

        target.webviewNoticeContent = Utils.findRequiredViewAsType(source, R.id.wb_notice_content, "field 'webviewNoticeContent'", WebView.class);
    }

    @Override
    public void unbind() {
        BusNoticeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webviewNoticeContent = null;
    }
}
