package com.meituan.passport.pojo;

/**
 * A third-party sign-in's outcome: the platform ("weixin", "tencent", "sina"), its access token and
 * (WeChat) open id.
 */
public class OAuthResult {
    public String type;
    public String token;
    public String openid;
}
