// Stand-in for the chat library's screen state helper (its package holds no file of the app): a
// chat screen that finishes hides the soft keyboard it may have left open; dp to pixels.
package com.meituan.phoenix.chat.msg.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ChatStateUtils {
    public static void onFinish(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void onActivityFinish(Activity activity) {
        onFinish(activity);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
