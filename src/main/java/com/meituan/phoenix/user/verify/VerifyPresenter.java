/*
 * Drives the verification screen through data-binding fields. init loads the user's verification
 * info, and showInfo sets verified and its text from it. submit checks the typed name and card
 * number, sends them, and on success calls init again so the fields show the new state. Each
 * request runs on an io thread, delivers on the main thread and goes through the activity's
 * transformer. handleBack turns the verified flag into the activity result, so the caller learns
 * whether verification is done.
 */
package com.meituan.phoenix.user.verify;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.model.product.detail.PhxVerifyInfo;
import com.meituan.android.phoenix.model.product.detail.VerifyStatus;
import com.meituan.android.phoenix.model.user.ZgUserService;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's identity verification: shows who the user is verified as, or takes a real name and an
 * identity card number and sends them; going back answers the starter whether the user is verified.
 */
public class VerifyPresenter {
    public final UserVerifyActivity activity;
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> identityNo = new ObservableField<>("");
    public final ObservableBoolean verified = new ObservableBoolean(false);
    public final ObservableField<String> verifiedText = new ObservableField<>("");

    public VerifyPresenter(UserVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates a new service proxy from the shared Retrofit on each call.
     */
    private ZgUserService service() {
        return PhoenixAtom.peekInstance().getRetrofit().create(ZgUserService.class);
    }

    public void init() {
        service().getVerifyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<PhxVerifyInfo>getTransformer())
                .subscribe(this::showInfo, this::onError);
    }

    private void showInfo(PhxVerifyInfo info) {
        // The user is verified only when the status equals the VERIFIED code; the text is set
        // after this, since it reads verified.
        verified.set(info.verifyStatus == VerifyStatus.VERIFIED.code);
        verifiedText.set(verified.get() ? "已认证：" + info.name + "（" + info.identityNo + "）" : "");
    }

    public void submit() {
        // The fill check comes first, so it also keeps a null number away from the format check
        // below.
        if (TextUtils.isEmpty(name.get()) || TextUtils.isEmpty(identityNo.get())) {
            ToastUtils.showToast(activity, "请填写姓名和身份证号");
            return;
        }
        // The number must be eighteen characters: seventeen digits, then a digit or X/x. For
        // example, 12345678901234567X passes, while a number with spaces or fifteen digits fails,
        // since matches needs the whole string.
        if (!identityNo.get().matches("\\d{17}[\\dXx]")) {
            ToastUtils.showToast(activity, "请输入正确的身份证号");
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("name", name.get().trim());
        data.put("identityNo", identityNo.get());
        // A successful update reloads the info rather than setting verified here.
        service().updateVerifyInfo(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<Object>getTransformer())
                .subscribe(result -> init(), this::onError);
    }

    public void handleBack() {
        activity.setResult(verified.get() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }

    /**
     * Both the load and the update show their parsed error message here.
     */
    private void onError(Throwable throwable) {
        ToastUtils.showToast(activity, ApiExceptionParser.parse(throwable).message);
    }
}
