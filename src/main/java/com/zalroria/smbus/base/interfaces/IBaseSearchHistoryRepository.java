/*
 * Storage contract for search history: paged listing and deletion return Observables, while add
 * and clear run without a result.
 */
package com.zalroria.smbus.base.interfaces;

import com.zalroria.luqiaomodule.model.PageData;

import io.reactivex.Observable;

public interface IBaseSearchHistoryRepository<T> {
    public Observable<PageData<T>> listSearchHistory(int page);
    public void addSearchHistory(T t);
    public Observable<T> deleteHistory(T t);
    public void clearSearchHistory();
}
