/*
 * Drives the code check of a backup phone from the view's input and a resend timer. The
 * constructor shows where the code went and may start the 60-second count. onCodeInput sends the
 * first six typed characters with the phone to the verify call; a success finishes the page with
 * the phone as its result, and a failure clears the input and marks the lines red. resendCode
 * works only after the count has run out and restarts it on success, and destroy stops the timer.
 */
package com.meituan.phoenix.user.backup.verify;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.user.backup.BackuPhoneService;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The code check of a backup phone. A code may be sent again once the 60 seconds since the last one
 * have run out. Six digits are checked at once: a right code sets the phone and returns it under
 * "phone_num"; a wrong one is cleared and its lines turn red.
 */
public class BackupPhoneVerifyPresenter {
    public static final int COUNT_DOWN_SECONDS = 60;
    public final BackupPhoneVerifyContract.BackupPhoneVerifyView view;
    public final String phone;
    public final ObservableField<String> tip = new ObservableField<>();
    public final ObservableField<String> resendText = new ObservableField<>("重新发送");
    public final ObservableBoolean canResend = new ObservableBoolean(true);
    /**
     * Held so that destroy can stop the count.
     */
    public Subscription countDown;

    public BackupPhoneVerifyPresenter(BackupPhoneVerifyContract.BackupPhoneVerifyView view, String phone, boolean needCountDown) {
        this.view = view;
        this.phone = phone;
        tip.set("验证码已发送至 " + phone);
        // Without a count, resending is allowed at once.
        if (needCountDown) {
            startCountDown();
        }
    }

    public final void startCountDown() {
        canResend.set(false);
        resendText.set("重新发送(" + COUNT_DOWN_SECONDS + "s)");
        // interval emits ticks 0, 1, 2… a second apart on the main thread, and take stops it after
        // 60 ticks.
        countDown = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(COUNT_DOWN_SECONDS)
                .subscribe(tick -> {
                    // Tick 0 shows 59s and tick 58 shows 1s; tick 59 gives 0, which restores the
                    // label and allows a resend 60 seconds after the start.
                    long left = COUNT_DOWN_SECONDS - tick - 1;
                    if (left > 0) {
                        resendText.set("重新发送(" + left + "s)");
                    } else {
                        resendText.set("重新发送");
                        canResend.set(true);
                    }
                });
    }

    public void resendCode() {
        // Taps are ignored while the count runs.
        if (!canResend.get()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // A new count starts only once the code has been sent again; a failure only shows a toast.
        service().sendVerifyCode(params).compose(view.getTransformer())
                .subscribe(result -> startCountDown(), this::showError);
    }

    /** Called with the whole input on each change; only six digits are checked. */
    public void onCodeInput(String code) {
        // Each change resets the lines to gray, so the red of a wrong code goes away as soon as
        // the user types again.
        view.setCodeLineColor(R.color.phx_gray_BDC5CD);
        if (code == null || code.length() < 6) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // Input longer than six characters is cut to its first six.
        params.put("code", code.substring(0, 6));
        service().doVerify(params).compose(view.getTransformer())
                .subscribe(result -> onVerified(), this::onWrongCode);
    }

    private void onVerified() {
        Activity activity = (Activity) view.getContext4();
        // The calling page reads the phone from "phone_num".
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("phone_num", phone));
        activity.finish();
    }

    private void onWrongCode(Throwable throwable) {
        // A wrong code, or any other failed verify call, shows the error message, empties the
        // input and turns the lines red.
        showError(throwable);
        view.clearCode();
        view.setCodeLineColor(R.color.phx_red_F63D3D);
    }

    private void showError(Throwable throwable) {
        ToastUtils.showShortToast(view.getContext4(), ApiExceptionParser.parse(throwable).message);
    }

    private static BackuPhoneService service() {
        return PhoenixAtom.peekInstance().getRetrofit().create(BackuPhoneService.class);
    }

    public void destroy() {
        if (countDown != null) {
            // Stops tick updates once the page is gone; countDown is null when no count was
            // started.
            countDown.unsubscribe();
        }
    }
}
