package com.meituan.passport;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.User;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The account center of the sign-in SDK, which is not rebuilt: a plain stand-in that keeps the
 * signed-in user (handed in by the sign-in flow through loginSuccess) on this device and tells
 * subscribers when a user logs in or out, or leaves the sign-in screen. It checks no password and
 * talks to no server.
 */
public class UserCenter {
    public enum LoginEventType {
        login, logout, cancel, update
    }

    public static class LoginEvent {
        public final LoginEventType type;
        public final User user;

        public LoginEvent(LoginEventType type, User user) {
            this.type = type;
            this.user = user;
        }
    }

    /** Told when a logout has been carried out. */
    public interface LogoutCallback {
        void onLogout();
    }

    private static final String PREFS = "passport_user_center";
    private static final String KEY_USER = "user";
    private static volatile UserCenter instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final PublishSubject<LoginEvent> loginEvents = PublishSubject.create();
    private volatile User user;

    private UserCenter(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_USER, null);
        user = json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static UserCenter getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            synchronized (UserCenter.class) {
                if (instance == null || instance.context != app) {
                    instance = new UserCenter(app);
                }
            }
        }
        return instance;
    }

    public boolean isLogin() {
        User current = user;
        return current != null && current.token != null && !current.token.isEmpty();
    }

    public User getUser() {
        return user;
    }

    public long getUserId() {
        User current = user;
        return current == null ? -1L : current.id;
    }

    public String getToken() {
        User current = user;
        return current == null ? "" : current.token;
    }

    /** How the current user signed in; 0 when nobody is signed in. */
    public int getLoginType() {
        User current = user;
        return current == null ? 0 : current.loginType;
    }

    /** Every later login, logout, cancel and update; nothing that happened before subscribing. */
    public Observable<LoginEvent> loginEventObservable() {
        return loginEvents.asObservable();
    }

    /** The sign-in flow hands the signed-in user here. */
    public void loginSuccess(User user) {
        this.user = user;
        preferences.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
        loginEvents.onNext(new LoginEvent(LoginEventType.login, user));
    }

    /** The sign-in screen was left without signing in. */
    public void cancelLogin() {
        loginEvents.onNext(new LoginEvent(LoginEventType.cancel, user));
    }

    /** A sign-in made outside the SDK's screens (e.g. a web page's), of the given kind. */
    public void saveUser(User user, int loginType) {
        user.loginType = loginType;
        loginSuccess(user);
    }

    /** The signed-in user's details changed (e.g. a new token after a password change). */
    public void updateUser(User user) {
        this.user = user;
        preferences.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
        loginEvents.onNext(new LoginEvent(LoginEventType.update, user));
    }

    /** A logout the app forces, e.g. on an invalid token; the reason travels in logoutInfo. */
    public void negativeLogout(LogoutInfo logoutInfo, LogoutCallback callback) {
        logout();
        if (callback != null) {
            callback.onLogout();
        }
    }

    /** A logout the user asked for. */
    public void positiveLogout() {
        logout();
    }

    public void logout() {
        User old = user;
        user = null;
        preferences.edit().remove(KEY_USER).apply();
        loginEvents.onNext(new LoginEvent(LoginEventType.logout, old));
    }
}
