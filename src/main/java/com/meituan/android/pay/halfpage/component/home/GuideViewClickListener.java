/*
 * Passes clicks to MTHalfPageHomeGuideView.onGuideButtonClick, together with the guide view
 * captured when the listener was created.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.view.View;

public final class GuideViewClickListener implements View.OnClickListener {

    public final MTHalfPageHomeGuideView guideView;

    public GuideViewClickListener(MTHalfPageHomeGuideView guideView) {
        this.guideView = guideView;
    }

    public static View.OnClickListener create(MTHalfPageHomeGuideView guideView) {
        return new GuideViewClickListener(guideView);
    }

    @Override
    public void onClick(View v) {
        MTHalfPageHomeGuideView.onGuideButtonClick(guideView, v);
    }
}
