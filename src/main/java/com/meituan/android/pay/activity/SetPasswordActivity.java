/*
 * Hosts SetPasswordFragment and sets the screen title from the "processInfo" extra, a
 * SetPasswordProcessInfo. If that extra is absent or its page title is empty, the title falls back
 * to the mpay__title_set_password string resource. getProcessInfo returns the same extra to other
 * code. onStart and onStop each log an analytics event with the page id and params, "POP" when the
 * page starts and "CLOSE" when it stops.
 */
package com.meituan.android.pay.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.pay.R;
import com.meituan.android.pay.fragment.SetPasswordFragment;
import com.meituan.android.pay.model.bean.SetPasswordProcessInfo;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.analyse.AnalyseUtils;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SetPasswordActivity extends PayBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7071)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7071);
            return;
        }
        super.onCreate(savedInstanceState);
        // The title is set only after super.onCreate has run.
        setTitle(getPageTitle());
    }

    @Override
    public final PayBaseFragment createFragment() {
        // A fresh fragment is created on each call unless a patch supplies one.
        return (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7072)) ? new SetPasswordFragment() : (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7072);
    }

    private String getPageTitle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7073)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7073);
        }
        // Example: an extra whose title is "" gives the resource string, a missing extra also
        // gives it, and a title of "Reset" gives "Reset". The extra is read from the intent up to
        // three times.
        return (getIntent().getSerializableExtra("processInfo") == null || TextUtils.isEmpty(((SetPasswordProcessInfo) getIntent().getSerializableExtra("processInfo")).getPageTitle())) ? getString(R.string.mpay__title_set_password) : ((SetPasswordProcessInfo) getIntent().getSerializableExtra("processInfo")).getPageTitle();
    }

    public final SetPasswordProcessInfo getProcessInfo() {
        // Returns null when the launch intent has no "processInfo" extra, so callers must handle
        // that case.
        return (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7074)) ? (SetPasswordProcessInfo) getIntent().getSerializableExtra("processInfo") : (SetPasswordProcessInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7074);
    }

    @Override
    protected void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7075)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7075);
            return;
        }
        super.onStart();
        // The "POP" event is logged after super.onStart, on every start and not only the first.
        AnalyseUtils.log("b_wkbYM", getPageId(), getPageParams(), "POP", null);
    }

    @Override
    protected void onStop() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7076)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7076);
            return;
        }
        // The "CLOSE" event is logged before super.onStop, mirroring the order used in onStart.
        AnalyseUtils.log("b_GHMHT", getPageId(), getPageParams(), "CLOSE", null);
        super.onStop();
    }
}
