/*
 * Carries one scan through the executor chain: the activity as a weak reference, the scanned URL,
 * and the needResult and needCheck flags. QrScanExecutor builds one per scan through Builder,
 * which only collects values, and the constructor copies them out through Builder's static
 * accessors. The public setters leave it mutable, and each executor proceeds with the same
 * instance, so changing a field changes what every later executor sees.
 */
package com.meituan.android.phoenix.common.qrcode.executor;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class ScanParam {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This may be null if no activity was set, and its target may be collected while the chain
     * runs, hence the two-level null checks in the executors.
     */
    public WeakReference<Activity> activityRef;
    public String url;
    public boolean needResult;
    public boolean needCheck;

    /**
     * Fields not set on the builder arrive as null or false.
     */
    public ScanParam(Builder builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14047879)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14047879);
            return;
        }
        setActivity(Builder.getActivity(builder));
        setUrl(Builder.getUrl(builder));
        setNeedResult(Builder.isNeedResult(builder));
        setNeedCheck(Builder.isNeedCheck(builder));
    }

    public WeakReference<Activity> getActivity() {
        return this.activityRef;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isNeedResult() {
        return this.needResult;
    }

    public boolean isNeedCheck() {
        return this.needCheck;
    }

    public void setActivity(WeakReference<Activity> weakReference) {
        this.activityRef = weakReference;
    }

    public void setNeedResult(boolean z) {
        this.needResult = z;
    }

    public void setNeedCheck(boolean z) {
        this.needCheck = z;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    /**
     * Fluent setters return the builder itself so calls can be chained; unset booleans stay false
     * and the URL stays null.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<Activity> activityRef;
        public String url;
        public boolean needResult;
        public boolean needCheck;

        /**
         * Returns a raw WeakReference, which the constructor assigns to WeakReference<Activity>
         * through an unchecked conversion.
         */
        public static WeakReference getActivity(Builder builder) {
            return builder.activityRef;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static boolean isNeedResult(Builder builder) {
            return builder.needResult;
        }

        public static boolean isNeedCheck(Builder builder) {
            return builder.needCheck;
        }

        public Builder setActivity(WeakReference<Activity> weakReference) {
            this.activityRef = weakReference;
            return this;
        }

        /**
         * Each call creates a separate ScanParam, so one builder can produce several.
         */
        public ScanParam build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4809898)) {
                return (ScanParam) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4809898);
            }
            return new ScanParam(this);
        }

        public Builder setNeedResult(boolean z) {
            this.needResult = z;
            return this;
        }

        public Builder setNeedCheck(boolean z) {
            this.needCheck = z;
            return this;
        }

        public Builder setUrl(String str) {
            this.url = str;
            return this;
        }
    }
}
