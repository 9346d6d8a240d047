package com.sina.weibo.sdk.share;

/** Stand-in for the Weibo SDK's share result callback. */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
