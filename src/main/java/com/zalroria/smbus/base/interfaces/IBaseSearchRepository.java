/*
 * Keyword search contract that emits the matching results as one list.
 */
package com.zalroria.smbus.base.interfaces;

import io.reactivex.Observable;

import java.util.List;

public interface IBaseSearchRepository<T>
{
    /**
     * 根据关键字查询关键地点
     */
    Observable<List<T>> searchAllByKeyword(String keyword);
}
