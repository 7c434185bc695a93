/*
 * Declares the contract for the "mine" screen: the view adds handleException to the shared message
 * and bank-card views, the model only inherits its calls, and the presenter supplies an empty
 * onStart hook.
 */
package com.miravex.wallet.ui.main;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.ui.common.IBankCardInfoModel;
import com.miravex.wallet.ui.common.IBankCardInfoPresenter;
import com.miravex.wallet.ui.common.IBankCardInfoView;
import com.miravex.wallet.ui.common.IShowMsgView;

public interface MineContract {

    interface View extends BaseView, IShowMsgView, IBankCardInfoView {

        void handleException(String code, String msg);
    }

    interface Model extends BaseModel, IBankCardInfoModel {

    }

    abstract class Presenter extends BasePresenter<Model, View> implements IBankCardInfoPresenter {

        public void onStart() {
        }
    }
}
