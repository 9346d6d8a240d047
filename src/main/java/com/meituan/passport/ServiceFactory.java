package com.meituan.passport;

import com.meituan.passport.service.CallbackLoginTask;
import com.meituan.passport.service.OperatorLoginService;
import com.meituan.passport.service.LoginTask;
import com.meituan.passport.service.LoginType;

/**
 * Makes the task that sends one kind of account request (the face sign-in apply runs a
 * verification and tells its callback, so it gets a callback task), the carrier sign-in services,
 * and the phone number formats by country code.
 */
public final class ServiceFactory {
    private static final ServiceFactory INSTANCE = new ServiceFactory();

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    public LoginTask create(int type) {
        return type == LoginType.TYPE_FACE_LOGIN_APPLY ? new CallbackLoginTask(type) : new LoginTask(type);
    }

    public LoginTask createTask(int type) {
        return create(type);
    }

    /** The carrier sign-in or registration service of a {@code ServiceType}. */
    @SuppressWarnings("unchecked")
    public <S> S getService(int type) {
        return (S) new OperatorLoginService();
    }

    public PhoneFormatter getPhoneFormatter(int countryCode) {
        return new PhoneFormatter(countryCode);
    }

    /** Groups a number as it is read out: 3-4-4 for a mainland number, else as given. */
    public static final class PhoneFormatter {
        private final int countryCode;

        PhoneFormatter(int countryCode) {
            this.countryCode = countryCode;
        }

        public String format(String phone) {
            if (phone == null || countryCode != 86 || phone.length() != 11) {
                return phone;
            }
            return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
        }
    }
}
