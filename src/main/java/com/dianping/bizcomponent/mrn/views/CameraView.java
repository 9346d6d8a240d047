package com.dianping.bizcomponent.mrn.views;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.dianping.bizcomponent.mrn.interfaces.PhotoCaptureListener;
import com.dianping.bizcomponent.mrn.model.FocusedRectInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;

/**
 * The camera a page shows: the camera's preview with the page's own views laid over it (first
 * child). A photo taken goes to the page as an "onTake" event with the file it was saved to.
 */
public class CameraView extends FrameLayout implements PhotoCaptureListener {
    private final ThemedReactContext reactContext;
    public final ReactViewGroup overlay;
    public final BizCusCameraView cameraView;

    public CameraView(ThemedReactContext context) {
        super(context);
        reactContext = context;
        overlay = new ReactViewGroup(context);
        cameraView = new BizCusCameraView(context);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(cameraView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cameraView.setViewSize(w, h);
    }

    /** The part of the picture to keep, in dp of this view: left, top, right, bottom. */
    public void setFocusedRectInfo(ReadableMap info) {
        if (info == null) {
            cameraView.setFocusedRectInfo(null);
            return;
        }
        FocusedRectInfo rect = new FocusedRectInfo();
        rect.left = info.hasKey("left") ? info.getDouble("left") : rect.left;
        rect.top = info.hasKey("top") ? info.getDouble("top") : rect.top;
        rect.right = info.hasKey("right") ? info.getDouble("right") : rect.right;
        rect.bottom = info.hasKey("bottom") ? info.getDouble("bottom") : rect.bottom;
        cameraView.setFocusedRectInfo(rect);
    }

    public void takePhoto() {
        cameraView.takePhoto(this);
    }

    /** Shows the preview again to take another photo. */
    public void retake() {
        if (cameraView.camera != null) {
            cameraView.camera.startPreview();
            cameraView.readyToCapture = true;
        }
    }

    @Override
    public void onPhotoCaptured(Bitmap bitmap, String path) {
        WritableMap event = Arguments.createMap();
        event.putString("path", path);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onTake", event);
    }
}
