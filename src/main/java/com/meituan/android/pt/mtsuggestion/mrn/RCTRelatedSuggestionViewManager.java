/*
 * React Native view manager that exposes RelatedSuggestionView to JavaScript under the name
 * RCTRelatedSuggestionView. React Native calls createViewInstance to build each native view,
 * passes the JS params prop through addSuggestionView to the view's setParams, and reads
 * getExportedCustomDirectEventTypeConstants to tie the onChangeHeight and onInnerCustomShow native
 * events to JS callback props of the same names. Each method first asks the Robust PatchProxy
 * whether a patch claims the call; if so, the patch's result is used and the body is skipped.
 */
package com.meituan.android.pt.mtsuggestion.mrn;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import javax.annotation.Nullable;

public class RCTRelatedSuggestionViewManager extends SimpleViewManager<RelatedSuggestionView> {

    /**
     * getName returns this value, and the JS side must require the native component by exactly
     * this string.
     */
    public static final String NAME = "RCTRelatedSuggestionView";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * reactNative-callback-impl
     * 添加要和rn进行通信的回调
     */
    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8775028)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8775028);
        }
        // The superclass may return null, so a new map is created before entries are added; put on
        // a null map would throw.
        Map<String, Object> map = super.getExportedCustomDirectEventTypeConstants();
        if (map == null) {
            map = MapBuilder.newHashMap();
        }
        // Each entry maps a native event name to its registrationName, the JS prop that receives
        // it, so an event emitted as onChangeHeight reaches the onChangeHeight prop.
        map.put("onChangeHeight", MapBuilder.of("registrationName", "onChangeHeight"));
        map.put("onInnerCustomShow", MapBuilder.of("registrationName", "onInnerCustomShow"));
        return map;
    }


    @Override
    public RelatedSuggestionView createViewInstance(ThemedReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 4214581)) {
            return (RelatedSuggestionView) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 4214581);
        }
        return new RelatedSuggestionView(reactContext);
    }


    /**
     * js-props-impl
     * 添加js中定义的属性字段变化时，对应return 的控件的动作
     *
     * @param view     js中return 的控件
     * @param paramMap js中return 的控件的属性（以params传入）
     */
    @ReactProp(name = "params")
    public void addSuggestionView(RelatedSuggestionView view, ReadableMap paramMap) {
        if (PatchProxy.isSupport(new Object[]{view, paramMap}, this, changeQuickRedirect, 3980708)) {
            PatchProxy.accessDispatch(new Object[]{view, paramMap}, this, changeQuickRedirect, 3980708);
            return;
        }
        // Runs each time the JS params prop changes, and the whole map is handed to the view
        // unchanged.
        view.setParams(paramMap);
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15445866)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15445866);
        }
        return NAME;
    }
}
