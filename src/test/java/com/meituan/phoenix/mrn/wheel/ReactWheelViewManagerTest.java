/*
 * Builds the wheel picker's view manager and a wheel view, then feeds it three items and a
 * selection from the JS side. The selected index is applied only when onAfterUpdateTransaction
 * runs, not when setSelected is called, so the test checks the index on both sides of that call.
 * It then wraps the listener the manager installed, so each reported position is recorded and
 * still forwarded. Finally it taps the wheel once, disables it, and taps again to confirm that a
 * disabled wheel ignores touches.
 */
package com.meituan.phoenix.mrn.wheel;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import com.meituan.phoenix.mrn.AppViewManagers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The wheel picker's view manager (PhxPicker), as the app's package builder makes it: JS sets its items and selection; a turn tells JS. */
@RunWith(RobolectricTestRunner.class)
public class ReactWheelViewManagerTest {
    @Test
    public void selectionFromJsIsAppliedAfterTheUpdateAndATurnIsReported() {
        ReactApplicationContext app = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // The manager is obtained through AppViewManagers.made rather than by calling its
        // constructor.
        ReactWheelViewManager manager = AppViewManagers.made(app, ReactWheelViewManager.class);
        WheelView wheel = manager.createView(new ThemedReactContext(app, RuntimeEnvironment.getApplication()));
        WritableArray items = Arguments.createArray();
        // Each item is a map with a single "label" key.
        for (String label : new String[]{"1 night", "2 nights", "3 nights"}) {
            WritableMap item = Arguments.createMap();
            item.putString("label", label);
            items.pushMap(item);
        }
        manager.setItems(wheel, items);
        // The selection of index 2 is stored here, but the wheel still reports index 0 until the
        // update transaction ends.
        manager.setSelected(wheel, 2);
        assertEquals(0, wheel.getSelectedIndex());
        manager.onAfterUpdateTransaction(wheel);
        assertEquals(2, wheel.getSelectedIndex());

        List<Integer> reported = new ArrayList<>();
        // Keeps the listener the manager installed, so the wrapper below can record each position
        // and still pass it on.
        WheelView.OnSelectListener forwarder = wheel.getOnSelectListener();
        wheel.setOnSelectListener(position -> {
            reported.add(position);
            forwarder.onSelect(position);
        });
        // Layout gives the wheel a 300 by 200 size, so the touch coordinates below fall inside it;
        // an unlaid-out view has zero size.
        wheel.layout(0, 0, 300, 200);
        long now = SystemClock.uptimeMillis();
        // Down and up arrive at the same point and time, near the bottom of the 200-pixel height.
        // The selection moves from 2 to 0 and is reported exactly once.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 180, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 180, 0));
        assertEquals(0, wheel.getSelectedIndex());
        assertEquals(1, reported.size());
        assertEquals(0, (int) reported.get(0));

        manager.setEnabled(wheel, false);
        // Once the wheel is disabled, an up event near the top (y 20) leaves the index at 0.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 20, 0));
        assertEquals(0, wheel.getSelectedIndex());
    }
}
