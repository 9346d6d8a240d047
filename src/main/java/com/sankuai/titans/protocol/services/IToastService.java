/*
 * Contract for showing a short message, anchored on either an activity or a view.
 */
package com.sankuai.titans.protocol.services;

import android.app.Activity;
import android.view.View;

public interface IToastService {

    void showToast(Activity activity, CharSequence msg);

    void showToast(View view, CharSequence msg);
}
