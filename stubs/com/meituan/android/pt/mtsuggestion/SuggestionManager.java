// Stand-in for the ad suggestion library: no ad server answers here, so no suggestion is offered.
package com.meituan.android.pt.mtsuggestion;

import android.content.Context;

import com.meituan.android.pt.mtsuggestion.view.SuggestionView;

import java.util.Map;

public final class SuggestionManager {
    private static final SuggestionManager INSTANCE = new SuggestionManager();

    public static SuggestionManager getInstance() {
        return INSTANCE;
    }

    public SuggestionView getSuggestionView(Context context, Map<String, String> params) {
        return null;
    }
}
