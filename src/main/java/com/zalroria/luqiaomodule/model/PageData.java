package com.zalroria.luqiaomodule.model;

import java.util.List;

/**
 * One page of a paged list. pageNumber starts at 1, and isLast is true on the final page.
 */
public class PageData<E> {

    /**
     * 当前页数据
     */
    public List<E> list;

    /**
     * 每页条数
     */
    public int pageSize;

    /**
     * 当前页码，从1开始
     */
    public int pageNumber;

    /**
     * 总条数
     */
    public int total;

    /**
     * 总页数
     */
    public int totalPageNum;

    /**
     * 是否最后一页
     */
    public boolean isLast;
}
