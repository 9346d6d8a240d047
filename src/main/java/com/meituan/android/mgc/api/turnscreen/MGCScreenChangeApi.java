/*
 * Relays device orientation changes to the game page. handleEvent maps the on event to adding one
 * shared listener on ContentChangeListener's singleton, and the off event to removing it. While
 * the listener is registered, each reported orientation becomes an MGCScreenChangedPayload sent
 * through dispatchToPage. The names returned by getEventNames must match the switch cases, because
 * any other name falls to the empty default and does nothing.
 */
package com.meituan.android.mgc.api.turnscreen;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.mgc.api.framework.MGCApiContext;
import com.meituan.android.mgc.api.framework.MGCBaseApi;
import com.meituan.android.mgc.api.framework.MGCEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MGCScreenChangeApi extends MGCBaseApi {

    public String onEventName = "onDeviceOrientationChange";

    public String offEventName = "offDeviceOrientationChange";

    // Forwards each orientation change to the game as an "onDeviceOrientationChange" event
    @Nullable
    public MaxLinesWatcher orientationListener = new MaxLinesWatcher() {

        @Override
        public void onOrientationChanged(String orientation) {
            MGCScreenChangedPayload payload = new MGCScreenChangedPayload(apiContext.getAppId(), orientation);
            dispatchToPage("onDeviceOrientationChange", payload);
        }
    };

    public MGCScreenChangeApi(@NonNull MGCApiContext context) {
        super(context);
    }

    @Override
    @Nullable
    public MGCEvent createEvent(@NonNull String handerMethod, @NonNull String pageId) {
        // The handler method name is not consulted; building the event depends only on the page id
        // and is delegated to parseEvent.
        return parseEvent(pageId);
    }

    @Override
    public void handleEvent(@NonNull String eventName, @NonNull MGCEvent result) {
        switch (eventName) {
            case "onDeviceOrientationChange":
                startListening(result);
                break;

            case "offDeviceOrientationChange":
                stopListening(result);
                break;

            default:
                break;
        }
    }

    private void startListening(@NonNull MGCEvent<?> result) {
        // Registers the same field instance that stopListening removes, so the removal finds the
        // listener that was added.
        ContentChangeListener.getInstance().addListener(orientationListener);
    }

    private void stopListening(@NonNull MGCEvent<?> result) {
        ContentChangeListener.getInstance().removeListener(orientationListener);
    }

    @Override
    @NonNull
    public String[] getEventNames() {
        return new String[] {"onDeviceOrientationChange", "offDeviceOrientationChange"};
    }

    /**
     * Source retention drops uses of this annotation at compile time; the string constants it
     * declares still name the three orientation values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenOrientation {
        String PORTRAIT = "portrait";
        String LANDSCAPE = "landscape";
        String LANDSCAPEREVERSE = "landscapeReverse";
    }

}
