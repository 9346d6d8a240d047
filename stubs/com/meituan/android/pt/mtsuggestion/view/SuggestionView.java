// Stand-in for the ad suggestion library's view: a container for a suggested ad, told of taps.
package com.meituan.android.pt.mtsuggestion.view;

import android.content.Context;
import android.widget.FrameLayout;

public class SuggestionView extends FrameLayout {
    public interface OnSuggestionViewClickListener {
        void onClick(SuggestionView view);
    }

    private OnSuggestionViewClickListener listener;

    public SuggestionView(Context context) {
        super(context);
    }

    public void setOnSuggestionViewClickListener(OnSuggestionViewClickListener listener) {
        this.listener = listener;
    }
}
