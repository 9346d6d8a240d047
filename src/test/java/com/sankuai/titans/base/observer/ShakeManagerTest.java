/*
 * Registers three listeners, the first of which removes itself inside its own onShake, and then
 * fires two shakes. The expected list shows that removing a listener during dispatch neither skips
 * nor repeats the others on the first shake and takes effect from the second, and the listener
 * that stays is still registered.
 */
package com.sankuai.titans.base.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A shake reaches every listener, even when one of them stops listening on it. */
@RunWith(RobolectricTestRunner.class)
public class ShakeManagerTest {
    @Test
    public void aListenerThatLeavesOnShakeLetsTheOthersHearIt() {
        final ShakeManager manager = new ShakeManager(RuntimeEnvironment.getApplication());
        final List<String> heard = new ArrayList<>();
        manager.addListener(new ShakeManager.OnShakeListener() {
            @Override
            public void onShake() {
                heard.add("once");
                // The removal happens while notifyShake is still dispatching, which is the case
                // under test.
                manager.removeListener(this);
            }
        });
        ShakeManager.OnShakeListener stays = new ShakeManager.OnShakeListener() {
            @Override
            public void onShake() {
                heard.add("stays");
            }
        };
        manager.addListener(stays);
        manager.addListener(new ShakeManager.OnShakeListener() {
            @Override
            public void onShake() {
                heard.add("last");
            }
        });

        manager.notifyShake();
        manager.notifyShake();

        // The first shake gives once, stays, last; the second gives only stays and last, since
        // once has removed itself.
        assertEquals(Arrays.asList("once", "stays", "last", "stays", "last"), heard);
        assertTrue(manager.listeners.contains(stays));
    }
}
