// Stand-in for the sign-in SDK's kinds of account service.
package com.meituan.passport.service;

public final class ServiceType {
    public static final int TYPE_ADD_ADDRESS = 1;
    public static final int TYPE_MOBILE_LOGIN = 2;
    public static final int TYPE_MOBILE_REGISTER = 3;
    public static final int TYPE_TELECOM_LOGIN = 4;
    public static final int TYPE_TELECOM_REGISTER = 5;

    private ServiceType() {
    }
}
