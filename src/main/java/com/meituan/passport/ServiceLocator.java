package com.meituan.passport;

import com.meituan.passport.service.AddressService;
import com.meituan.passport.service.ServiceType;

/**
 * Hands out the service that sends one kind of account change (an address save).
 */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <S> S getService(int type) {
        if (type == ServiceType.TYPE_ADD_ADDRESS) {
            return (S) new AddressService<>();
        }
        throw new IllegalArgumentException("no account service of type " + type);
    }
}
