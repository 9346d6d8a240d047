package com.dianping.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dianping.ad.aggregate.ADActivity;
import com.dianping.ad.aggregate.AggregateFragment;
import com.dianping.ad.view.gc.DealModuleAdAgent;
import com.dianping.ad.view.gc.MidasProductAdAgent;
import com.dianping.shield.ShieldMappingInterface;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    @Test
    public void aggregatePageAsksForAdsAndShowsThePageWithoutAnyWhenNoneIsServed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADActivity.class)
                .setData(Uri.parse("imeituan://www.meituan.com/ad/aggregate?slotId=123&source=home"));
        ADActivity page = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, page.loadingView.getVisibility());
        AggregateFragment shown = (AggregateFragment) page.getSupportFragmentManager().findFragmentById(IdRes.ad_container_content);
        Bundle props = shown.reactRootView.getAppProperties();
        assertEquals("", props.getString("ads"));
        assertFalse(props.getBoolean("prefetchSuccess"));
        assertEquals("home", props.getString("source"));
        assertEquals("aggregationpage", shown.getPageUri().getQueryParameter("mrn_component"));
        assertTrue(props.getDouble("ad_rn_page_create_time") > 0);
    }

    @Test
    public void adMappingFromTheServiceLoaderRegistersTheAdAgents() {
        assertEquals(1, ServiceLoader.loadInstances(ShieldMappingInterface.class, "ad_mapping").size());
        assertEquals(MidasProductAdAgent.class, com.dianping.shield.b.a().getAgentClass("midas_productad_v2"));
        assertEquals(DealModuleAdAgent.class, com.dianping.shield.b.a().getAgentClass("deal_module_ad"));
    }
}
