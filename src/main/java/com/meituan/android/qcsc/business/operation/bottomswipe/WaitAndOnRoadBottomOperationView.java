/*
 * Bottom operation view that differs from its base only by using WaitAndOnRoadSwipePresenter.
 * Because the base constructor calls createPresenter, this override supplies the presenter during
 * construction.
 */
package com.meituan.android.qcsc.business.operation.bottomswipe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class WaitAndOnRoadBottomOperationView extends BottomOperationView {
    public WaitAndOnRoadBottomOperationView(@NonNull Context context) {
        super(context);
    }

    public WaitAndOnRoadBottomOperationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void createPresenter() {
        presenter = new WaitAndOnRoadSwipePresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
