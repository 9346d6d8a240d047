package com.meituan.passport.dialogs;

import android.support.v4.app.FragmentActivity;

import rx.Observable;

/**
 * A failed account request's error, for the screen that made it; the screen shows its message.
 */
public final class ErrorDialogs {
    private ErrorDialogs() {
    }

    public static <T> Observable<T> handle(Throwable throwable, String action, FragmentActivity activity) {
        return Observable.error(throwable);
    }
}
