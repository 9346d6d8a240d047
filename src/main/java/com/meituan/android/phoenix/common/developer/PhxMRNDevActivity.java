/*
 * Opens a developer screen for MRN, and finishes at once when DebugUtils reports debugging off.
 * Otherwise it inflates its layout, starts the MRN launcher if MRNInitState says it is not
 * initialized, and then puts a new PhxMRNDevFragment into R.id.content. The launcher start runs
 * before the fragment is created and committed.
 */
package com.meituan.android.phoenix.common.developer;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.meituan.android.mrn.engine.MRNInitState;
import com.meituan.android.mrn.engine.MRNLauncher;
import com.meituan.android.mrn.monitor.MRNLogger;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.common.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * MRN开发者工具页面
 *
 */
public class PhxMRNDevActivity extends AppCompatActivity {
    public static ChangeQuickRedirect quickRedirect;

    public PhxMRNDevActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7b54f497cf4442999ea76e2d23ddacf4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7b54f497cf4442999ea76e2d23ddacf4", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "bcb9e75afae789eab9b6c538a4c91930", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "bcb9e75afae789eab9b6c538a4c91930", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The return stops the layout, launcher start and fragment commit from running after
        // finish.
        if (!DebugUtils.isDebugEnabled()) {
            finish();
            return;
        }
        setContentView(R.layout.phx_activity_mrn_dev);
        // Guarded by MRNInitState, so a later visit does not start the launcher again once it
        // reports initialized.
        if (!MRNInitState.isInitialized()) {
            initMRNLauncher();
        }
        PhxMRNDevFragment fragment = new PhxMRNDevFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    private void initMRNLauncher() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "11151c475dc9e602568f37e661587540", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "11151c475dc9e602568f37e661587540", new Class[0], Void.TYPE);
            return;
        }
        System.out.println("initMRNLauncher");
        MRNLogger.log("MRNLauncher", "initMRNLauncher");
        // MRNLauncher.init receives the application as its Context. If getApplication returns
        // null, the launcher is not started and only the two log lines above are written.
        Application application = getApplication();
        if (application != null) {
            MRNLauncher.init((Context) application);
        }
    }
}
