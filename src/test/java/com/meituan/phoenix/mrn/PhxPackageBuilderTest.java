/*
 * Opens a React screen through the router and checks that its Catalyst instance holds native
 * modules that come from the app's package builder. PhoenixAtom and ActivityStack are set up
 * before the screen is built. The main looper is then idled, so the screen's MRN instance has a
 * React context to inspect.
 */
package com.meituan.phoenix.mrn;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.phoenix.atom.mrn.PhxMRNActivity;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXRNUserManagerModule;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.phoenix.mrn.module.DataManagerModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** The app's package builder (service loader key phoenix_mrn_package), as a React screen uses it: the screen's instance holds the app's modules. */
@RunWith(RobolectricTestRunner.class)
public class PhxPackageBuilderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reactScreenGetsTheAppsModulesFromTheBuilder() {
        PhoenixAtom.getInstance(app);
        ActivityStack.init(app);
        // Builds the screen's intent from three route names and an empty parameter map.
        Intent link = MrnRouter.buildIntent(app, "zhenguo", "collect", "zhenguo-collect", new HashMap<String, String>());
        PhxMRNActivity screen = Robolectric.buildActivity(PhxMRNActivity.class, link).setup().get();
        // Runs the work the screen's setup posted, so mrnInstance has its React context.
        ShadowLooper.idleMainLooper();
        ReactApplicationContext context = (ReactApplicationContext) screen.mrnInstance.getReactContext();
        CatalystInstance catalyst = context.getCatalystInstance();
        // hasNativeModule is true only if a package handed to the instance registered that module
        // class.
        assertTrue(catalyst.hasNativeModule(DataManagerModule.class));
        assertTrue(catalyst.hasNativeModule(PHXRNUserManagerModule.class));
    }
}
