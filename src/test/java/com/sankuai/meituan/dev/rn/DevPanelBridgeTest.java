/*
 * Robolectric tests drive the panel's native module through a React application context and read
 * each result back through a callback. The first test checks two cases: an accepted change is both
 * applied and readable as a preference, and a refused one leaves nothing stored. The second checks
 * what the change call answers in each case.
 */
package com.sankuai.meituan.dev.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DevPanelBridgeTest {
    @Test
    public void panelChangesAreAppliedAndStoredOnlyWhenAccepted() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        DevPanelBridge panel = context.getNativeModule(DevPanelBridge.class);
        // This one-slot array lets the lambda callbacks record an answer, since a lambda cannot
        // assign a local variable. Each callback overwrites slot 0 with its first argument.
        Object[] answer = new Object[1];

        // A location string is accepted, so it becomes the mock location and is also what the
        // preference read returns for the same key.
        panel.onPreferenceChange("custom_location_edit", DevPanelBridge.TYPE_STRING, "31.2,121.4");
        panel.getMockLocation(args -> answer[0] = args[0]);
        assertEquals("31.2,121.4", answer[0]);
        panel.getPreference("custom_location_edit", DevPanelBridge.TYPE_STRING, args -> answer[0] = args[0]);
        assertEquals("31.2,121.4", answer[0]);

        // A value that does not parse as a URL is refused. The read that follows overwrites the
        // earlier location in slot 0 with null, which shows nothing was stored for this key.
        panel.onPreferenceChange("dianping_mock_url", DevPanelBridge.TYPE_STRING, "not a url");
        panel.getPreference("dianping_mock_url", DevPanelBridge.TYPE_STRING, args -> answer[0] = args[0]);
        assertNull(answer[0]);
    }

    /** The panel's change answers the value kept: the new one when accepted, the last good one when refused. */
    @Test
    public void changedPreferenceAnswersTheValueKept() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        DevPanelBridge panel = context.getNativeModule(DevPanelBridge.class);
        Object[] answer = new Object[1];

        // An accepted URL is answered back as given. The refused value that follows answers the
        // previous good URL rather than the rejected text.
        panel.devPanelChangePreference("dianping_mock_url", "http://mock.example:8080", args -> answer[0] = args[0]);
        assertEquals("http://mock.example:8080", answer[0]);
        panel.devPanelChangePreference("dianping_mock_url", "not a url", args -> answer[0] = args[0]);
        assertEquals("http://mock.example:8080", answer[0]);
    }
}
