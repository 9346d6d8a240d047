package com.meituan.android.paycommon.lib.wxpay;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswResult;

/**
 * Base of the WeChat no-password pages. Opening no-password payment leaves for WeChat's sign
 * page; back on this page the sign state is queried (request QUERY_SIGN_STATE, without a
 * progress dialog), and its result either turns no-password payment on or offers a retry.
 */
public abstract class WxPayBaseActivity extends PayBaseActivity implements RequestCallback {
    /** Request code of the sign state query. */
    public static final int QUERY_SIGN_STATE = 31;

    private boolean signing;
    private boolean retrying;

    /** Opens the sign page; the state is queried when this page shows again. */
    public void openSignPage() {
        signing = true;
        UriUtils.openUrl(this, getSignUrl());
    }

    public void retryOpen() {
        openSignPage();
    }

    public void cancelOpen() {
        signing = false;
        retrying = false;
        hideProgress();
    }

    public void setRetrying(boolean retrying) {
        this.retrying = retrying;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (signing) {
            signing = false;
            queryNoPassStatus(this, QUERY_SIGN_STATE);
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        onRequestStarted(requestCode);
        onRequestFailed(requestCode);
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        if (requestCode == QUERY_SIGN_STATE) {
            onSignStateQueried(data);
        } else {
            onRequestSuccess(requestCode, data);
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        onRequestError(requestCode, exception);
    }

    @Override
    public void onRequestFinal(int requestCode) {
        if (requestCode == QUERY_SIGN_STATE) {
            retrying = false;
        }
    }

    private void onSignStateQueried(Object data) {
        hideProgress();
        if (!(data instanceof WechatPayWithoutPswResult)) {
            return;
        }
        WechatPayWithoutPswResult result = (WechatPayWithoutPswResult) data;
        if (result.isResult()) {
            showSuccessToast(result);
            enableNoPass();
        } else {
            showOpenFailureDialog(result);
        }
    }

    public void onRequestSuccess(int requestCode, Object data) {
    }

    public void onRequestError(int requestCode, Exception exception) {
    }

    public abstract void onRequestStarted(int requestCode);

    /** Called as any request starts. */
    public abstract void onRequestFailed(int requestCode);

    public abstract void queryNoPassStatus(RequestCallback callback, int requestCode);

    public abstract void showSuccessToast(WechatPayWithoutPswResult result);

    public abstract void showOpenFailureDialog(WechatPayWithoutPswResult result);

    public abstract String getSignUrl();

    public abstract void enableNoPass();

    public abstract String getBizType();
}
