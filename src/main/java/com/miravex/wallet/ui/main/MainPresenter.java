/*
 * Drives the home screen: each public request method starts one backend call through mModel,
 * registers the subscription with mRxManage and reports the outcome to mView. Calls that block the
 * user open with requestStart and end with requestDone, passing null on success or a callback that
 * shows the error message on failure. constantsIndex and queryBocPoints skip requestStart. onStart
 * reads the saved token and the current user to decide which calls to fire. The other methods
 * serve user actions such as card activation and applying for an HCE payment card.
 */
package com.miravex.wallet.ui.main;

import com.miravex.wallet.HceApplicationController;
import com.miravex.wallet.MyApplication;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.ActiveZytCardResponse;
import com.miravex.wallet.net.resp.AdResponse;
import com.miravex.wallet.net.resp.BindAcctPointsResponse;
import com.miravex.wallet.net.resp.HomeConstantResponse;
import com.miravex.wallet.net.resp.IndexResponse;
import com.miravex.wallet.net.resp.QueryBocPointsResponse;
import com.miravex.wallet.user.UserCenter;
import com.gieseckedevrient.android.hceclient.CPSApplyCardInformation;
import com.gieseckedevrient.android.hceclient.CPSClient;

import rx.functions.Action1;

public class MainPresenter extends MainContract.Presenter {
    @Override
    public void index(String customerId, String token,String
    idNo, String realName, String bankCode, String bankName, String cardNo, String debitCardPhoneNo){
        // The progress state is opened before subscribing, so the requestDone call in either
        // branch below closes it.
        mView.requestStart();
        mRxManage.add(mModel.index(customerId, token, idNo, realName, bankCode, bankName, cardNo, debitCardPhoneNo).subscribe(new Action1<IndexResponse>() {
            @Override
            public void call(IndexResponse acctInfo) {
                if(mView != null) {
                    mView.indexSuccess(acctInfo);
                    mView.requestDone(null);
                }
            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                final String msg = error.getMessage();
                // The message is wrapped in a callback instead of shown at once, so the view
                // decides how to display it while finishing the request; the other request methods
                // below, except constantsIndex, repeat this pattern.
                SimpleCallback callback = new SimpleCallback() {
                    @Override
                    public void onCallback(Object... obj) {
                        mView.showMsg(msg);
                    }
                };
                mView.requestDone(callback);
            }
        }));
    }

    @Override
    public void constantsIndex(){
        // No progress state is shown, and only a successful response with mView present reaches
        // the view, which receives the body rather than the whole response.
        mRxManage.add(mModel.constantsIndex().subscribe(new Action1<HomeConstantResponse>() {
            @Override
            public void call(HomeConstantResponse homeConstantResponse) {
                if(mView != null && homeConstantResponse.isSuccess())
                    mView.constantsIndexSuccess(homeConstantResponse.getBody());
            }
        }, new ErrorAction() {
            // Failures are dropped without informing the view.
            @Override
            public void call(ResponseError error) {

            }
        }));
    }

    @Override
    public void activeZytCard(String customerId, String loanAcctNo, String customerName, String idNo,
                              String customPhone, String passwd) {
        mView.requestStart();
        mRxManage.add(mModel.activeZytCard(customerId, loanAcctNo, customerName, idNo, customPhone, passwd).subscribe(new Action1<ActiveZytCardResponse>() {
            @Override
            public void call(ActiveZytCardResponse acctInfo) {
                if(mView != null) {
                    // The progress state closes first, so it is already gone whether the response
                    // succeeds or triggers the throw below.
                    mView.requestDone(null);
                    if (!acctInfo.isSuccess()) {
                        // RxJava routes an exception thrown inside this success action to the
                        // subscription's error action, so an unsuccessful response takes the error
                        // path below and activeZytCardSuccess is not reached.
                        throw new ResponseError(acctInfo.getResCode(), acctInfo.getResMsg());
                    }
                    mView.activeZytCardSuccess(acctInfo);
                }
            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                final String msg = error.getMessage();
                SimpleCallback callback = new SimpleCallback() {
                    @Override
                    public void onCallback(Object... obj) {
                        mView.showMsg(msg);
                    }
                };
                mView.requestDone(callback);
            }
        }));
    }

