/*
 * Exposes MSI methods that bind two React Native scroll views so that one scrolls nested inside
 * the other up to a maximum offset, remove that binding, and turn pull-down on or off for a scroll
 * view. Each entry point checks its parameters on the calling thread and then queues a UI block
 * through UIManagerModule. That block receives the NativeViewHierarchyManager and does the view
 * work there. Bind work is then posted once more to the main view before it is applied. Successful
 * bindings are kept in bindings under a token, and unbind can only find a binding through that
 * token. Every outcome goes back through the MsiCallback.
 */
package com.meituan.android.mrn.msi.api.nestedscroll;

import android.text.TextUtils;
import android.view.View;

import com.facebook.common.logging.FLog;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.views.scroll.ReactScrollView;
import com.meituan.android.mrn.config.MRNConfig;
import com.meituan.android.mrn.msi.api.BaseMrnMsiApi;
import com.meituan.android.mrn.msi.api.nestedscroll.bean.BindNestedScrollParams;
import com.meituan.android.mrn.msi.api.nestedscroll.bean.NestedScrollTokenBean;
import com.meituan.android.mrn.msi.api.nestedscroll.bean.PullDownParams;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.MsiError;
import com.meituan.msi.bean.MsiCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NestedScrollApi extends BaseMrnMsiApi {
    /**
     * Keyed by token. An entry is added only after a bind succeeds and removed only after an
     * unbind succeeds. Binding the same pair again overwrites the entry. The map is written from
     * queued view work and read on the API call path, which is why it is a concurrent map.
     */
    public Map<String, NestedScrollBinding> bindings = new ConcurrentHashMap<>();

    public static class NestedScrollBinding {
        public String mainViewTag;
        public String subViewTag;

        public int scrollDirection;
        public int maxOffset;

        public NestedScrollBinding(String mainViewTag, String subViewTag, int scrollDirection, int maxOffset) {
            this.mainViewTag = mainViewTag;
            this.subViewTag = subViewTag;
            this.scrollDirection = scrollDirection;
            this.maxOffset = maxOffset;
        }

        /**
         * Joins the two tags with an underscore; for example, main "12" and sub "34" give "12_34".
         */
        public String getToken() {
            return mainViewTag + "_" + subViewTag;
        }
    }

    @MsiApiMethod(name = "bindNestedScrollViews", request = BindNestedScrollParams.class, scope = "mrn")
    public void bindNestedScrollViews(BindNestedScrollParams params, final MsiCallback callback) {
        if (!checkParams(params, callback, "bindNestedScrollViews")) return;
        // Only direction 0 is accepted. Any other value is rejected before a binding is built or
        // any view is touched.
        if (params.scrollDirection != 0) {
            callback.onError("\u5f53\u524dscrollDirection\u4ec5\u652f\u6301\u7eb5\u5411", MsiError.of(1003));
            return;
        }

        try {
            NestedScrollBinding binding = new NestedScrollBinding(params.mainScrollViewTag, params.subScrollViewTag, params.scrollDirection, params.maxOffset);
            // The try only covers building the binding and queuing the block. The callback fires
            // later, from bindViews or applyBinding.
            getReactContext(callback).getNativeModule(UIManagerModule.class).addUIBlock(nativeViewHierarchyManager -> bindViews(binding, callback, nativeViewHierarchyManager));
        } catch (Throwable e) {
            FLog.e("NestedScrollApi@bindNestedScrollViews", "catch error: " + e.getMessage());
            callback.onError("catch error", MsiError.of(1004));
        }

    }

    private void bindViews(NestedScrollBinding binding, MsiCallback callback, NativeViewHierarchyManager nativeViewHierarchyManager) {
        View mainView = nativeViewHierarchyManager.E(Integer.parseInt(binding.mainViewTag));
        View subView = nativeViewHierarchyManager.E(Integer.parseInt(binding.subViewTag));
        // A null view fails the instanceof check as well, so a missing view and a
        // non-ReactScrollView both report 1001.
        if (!(mainView instanceof ReactScrollView) || !(subView instanceof ReactScrollView)) {
            callback.onError("\u4e0d\u652f\u6301\u7684View", MsiError.of(1001));
        } else {
            // The binding is applied in a later message on the main view rather than inside the UI
            // block. As a result, the scroll range is read at that later point.
            mainView.post(() -> applyBinding(mainView, binding, callback));
        }
    }

    private void applyBinding(View view, NestedScrollBinding binding, MsiCallback callback) {
        ReactScrollView nestedScrollView = ((ReactScrollView) view);
        int maxVerticalScrollRange = nestedScrollView.getMaxVerticalScrollRange();
        // Strictly greater fails. With a range of 800, a maxOffset of 1000 reports 1005, while 800
        // is accepted. No lower bound is checked.
        if (binding.maxOffset > maxVerticalScrollRange) {
            String msg = "maxOffset(" + binding.maxOffset + ") exceeds maximum scrollable distance(" +
                    maxVerticalScrollRange + ")";
            FLog.e("NestedScrollApi@bindNestedScrollViews", msg);
            callback.onError(msg, MsiError.of(1005));
            return;
        }
        nestedScrollView.bindNestedScrollView(binding.subViewTag, binding.maxOffset);
        nestedScrollView.setVerticalOnly(true);
        // The binding is recorded only after the view has accepted it, so a token handed to the
        // caller always has an entry for unbind to find.
        bindings.put(binding.getToken(), binding);
        callback.onSuccess(new NestedScrollTokenBean(binding.getToken()));
    }

    /**
     * The disable flag is checked before the null check, so a null request still gets the 1000
     * error while the feature is disabled. On false the error has already been reported, and the
     * caller must return without calling back again.
     */
    public final boolean checkParams(Object params, MsiCallback callback, String name) {
        if (MRNConfig.getInstance().isNestedScrollDisabled()) {
            FLog.e("NestedScrollApi", name + " disabled by horn");
            callback.onError("disabled by horn", MsiError.ofAlternate(1000));
            return false;
        } else if (params == null) {
            FLog.e("NestedScrollApi", name + " param is null");
            callback.onError("param is null", MsiError.of(29999));
            return false;
        }
        return true;
    }

    @MsiApiMethod(name = "unbindNestedScrollViews", request = NestedScrollTokenBean.class, scope = "mrn")
    public void unbindNestedScrollViews(NestedScrollTokenBean params, final MsiCallback callback) {
        if (!checkParams(params, callback, "unbindNestedScrollViews")) return;
        String token = params.token;
        // An empty token or one with no stored binding is rejected here, before anything is
        // queued.
        if (TextUtils.isEmpty(token) || bindings.get(token) == null) {
            FLog.e("NestedScrollApi", "invalid token");
            callback.onError("invalid token", MsiError.of(1002));
            return;
        }
        try {
            // The binding is resolved now on the calling thread and captured for the block. The
            // block itself never reads the map.
            final NestedScrollBinding binding = bindings.get(token);
            getReactContext(callback).getNativeModule(UIManagerModule.class).addUIBlock(nativeViewHierarchyManager -> unbindViews(binding, token, callback, nativeViewHierarchyManager));
        } catch (Throwable e) {
            FLog.e("NestedScrollApi@unbindNestedScrollViews", "catch error: " + e.getMessage());
            callback.onError("catch error", MsiError.of(1004));
        }
    }

    private void unbindViews(NestedScrollBinding binding, String token, MsiCallback callback, NativeViewHierarchyManager nativeViewHierarchyManager) {
        View v = nativeViewHierarchyManager.E(Integer.parseInt(binding.mainViewTag));
        // Only the main view is looked up. If it is missing, the entry stays in bindings and 1001
        // is returned, so the same token can be retried.
        if (!(v instanceof ReactScrollView)) {
            callback.onError("\u4e0d\u652f\u6301\u7684View", MsiError.of(1001));
        } else {
            ((ReactScrollView) v).unbindNestedScrollView(binding.subViewTag);
            this.bindings.remove(token);
            callback.onSuccess(new NestedScrollTokenBean(binding.getToken()));
        }
    }

    @MsiApiMethod(name = "enablePullDown", request = PullDownParams.class, scope = "mrn")
    public void enablePullDown(PullDownParams params, final MsiCallback callback) {
        setPullDownEnabled(params, true, callback);
    }

    @MsiApiMethod(name = "disablePullDown", request = PullDownParams.class, scope = "mrn")
    public void disablePullDown(PullDownParams params, final MsiCallback callback) {
        setPullDownEnabled(params, false, callback);
    }

    /**
     * Unlike bind and unbind, this path skips checkParams, so the disable flag has no effect on
     * pull-down.
     */
    public final void setPullDownEnabled(PullDownParams params, boolean enabled, final MsiCallback callback) {
        try {
            if (params == null) {
                callback.onError("param is null", MsiError.of(29999));
                return;
            }
            getReactContext(callback).getNativeModule(UIManagerModule.class).addUIBlock(nativeViewHierarchyManager -> setPullDown2(params, enabled, callback, nativeViewHierarchyManager));
        } catch (Throwable e) {
            FLog.e("NestedScrollApi@unbindNestedScrollViews", "catch error: " + e.getMessage());
            callback.onError("catch error", MsiError.of(1004));
        }
    }

    public static void setPullDown2(PullDownParams params, boolean enabled, MsiCallback callback, NativeViewHierarchyManager nativeViewHierarchyManager) {
        // The tag is used as given, without string parsing. The method is static and touches no
        // binding state.
        View v = nativeViewHierarchyManager.E(params.scrollViewTag);
        if ((v instanceof ReactScrollView)) {
            ((ReactScrollView) v).setPullDown(enabled);
            callback.onSuccess("success!");
        } else {
            callback.onError("\u4e0d\u652f\u6301\u7684View/View\u4e3anull", MsiError.of(1001));
        }
    }
}
