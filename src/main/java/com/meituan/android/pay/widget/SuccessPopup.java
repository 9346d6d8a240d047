package com.meituan.android.pay.widget;

import android.app.Activity;
import android.view.View;

/**
 * Tells that a setting was done: a picture, a text and one button that closes it.
 */
public class SuccessPopup extends TranslucentAlert {
    public int imageResId;
    public String rightContent;

    public SuccessPopup(Activity activity, View anchor) {
        super(activity, anchor);
    }

    @Override
    public void show() {
        imageRes = imageResId;
        rightText = rightContent;
        super.show();
    }
}
