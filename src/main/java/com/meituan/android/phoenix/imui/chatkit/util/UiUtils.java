/*
 * Screen and input helpers: screen width, whether a navigation bar is present, showing and hiding
 * the soft keyboard, sizing the input area, dp conversion and a few device feature checks.
 * hasNavigationBar reads a ChatKit setting first and probes the system only when that value is
 * neither 1 nor 2. setInputViewHeight uses that result to decide whether collapsing the input area
 * also hides the keyboard.
 */
package com.meituan.android.phoenix.imui.chatkit.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.meituan.android.phoenix.imui.chatkit.ChatKit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

public class UiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UiUtils() {
    }

    public static int getScreenWidth(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14756819)) {
            return ((int) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14756819));
        }

        // "window" is the WindowManager service name. The result is the default display's width in
        // pixels.
        WindowManager wm = (WindowManager)context.getSystemService("window");
        return wm.getDefaultDisplay().getWidth();
    }

    public static boolean hasNavigationBar(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6854653)) {
            return ((boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6854653));
        }

        // 1 forces a navigation bar, 2 forces none, and any other value falls through to
        // detection.
        int flag = ChatKit.getInstance().getSettings().getValue();
        if (flag == 1) {
            return true;
        } else if (flag == 2) {
            return false;
        }
        // else auto

        boolean hasNewVirtualKey = false;
        Resources res = context.getResources();
        // The first guess comes from the framework resource config_showNavigationBar. If that
        // resource is absent, the id is 0 and the guess stays false.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNewVirtualKey = res.getBoolean(id);
        }
        try {
            // The hidden SystemProperties class is reached by reflection. A qemu.hw.mainkeys value
            // of "1" means hardware keys and no bar, "0" forces a bar, and any other value keeps
            // the resource result.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", new Class[] { String.class });
            String navBarOverride = (String)method.invoke(systemPropertiesClass, new Object[] { "qemu.hw.mainkeys" });
            if ("1".equals(navBarOverride)) {
                hasNewVirtualKey = false;
            } else if ("0".equals(navBarOverride)) {
                hasNewVirtualKey = true;
            }
        } catch (Exception localException) {
                localException.printStackTrace();
        }

        return hasNewVirtualKey;
    }

    public static void hideKeyboard(Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7099831)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7099831);
            return;
        }

        // Hiding needs a focused view that has a window token. Without one, nothing happens.
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            // Flag 2 is HIDE_NOT_ALWAYS, which leaves open a keyboard that was shown with
            // SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
        }

    }

    public static void showKeyboard(Activity activity, View view, int inputMethodFlag) {
        Object[] args = {activity, view, new Integer(inputMethodFlag)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 743172)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 743172);
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        // The flag goes straight to showSoftInput, so the caller chooses values such as
        // SHOW_IMPLICIT.
        inputMethodManager.showSoftInput(view, inputMethodFlag);
    }

    public static void setInputViewHeight(View inputLayout, int height) {
        Object[] args = {inputLayout, new Integer(height)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2861039)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2861039);
            return;
        }

        // The cast requires inputLayout to sit inside a LinearLayout. Any other parent's params
        // make it throw ClassCastException.
        LinearLayout.LayoutParams inputViewLayoutParams = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();

        // The params are reset only when the height actually changes, which avoids a layout
        // request for the same value.
        if (inputViewLayoutParams.height != height) {
            inputViewLayoutParams.height = height;
            inputLayout.setLayoutParams(inputViewLayoutParams);
        }

        //隐藏键盘
        if (height == 0 && !UiUtils.hasNavigationBar(inputLayout.getContext())) {
            // This runs only when the area collapses to 0 on a device that hasNavigationBar
            // reports as having no navigation bar.
            InputMethodManager imm = (InputMethodManager) inputLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputLayout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static int dpToPx(Context context, float dp) {
        Object[] args = {context, new Float(dp)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3268491)) {
            return ((int) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3268491));
        }

        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. Example: 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 判断 Build 是否有 hasSmartBar 方法，即设备是否有 SmartBar
     */
    public static boolean hasSmartBar() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5766732)) {
            return ((boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5766732));
        }

        try {
            // getMethod throws when the method is missing rather than returning null, so the empty
            // catch block is the false path.
            if (Build.class.getMethod("hasSmartBar") != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 是否支持状态栏沉浸着色，总是返回 true
     */
    public static boolean isSupported() {
        return true;
    }

    /**
     * 是否有透明的标准的状态栏(Status Bar)
     */
    @TargetApi(19)
    public static boolean isTranslucentStatusBar(Activity act) {
        Object[] args = {act};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15912033)) {
            return ((boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15912033));
        }

        // True when FLAG_TRANSLUCENT_STATUS is set in the window's attributes. That flag exists
        // from API 19, which is why the method carries the API 19 target annotation.
        return (act.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }
}
