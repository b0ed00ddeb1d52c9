/*
 * Shared holder type, so the detail adapter can treat station rows and line rows as one type.
 */
package com.zalroria.smbus.core.busline.adapter;

import android.view.View;

import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;

public class BusLineDetailBaseHolder extends BaseRecyclerHolder{



    public BusLineDetailBaseHolder(View itemView) {
        super(itemView);
    }
}
