/*
 * Base fragment that builds its model and presenter by reflection and then runs the subclass hooks
 * in a fixed order. onCreate fills mModel and mPresenter from the class's first and second type
 * arguments. onCreateView inflates getLayoutId, binds views with ButterKnife, then calls initViews
 * and initPresenter. onActivityCreated calls loadData. onDestroy clears the presenter's
 * subscriptions and drops its model and view.
 */
package com.miravex.wallet.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miravex.wallet.base.util.TUtil;

/**
 * Fragment基类：建好View后依次initViews、initPresenter，再loadData
 */
public abstract class BaseFragment<E extends BaseModel, T extends BasePresenter> extends Fragment {

    public E mModel;
    public T mPresenter;
    protected View mRootView;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getT returns null when the type argument is not a concrete class with a no-argument
        // constructor, so mModel and mPresenter may be null.
        mModel = TUtil.getT(this, 0);
        mPresenter = TUtil.getT(this, 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        initViews(savedInstanceState);
        initPresenter();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here rather than in onDestroy clears view bindings each time the view is torn
        // down while the fragment instance may live on.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            // Clearing model and view keeps the presenter from holding on to this fragment after
            // it is destroyed.
            mPresenter.setVM(null, null);
            mPresenter = null;
        }
        super.onDestroy();
    }

    public abstract String getFragmentName();

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initPresenter();

    public abstract void loadData();
}
