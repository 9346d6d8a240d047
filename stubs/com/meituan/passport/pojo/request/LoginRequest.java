// Stand-in for the sign-in SDK's carrier sign-in request: the carrier's token, auth code and app key.
package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.Param;

public class LoginRequest {
    public Param<String> token;
    public Param<String> authCode;
    public Param<String> appKey;
}
