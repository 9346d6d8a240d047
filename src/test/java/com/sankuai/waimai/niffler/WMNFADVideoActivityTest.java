/*
 * Drives the ad video screen. AdPlayerManager holds a controller and a report callback statically,
 * and tearDown clears both after each test so none leaks into the next. The first test shows that
 * the screen finishes at once until the launch providers of its process run. After they run, the
 * screen plays and its close button shows after the ad's close time. The second test plays a full
 * creative and checks its banner, the close timing, one completion and the end page. It also
 * checks that the end button opens the landing URL and reports the click. The third test shows
 * that a creative without an end card or tracking events still reaches its end page.
 */
package com.sankuai.waimai.niffler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;

import com.meituan.android.mgc.initiator.monitor.LaunchMonitor;
import com.meituan.android.mtplayer.video.proxy.CacheProxy;
import com.sankuai.waimai.niffler.model.WMNFADInfo;
import com.sankuai.waimai.niffler.model.WMNFADVideoMaterial;
import com.sankuai.waimai.niffler.report.NifflerReportCallback;
import com.sankuai.waimai.niffler.view.BottomBannerView;
import com.sankuai.waimai.niffler.view.NifflerCoverView;
import com.sankuai.waimai.niffler.view.WMVideoEndView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WMNFADVideoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Resets the static setup with a null controller and a null report callback.
        AdPlayerManager.init(app, null);
        AdPlayerManager.registerReportCallback(null);
    }

    /**
     * Builds the test ad from lenient JSON, with unquoted keys and single-quoted strings, which
     * org.json accepts: id 7, a 5 s close time, a landing URL and the download texts used by the
     * banner and the end page.
     */
    private static WMNFADInfo.AdMaterial ad() throws Exception {
        return WMNFADInfo.AdMaterial.fromJson(new JSONObject("{matType: 1,"
                + " exposeInfo: {adType: 2, trackingEvent: {}},"
                + " creative: {id: 7, jumpType: 0, landingUrl: 'https://landing.example/shop?id=7',"
                + " videoUrl: 'https://video.example/ad.mp4', closeTime: 5,"
                + " downloadInfo: {title: '小店开业', desc: '满30减10', buttonText: '去看看'},"
                + " endCard: {use: 0, showType: 0}}}"));
    }

    /**
     * The screen runs in the game process, whose launch provider sets the ad SDK up as the process
     * starts, so an ad opened on it plays.
     */
    @Test
    public void theScreensProcessStartsWithTheAdSdkSetUpSoAnAdOpenedOnItPlays() throws Exception {
        // Even with init called, opening the screen now is expected to finish it at once, before
        // its process's providers have run.
        AdPlayerManager.init(app, null);
        Intent intent = new Intent(app, WMNFADVideoActivity.class).putExtra("video_material_key", ad());
        assertTrue(Robolectric.buildActivity(WMNFADVideoActivity.class, intent).setup().get().isFinishing());

        // the process starts with its providers
        String process = app.getPackageManager().getActivityInfo(new ComponentName(app, WMNFADVideoActivity.class), 0).processName;
        // The wait loop below runs while getLastLaunchTime is negative; -1 is reported here before
        // the providers start.
        LaunchMonitor.getInstance().reportLaunchFinish(app, -1);
        // GET_PROVIDERS lists the package's providers, and GET_META_DATA fills in their meta-data;
        // the flags are combined with a bitwise or.
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            // Only providers declared for the screen's own process are created, as they would be
            // when that process starts.
            if (info.processName.equals(process)) {
                // Passing the ProviderInfo to create lets the provider see its declared authority
                // and meta-data.
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        }
        // Polls up to 500 times at 20 ms, about 10 s, for a non-negative launch time, because the
        // providers' setup may finish on another thread.
        for (int i = 0; i < 500 && LaunchMonitor.getInstance().getLastLaunchTime() < 0; i++) {
            Thread.sleep(20);
        }
        WMNFADVideoActivity activity = Robolectric.buildActivity(WMNFADVideoActivity.class, intent).setup().get();
        // After the providers run, the same intent opens a screen that stays open and plays.
        assertFalse(activity.isFinishing());
        NifflerCoverView cover = activity.videoView.coverView;
        assertEquals(View.GONE, cover.closeView.getVisibility());
        // the close shows once the ad's close time (5 s) has played
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, cover.closeView.getVisibility());
        cover.closeView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playsTheAdShowsItsEndPageWhenItEndsAndTheButtonOpensTheLandingPage() throws Exception {
        final List<Object> completed = new ArrayList<>();
        final List<String> reports = new ArrayList<>();
        // The controller records each completed ad; a null cache proxy is returned.
        AdPlayerManager.init(app, new AdPlayerController() {
            @Override
            public void onAdComplete(WMNFADInfo.AdMaterial<WMNFADVideoMaterial> adMaterial) {
                completed.add(adMaterial);
            }

            @Override
            public void onAdExit() {
            }

            @Override
            public CacheProxy getCacheProxy() {
                return null;
            }
        });
        AdPlayerManager.registerReportCallback(new NifflerReportCallback() {
            @Override
            public void onPageShown(Activity page) {
            }

            @Override
            public void onReport(String event, Activity page, Map<String, Object> extraInfo) {
                // Each report is recorded as "event ad_id is_endcard", so a click on the end page
                // of ad 7 reads "point_event_click_btn 7 1".
                reports.add(event + " " + extraInfo.get("ad_id") + " " + extraInfo.get("is_endcard"));
            }
        });
        Intent intent = new Intent(app, WMNFADVideoActivity.class).putExtra("video_material_key", ad());
        // The manifest must declare the screen for this explicit intent.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));

        ActivityController<WMNFADVideoActivity> controller = Robolectric.buildActivity(WMNFADVideoActivity.class, intent).setup();
        WMNFADVideoActivity activity = controller.get();
        NifflerCoverView cover = activity.videoView.coverView;
        // The banner shows the creative's download title and button text.
        BottomBannerView banner = (BottomBannerView) cover.bannerView;
        assertEquals("小店开业", banner.titleView.getText().toString());
        assertEquals("去看看", banner.buttonView.getText().toString());
        assertEquals(View.GONE, cover.closeView.getVisibility());
        // the close shows once the ad's close time (5 s) has played, before the 15 s clip ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // At 4 s the 5 s close time has not passed, so close stays hidden.
        assertEquals(View.GONE, cover.closeView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // At 4 + 2 = 6 s the close time has passed, so close shows.
        assertEquals(View.VISIBLE, cover.closeView.getVisibility());
        // The ad must not count as complete before the clip ends.
        assertTrue(completed.isEmpty());

        // 6 + 14 = 20 s runs past the end of the clip, so onAdComplete fires, and only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(1, completed.size());
        assertTrue(activity.adFinished);
        WMVideoEndView end = (WMVideoEndView) cover.endView;
        // The end view is attached to the cover and shows the download desc as its subtitle.
        assertEquals(cover, end.getParent());
        assertEquals("满30减10", end.subtitleView.getText().toString());
        // The banner hides once the end page shows, and close stays visible.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.VISIBLE, cover.closeView.getVisibility());

        // The end button opens the landing URL as an ACTION_VIEW intent and reports the click.
        end.actionButton.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://landing.example/shop?id=7", opened.getDataString());
        assertTrue(reports.toString(), reports.contains("point_event_click_btn 7 1"));

        cover.closeView.performClick();
        assertTrue(activity.isFinishing());
        // Drives the rest of the lifecycle so the screen's teardown also runs.
        controller.pause().stop().destroy();
    }

    /** A creative without an end card, whose exposure has no tracking events, still plays to its end page. */
    @Test
    public void anAdWithoutAnEndCardOrTrackingEventsStillPlaysToItsEndPage() throws Exception {
        // A controller whose methods do nothing is enough to let the screen play.
        AdPlayerManager.init(app, new AdPlayerController() {
            @Override
            public void onAdComplete(WMNFADInfo.AdMaterial<WMNFADVideoMaterial> adMaterial) {
            }

            @Override
            public void onAdExit() {
            }

            @Override
            public CacheProxy getCacheProxy() {
                return null;
            }
        });
        // This creative has no trackingEvent, jumpType, landingUrl or endCard, only the video, the
        // close time and the download texts.
        WMNFADInfo.AdMaterial ad = WMNFADInfo.AdMaterial.fromJson(new JSONObject("{matType: 1, exposeInfo: {adType: 2},"
                + " creative: {id: 8, videoUrl: 'https://video.example/new.mp4', closeTime: 5,"
                + " downloadInfo: {title: '新店', desc: '买一送一', buttonText: '去看看'}}}"));
        Intent intent = new Intent(app, WMNFADVideoActivity.class).putExtra("video_material_key", ad);
        WMNFADVideoActivity activity = Robolectric.buildActivity(WMNFADVideoActivity.class, intent).setup().get();
        assertFalse(activity.isFinishing());

        // 20 s covers both the 5 s close time and the end of the clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        NifflerCoverView cover = activity.videoView.coverView;
        // The end page still appears and shows the download desc, "买一送一".
        assertEquals("买一送一", ((WMVideoEndView) cover.endView).subtitleView.getText().toString());
        cover.closeView.performClick();
        assertTrue(activity.isFinishing());
    }
}
