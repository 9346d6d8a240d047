/*
 * Supplies first-frame metrics data through the MetricsFFPProvider interface. Reference info is
 * looked up by indicator start time in the shared FFPInfoManager instance. Tags come from the
 * activity itself, or else from its first visible support fragment that implements
 * FFPTagsProvider. Each method first offers the call to PatchProxy through changeQuickRedirect and
 * runs its own body only when no redirect takes it.
 */
package com.meituan.android.common.weaver.impl.rfc;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.common.weaver.impl.FFPInfoManager;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.ffp.FFPTagsProvider;
import com.meituan.metrics.MetricsFFPProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetricsFFPImpl implements MetricsFFPProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Map<String, Object> getFFPRefInfo(long indicatorStartTime) {
        Object[] args = {indicatorStartTime};
        // When a redirect is registered and reports support for this method, it handles the call,
        // its result is returned as is, and the body below is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11105727)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11105727);
        }
        Logger.getInstance().log("getFFPRefInfo indicatorStartTime:", indicatorStartTime);
        // The manager's map is logged and passed back without any copy being made here.
        Map<String, Object> map = FFPInfoManager.getInstance().getRefInfo(indicatorStartTime);
        Logger.getInstance().log("getFFPRefInfo lastPage:", map);
        return map;
    }

    @Override
    public Map<String, Object> getFFPTags(Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11882752)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11882752);
        }
        try {
            // The activity's own tags take priority, and fragments are searched only when the
            // activity is not a provider. A null activity fails both instanceof tests and ends at
            // the empty map.
            if (activity instanceof FFPTagsProvider) {
                // The tags are copied into a new HashMap, so later changes to the returned map do
                // not reach the provider's map. If the provider returns null, the copy throws and
                // the catch below turns that into an empty result.
                return new HashMap<>(((FFPTagsProvider) activity).getFFPTags());
            }
            if (activity instanceof FragmentActivity) {
                List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    // Fragments are checked in the order the manager lists them, and the first one
                    // that is both a provider and visible wins.
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof FFPTagsProvider && fragment.isVisible()) {
                            // fixme childFragmentManager 内还有多个子Fragment的情况, 这里拿不到并过滤visibleFragment
                            return new HashMap<>(((FFPTagsProvider) fragment).getFFPTags());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable is only logged, so a failing provider or fragment manager never
            // reaches the metrics caller.
            Logger.getInstance().log("getFFPTags error: ", e.getMessage());
        }
        // This is the shared fallback for no provider, no visible providing fragment, or an error.
        // Collections.emptyMap is immutable.
        return Collections.emptyMap();
    }
}
