/*
 * Loads the app's debug link handler through the service loader key phoenix. It sends the handler
 * horn, signin and abtest actions as React Native argument maps and collects the callback's
 * arguments into a list. Horn actions write into PhxDynamicCfgMgr.debugConfigJson on top of the
 * loaded config, and signin without an account server answers with an error. abtest queries a
 * local BackendServer that the app is pointed at through its dev config storage. Some answers
 * arrive through the main looper, so those tests idle it before reading.
 */
package com.meituan.phoenix.debuglink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.repository.PhxAbTestRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.model.abtest.PhxAbTestStrategy;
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

import standin.BackendServer;

/** The debug link's handler for the app (service loader key phoenix) acts on a scanned debug link. */
@RunWith(RobolectricTestRunner.class)
public class PHXActionHandlerTest {
    @Test
    public void hornLinkSetsADebugSwitchAndSignInIsRefusedWithoutAnAccountServer() throws Exception {
        // get(0) takes the first handler registered under the key.
        CommonActionHandlerInterface handler = ServiceLoader.loadInstances(CommonActionHandlerInterface.class, "phoenix").get(0);
        // The action names must come in exactly this order.
        assertEquals(Arrays.asList("signin", "abtest", "horn"), Arrays.asList(handler.getActions()));
        // The handler is given a started plain Activity to work with.
        handler.setActivity(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // homeStyle 2 is loaded first, so the result can show that the horn change keeps existing
        // keys.
        PhxDynamicCfgMgr.loadConfig(RuntimeEnvironment.getApplication(), "{\"homeStyle\":2}");

        List<Object> answer = new ArrayList<>();
        WritableMap horn = Arguments.createMap();
        horn.putString("key", "enableNewCalendar");
        horn.putString("strategy", "1");
        // All callback arguments are appended, so the first one is answer.get(0).
        handler.handleAction("horn", horn, args -> answer.addAll(Arrays.asList(args)));
        // An empty first argument marks success, while failures begin with error:.
        assertEquals("", answer.get(0));
        JSONObject debugConfig = new JSONObject(PhxDynamicCfgMgr.debugConfigJson);
        // strategy "1" becomes the boolean true for enableNewCalendar, and homeStyle 2 from the
        // loaded config is still there.
        assertTrue(debugConfig.getBoolean("enableNewCalendar"));
        assertEquals(2, debugConfig.getInt("homeStyle"));

        answer.clear();
        WritableMap signIn = Arguments.createMap();
        signIn.putString("account", "qa@example.com");
        signIn.putString("password", "secret");
        handler.handleAction("signin", signIn, args -> answer.addAll(Arrays.asList(args)));
        // The sign-in reply comes through the main looper, so it is idled before the answer is
        // read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The message argument prints the whole answer list if the assertion fails.
        assertTrue(String.valueOf(answer), String.valueOf(answer.get(0)).startsWith("error:"));
    }

    @Test
    public void hornLinkForANestedConfigThatIsMissingIsRefused() throws Exception {
        CommonActionHandlerInterface handler = ServiceLoader.loadInstances(CommonActionHandlerInterface.class, "phoenix").get(0);
        handler.setActivity(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        PhxDynamicCfgMgr.loadConfig(RuntimeEnvironment.getApplication(), "{\"homeStyle\":2}");

        List<Object> answer = new ArrayList<>();
        WritableMap horn = Arguments.createMap();
        horn.putString("key", "enableNewCalendar");
        horn.putString("strategy", "1");
        // config names a nested object, calendar, that the loaded config lacks, so the answer is
        // an error.
        horn.putString("config", "calendar");
        handler.handleAction("horn", horn, args -> answer.addAll(Arrays.asList(args)));
        assertTrue(String.valueOf(answer), String.valueOf(answer.get(0)).startsWith("error:"));
    }

    @Test
    public void abTestLinkGivesTheBackendsExperimentTheStrategyItNames() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            backend.experiments.add(JsonParser.parseString("{\"testKey\": \"phx_home_style\", \"paramKey\": \"A\", \"layerName\": \"ui\"}").getAsJsonObject());
            backend.experiments.add(JsonParser.parseString("{\"testKey\": \"phx_search_bar\", \"paramKey\": \"A\", \"layerName\": \"ui\"}").getAsJsonObject());
            // another layer's experiment: the app asks for the UI layer's only
            backend.experiments.add(JsonParser.parseString("{\"testKey\": \"phx_pay_flow\", \"paramKey\": \"A\", \"layerName\": \"pay\"}").getAsJsonObject());
            Application app = RuntimeEnvironment.getApplication();
            // Turning on online debug and setting dev_config_host point the app's requests at the
            // local backend.
            PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
            PhxStorageUtils.putString(app, "dev_config_host", backend.url());
            // Clearing the PhoenixAtom singleton and rerunning onCreate rebuilds the app's state
            // with the new host.
            PhoenixAtom.instance = null;
            app.onCreate();
            CommonActionHandlerInterface handler = ServiceLoader.loadInstances(CommonActionHandlerInterface.class, "phoenix").get(0);
            handler.setActivity(Robolectric.buildActivity(android.app.Activity.class).setup().get());

            List<Object> answer = new ArrayList<>();
            WritableMap abTest = Arguments.createMap();
            abTest.putString("abTestKey", "phx_home_style");
            abTest.putString("strategy", "B");
            handler.handleAction("abtest", abTest, args -> answer.addAll(Arrays.asList(args)));
            // Polls up to 100 times with 50 ms sleeps, about 5 seconds in all. The answer depends
            // on the backend's reply and lands on the main looper.
            for (int i = 0; i < 100 && answer.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Two arguments come back: an empty one for no error, then the success message naming
            // the key.
            assertEquals(Arrays.asList("", "success: phx_home_style"), answer);
            List<PhxAbTestStrategy> kept = PhxAbTestRepository.getMemoryCache().getTyped(PhxAbTestRepository.debugAbTestStrategyKey,
                    new TypeToken<ArrayList<PhxAbTestStrategy>>() { }.getType());
            // Only the two experiments of the ui layer are kept. The first kept entry has B, as
            // the link named, and the second keeps A.
            assertEquals(2, kept.size());
            assertEquals("B", kept.get(0).getParamKey());
            assertEquals("A", kept.get(1).getParamKey());
        } finally {
            // Stopped in the finally block so a failed assertion does not leave the server
            // running.
            backend.stop();
        }
    }
}
