package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.events.EventDispatcher;

/**
 * Stand-in for React Native's UIManagerModule. No JavaScript renders views here, so the view
 * operations that a renderer would apply (createView, updateView, setChildren, manageChildren,
 * onBatchComplete, updateRootLayoutSpecs) change nothing; UI blocks run on the main thread and
 * events go to the EventDispatcher.
 */
public class UIManagerModule extends ReactContextBaseJavaModule {
    private final EventDispatcher eventDispatcher;

    public UIManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        eventDispatcher = new EventDispatcher(reactContext);
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public void addUIBlock(final UIBlock block) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                block.execute(new NativeViewHierarchyManager(getReactApplicationContext()));
            }
        });
    }

    public void createView(int tag, String className, int rootViewTag, ReadableMap props) {
    }

    public void updateView(int tag, String className, ReadableMap props) {
    }

    public void setChildren(int viewTag, ReadableArray childrenTags) {
    }

    public void manageChildren(int viewTag, ReadableArray moveFrom, ReadableArray moveTo, ReadableArray addChildTags,
            ReadableArray addAtIndices, ReadableArray removeFrom) {
    }

    public void onBatchComplete() {
    }

    public void updateRootLayoutSpecs(int rootViewTag, int widthMeasureSpec, int heightMeasureSpec) {
    }
}
