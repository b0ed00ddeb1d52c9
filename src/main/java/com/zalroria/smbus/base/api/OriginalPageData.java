package com.zalroria.smbus.base.api;

import java.util.List;

/**
 * The data part of a paged reply: one page of items with the paging numbers. pageNumber starts
 * at 1.
 */
public class OriginalPageData<E> {

    /**
     * 当前页数据
     */
    public List<E> list;

    /**
     * 当前页码，从1开始
     */
    public int pageNumber;

    /**
     * 每页条数
     */
    public int pageSize;

    /**
     * 总条数
     */
    public int total;

    /**
     * 总页数
     */
    public int totalPage;
}
