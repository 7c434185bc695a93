/*
 * Abstract DialogFragment base that creates its model and presenter from type-argument indexes 0
 * and 1 via TUtil in onCreate and then calls initPresenter. In onDestroy it detaches the
 * presenter's view and model and drops it.
 */
package com.miravex.wallet.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.miravex.wallet.base.util.TUtil;

public abstract class BaseDialogFragment<E extends BaseModel, T extends BasePresenter>
        extends DialogFragment {

    public static final String TAG = BaseDialogFragment.class.getSimpleName();

    public E mModel;
    public T mPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mModel = TUtil.getT(this, 0);
        mPresenter = TUtil.getT(this, 1);

        initPresenter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unlike BaseActivity, only setVM(null, null) is called here, not the presenter's
        // onDestroy.
        if (mPresenter != null) {
            mPresenter.setVM(null, null);
            mPresenter = null;
        }

    }

    /**
     * 初始化数据
     */
    public abstract void initPresenter();

    public abstract String getFragmentName();

}
