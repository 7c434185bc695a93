/*
 * Holds one presenter's subscriptions, plus one event subject shared by every instance.
 */
package com.miravex.wallet.base;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理Presenter的订阅，clear时全部取消；post把事件(tag, 内容)发到全局的事件总线
 */
public class RxManage {

    /**
     * Static, so every RxManage posts into the same subject. The serialized wrapper lets onNext be
     * called from several threads. A PublishSubject delivers only to subscribers present at the
     * time of the post.
     */
    private static final Subject<Object[], Object[]> BUS =
            new SerializedSubject<Object[], Object[]>(PublishSubject.<Object[]>create());

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    public void post(Object tag, Object content) {
        // Index 0 of the array is the tag and index 1 the content.
        BUS.onNext(new Object[]{tag, content});
    }

    public void clear() {
        mSubscriptions.clear();
    }
}
