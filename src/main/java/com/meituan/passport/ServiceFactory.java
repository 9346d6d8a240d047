package com.meituan.passport;

import com.meituan.passport.service.CallbackLoginTask;
import com.meituan.passport.service.LoginTask;
import com.meituan.passport.service.LoginType;

/**
 * Makes the task that sends one kind of account request; the face sign-in apply runs a
 * verification and tells its callback, so it gets a callback task.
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
}
