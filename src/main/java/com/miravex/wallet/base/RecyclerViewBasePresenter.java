package com.miravex.wallet.base;

/**
 * 加载分页数据Presenter基类
 * @param <E> model
 * @param <T> view
 */
public abstract class RecyclerViewBasePresenter<E, T> extends BasePresenter<E, T> {

    /**
     * 重新加载数据
     */
    public abstract void reFetch();

    /**
     * 加载数据
     */
    public abstract void fetch();
}
