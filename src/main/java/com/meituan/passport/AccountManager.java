package com.meituan.passport;

import android.content.Context;

import com.meituan.passport.pojo.User;

import rx.Observable;

/**
 * The account center under the name that the SDK's account screens use; it hands on to the one
 * {@link UserCenter}, which keeps the signed-in user.
 */
public class AccountManager {
    public enum EventType {
        login, logout, cancel, update
    }

    public static class AccountEvent {
        public final EventType type;
        public final User user;

        public AccountEvent(EventType type, User user) {
            this.type = type;
            this.user = user;
        }
    }

    private final UserCenter userCenter;

    private AccountManager(UserCenter userCenter) {
        this.userCenter = userCenter;
    }

    public static AccountManager getInstance(Context context) {
        return new AccountManager(UserCenter.getInstance(context));
    }

    public User getUser() {
        return userCenter.getUser();
    }

    public boolean isLogin() {
        return userCenter.isLogin();
    }

    public void updateUser(User user) {
        userCenter.updateUser(user);
    }

    /** Every later login, logout, cancel and update of the account. */
    public Observable<AccountEvent> accountEvents() {
        return userCenter.loginEventObservable()
                .map(event -> new AccountEvent(EventType.valueOf(event.type.name()), event.user));
    }
}
