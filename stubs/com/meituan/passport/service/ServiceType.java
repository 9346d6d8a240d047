// Stand-in for the sign-in SDK's kinds of account service.
package com.meituan.passport.service;

public final class ServiceType {
    public static final int TYPE_ADD_ADDRESS = 1;

    private ServiceType() {
    }
}
