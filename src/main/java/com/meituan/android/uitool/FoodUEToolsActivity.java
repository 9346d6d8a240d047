/*
 * Opens the fragment whose number comes from the launching link's functionType parameter, and
 * keeps at most one such screen alive through a static weak reference. onCreate first finishes any
 * earlier instance and records itself, then parses the number. The screen finishes at once in
 * three cases: the number is missing or unparsable, the number has no fragment, or the tool's
 * plugin reports the function toggled off. onDestroy clears the reference only while it still
 * points to this instance.
 */
package com.meituan.android.uitool;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.meituan.android.uitool.biz.attr.fragment.AttrFragment;
import com.meituan.android.uitool.biz.color.ColorFragment;
import com.meituan.android.uitool.biz.measure.fragment.MeasureFragment;
import com.meituan.android.uitool.biz.mock.PxeMockFragment;
import com.meituan.android.uitool.biz.mock2.MockFragment;
import com.meituan.android.uitool.biz.uitest.fragment.PxeUiTestFragment;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.utils.ActivityUtils;

import java.lang.ref.WeakReference;

/**
 * The see-through screen over the inspected page that the tool's menu opens with its link
 * (.../food/pxe?functionType=N): it shows the function's fragment. One such screen is open at a
 * time; opening the function that is open closes it.
 */
public class FoodUEToolsActivity extends AppCompatActivity {
    /**
     * Weak, so the static field does not keep a destroyed screen in memory; get() returns null
     * once that screen has been collected.
     */
    public static WeakReference<FoodUEToolsActivity> showing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The earlier instance is finished before this one is recorded, so the static field always
        // ends up pointing at the newest screen.
        FoodUEToolsActivity previous = showing != null ? showing.get() : null;
        if (previous != null && previous != this) {
            previous.finish();
        }
        showing = new WeakReference<>(this);
        setContentView(LayoutIdRes.pxe_activity_transparent);
        ActivityUtils.applyWindowStyle(getWindow(), 0);
        ActivityUtils.setupWindow(getWindow());

        Uri data = getIntent().getData();
        // Stays -1 when the intent has no data, no functionType or a non-numeric value. A null
        // data throws NullPointerException and parseInt(null) throws NumberFormatException, and
        // both are caught below.
        int type = -1;
        try {
            type = Integer.parseInt(data.getQueryParameter("functionType"));
        } catch (Exception e) {
            // no function named
        }
        // the menu starts this screen, then names the tapped function current, or none (-1) when its tap closes it
        boolean toggledOff = type != 7 && UiToolManager.plugin != null && UiToolManager.plugin.currentFunction == -1;
        // Function 7 skips the toggle-off check, so it opens even when the plugin reports no
        // current function. A null plugin never counts as toggled off.
        Fragment fragment = toggledOff ? null : createFragment(type);
        if (fragment == null) {
            finish();
            return;
        }
        // After a recreation the fragment manager restores the earlier fragment itself, so the
        // transaction runs only on first creation and the fragment built above is dropped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(ViewIdRes.frameLayout, fragment).commit();
        }
    }

    /**
     * Function numbers 0, 2, 3, 4, 5, 7 and 10 have a fragment. Any other value, including -1,
     * gives null, which makes onCreate finish.
     */
    public static Fragment createFragment(int type) {
        switch (type) {
            case 0:
                return MeasureFragment.newInstance();
            case 2:
                return AttrFragment.newInstance();
            case 3:
                return PxeMockFragment.newInstance();
            case 4:
                return ColorFragment.newInstance();
            case 5:
                return PxeUiTestFragment.newInstance();
            case 7:
                return ExitConfirmFragment.newInstance();
            case 10:
                return MockFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    protected void onDestroy() {
        // A newer screen may already have replaced the reference in its own onCreate; clearing
        // only this instance's entry keeps the newer one recorded.
        if (showing != null && showing.get() == this) {
            showing = null;
        }
        super.onDestroy();
    }
}
