package com.meituan.passport.mtui.face;

import android.view.View;

/**
 * The face check that the account server may ask for during a carrier sign-in, run from the page's
 * view (the verification SDK is not rebuilt, so none passes).
 */
public final class FaceVerifyHelper {
    public final View pageView;

    private FaceVerifyHelper(View pageView) {
        this.pageView = pageView;
    }

    public static FaceVerifyHelper create(View pageView) {
        return new FaceVerifyHelper(pageView);
    }
}
