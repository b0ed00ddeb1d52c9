/*
 * Binds the via-stop row's view to its holder: the constructor finds tv_content in the inflated
 * item and assigns it to tvContent. unbind clears both the holder reference and that field.
 */
package com.zalroria.smbus.core.bussearch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class TransferViaStopAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TransferViaStopAdapter.ViewHolder target;

    public TransferViaStopAdapter$ViewHolder_ViewBinding(TransferViaStopAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvContent = Utils
                .findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferViaStopAdapter.ViewHolder target = this.target;
        // A second unbind call finds target null and throws, so each binding can be released only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvContent = null;
        }
    }
}
