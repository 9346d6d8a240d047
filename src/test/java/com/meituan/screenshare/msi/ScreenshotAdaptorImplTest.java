/*
 * Calls the MSI adaptor directly, with one parameter object and a fresh ApiContext for each call,
 * and reads each call's result or error code back from that context. The ScreenShareHelper
 * singleton keeps the registered page until an unregister carries the same identifier.
 */
package com.meituan.screenshare.msi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.meituan.msi.bean.ApiContext;
import com.meituan.msi.bean.EmptyResponse;
import com.meituan.screenshare.ScreenShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The MSI API registers the page's screenshot share and takes back only what it registered. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotAdaptorImplTest {
    @Test
    public void registerKeepsThePageUntilTheSamePageTakesItBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenshotAdaptorImpl api = new ScreenshotAdaptorImpl();
        ScreenshotShareParam param = new ScreenshotShareParam();
        param.buName = "phx";
        param.cid = "c_msi";
        param.pageUrlString = "https://m.example/p/2";
        param.identifier = "a";
        ApiContext register = new ApiContext(activity);
        api.registerScreenShotShare(param, register);
        assertSame(EmptyResponse.INSTANCE, register.result);
        // qrViewStyle is 1 although the test never sets it.
        assertEquals(1, ScreenShareHelper.getInstance().shareBean.qrViewStyle);

        // Only the identifier changes, and the rest of the page matches the registration.
        param.identifier = "b";
        ApiContext other = new ApiContext(activity);
        api.unRegisterScreenShotShare(param, other);
        // A mismatched identifier gives an error code and leaves the registration in place, as the
        // next call shows.
        assertEquals(57995, other.errorCode);
        param.identifier = "a";
        ApiContext same = new ApiContext(activity);
        api.unRegisterScreenShotShare(param, same);
        assertSame(EmptyResponse.INSTANCE, same.result);
        assertNull(ScreenShareHelper.getInstance().shareBean);
    }
}
