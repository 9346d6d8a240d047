/*
 * Process-wide singleton that keeps a string resolver and a credential requester. setProvider
 * records the resolver and moves status from -1 to 0. getString delegates lookups to the resolver,
 * or returns an empty string before one is set. fetchStsModel asks the requester for credentials
 * and returns null when there is no requester.
 */
package com.meituan.android.mss.manager;

import com.meituan.android.mss.MssSTSModel;
import com.meituan.android.mss.StringResolver;
import com.meituan.android.mss.StsRequester;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StsManager {
    /* -1 until a provider is set, 0 afterwards */
    public int status;
    public StringResolver provider;
    public StsRequester requester;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization runs this line once even if several threads call getInstance at the same
         * time.
         */
        public static StsManager instance = new StsManager();
    }

    public StsManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4249506)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4249506);
            return;
        }
        this.status = -1;
        this.provider = null;
        this.requester = null;
    }

    public static StsManager getInstance() {
        return SingletonHolder.instance;
    }

    public int getStatus() {
        return this.status;
    }

    public String getString(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7361540)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7361540);
        }
        StringResolver stringResolver = this.provider;
        // With no provider, any key, including null, yields "" and resolve is never called.
        return stringResolver != null ? stringResolver.resolve(key) : "";
    }

    public MssSTSModel fetchStsModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3719136)) {
            return (MssSTSModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3719136);
        }
        StsRequester stsRequester = this.requester;
        if (stsRequester != null) {
            // Returns whatever the requester produces; with no requester the method falls through
            // and returns null.
            return stsRequester.request();
        }
        return null;
    }

    /**
     * Status becomes 0 even when the provider passed in is null, so status shows only that this
     * method has run.
     */
    public void setProvider(StringResolver provider) {
        this.provider = provider;
        this.status = 0;
    }
}
