/*
 * Implements the bridge presenter for the "push" bridge type, which returns the default result
 * from its base class without reading the action or params. The constructor passes its host, three
 * strings and the shared message queue to init. The constructor, getBridgeType and execute first
 * ask PatchProxy whether the call is redirected; if so, they return what accessDispatch gives
 * instead of running their own body.
 */
package com.meituan.android.neohybrid.neo.bridge.presenter;

import com.meituan.android.neohybrid.core.HybridHost;
import com.meituan.android.neohybrid.neo.bridge.bean.BridgeMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentLinkedQueue;

public class PushBridgePresenter extends BaseBridgePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String PRESENTER_NAME = "h";
    /**
     * Each inner array holds two strings; here sign_pay is paired with sign_pay_result.
     */
    public static final String[][] ACTION_RESULTS = {new String[]{"sign_pay", "sign_pay_result"}};

    public PushBridgePresenter(HybridHost hybridHost, String str, String str2, String str3, ConcurrentLinkedQueue<BridgeMessage> concurrentLinkedQueue) {
        Object[] objArr = {hybridHost, str, str2, str3, concurrentLinkedQueue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11533906)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11533906);
        } else {
            init(hybridHost, str, str2, str3, concurrentLinkedQueue);
        }
    }

    @Override
    public String getBridgeType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, 1910002) ? (String) PatchProxy.accessDispatch(objArr, this, redirect, 1910002) : "push";
    }

    @Override
    public String getPresenterName() {
        // Returns the constant directly with no PatchProxy check, unlike the other methods in this
        // class.
        return PRESENTER_NAME;
    }

    @Override
    public String execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, 346308) ? (String) PatchProxy.accessDispatch(objArr, this, redirect, 346308) : defaultResult();
    }
}
