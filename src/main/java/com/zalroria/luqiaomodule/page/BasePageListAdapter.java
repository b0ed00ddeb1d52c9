/*
 * Paged-list adapter base that adds nothing to BaseRecyclerAdapter beyond passing the context to
 * its constructor.
 */
package com.zalroria.luqiaomodule.page;

import android.content.Context;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;

/**
 * Function: 分页列表适配器
 */

public abstract class BasePageListAdapter<E, VH extends BaseRecyclerHolder> extends BaseRecyclerAdapter<E, VH> {

    public BasePageListAdapter(Context context) {
        super(context);
    }

}
