/*
 * RxJava error handler that turns any Throwable into a ResponseError before handing it to the
 * subclass's call(ResponseError).
 */
package com.miravex.wallet.net;

import rx.functions.Action1;

public abstract class ErrorAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        ResponseError error;
        if (throwable instanceof ResponseError) {
            error = (ResponseError) throwable;
        } else {
            // Any other failure, such as an IOException, gets the FAILED code.
            error = new ResponseError(ResponseCode.FAILED, "网络错误");
        }
        call(error);
    }

    public abstract void call(ResponseError error);
}
