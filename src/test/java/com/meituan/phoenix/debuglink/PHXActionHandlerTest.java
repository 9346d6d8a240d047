package com.meituan.phoenix.debuglink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.hotel.android.debug.library.qrcodebridge.CommonActionHandlerInterface;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The debug link's handler for the app (service loader key phoenix) acts on a scanned debug link. */
@RunWith(RobolectricTestRunner.class)
public class PHXActionHandlerTest {
    @Test
    public void hornLinkSetsADebugSwitchAndSignInIsRefusedWithoutAnAccountServer() throws Exception {
        CommonActionHandlerInterface handler = ServiceLoader.loadInstances(CommonActionHandlerInterface.class, "phoenix").get(0);
        assertEquals(Arrays.asList("signin", "abtest", "horn"), Arrays.asList(handler.getActions()));
        handler.setActivity(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        PhxDynamicCfgMgr.loadConfig(RuntimeEnvironment.getApplication(), "{\"homeStyle\":2}");

        List<Object> answer = new ArrayList<>();
        WritableMap horn = Arguments.createMap();
        horn.putString("key", "enableNewCalendar");
        horn.putString("strategy", "1");
        handler.handleAction("horn", horn, args -> answer.addAll(Arrays.asList(args)));
        assertEquals("", answer.get(0));
        JSONObject debugConfig = new JSONObject(PhxDynamicCfgMgr.debugConfigJson);
        assertTrue(debugConfig.getBoolean("enableNewCalendar"));
        assertEquals(2, debugConfig.getInt("homeStyle"));

        answer.clear();
        WritableMap signIn = Arguments.createMap();
        signIn.putString("account", "qa@example.com");
        signIn.putString("password", "secret");
        handler.handleAction("signin", signIn, args -> answer.addAll(Arrays.asList(args)));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(answer), String.valueOf(answer.get(0)).startsWith("error:"));
    }
}
