/*
 * Turns the toast setting off before building the settings screen, so the switch must start
 * unchecked, and one click on it must turn the stored setting on, showing the switch writes
 * through to ToastSettings.
 */
package com.sankuai.netlimiter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.sankuai.netlimiter.utils.ToastSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void switchWritesToastSetting() {
        ToastSettings.setShowToast(false);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch toastSwitch = (Switch) activity.findViewById(R.id.show_toast_switch);
        assertFalse(toastSwitch.isChecked());
        toastSwitch.performClick();
        assertTrue(ToastSettings.isShowToast());
    }
}
