/*
 * Base class for the developer screens: onCreate runs BaseActivity's setup and then calls finish()
 * when DebugUtils reports debug mode off. finish() does not end execution, so any subclass code
 * after super.onCreate still runs.
 */
package com.meituan.android.phoenix.common.developer;

import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhxDeveloperBaseActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patch registered for this id replaces the whole method body, debug check included.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1127388)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1127388);
            return;
        }
        super.onCreate(savedInstanceState);
        // Developer pages are only available in debug mode
        if (!DebugUtils.isDebugEnabled()) {
            finish();
        }
    }
}
