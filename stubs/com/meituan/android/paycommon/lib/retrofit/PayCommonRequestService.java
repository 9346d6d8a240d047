package com.meituan.android.paycommon.lib.retrofit;

// Stands in for the payment SDK's wallet requests to the pay backend (see PayRetrofit).
public interface PayCommonRequestService {
    void queryWechatNoPass(String type, String userToken, String bizType);

    void enterConfigWechatNoPass(String lxToken, String userToken);

    void getOpenWechatNoPassUrl(String lxToken);

    void disableWechatNoPass(String userToken);

    void setPassword(String password, String confirmPassword, String scene, String verifyCode);

    void modifyPassword(String password, String confirmPassword, String oldPassword, String scene);

    void resetPassword(String password, String confirmPassword, String scene);
}
