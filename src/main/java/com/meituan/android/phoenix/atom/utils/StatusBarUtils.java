/*
 * Switches status bar icons and text to a dark colour, trying vendor hooks reached through
 * reflection before the platform flag. applyStatusBarStyle tries the MIUI route first and falls
 * back to the Meizu route. On API 23 and later it also sets the platform light status bar flag,
 * and it returns a code for the route that ended up in effect. makeStatusBarTransparent separately
 * lets content draw under a transparent bar, and adjustStatusBarContent is the dark-content step
 * for such pages.
 */
package com.meituan.android.phoenix.atom.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 设置魅族状态栏区域是否使用深色
   *
   * @return true-魅族设置成功, false-不支持
   */
  public static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
    if (PatchProxy.isSupport(new Object[]{window, dark ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 8336942)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{window, dark ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 8336942);
    }
    boolean result = false;
    if (window != null) {
      try {
        // Reads the vendor bit from a static field and the current flags from the window's own
        // attributes, flips only that bit, and writes the attributes back so the window applies
        // them. If either field is absent, as on other builds, the exception leaves the result
        // false.
        WindowManager.LayoutParams lp = window.getAttributes();
        Field darkFlag = WindowManager.LayoutParams.class
            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
        Field meizuFlags = WindowManager.LayoutParams.class
            .getDeclaredField("meizuFlags");
        darkFlag.setAccessible(true);
        meizuFlags.setAccessible(true);
        int bit = darkFlag.getInt(null);
        int value = meizuFlags.getInt(lp);
        if (dark) {
          value |= bit;
        } else {
          value &= ~bit;
        }
        meizuFlags.setInt(lp, value);
        window.setAttributes(lp);
        result = true;
      } catch (Exception e) {
        result = false;
      }
    }
    return result;
  }

  /**
   * 设置小米状态栏区域是否使用深色
   *
   * @return true-小米设置成功, false-不支持
   */
  public static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
    if (PatchProxy.isSupport(new Object[]{window, dark ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 1759582)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{window, dark ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 1759582);
    }
    boolean result = false;
    if (window != null) {
      Class clazz = window.getClass();
      try {
        int darkModeFlag = 0;
        // The flag value comes from a static field of a vendor class. It is applied through the
        // window's setExtraFlags(value, mask): passing the flag as both arguments sets it, and
        // passing 0 with the flag as the mask clears it. Any reflection failure is swallowed and
        // the result stays false.
        Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
        darkModeFlag = field.getInt(layoutParams);
        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
        if (dark) {
          extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
        } else {
          extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
        }
        result = true;
      } catch (Exception e) {

      }
    }
    return result;
  }

  /**
   * 设置系统状态栏风格(字体颜色黑色)
   *
   * @return 0 -> UNKNOWN 1 -> MIUI 2 -> MEIZU 3 -> SYSTEM AFTER SDK 23
   */
  public static int applyStatusBarStyle(Activity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 6218000)) {
      return (int) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 6218000);
    }
    int model = Build.VERSION.SDK_INT;
    int style = 1;
    // Meizu is tried only when MIUI fails. On API 23 and later the platform flag is applied anyway
    // and the result becomes 3, even if a vendor call succeeded. The setSystemUiVisibility call
    // there replaces any existing visibility flags with just these two.
    boolean isMiuiStyle = setMiuiStatusBarDarkMode(activity.getWindow(), true);
    if (!isMiuiStyle) {
      boolean isMeizuStyle = setMeizuStatusBarDarkIcon(activity.getWindow(), true);
      style = isMeizuStyle ? 2 : 0;
    }
    if (model >= 23) {
      activity.getWindow()
          .getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      style = 3;
    }
    return style;
  }

  /** Lets the activity draw under a transparent status bar, keeping its system UI flags. */
  public static void makeStatusBarTransparent(Activity activity) {
    Window window = activity.getWindow();
    // A status bar colour takes effect only when the translucent flag is cleared and the window
    // draws system bar backgrounds, so both flags are set before the colour.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lays content out under the bar while keeping
    // the insets stable.
    window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
  }

  /** Dark status bar content, for a light page under a transparent bar. */
  public static void adjustStatusBarContent(Activity activity) {
    // The returned route code is discarded. On API 23 and later this sets the visibility flags to
    // exactly LIGHT_STATUS_BAR and LAYOUT_FULLSCREEN, so the order of calls relative to
    // makeStatusBarTransparent decides which flags remain.
    applyStatusBarStyle(activity);
  }
}
