/*
 * Gives the Lottie manager an inline composition and a loop flag, then ends the prop transaction,
 * which is when they reach the view. Parsing finishes off the test thread, so the test polls
 * before checking the loaded width and the repeat count.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.lottie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

import com.meituan.phoenix.mrn.AppViewManagers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LottieViewManagerTest {
    @Test
    public void jsonSourceAndLoopPropsReachTheViewWhenTheTransactionEnds() throws Exception {
        ReactApplicationContext app = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        LottieViewManager manager = AppViewManagers.made(app, LottieViewManager.class);
        LottieAnimationView view = manager.createViewInstance(new ThemedReactContext(app, app));

        // The smallest composition the test needs: 64 by 48 with no layers; the width checked
        // below comes from w.
        manager.setSourceJson(view, "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":64,\"h\":48,\"layers\":[]}");
        manager.setLoop(view, true);
        manager.onAfterUpdateTransaction(view);
        // Up to 250 rounds of 20 ms, about five seconds, idling the main looper so the parsed
        // composition is set on the view.
        for (int i = 0; i < 250 && view.getComposition() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(view.getComposition());
        assertEquals(64, view.getComposition().getBounds().width());
        // Robolectric's animators count an endless repeat as one.
        assertEquals(1, view.getRepeatCount());
    }
}
