/*
 * Checks that RCTRelatedSuggestionViewManager, given params with only a poiId, adds no child view
 * and still sends the page a height event of 0.
 */
package com.meituan.android.pt.mtsuggestion.mrn;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A themed context returns a recording event emitter, so the height event the view sends can be
 * read back.
 */
@RunWith(RobolectricTestRunner.class)
public class RCTRelatedSuggestionViewManagerTest {
    @Test
    public void paramsWithNoSuggestionTellThePageAHeightOfNothing() {
        final List<String> events = new ArrayList<>();
        final RCTEventEmitter emitter = new RCTEventEmitter() {
            @Override
            public void receiveEvent(int targetTag, String eventName, WritableMap event) {
                // Records the event name and its height as a double, or an empty value when the
                // event has no height key.
                events.add(eventName + "=" + (event.hasKey("height") ? event.getDouble("height") : ""));
            }
        };
        ReactApplicationContext app = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Overrides the JS module lookup, so the view's event emitter is the recorder.
        ThemedReactContext context = new ThemedReactContext(app, RuntimeEnvironment.getApplication()) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
                return type.cast(emitter);
            }
        };
        RCTRelatedSuggestionViewManager manager = new RCTRelatedSuggestionViewManager();
        RelatedSuggestionView view = manager.createViewInstance(context);
        WritableMap params = Arguments.createMap();
        params.putString("poiId", "42");
        // The params hold only poiId, so there is no suggestion to show.
        manager.addSuggestionView(view, params);
        assertEquals(0, view.getChildCount());
        // The height arrives as a double, which is why it reads 0.0.
        assertEquals("[onChangeHeight=0.0]", events.toString());
    }
}
