/*
 * An MRN container activity for debugging. Before the base activity is created, it makes sure the
 * launching intent's URI carries mrn_biz, mrn_entry and mrn_component, and fills in a debug entry
 * when any of them is missing. onCreate runs this rewrite first, so the base class sees the
 * completed URI.
 */
package com.meituan.phoenix.mrn;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * MRN 调试容器，缺少 mrn 参数时补全调试入口
 */
public class PhxMRNDevLoadActivity extends MRNBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void appendMrnDebugParams() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1831731)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1831731);
            return;
        }
        Uri data = getIntent().getData();
        // If even one of the three is absent, all three are appended and existing values are kept.
        // For example, a URI with only mrn_biz=x ends up with two mrn_biz entries, and
        // getQueryParameter still returns the first one, x.
        if (data == null || data.getQueryParameter("mrn_biz") == null || data.getQueryParameter("mrn_entry") == null || data.getQueryParameter("mrn_component") == null) {
            if (data == null) {
                // With no data at all, a placeholder URI is built so the builder has something to
                // append to.
                data = Uri.parse("mrn_internal://mrn/mrn");
            }
            Uri.Builder buildUpon = data.buildUpon();
            buildUpon.appendQueryParameter("mrn_biz", "mrn");
            buildUpon.appendQueryParameter("mrn_entry", "mrn-debug");
            buildUpon.appendQueryParameter("mrn_component", "mrndebug_load");
            getIntent().setData(buildUpon.build());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4357051)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4357051);
            return;
        }
        // Runs before super.onCreate so the intent is already rewritten when the base class's
        // onCreate runs.
        appendMrnDebugParams();
        super.onCreate(bundle);
    }
}
