/*
 * Holds an optional no-argument callback and an optional value callback, both gated by one shared
 * condition supplier. runAction and dispatchValue each test their own callback for null before
 * asking checkCondition, so the condition is evaluated only when there is something to run, and it
 * is evaluated again on every call.
 */
package com.meituan.phoenix.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;

public class ConditionalAction<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Action0 onAction;
    public Action1<T> onValue;
    /**
     * A null condition counts as always allowed, and checkCondition returns true without
     * evaluating anything.
     */
    public Func0<Boolean> condition = null;

    public final boolean checkCondition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ConditionalAction.changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the method returns that result
        // instead of running the body below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1960887)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1960887)).booleanValue();
        }
        Func0<Boolean> func0 = this.condition;
        if (func0 == null) {
            return true;
        }
        return func0.call().booleanValue();
    }

    public void runAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ConditionalAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4385669)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4385669);
        } else if (this.onAction != null && checkCondition()) {
            this.onAction.call();
        }
    }

    public void dispatchValue(T value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect = ConditionalAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4506333)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4506333);
        } else if (this.onValue != null && checkCondition()) {
            this.onValue.call(value);
        }
    }
}
