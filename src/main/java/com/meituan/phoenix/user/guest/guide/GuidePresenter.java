/*
 * Tracks whether the user has passed identity verification: getUserVerifyInfo asks the user
 * service on an IO thread and sets verified on the main thread, and onVerifyClick opens the
 * verification page only while verified is false.
 */
package com.meituan.phoenix.user.guest.guide;

import android.databinding.ObservableBoolean;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.model.product.detail.PhxVerifyInfo;
import com.meituan.android.phoenix.model.product.detail.VerifyStatus;
import com.meituan.android.phoenix.model.user.ZgUserService;
import com.meituan.phoenix.user.verify.UserVerifyActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The guide to becoming a landlord: its first step is the identity verification. */
public class GuidePresenter {
    /**
     * The request code that the verification page is started with.
     */
    public static final int REQUEST_VERIFY = 1001;
    public final ToBeLandlordGuideActivity activity;
    public final ObservableBoolean verified = new ObservableBoolean(false);

    public GuidePresenter(ToBeLandlordGuideActivity activity) {
        this.activity = activity;
    }

    public void getUserVerifyInfo() {
        // verified turns true only when the status equals VERIFIED's code; a failure shows its
        // message and leaves the flag as it was.
        PhoenixAtom.peekInstance().getRetrofit().create(ZgUserService.class).getVerifyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<PhxVerifyInfo>getTransformer())
                .subscribe(info -> verified.set(info.verifyStatus == VerifyStatus.VERIFIED.code),
                        throwable -> ToastUtils.showToast(activity, ApiExceptionParser.parse(throwable).message));
    }

    public void onVerifyClick() {
        // A tap by a verified user does nothing.
        if (!verified.get()) {
            UserVerifyActivity.start(activity, REQUEST_VERIFY);
        }
    }
}
