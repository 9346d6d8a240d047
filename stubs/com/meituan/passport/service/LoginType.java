// Stand-in for the sign-in SDK's kinds of account request.
package com.meituan.passport.service;

public final class LoginType {
    public static final int TYPE_FACE_OPEN_APPLY = 1;
    public static final int TYPE_FACE_LOGIN_APPLY = 2;
    public static final int TYPE_FACE_LOGIN = 3;
    public static final int TYPE_OAUTH_LOGIN = 4;

    private LoginType() {
    }
}
