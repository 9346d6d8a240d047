/*
 * Drives chooseLocation end to end. A backend seeded with one place is wired into MapApps, and the
 * API is invoked from a bare activity. The intent it starts is resolved and launched as the point
 * selector, and the selector's confirm result is fed back through onActivityResult. The same
 * Answer recorder then checks a cancelled result and an openPOILocation call with empty
 * parameters, and both are reported as errno -1. The backend is stopped in finally, so a failing
 * assertion does not leave it running.
 */
package com.meituan.mmp.lib.api.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meituan.mmp.main.IApiCallback;
import com.meituan.sankuai.map.unity.lib.MapApps;
import com.meituan.sankuai.map.unity.lib.modules.selectpoint.MapPointSelectorActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/** The mini program's map APIs open the map's screens by their links; chooseLocation answers the place picked. */
@RunWith(RobolectricTestRunner.class)
public class MapLocationModulesTest {
    /**
     * Keeps the last success and failure payloads so the test can inspect them after the callback.
     * onCancel is ignored, so a cancel leaves both fields null. It is package-private, which lets
     * GetSelectedCityInfoTest in this package reuse it.
     */
    static class Answer implements IApiCallback {
        JSONObject result;
        JSONObject error;

        @Override
        public void onSuccess(JSONObject result) {
            this.result = result;
        }

        @Override
        public void onFail(JSONObject error) {
            this.error = error;
        }

        @Override
        public void onCancel() {
        }
    }

    @Test
    public void chooseLocationAnswersThePlacePickedOnThePointSelector() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        // Seeds one place at 31.2400, 121.4900. The point requested below is 0.0001 off on each
        // axis.
        backend.map.addPlace("1", "外滩", "中山东一路", 310100, "上海市", 31.2400, 121.4900);
        try {
            // Points MapApps at the backend before any map screen is created.
            MapApps.pointAt(app, backend);
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            MTMapLocationModule$ChooseLocation choose = new MTMapLocationModule$ChooseLocation();
            choose.attach(page);
            AbsMapLocationModule$ChooseLocationParams where = new AbsMapLocationModule$ChooseLocationParams();
            where.latitude = "31.2401";
            where.longitude = "121.4901";
            Answer answer = new Answer();
            choose.invoke("chooseLocation", where, answer);

            // Takes the intent the API started for a result. Resolving it through the package
            // manager checks that the link maps to the point selector activity.
            Intent link = shadowOf(page).getNextStartedActivityForResult().intent;
            assertEquals(MapPointSelectorActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
            MapPointSelectorActivity selector = Robolectric.buildActivity(MapPointSelectorActivity.class, link).setup().get();
            // MapApps.await polls this condition because the list fills later. With one seeded
            // place, two rows are expected.
            assertTrue(MapApps.await(() -> selector.mPointSelectorAdapter.getItemCount() == 2));
            selector.mConfirmBtn.performClick();
            // Hands the selector's own result code and intent back to the API, as the host
            // activity would receive them.
            choose.onActivityResult(shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent(), answer);
            // the point itself was picked: it is named by its address
            assertEquals("中山东一路", answer.result.getString("name"));
            // The answered latitude is the requested 31.2401, not the seeded place's 31.2400, so
            // the picked point itself came back rather than the nearby place.
            assertEquals(31.2401, answer.result.getDouble("latitude"), 1e-9);

            Answer cancelled = new Answer();
            // A cancelled result with no data must be reported through onFail with errno -1, since
            // the error field is read rather than a cancel.
            choose.onActivityResult(Activity.RESULT_CANCELED, null, cancelled);
            assertEquals(-1, cancelled.error.getInt("errno"));

            MTMapLocationModule$OpenPOILocation openPoi = new MTMapLocationModule$OpenPOILocation();
            openPoi.attach(page);
            Answer refused = new Answer();
            // Empty parameters are refused through onFail with the same errno -1.
            openPoi.invoke("openPOILocation", new AbsMapLocationModule$OpenPOILocationParams(), refused);
            assertEquals(-1, refused.error.getInt("errno"));
        } finally {
            backend.stop();
        }
    }
}
