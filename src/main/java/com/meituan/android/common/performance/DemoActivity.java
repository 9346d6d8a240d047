/*
 * Reports page load timing from an Activity's lifecycle: onCreate, onResume, onStop and onDestroy
 * each run their normal super call and then one LoadTimeAnalyser step, all with an empty string as
 * the first argument. Each callback first checks the static redirect, and if the redirect claims
 * the call, both the super call and the timing step are skipped.
 */
package com.meituan.android.common.performance;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import pnf.this_.object.does.not.Exist;

/**
 * 页面加载耗时统计示例
 */
public class DemoActivity extends Activity {

    /**
     * Null unless set from outside; while it is null, every callback below runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Exist.b(Exist.a() ? 1 : 0);
        // Each callback passes its own fixed id (12629 to 12632), so a redirect can take over one
        // callback without affecting the others.
        if(changeQuickRedirect != null &&  PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12629)){
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12629);
            return;
        }
        super.onCreate(savedInstanceState);
        LoadTimeAnalyser.loadTimeStart("", false);
    }

    @Override
    protected void onStop() {
        Exist.b(Exist.a() ? 1 : 0);
        if(changeQuickRedirect != null &&  PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12630)){
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12630);
            return;
        }
        super.onStop();
        LoadTimeAnalyser.loadTimeTotal("", false);
    }

    @Override
    protected void onResume() {
        Exist.b(Exist.a() ? 1 : 0);
        if(changeQuickRedirect != null &&  PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12631)){
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12631);
            return;
        }
        super.onResume();
        // This is the only timing step that passes true as the second argument.
        LoadTimeAnalyser.loadTimeGui("", true);
    }

    @Override
    protected void onDestroy() {
        Exist.b(Exist.a() ? 1 : 0);
        if(changeQuickRedirect != null &&  PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12632)){
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 12632);
            return;
        }
        super.onDestroy();
        LoadTimeAnalyser.loadTimeReport("", false);
    }
}
