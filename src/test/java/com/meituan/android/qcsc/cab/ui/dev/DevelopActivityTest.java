/*
 * Drives the developer settings screen through its own widgets and checks where each choice is
 * stored. The screen starts with the release API environment checked. The test saves a swim lane
 * name with its own button, opens the mock location screen, picks the B group and the test
 * environment, and confirms. It then reads the lane from the base SDK storage, the environment
 * from EnvManager and the group from the MRN strategy provider, and expects the screen to be
 * finishing.
 */
package com.meituan.android.qcsc.cab.ui.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.meituan.android.qcsc.R;
import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.qcsc.basesdk.env.EnvManager;
import com.meituan.android.qcsc.basesdk.env.EnvType;
import com.meituan.android.qcsc.business.bizmodule.lbs.location.MockLocationActivity;
import com.meituan.android.qcsc.business.mrn.utils.DefaultMrnUtilProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DevelopActivityTest {
    @Test
    public void chosenEnvironmentGroupAndSwimLaneAreSavedForTheRideModule() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, DevelopActivity.class.getName());
        // resolveActivity returns null when no manifest entry matches the explicit component, so
        // this proves the screen is declared before it is built.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        DevelopActivity screen = Robolectric.buildActivity(DevelopActivity.class, intent).setup().get();
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_api_release)).isChecked());

        ((EditText) screen.findViewById(R.id.et_swimlane_name)).setText("lane-3");
        screen.findViewById(R.id.btn_save_swimlane).performClick();
        screen.findViewById(R.id.btn_location_mock).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so this checks only
        // the screen the location button started.
        assertEquals(MockLocationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.rb_ab_b).performClick();
        ((RadioButton) screen.findViewById(R.id.rb_api_test)).setChecked(true);
        screen.findViewById(R.id.btn_confirm).performClick();

        assertEquals("lane-3", BaseSdkHelper.getInstance(app).getString("test_swim_lane_name", ""));
        assertEquals(EnvType.TEST, EnvManager.getEnvType());
        // The B radio button maps to the strategy value "b" for the "home_style" key.
        assertEquals("b", new DefaultMrnUtilProvider().getStrategy("home_style"));
        assertTrue(screen.isFinishing());
    }
}
