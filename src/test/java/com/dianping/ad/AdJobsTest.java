/*
 * Robolectric tests of the ad module's entry points. They cover opening the aggregate page from a
 * deep link with and without a numeric slot, agent registration through the service loader's
 * mapping, and the feedback reports that PicassoAdModule.adReport hands to FeedbackReportClient.
 */
package com.dianping.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dianping.ad.aggregate.ADActivity;
import com.dianping.ad.aggregate.AggregateFragment;
import com.dianping.ad.statistics.PicassoAdModule;
import com.dianping.ad.view.gc.DealModuleAdAgent;
import com.dianping.ad.view.gc.MidasProductAdAgent;
import com.dianping.picassocontroller.bridge.BridgeCallback;
import com.dianping.picassocontroller.vc.ViewController;
import com.dianping.shield.ShieldMappingInterface;
import com.soldedor.ad.feedback.v2.FeedbackReportClient;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    @Test
    public void aggregatePageAsksForAdsAndShowsThePageWithoutAnyWhenNoneIsServed() {
        // The link carries a numeric slotId and a source, and the source is expected to reach the
        // React page's properties unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADActivity.class)
                .setData(Uri.parse("imeituan://www.meituan.com/ad/aggregate?slotId=123&source=home"));
        ADActivity page = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
        // Runs pending main-looper tasks so the ad request's outcome has been delivered before the
        // loading view is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, page.loadingView.getVisibility());
        AggregateFragment shown = (AggregateFragment) page.getSupportFragmentManager().findFragmentById(IdRes.ad_container_content);
        Bundle props = shown.reactRootView.getAppProperties();
        // With no ad served, ads is an empty string and prefetchSuccess is false, yet the fragment
        // is still shown.
        assertEquals("", props.getString("ads"));
        assertFalse(props.getBoolean("prefetchSuccess"));
        assertEquals("home", props.getString("source"));
        assertEquals("aggregationpage", shown.getPageUri().getQueryParameter("mrn_component"));
        // The creation time depends on the clock, so it is only checked to be positive.
        assertTrue(props.getDouble("ad_rn_page_create_time") > 0);
    }

    @Test
    public void aggregatePageOpensFromALinkWhoseSlotIdIsNotANumber() {
        // Here slotId is not a number. The page must still get past loading rather than fail while
        // parsing it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADActivity.class)
                .setData(Uri.parse("imeituan://www.meituan.com/ad/aggregate?slotId=home&source=home"));
        ADActivity page = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, page.loadingView.getVisibility());
    }

    @Test
    public void adMappingFromTheServiceLoaderRegistersTheAdAgents() {
        // Exactly one mapping is registered under this key, and the registry then resolves both
        // agent keys to their classes.
        assertEquals(1, ServiceLoader.loadInstances(ShieldMappingInterface.class, "ad_mapping").size());
        assertEquals(MidasProductAdAgent.class, com.dianping.shield.AgentMappingRegistry.getInstance().getAgentClass("midas_productad_v2"));
        assertEquals(DealModuleAdAgent.class, com.dianping.shield.AgentMappingRegistry.getInstance().getAgentClass("deal_module_ad"));
    }

    @Test
    public void picassoAdReportHandsTheFeedbackQueryToTheReportClientOfItsHost() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ViewController page = new ViewController(activity, new View(activity), null);
        PicassoAdModule module = new PicassoAdModule();
        BridgeCallback bridge = result -> { };
        // REPORTS is static and outlives each test, so counts and indexes are taken relative to
        // its size before the calls.
        int before = FeedbackReportClient.REPORTS.size();
        module.adReport(page, new JSONObject("{\"act\":2,\"feedback\":\"https://ad.example/log?adidx=3&slot=50004\","
                + "\"monitorUrls\":[\"https://m.example/1\"],\"extra\":{\"pos\":\"1\"}}"), bridge);
        module.adReport(page, new JSONObject("{\"act\":3,\"feedback\":\"adidx=4\","
                + "\"initParams\":{\"hostPath\":\"log.example/report\",\"dataWrapperName\":\"payload\"}}"), bridge);
        // This call has no act. Because only two new reports are expected and the first two calls
        // match them in order, this call is the one that produces none.
        module.adReport(page, new JSONObject("{\"feedback\":\"adidx=5\"}"), bridge);
        ShadowLooper.idleMainLooper();
        assertEquals(before + 2, FeedbackReportClient.REPORTS.size());
        FeedbackReportClient.Report report = FeedbackReportClient.REPORTS.get(before);
        // Only the query part of the feedback URL is kept, as a single entry.
        assertEquals(Arrays.asList("adidx=3&slot=50004"), report.feedback);
        assertEquals(2, report.act);
        assertEquals(Arrays.asList("https://m.example/1"), report.monitorUrls);
        assertEquals("1", report.extra.get("pos"));
        // adbridge "1" is added to the extra map alongside the page's own pos.
        assertEquals("1", report.extra.get("adbridge"));
        // Without initParams the default endpoint is used. Its base, path and data key are checked
        // joined together.
        assertEquals("https://adlog.example/mlog/mtmidas.bin?data=", report.client.baseUrl + report.client.path + report.client.dataKey);
        FeedbackReportClient.Report hosted = FeedbackReportClient.REPORTS.get(before + 1);
        assertEquals(Arrays.asList("adidx=4"), hosted.feedback);
        assertNull(hosted.monitorUrls);
        // The hostPath from initParams becomes the base and path, and dataWrapperName becomes the
        // query key followed by '='.
        assertEquals("https://log.example/report?payload=", hosted.client.baseUrl + hosted.client.path + hosted.client.dataKey);
    }
}
