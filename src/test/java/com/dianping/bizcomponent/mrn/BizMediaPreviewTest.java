package com.dianping.bizcomponent.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dianping.bizcomponent.mrn.bridges.BizMediaPreviewManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BizMediaPreviewTest {
    private static WritableMap item(String id, String type, String url) {
        WritableMap item = Arguments.createMap();
        item.putString("identifier", id);
        item.putString("type", type);
        item.putString("url", url);
        return item;
    }

    @Test
    public void previewOpensTheItemItStartsAt() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(page);
        BizMediaPreviewManager preview = null;
        for (NativeModule module : new BizModulePackageBuilder().a().get(0).createNativeModules(context)) {
            preview = (BizMediaPreviewManager) module;
        }
        WritableArray items = Arguments.createArray();
        items.pushMap(item("p1", "image", "https://img.example/1.jpg"));
        items.pushMap(item("v2", "video", "https://video.example/2.mp4"));
        WritableMap config = Arguments.createMap();
        config.putInt("startIndex", 1);
        WritableMap args = Arguments.createMap();
        args.putArray("items", items);
        args.putMap("previewConfiguration", config);
        preview.previewMedia(args, null);
        Intent shown = shadowOf(page).getNextStartedActivity();
        assertEquals("https://video.example/2.mp4", shown.getDataString());
        assertEquals("video/*", shown.getType());

        WritableMap none = Arguments.createMap();
        none.putArray("items", Arguments.createArray());
        preview.previewMedia(none, null);
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
