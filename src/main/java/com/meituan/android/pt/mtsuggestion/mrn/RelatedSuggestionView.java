/*
 * Native view behind a React component. Each setParams call turns the page's params into strings
 * and swaps in the suggestion view they select. It then measures that view at screen width and
 * reports its height to JavaScript in dp, and also sends a show event when a view was found.
 */
package com.meituan.android.pt.mtsuggestion.mrn;

import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.android.pt.mtsuggestion.SuggestionManager;
import com.meituan.android.pt.mtsuggestion.view.SuggestionView;

import java.util.HashMap;
import java.util.Map;

/**
 * The related-suggestion block that a React page shows: asks the suggestion module for the view that
 * the page's params name, shows it, and tells the page when it shows and how tall the block is.
 */
public class RelatedSuggestionView extends FrameLayout {
    public RelatedSuggestionView(ReactContext context) {
        super(context);
    }

    public void setParams(ReadableMap paramMap) {
        Map<String, String> params = new HashMap<>();
        if (paramMap != null) {
            for (Map.Entry<String, Object> entry : paramMap.toHashMap().entrySet()) {
                // Each value becomes its String.valueOf text and null stays null; a JS number
                // arrives as a Double, so 3 becomes "3.0".
                params.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        // Clears the old view first, so a second setParams replaces the block instead of stacking
        // another one.
        removeAllViews();
        SuggestionView suggestionView = SuggestionManager.getInstance().getSuggestionView(getContext(), params);
        int height = 0;
        if (suggestionView != null) {
            addView(suggestionView);
            // An exact screen width with an unspecified height gives the view's natural height
            // before any layout pass.
            suggestionView.measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels,
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = suggestionView.getMeasuredHeight();
            send("onInnerCustomShow", Arguments.createMap());
        }
        WritableMap size = Arguments.createMap();
        // Converts pixels to dp for JavaScript: 300 px at density 3.0 sends 100.0, and with no
        // view it sends 0.
        size.putDouble("height", height / getResources().getDisplayMetrics().density);
        send("onChangeHeight", size);
    }

    /**
     * Needs the view's context to be a ReactContext; the event goes to the component with this
     * view's id.
     */
    private void send(String event, WritableMap data) {
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), event, data);
    }
}
