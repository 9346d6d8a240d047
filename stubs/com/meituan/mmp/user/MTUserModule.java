// Stand-in for the mini-program engine's user module: its sign-in handlers. Sign-in is not rebuilt:
// no account is signed in to a mini program, so sign-in, the session and the user's details and
// phone number are refused (errno -1), and logging out or an authorization failure is taken as done.
package com.meituan.mmp.user;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.main.IApiCallback;

import org.json.JSONObject;

public class MTUserModule {
    /** A handler that the sign-in stand-in refuses. */
    static class Refused extends ApiFunction<JSONObject, JSONObject> {
        @Override
        public void invoke(String event, JSONObject params, IApiCallback callback) {
            notifyFail(-1, event + ": no account is signed in", callback);
        }
    }

    /** A handler that has nothing to undo. */
    static class Done extends ApiFunction<JSONObject, JSONObject> {
        @Override
        public void invoke(String event, JSONObject params, IApiCallback callback) {
            callback.onSuccess(new JSONObject());
        }
    }

    public static class Login extends Refused {
    }

    public static class MtLogin extends Refused {
    }

    public static class CheckSession extends Refused {
    }

    public static class MtCheckSession extends Refused {
    }

    public static class GetUserInfo extends Refused {
    }

    public static class GetMTUserInfo extends Refused {
    }

    public static class GetPhoneNumber extends Refused {
    }

    public static class AuthorizeFail extends Done {
    }

    public static class MtLogout extends Done {
    }
}
