/*
 * Builds a bare Robolectric activity and attaches the city-info API to it. It invokes the API with
 * an empty parameter and reads the outcome through the Answer recorder from
 * MapLocationModulesTest. It checks that only the failure path fired and that the failure carries
 * an errMsg.
 */
package com.meituan.mmp.lib.api.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.meituan.mmp.lib.api.Empty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** getSelectedCityInfo asks the host platform's city; this app runs on no platform, so the mini program is told so. */
@RunWith(RobolectricTestRunner.class)
public class GetSelectedCityInfoTest {
    @Test
    public void withNoHostCityTheMiniProgramIsToldThereIsNone() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MTLbsModule$GetSelectedCityInfo api = new MTLbsModule$GetSelectedCityInfo();
        api.attach(page);
        MapLocationModulesTest.Answer answer = new MapLocationModulesTest.Answer();
        api.invoke("getSelectedCityInfo", new Empty(), answer);
        // The result stays null unless onSuccess runs, so this proves the call did not succeed.
        assertNull(answer.result);
        assertEquals("no selected city", answer.error.getString("errMsg"));
    }
}
