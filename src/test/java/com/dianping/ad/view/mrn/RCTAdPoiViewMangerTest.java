/*
 * Builds the POI ad view manager from the React package and drives it with props. It checks that
 * adInfo keys reach the fetcher's request parameters and that attaching the view emits onReady. It
 * also checks that pure-rec slots build a separate view with their own parameters, and that sparse
 * ad responses still parse.
 */
package com.dianping.ad.view.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.dianping.ad.commonsdk.pegasus.PegasusAdFetcher;
import com.dianping.ad.commonsdk.pegasus.pureRec.PegasusPureRecAgent;
import com.dianping.model.Picasso;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The POI ad view of the ads' React package, which the service loader names "midas". */
@RunWith(RobolectricTestRunner.class)
public class RCTAdPoiViewMangerTest {
    @Test
    public void adInfoPropsReachTheSlotsRequestAndThePageHearsTheHeight() {
        final List<String> events = new ArrayList<>();
        // Captures emitted event names. The context below returns this emitter for any JS module
        // type, so every event the view sends lands here.
        final RCTEventEmitter emitter = new RCTEventEmitter() {
            @Override
            public void receiveEvent(int targetTag, String eventName, WritableMap event) {
                events.add(eventName);
            }
        };
        ReactApplicationContext app = new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
                return type.cast(emitter);
            }
        };
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the React context a current activity before any view is created.
        app.onHostResume(page);
        ThemedReactContext context = new ThemedReactContext(app, RuntimeEnvironment.getApplication());
        IMRNPackageBuilder builder = ServiceLoader.loadInstances(IMRNPackageBuilder.class, "midas").get(0);
        // Takes the first package's first view manager. The cast fails if that order changes.
        RCTAdPoiViewManger manager = (RCTAdPoiViewManger) builder.getPackages().get(0).createViewManagers(app).get(0);

        AdPoiView view = manager.createView(context);
        WritableMap info = Arguments.createMap();
        info.putString("slotId", "50004");
        info.putString("viewShopId", "42");
        info.putDouble("poi_city_id", 10);
        info.putString("poi_lat", "31.2");
        info.putBoolean("supportTab", true);
        // setAdInfo maps props to request parameters: viewShopId becomes shopid, poi_city_id
        // becomes shopcityid and poi_lat becomes shoplat.
        manager.setAdInfo(view, info);
        PegasusAdFetcher fetcher = (PegasusAdFetcher) view.adView.getChildAt(0);
        // The slotId string "50004" is parsed into the integer channel.
        assertEquals(50004, fetcher.channel);
        assertEquals("42", fetcher.params.getString("shopid"));
        // The city id 10 was put as a double, so its string form is "10.0".
        assertEquals("10.0", fetcher.params.getString("shopcityid"));
        assertEquals("31.2", fetcher.params.getString("shoplat"));
        assertTrue(view.supportTab);
        page.setContentView(view);
        // Attaching the view and idling the main looper lets layout run and the request go out,
        // after which onReady has been emitted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("onReady"));
        // the slot's request went out; the MAPI stand-in answers no ad, which the fetcher logs
        assertTrue(ShadowLog.getLogsForTag("PegasusListView").stream().anyMatch(l -> l.msg.startsWith("renderFailed-requestException")));

        AdPoiView starShop = manager.createView(context);
        WritableMap pure = Arguments.createMap();
        pure.putString("slotId", "50222");
        pure.putString("isPureRecAd", "true");
        pure.putString("poi_lat", "31.2");
        manager.setAdInfo(starShop, pure);
        // isPureRecAd "true" takes the pure-rec path. No regular adView is built, and the
        // parameters use keys such as shopLat instead.
        assertNull(starShop.adView);
        Bundle params = starShop.pureRecView.pureRecView.params;
        assertEquals("31.2", params.getString("shopLat"));
        assertEquals("true", params.getString("needStarAd"));
        // expInfo is built from the slot id, here 50222.
        assertEquals("[{\"ab\":\"50222_starshop_strategy\",\"key\":\"t3_Android\"}]", params.getString("expInfo"));
        // Dropping both views and idling lets any cleanup they post run inside the test.
        manager.onDropViewInstance(view);
        manager.onDropViewInstance(starShop);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Wraps JSON text as a present Picasso response, the form both parsers take.
     */
    private static Picasso picasso(String data) {
        Picasso picasso = new Picasso();
        picasso.isPresent = true;
        picasso.data = data;
        return picasso;
    }

    @Test
    public void responsesWithoutItemsParamsOrExtraInfoAreParsed() {
        PegasusAdFetcher fetcher = new PegasusAdFetcher(RuntimeEnvironment.getApplication());
        // An ad with no adItems parses to null rather than to an empty list.
        assertNull(fetcher.parseAdsResponse(picasso("{\"ads\":[{\"slotId\":50004}]}")));
        // The creative is itself a JSON string, and its displayId 7 becomes the item's adType.
        assertEquals("7", fetcher.parseAdsResponse(picasso(
                "{\"ads\":[{\"slotId\":50004,\"adItems\":[{\"creative\":\"{\\\"displayId\\\":\\\"7\\\"}\"}]}]}")).get(0).adType);
        PegasusPureRecAgent pureRec = new PegasusPureRecAgent(RuntimeEnvironment.getApplication());
        // A null extraInfo and an empty creative still parse, with adImageUrl coming out as an
        // empty string.
        assertEquals("", pureRec.parseAdItems(picasso("{\"adList\":[{\"creative\":\"{}\"}],\"extraInfo\":null}")).get(0).adImageUrl);
    }
}
