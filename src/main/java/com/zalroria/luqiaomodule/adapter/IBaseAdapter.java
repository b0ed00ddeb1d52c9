package com.zalroria.luqiaomodule.adapter;

/**
 * Marks an adapter whose items are of type T, so it can be handed around by its item type
 * (for example as a search history adapter) whatever view holder it uses.
 */
public interface IBaseAdapter<T> {
}