    @Override
    public void queryBocPoints(String customerId, String loanAcctNo) {
        // Runs without requestStart; a response whose isSuccess is false only reaches requestDone.
        mRxManage.add(mModel.queryBocPoints(customerId, loanAcctNo).subscribe(new Action1<QueryBocPointsResponse>() {
            @Override
            public void call(QueryBocPointsResponse queryBocPointsResponse) {
                if(mView != null) {
                    mView.requestDone(null);
                    if (queryBocPointsResponse.isSuccess())
                        mView.queryBocPointsSuccess(queryBocPointsResponse);

                }
            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                final String msg = error.getMessage();
                SimpleCallback callback = new SimpleCallback() {
                    @Override
                    public void onCallback(Object... obj) {
                        mView.showMsg(msg);
                    }
                };
                mView.requestDone(callback);
            }
        }));

    }

    @Override
    public void bindAcctPoints(String customerId, String mobileId) {
        mView.requestStart();
        mRxManage.add(mModel.bindAcctPoints(customerId, mobileId).subscribe(new Action1<BindAcctPointsResponse>() {
            @Override
            public void call(BindAcctPointsResponse bindAcctPointsResponse) {
                if(mView != null) {
                    mView.requestDone(null);
                    // Same routing to the error action as in activeZytCard, built here from the
                    // ret code and message fields.
                    if (!bindAcctPointsResponse.isSuccess())
                        throw new ResponseError(bindAcctPointsResponse.getRetCode(), bindAcctPointsResponse.getRetMsg());
                    mView.bindAcctPointsSuccess(bindAcctPointsResponse);
                }
            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                final String msg = error.getMessage();
                SimpleCallback callback = new SimpleCallback() {
                    @Override
                    public void onCallback(Object... obj) {
                        mView.showMsg(msg);
                    }
                };
                mView.requestDone(callback);
            }
        }));
    }

    @Override
    public void getAd(String adType) {
        mView.requestStart();
        mRxManage.add(mModel.getAd(adType).subscribe(new Action1<AdResponse>() {
            @Override
            public void call(AdResponse adResponse) {
                if(mView != null) {
                    // An unsuccessful ad response is not treated as an error; it skips
                    // getAdSuccess and still closes the progress state.
                    if(adResponse.isSuccess()) {
                        mView.getAdSuccess(adResponse);
                    }
                    mView.requestDone(null);
                }
            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                final String msg = error.getMessage();
                SimpleCallback callback = new SimpleCallback() {
                    @Override
                    public void onCallback(Object... obj) {
                        mView.showMsg(msg);
                    }
                };
                mView.requestDone(callback);
            }
        }));
    }

    @Override
    public void onStart(){
        //查询核心
        String token = PreferenceKit.getString(MyApplication.getInstance(), "token");
        // The token read above is only used by the index call below.
        UserCenter uc = UserCenter.getInstance();
        // A logged-out user skips the account calls, while a logged-in session whose getUser()
        // returns null returns early and triggers none of the requests.
        if(uc.isLogin()){
            User user = uc.getUser();
            if(user == null)
                return;
            String customerId = user.getCustomerId();
            String loanAcctNo = user.getLoanAcctNo();

            int applyState = user.getApplyState();

            // Only apply state 102 adds the points query; every other state goes straight to the
            // index call.
            switch(applyState){
                case 102:
                    queryBocPoints(customerId, loanAcctNo);
                    break;
            }
            // The bank-related fields of index are passed as empty strings, so only the customer
            // id and token carry data from here.
            index(customerId, token,"", "", "", "", "", "");
        }
        // The ad and constants requests run whether or not a user is logged in, as long as the
        // early return above was not taken.
        getAd("01");
        constantsIndex();
    }

    /**
     * Fills every activation field except the password from the current UserCenter user, so
     * getUser() must not return null here.
     */
    public void activeZytCard(String passwd){
        User user = UserCenter.getInstance().getUser();
        String customerId = user.getCustomerId();
        String loanAcctNo = user.getLoanAcctNo();
        String customerName = user.getUserName();
        String idNo = user.getIdCardNum();
        String customPhone = user.getMobile();
        activeZytCard(customerId, loanAcctNo, customerName, idNo, customPhone, passwd);
    }

    /**
     * Builds the card application from the arguments and hands it to the running HCE client; when
     * none is running, nothing happens and nothing is reported.
     */
    public void applyCPSPaymentCard(String zytCardNo, String verificationPin, String cardHolderName, String cardHolderID, String phoneNo){
        CPSClient client = HceApplicationController.getCtl().getRunningCpClient();
        if(client != null){
            CPSApplyCardInformation info = new CPSApplyCardInformation();
            info.productCode = "1048080000011001";
            info.pan = zytCardNo;
            info.verificationPin = verificationPin;
            info.cardHolderName = cardHolderName;
            info.cardHolderID = cardHolderID;
            info.phoneNo = phoneNo;
            client.applyCard(info);
        }
    }


}
