// Stand-in for the sign-in SDK's task that runs a verification and tells its callback the outcome;
// the account server's stand-in refuses the request before any verification starts.
package com.meituan.passport.service;

import com.meituan.passport.successcallback.LoginCallback;

public class CallbackLoginTask extends LoginTask {
    public LoginCallback callback;

    public CallbackLoginTask(int type) {
        super(type);
    }
}
