/*
 * Shows a network-error screen whose refresh button runs a callback supplied by the caller.
 * newInstance stores the callback. onCreateView inflates view_no_net_work and binds the button and
 * title through ButterKnife, and onDestroyView releases those bindings. getFragmentName returns
 * the title once the view has been bound.
 */
package com.miravex.wallet.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miravex.wallet.R;
import com.miravex.wallet.interfaces.SimpleCallback;

public class ErrorFragment extends Fragment {

    /**
     * The simple class name, "ErrorFragment".
     */
    public static final String TAG = ErrorFragment.class.getSimpleName();

    @BindString(R.string.title_network_error)
    String fragmentName;

    public String getFragmentName() {
        return fragmentName;
    }

    private SimpleCallback mCallback;
    private Unbinder unbinder;

    public static ErrorFragment newInstance(SimpleCallback callback) {
        ErrorFragment fragment = new ErrorFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    /**
     * Can replace the callback at any time; a refresh click runs whichever callback was set last.
     */
    public void setCallback(SimpleCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.view_no_net_work, container, false);
        // The returned Unbinder is kept so that onDestroyView can detach the refresh listener.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the button's click listener once the view is torn down.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is kept while only the view is rebuilt, and dropped with the fragment.
        mCallback = null;
    }

    @OnClick(R.id.btn_refresh)
    void onRefreshClick() {
        // Guards against a callback that was never set or was cleared in onDestroy.
        if (mCallback != null) {
            mCallback.onCallback();
        }
    }
}
