/*
 * Carries a status or other event from a PhxCameraView to React Native JavaScript as a view event.
 * Static helpers build the payload map, get the EventDispatcher from the UIManagerModule of the
 * view's React context, and queue an event tagged with the view's id. When the dispatcher runs the
 * event, dispatch hands the tag, the event type's name and the map to RCTEventEmitter.
 */
package com.meituan.phoenix.mrn.video.record.event;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.phoenix.mrn.video.record.view.PhxCameraView;
import com.vivo.push.NoPorGuard;

@NoPorGuard
public class CameraViewEvent extends Event<CameraViewEvent> {

    public EventType eventType;
    public WritableMap eventData;


    public static void dispatchEvent(ThemedReactContext reactContext, PhxCameraView cameraView, EventType eventType, WritableMap eventData) {
        // Without a context or a view there is no dispatcher or view id, so the event is dropped
        // silently.
        if (reactContext == null || cameraView == null) {
            return;
        }
        UIManagerModule uiManagerModule = reactContext.getNativeModule(UIManagerModule.class);
        EventDispatcher eventDispatcher = uiManagerModule.getEventDispatcher();
        eventDispatcher.dispatchEvent(CameraViewEvent.obtain(cameraView.getId(),eventType, eventData));
    }

    public static CameraViewEvent obtain(int viewId, EventType eventType, @Nullable WritableMap eventData) {
        CameraViewEvent cameraViewEvent = new CameraViewEvent(eventType, eventData);
        // init sets the view tag that dispatch later reads through getViewTag.
        cameraViewEvent.init(viewId);
        return cameraViewEvent;
    }

    public CameraViewEvent(EventType eventType, WritableMap eventData) {

        // A null type falls back to the status-change event, so getEventName never dereferences
        // null.
        this.eventType = eventType == null ? EventType.EVENT_ON_STATUS_CHANGE : eventType;
        this.eventData = eventData;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), eventData);
    }

    @Override
    public String getEventName() {
        return eventType.getName();
    }

    public static void emitStatus(ThemedReactContext reactContext, PhxCameraView cameraView, CameraStatus status) {
        emitStatusWithMessage(reactContext, cameraView, status, "");
    }

    public static void emitStatusWithMessage(ThemedReactContext reactContext, PhxCameraView cameraView, CameraStatus status,String message) {
        Log.d("PhxCameraViewEvent", "onStatus, code:" + status.getCode() + ", message:" + status.getMessage());
        WritableMap event = Arguments.createMap();
        event.putInt("status", status.getCode());
        // A null or empty message falls back to the status's own text, and emitStatus always
        // passes an empty one.
        if (TextUtils.isEmpty(message)) {
            event.putString("message", status.getMessage());
        } else {
            event.putString("message", message);
        }
        dispatchEvent(reactContext, cameraView, EventType.EVENT_ON_STATUS_CHANGE, event);
    }


}
