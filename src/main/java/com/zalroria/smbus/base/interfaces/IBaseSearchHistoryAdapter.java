/*
 * Adapter contract for search-history lists: the base adapter plus registration of a typed
 * item-click listener.
 */
package com.zalroria.smbus.base.interfaces;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.IBaseAdapter;

public interface IBaseSearchHistoryAdapter<T> extends IBaseAdapter<T>
{
    void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener<T> listener);
}
