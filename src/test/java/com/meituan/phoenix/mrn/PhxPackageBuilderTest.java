package com.meituan.phoenix.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.meituan.android.phoenix.atom.mrn.PhxMRNActivity;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXRNUserManagerModule;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.phoenix.mrn.module.DataManagerModule;
import com.meituan.phoenix.mrn.wheel.ReactWheelViewManager;
import com.meituan.phoenix.mrn.wheel.WheelView;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** The app's package builder (service loader key phoenix_mrn_package), as a React screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class PhxPackageBuilderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reactScreenGetsTheAppsModulesAndViewManagersFromTheBuilder() {
        PhoenixAtom.getInstance(app);
        ActivityStack.init(app);
        Intent link = MrnRouter.buildIntent(app, "zhenguo", "collect", "zhenguo-collect", new HashMap<String, String>());
        PhxMRNActivity screen = Robolectric.buildActivity(PhxMRNActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();
        ReactApplicationContext context = (ReactApplicationContext) screen.mrnInstance.getReactContext();
        CatalystInstance catalyst = context.getCatalystInstance();
        assertTrue(catalyst.hasNativeModule(DataManagerModule.class));
        assertTrue(catalyst.hasNativeModule(PHXRNUserManagerModule.class));

        IMRNPackageBuilder builder = ServiceLoader.loadInstances(IMRNPackageBuilder.class, "phoenix_mrn_package").get(0);
        ReactWheelViewManager wheels = null;
        for (ViewManager manager : builder.a().get(0).createViewManagers(context)) {
            if (manager instanceof ReactWheelViewManager) {
                wheels = (ReactWheelViewManager) manager;
            }
        }
        WheelView wheel = wheels.createView(new ThemedReactContext(context, screen));
        WritableArray items = Arguments.createArray();
        for (String label : new String[]{"1 night", "2 nights"}) {
            WritableMap item = Arguments.createMap();
            item.putString("label", label);
            items.pushMap(item);
        }
        wheels.setItems(wheel, items);
        wheels.setSelected(wheel, 1);
        wheels.onAfterUpdateTransaction(wheel);
        assertEquals(1, wheel.getSelectedIndex());
    }
}
