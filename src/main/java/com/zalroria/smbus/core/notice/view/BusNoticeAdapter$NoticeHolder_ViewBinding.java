/*
 * Binds the four views of a notice row to the holder's fields by id, and unbind nulls them again
 * so the holder stops referencing the row views. Each lookup fails with the quoted field name if
 * the row layout lacks the id or the view there has a different type.
 */
package com.zalroria.smbus.core.notice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class BusNoticeAdapter$NoticeHolder_ViewBinding implements Unbinder {

    private BusNoticeAdapter.NoticeHolder target;

    public BusNoticeAdapter$NoticeHolder_ViewBinding(BusNoticeAdapter.NoticeHolder target, View source) {
        this.target = target;

        target.ivIsTop = Utils.findRequiredViewAsType(source, R.id.iv_is_top, "field 'ivIsTop'", ImageView.class);
        target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
        target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
        target.tvNOticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNOticeTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BusNoticeAdapter.NoticeHolder target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIsTop = null;
        target.tvNoticeContent = null;
        target.tvNoticeTime = null;
        target.tvNOticeTitle = null;
    }
}
