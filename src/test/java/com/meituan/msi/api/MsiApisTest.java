/*
 * Loads two MSI APIs by their service loader keys and drives them directly. The pin-shortcut test
 * first calls with no picture. It then writes an 8x8 PNG to the cache dir and pins with its file
 * URI twice, using answered to pump the main looper until the asynchronous answer arrives. The
 * preload test calls with a container name and captures the error callback, which has run by the
 * time preloadBiz returns.
 */
package com.meituan.msi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.meituan.msi.api.preload.PreloadBizApi;
import com.meituan.msi.api.preload.PreloadBizParam;
import com.meituan.msi.api.shortcut.PinShortcutApi;
import com.meituan.msi.api.shortcut.PinShortcutParams;
import com.meituan.msi.bean.MsiCallback;
import com.meituan.msi.bean.MsiContext;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The MSI APIs of the map part, made by the service loader under their keys. */
@RunWith(RobolectricTestRunner.class)
public class MsiApisTest {
    @Test
    public void pinShortcutPinsTheLinkOnceUnderItsKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the launcher icon comes with the packaged app, which a test run lacks
        app.getApplicationInfo().icon = android.R.drawable.sym_def_app_icon;
        // The picture is written as a real file so that the shortcut icon can be loaded from the
        // file URI set below.
        File picture = new File(app.getCacheDir(), "shortcut.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the first implementation registered under the key and casts it to its concrete
        // class.
        PinShortcutApi api = (PinShortcutApi) ServiceLoader.loadInstances(IMsiApi.class, "addPinShortcutApi").get(0);
        PinShortcutParams params = new PinShortcutParams();
        params.key = "poi";
        params.name = "POI";
        params.protocol = "imeituan://www.meituan.com/dev/hornconfiglist";
        params.useCustomDialog = true;
        MsiContext missingPicture = new MsiContext(app);
        api.addPinShortcut(params, missingPicture);
        // Without picUrl the call has already answered with error code 500 when it returns, so no
        // looper pumping is needed here.
        assertEquals(500, missingPicture.errorCode);

        params.picUrl = picture.toURI().toString();
        MsiContext first = answered(api, params, app);
        // An empty result string marks success, after which the shortcut manager holds the pinned
        // shortcut under params.key.
        assertEquals("", first.result);
        assertEquals("poi", app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getId());
        MsiContext again = answered(api, params, app);
        // A second call with the same key is refused with a message.
        assertEquals("快捷方式已经存在", again.errorMessage);
    }

    /**
     * Calls addPinShortcut, then waits for the context's answered flag for up to 3000 rounds of 20
     * ms real sleep, which is roughly a minute. It returns the context whether or not an answer
     * came.
     */
    private static MsiContext answered(PinShortcutApi api, PinShortcutParams params, Application app) throws InterruptedException {
        MsiContext context = new MsiContext(app);
        api.addPinShortcut(params, context);
        for (int i = 0; i < 3000 && !context.answered; i++) {
            // The real sleep gives background work time to run, while the idle below moves the
            // looper clock.
            Thread.sleep(20);
            // the loader's batches wait on the clock, which only the main looper moves
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return context;
    }

    @Test
    public void preloadBizTellsAContainerWithoutProvider() {
        PreloadBizApi api = (PreloadBizApi) ServiceLoader.loadInstances(IMsiApi.class, "preloadBiz").get(0);
        PreloadBizParam params = new PreloadBizParam();
        params.preloadContainer = "mrn";
        // Slot 0 takes the result or the message and slot 1 the MsiError, so the asserts can tell
        // which callback ran.
        final Object[] answer = new Object[2];
        api.preloadBiz(params, new MsiCallback() {
            @Override
            public void onSuccess(Object result) {
                answer[0] = result;
            }

            @Override
            public void onError(String message, MsiError error) {
                answer[0] = message;
                answer[1] = error;
            }
        });
        assertEquals("mrn preload provider not impl", answer[0]);
        // Code 10001 comes with the message saying the mrn container has no preload provider.
        assertEquals(10001, ((MsiError) answer[1]).code);
    }
}
