/*
 * Shows a failed request's message as a short toast, using the message that ApiExceptionParser
 * draws from the throwable.
 */
package com.meituan.phoenix.user.landlord.account;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;

import rx.functions.Action1;

/** Tells the user why the account info could not be had. */
final class ErrorHandler implements Action1<Throwable> {
    static ErrorHandler create() {
        return new ErrorHandler();
    }

    @Override
    public void call(Throwable throwable) {
        // Uses the application context, so no screen needs to be passed in.
        ToastUtils.showShortToast(PhoenixAtom.peekInstance().getContext(), ApiExceptionParser.parse(throwable).message);
    }
}
