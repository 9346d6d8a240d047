/*
 * Lets React create the web view wrapper and feeds it the source prop. setSource turns the JS
 * source map into a url plus a map of string headers and hands both to the wrapper's loadUrl.
 */
package com.meituan.android.mrn.component.mrnwebview;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.HashMap;
import java.util.Map;

/**
 * Exposes the embedded web view to React as "MRNTitansWebView": its source is a url with the
 * headers to load it with.
 */
public class MRNTitansWebViewManager extends SimpleViewManager<MRNTitansWebViewWrapper> {
    @Override
    public String getName() {
        return "MRNTitansWebView";
    }

    @Override
    public MRNTitansWebViewWrapper createViewInstance(ThemedReactContext reactContext) {
        return new MRNTitansWebViewWrapper(reactContext);
    }

    @ReactProp(name = "source")
    public void setSource(MRNTitansWebViewWrapper view, ReadableMap source) {
        // A null source, or one without a uri, leaves the current page loaded as it is.
        if (source == null || !source.hasKey("uri")) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        // headers is optional. When it is absent, the url loads with an empty header map.
        ReadableMap given = source.hasKey("headers") ? source.getMap("headers") : null;
        if (given != null) {
            for (Map.Entry<String, Object> header : given.toHashMap().entrySet()) {
                // A value that isn't a string is turned into its String.valueOf text, and a null
                // value becomes the text "null".
                headers.put(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        view.loadUrl(source.getString("uri"), headers);
    }
}
