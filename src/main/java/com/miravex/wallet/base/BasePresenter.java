/*
 * Presenter base holding a model and a view of any types, plus its own RxManage.
 */
package com.miravex.wallet.base;

/**
 * MVP中的P基类：持有M和V，请求的订阅交给mRxManage，销毁时一并取消
 *
 * @param <E> model
 * @param <T> view
 */
public abstract class BasePresenter<E, T> {

    public E mModel;
    public T mView;
    public RxManage mRxManage = new RxManage();

    public void setVM(E model, T view) {
        this.mModel = model;
        this.mView = view;
    }

    public abstract void onStart();

    public void onDestroy() {
        // Cancels the subscriptions added so far but leaves the container usable for later adds.
        mRxManage.clear();
    }
}
