/*
 * Keeps the page number and size for a paged list model; loadList receives both as arguments. The
 * index only changes through addPageIndex and resetPageIndex.
 */
package com.miravex.wallet.base;

import java.util.List;

import rx.Observable;

/**
 * 分页列表Model基类，页码从1开始
 */
public abstract class RecylerViewBaseModel<T> implements BaseModel {

    private int pageIndex = 1;
    /**
     * Ten items per page until setPageSize is called.
     */
    private int pageSize = 10;

    public abstract Observable<List<T>> loadList(int pageSize, int pageIndex);

    public int getPageIndex() {
        return pageIndex;
    }

    public void addPageIndex() {
        pageIndex++;
    }

    public void resetPageIndex() {
        pageIndex = 1;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
