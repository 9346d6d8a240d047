/*
 * Exercises the two parts of the bizcomponent React package. The media preview module starts a
 * viewer for the item at startIndex and starts nothing for an empty list. The custom camera view
 * manager hosts child views, exposes its commands and stores a focus rectangle.
 */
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
    /**
     * Builds one preview item map from an identifier, a type and a url.
     */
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
        // Keeps the last native module the package creates, cast to BizMediaPreviewManager. The
        // cast fails if that module is of another type.
        for (NativeModule module : new BizModulePackageBuilder().getPackages().get(0).createNativeModules(context)) {
            preview = (BizMediaPreviewManager) module;
        }
        WritableArray items = Arguments.createArray();
        items.pushMap(item("p1", "image", "https://img.example/1.jpg"));
        items.pushMap(item("v2", "video", "https://video.example/2.mp4"));
        WritableMap config = Arguments.createMap();
        // startIndex 1 picks the second item, the video, so the started intent carries its url and
        // a video MIME type.
        config.putInt("startIndex", 1);
        WritableMap args = Arguments.createMap();
        args.putArray("items", items);
        args.putMap("previewConfiguration", config);
        // No promise is passed, so the result is read from the activity the page started.
        preview.previewMedia(args, null);
        Intent shown = shadowOf(page).getNextStartedActivity();
        assertEquals("https://video.example/2.mp4", shown.getDataString());
        assertEquals("video/*", shown.getType());

        WritableMap none = Arguments.createMap();
        none.putArray("items", Arguments.createArray());
        // An empty items list starts nothing.
        preview.previewMedia(none, null);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void cameraViewHostsThePageViewsOverThePreviewAndKeepsTheCropRect() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        com.dianping.bizcomponent.mrn.viewmanagers.BizCusCameraViewManager manager =
                (com.dianping.bizcomponent.mrn.viewmanagers.BizCusCameraViewManager) new BizModulePackageBuilder().getPackages().get(0)
                        .createViewManagers(context).get(0);
        com.dianping.bizcomponent.mrn.views.CameraView camera =
                manager.createView(new com.facebook.react.uimanager.ThemedReactContext(context, RuntimeEnvironment.getApplication()));
        android.view.View button = new android.view.View(RuntimeEnvironment.getApplication());
        // A child added through the manager is hosted by the camera view, as getChildCount and
        // getChildAt then report.
        manager.addView(camera, button, 0);
        assertEquals(1, manager.getChildCount(camera));
        assertEquals(button, manager.getChildAt(camera, 0));
        // takePhoto is mapped to command 1.
        assertEquals(Integer.valueOf(1), manager.getCommandsMap().get("takePhoto"));
        WritableMap rect = Arguments.createMap();
        rect.putDouble("left", 10);
        rect.putDouble("top", 20);
        // Only left and top are given. top is stored as 20, and right, which is not given, stays
        // -1.
        manager.setFocusedRectInfo(camera, rect);
        assertEquals(20, camera.cameraView.focusedRectInfo.top, 0);
        assertEquals(-1, camera.cameraView.focusedRectInfo.right, 0);
        // removeAllViews leaves the camera view with no hosted children.
        manager.removeAllViews(camera);
        assertEquals(0, manager.getChildCount(camera));
    }
}
