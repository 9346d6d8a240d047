/*
 * Keeps one shared PassportManager that, when first built, subscribes to the login event stream of
 * the user center held by PhoenixAtom and passes each event to onLoginEvent. isLoggedIn asks that
 * same user center directly on each call. Each method first asks PatchProxy whether a redirect is
 * registered and, if so, returns the result of accessDispatch instead of running its own body.
 */
package com.meituan.android.phoenix.atom.passport;

import android.content.Context;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 监听Passport组件的登录事件
 */
public class PassportManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PassportManager instance;

    public PassportManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12932211)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12932211);
            return;
        }
        // PhoenixAtom.peekInstance() and its user center must already be set up when getInstance()
        // first runs, since both results are dereferenced here without a null check.
        PhoenixAtom.peekInstance().getUserCenter().loginEventObservable().subscribe(loginEvent -> PassportManager.onLoginEvent(loginEvent));
    }

    public static PassportManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3581516)) {
            return (PassportManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3581516);
        }
        // The outer check skips the lock once an instance exists. The inner check stops two
        // threads that both saw null from each building an instance and subscribing twice.
        if (instance == null) {
            synchronized (PassportManager.class) {
                if (instance == null) {
                    instance = new PassportManager();
                }
            }
        }
        return instance;
    }

    public static void onLoginEvent(UserCenter.LoginEvent loginEvent) {
        if (PatchProxy.isSupport(new Object[]{loginEvent}, null, changeQuickRedirect, 3585427)) {
            PatchProxy.accessDispatch(new Object[]{loginEvent}, null, changeQuickRedirect, 3585427);
            return;
        }
        // 登录与登出事件目前均不做处理
        if (loginEvent.type == UserCenter.LoginEventType.login) {
        } else if (loginEvent.type == UserCenter.LoginEventType.logout) {
        }
    }

    public boolean isLoggedIn(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16256060)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16256060);
        }
        UserCenter uc = PhoenixAtom.peekInstance().getUserCenter();
        // A missing user center gives false rather than a NullPointerException.
        return uc != null && uc.isLogin();
    }
}
