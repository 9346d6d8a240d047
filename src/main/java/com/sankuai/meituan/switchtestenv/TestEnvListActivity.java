/*
 * Hosts the environment list screen. It initializes FeatureInitializer and AppInitializer with the
 * application context, and only then adds an EnvListFragment, so that setup is done before the
 * fragment is created.
 */
package com.sankuai.meituan.switchtestenv;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TestEnvListActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "453318e2cef91581c25caf365a5ca771", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "453318e2cef91581c25caf365a5ca771");
            return;
        }
        super.onCreate(savedInstanceState);
        FeatureInitializer.init(getApplicationContext());
        AppInitializer.init(getApplicationContext());
        // android.R.id.content is the activity's root content view, so the fragment fills the
        // screen without a layout of its own.
        getFragmentManager().beginTransaction().add(android.R.id.content, new EnvListFragment()).commit();
    }
}
