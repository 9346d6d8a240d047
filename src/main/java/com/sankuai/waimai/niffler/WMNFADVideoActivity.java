/*
 * Shows a full-screen video ad carried in the launching intent and handles what the user does with
 * it. onCreate reads the ad material, wires the video view with player listeners, an end card and
 * a bottom banner, and starts playback. Clicks on either card go through handleAdClick, which
 * either routes to the landing URL or downloads from it. A download drives a single progress
 * notification with id 1, set up by initNotification, and hands the finished file to the
 * installer. The adFinished flag, set when playback completes, is read by onPause, onResume and
 * onDestroy to skip player handling and the close report once the ad has played through.
 */
package com.sankuai.waimai.niffler;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.meituan.android.downloadmanager.model.DownloadInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.ToastBar;
import com.sankuai.waimai.niffler.download.DownloadTask;
import com.sankuai.waimai.niffler.install.InstallHelper;
import com.sankuai.waimai.niffler.lifecycle.LifecycleManager;
import com.sankuai.waimai.niffler.model.WMNFADDownloadInfo;
import com.sankuai.waimai.niffler.model.WMNFADInfo;
import com.sankuai.waimai.niffler.model.WMNFADVideoMaterial;
import com.sankuai.waimai.niffler.model.WMNFEndCardInfo;
import com.sankuai.waimai.niffler.player.Player;
import com.sankuai.waimai.niffler.provider.ProviderHelper;
import com.sankuai.waimai.niffler.report.AdReporter;
import com.sankuai.waimai.niffler.report.ReportManager;
import com.sankuai.waimai.niffler.util.DensityUtils;
import com.sankuai.waimai.niffler.view.BaseVideoView;
import com.sankuai.waimai.niffler.view.BottomBannerView;
import com.sankuai.waimai.niffler.view.UIPlugin;
import com.sankuai.waimai.niffler.view.WMNFADVideoView;
import com.sankuai.waimai.niffler.view.WMVideoEndView;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.UriRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WMNFADVideoActivity extends Activity {
    /**
     * Read by the check at the top of every method; while it reports no replacement for the
     * method's id, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public WMNFADVideoView videoView;
    /**
     * Ad data taken from the intent in onCreate; its material feeds the video view and it is the
     * source of the report parameters.
     */
    public WMNFADInfo.AdMaterial<WMNFADVideoMaterial> adHolder;
    /**
     * Built from the ad's expose info and registered as a player listener, so it sees player
     * events before this activity's own listener does.
     */
    public AdReporter reporter;
    /**
     * Created lazily on the first download and kept for the activity's lifetime so onDestroy can
     * cancel it.
     */
    public DownloadTask downloader;
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;
    /**
     * Used both to create the notification channel and to bind the builder to it on newer
     * platforms.
     */
    public String channelId;
    /**
     * Becomes true only on STATE_COMPLETED; once set, pause/resume no longer touch the player and
     * onDestroy skips the close report and exit callback.
     */
    public boolean adFinished;

    public WMNFADVideoActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Every method starts with this check: when PatchProxy reports a replacement for this
        // method id, the call is dispatched there and the body below is skipped, including field
        // defaults like these.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8316257)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8316257);
            return;
        }
        this.channelId = "niffler_notification_id";
        this.adFinished = false;
    }

    public void download(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4825049)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4825049);
            return;
        }
        // The task is built only on the first call and reused afterward; later calls do not
        // replace it with one for the new URL.
        if (this.downloader == null) {
            this.downloader = new DownloadTask(str);
        }
        String downloadDir = ProviderHelper.getInstance().getDownloadDir(this);
        // With no download directory the download never starts, so no notification is posted.
        if (TextUtils.isEmpty(downloadDir)) {
            ToastBar.make(this, "下载失败", -1).setGravity(17).show();
        } else {
            this.downloader.start(this, downloadDir, new DownloadTask.DownloadListener() {
                @Override
                public void onError(Exception exc) {
                    // Error and failure both just remove the progress notification; nothing is
                    // reported and the task stays in the field.
                    WMNFADVideoActivity.this.notificationManager.cancel(1);
                }

                @Override
                public void onFailure(Exception exc) {
                    WMNFADVideoActivity.this.notificationManager.cancel(1);
                }

                @Override
                public void onProgress(@NonNull DownloadInfo downloadInfo) {
                    // Percentage in 0..100 for the notification, computed as long before
                    // narrowing; for example 512 of 2048 bytes gives 51200 / 2048 = 25.
                    int i = (int) ((downloadInfo.currentBytes * 100L) / downloadInfo.totalBytes);
                    WMNFADVideoActivity.this.notificationBuilder.setProgress(100, i, false);
                    // Reposting with the same id 1 updates the one notification instead of
                    // stacking new ones; setOnlyAlertOnce keeps repeated updates silent.
                    WMNFADVideoActivity.this.notificationManager.notify(1, WMNFADVideoActivity.this.notificationBuilder.build());
                }

                @Override
                public void onStart(@NonNull DownloadInfo downloadInfo) {
                    WMNFADVideoActivity.this.notificationManager.notify(1, WMNFADVideoActivity.this.notificationBuilder.build());
                }

                @Override
                public void onSuccess(@NonNull DownloadInfo downloadInfo) {
                    // From API 24 the platform rejects plain file URIs passed to other apps, so a
                    // content Uri from the provider is required there; older versions install
                    // straight from the path.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri uri = ProviderHelper.getInstance().getUriForFile(WMNFADVideoActivity.this, new File(downloadInfo.filePath));
                        if (uri == null) {
                            ToastBar.make(WMNFADVideoActivity.this, "安装失败", -1).setGravity(17).show();
                            // Returning here skips the installed report and leaves the progress
                            // notification up.
                            return;
                        } else {
                            InstallHelper.install(WMNFADVideoActivity.this, uri, downloadInfo.filePath);
                        }
                    } else {
                        InstallHelper.install(WMNFADVideoActivity.this, null, downloadInfo.filePath);
                    }
                    // The installed report is sent once the installer has been handed the file,
                    // not when installation completes.
                    if (WMNFADVideoActivity.this.reporter != null) {
                        WMNFADVideoActivity.this.reporter.reportInstalled();
                    }
                    WMNFADVideoActivity.this.notificationManager.cancel(1);
                }
            });
        }
    }

    public void handleAdClick(WMNFADVideoMaterial wMNFADVideoMaterial, boolean isEndCard) {
        Object[] objArr = {wMNFADVideoMaterial, new Byte(isEndCard ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2871194)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2871194);
            return;
        }
        // The reporter's click event fires on every click, even when the material is null and
        // nothing else happens.
        if (this.reporter != null) {
            this.reporter.reportClick();
        }
        if (wMNFADVideoMaterial != null) {
            // Second click report, tagged with which card was tapped; it runs before the URL
            // check, so a click with an empty URL is still reported.
            reportClick(isEndCard);
            int jumpType = wMNFADVideoMaterial.jumpType;
            String url = wMNFADVideoMaterial.landingUrl;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Jump type 0 opens the landing page; anything else downloads it.
            if (jumpType == 0) {
                Router.startUri(new UriRequest(this, url));
            } else {
                download(url);
            }
        }
    }

    public final void onPlayerState(Player.PlayerEvent playerEvent) {
        Object[] objArr = {playerEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11756954)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11756954);
            return;
        }
        // First-frame events are dropped early, and everything else is acted on only when the
        // configured object is an AdPlayerController.
        if (playerEvent != null && playerEvent.getState() != Player.PlayerEvent.PlayerState.STATE_FIRST_FRAME_PLAYED) {
            NifflerConfig config = AdPlayerManager.getConfig();
            if (!(config instanceof AdPlayerController)) {
                return;
            }
            switch (playerEvent.getState()) {
                case STATE_COMPLETED:
                    // Set before the controller callback so later lifecycle calls already see the
                    // ad as finished.
                    this.adFinished = true;
                    ((AdPlayerController) config).onAdComplete(this.adHolder);
                    return;
                case STATE_ERROR:
                    // On a player error the screen stays up for two seconds and then closes
                    // itself; the post is tied to the main looper, so finish runs on the UI
                    // thread.
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WMNFADVideoActivity.this.finish();
                        }
                    }, 2000L);
                    return;
                default:
                    return;
            }
        }
    }

    public final void initNotification() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1672861)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1672861);
            return;
        }
        // Can return null; the channel registration below is guarded, but the download listener
        // uses the manager without a check.
        this.notificationManager = (NotificationManager) getSystemService("notification");
        // From API 26 a notification must belong to a channel, so one is created with sound turned
        // off before the builder is bound to it.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(this.channelId, "APP_NAME", 4);
            notificationChannel.setSound(null, null);
            if (this.notificationManager != null) {
                this.notificationManager.createNotificationChannel(notificationChannel);
            }
            this.notificationBuilder = new Notification.Builder(this, this.channelId);
            this.notificationBuilder.setContentTitle(getResources().getString(R.string.download_title)).setContentText(getResources().getString(R.string.download_content)).setSmallIcon(R.drawable.ic_wm_nf_downloading);
            // Prevents each progress update from re-alerting the user.
            this.notificationBuilder.setOnlyAlertOnce(true);
            return;
        }
        // Older platforms take no channel; sound is disabled on the builder itself.
        this.notificationBuilder = new Notification.Builder(this);
        this.notificationBuilder.setSound(null, null);
        this.notificationBuilder.setContentTitle(getResources().getString(R.string.download_title)).setContentText(getResources().getString(R.string.download_content)).setSmallIcon(R.drawable.wm_nf_icon_soundoff).setDefaults(4);
        this.notificationBuilder.setOnlyAlertOnce(true);
    }

    public void reportClick(boolean isEndCard) {
        Object[] objArr = {new Byte(isEndCard ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7615946)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7615946);
            return;
        }
        // Starts from the ad's common parameters and adds is_endcard as the string "1" for the end
        // card or "0" for the banner.
        Map<String, Object> map = ReportManager.buildParams(this.adHolder);
        StringBuilder sb = new StringBuilder();
        sb.append(isEndCard ? 1 : 0);
        sb.append("");
        map.put("is_endcard", sb.toString());
        ReportManager.getInstance().report("point_event_click_btn", this, map);
    }

    public final void reportFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10663769)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10663769);
            return;
        }
        // Sends the playback position reached when the screen closes, as a string; nothing is sent
        // if the view was never set up.
        if (this.videoView != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("ad_video_time", this.videoView.getCurrentPosition() + "");
            ReportManager.getInstance().report("point_event_finish", this, hashMap);
        }
    }

    public final void setImmersiveStatusBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10645946)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10645946);
            return;
        }
        // Transparent status bar with the content laid out behind it.
        getWindow().setStatusBarColor(0);
        getWindow().getDecorView().setSystemUiVisibility(1280);
    }

    // Back is disabled while the ad is shown.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10923564)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10923564);
            return;
        }
        super.onCreate(bundle);
        // Registered first so the lifecycle manager knows about the activity even if it finishes
        // right away below; onDestroy unregisters it.
        LifecycleManager.getInstance().register(this);
        setContentView(R.layout.activity_nf_video);
        setImmersiveStatusBar();
        // Must run before any download so the listener has a builder and a manager to post to.
        initNotification();
        ReportManager.getInstance().attach(this);
        this.adHolder = (WMNFADInfo.AdMaterial) getIntent().getSerializableExtra("video_material_key");
        // Without ad material or an initialized player manager the screen closes at once;
        // videoView and reporter stay null, which is why onDestroy and the lifecycle methods
        // null-check them.
        if (this.adHolder == null || this.adHolder.material == null || !AdPlayerManager.isInitialized()) {
            finish();
            return;
        }
        this.videoView = (WMNFADVideoView) findViewById(R.id.nf_video_view);
        this.videoView.setActivity(this);
        this.reporter = new AdReporter(this.adHolder.exposeInfo);
        this.videoView.addPlayerListener(this.reporter);
        // Routes player events to onPlayerState for completion and error handling.
        this.videoView.addPlayerListener(new Player() {
            @Override
            public void onPlayerEvent(Player.PlayerEvent playerEvent) {
                WMNFADVideoActivity.this.onPlayerState(playerEvent);
            }
        });
        this.videoView.setUIPlugin(new UIPlugin() {
            @Override
            public View createEndView(ViewGroup viewGroup, final WMNFADVideoMaterial wMNFADVideoMaterial) {
                WMVideoEndView wMVideoEndView = new WMVideoEndView(viewGroup.getContext());
                // Assumes endCard and downloadInfo are present in the material; a missing one
                // would throw while the view is built.
                WMNFEndCardInfo wMNFEndCardInfo = wMNFADVideoMaterial.endCard;
                wMVideoEndView.setProviderType(wMNFEndCardInfo.showType);
                wMVideoEndView.setLayoutParams(wMVideoEndView.getLayoutParamsByConfig());
                // The background image is applied only when use is 1; otherwise the end view keeps
                // its default background.
                if (wMNFADVideoMaterial.endCard.use == 1) {
                    wMVideoEndView.setBgImage(wMNFEndCardInfo.image);
                }
                wMVideoEndView.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WMNFADVideoActivity.this.handleAdClick(wMNFADVideoMaterial, true);
                    }
                });
                WMNFADDownloadInfo wMNFADDownloadInfo = wMNFADVideoMaterial.downloadInfo;
                wMVideoEndView.setContent(wMNFADDownloadInfo.title, wMNFADDownloadInfo.desc, wMNFADDownloadInfo.icon, wMNFADDownloadInfo.buttonText);
                return wMVideoEndView;
            }

            @Override
            public View createBannerView(ViewGroup viewGroup, final WMNFADVideoMaterial wMNFADVideoMaterial) {
                BottomBannerView bottomBannerView = new BottomBannerView(viewGroup.getContext());
                // Banner is 81dp tall with 12dp side margins and 41dp off the bottom, sizes
                // converted to pixels for the current screen density.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, DensityUtils.dp2px(viewGroup.getContext(), 81.0f), 81);
                layoutParams.leftMargin = DensityUtils.dp2px(viewGroup.getContext(), 12.0f);
                layoutParams.rightMargin = DensityUtils.dp2px(viewGroup.getContext(), 12.0f);
                layoutParams.bottomMargin = DensityUtils.dp2px(viewGroup.getContext(), 41.0f);
                bottomBannerView.setLayoutParams(layoutParams);
                bottomBannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WMNFADVideoActivity.this.handleAdClick(wMNFADVideoMaterial, false);
                    }
                });
                WMNFADDownloadInfo wMNFADDownloadInfo = wMNFADVideoMaterial.downloadInfo;
                bottomBannerView.bindContent(wMNFADDownloadInfo.icon, wMNFADDownloadInfo.title, wMNFADDownloadInfo.desc, wMNFADDownloadInfo.buttonText);
                return bottomBannerView;
            }

            @Override
            public View createLoadingView() {
                return new ProgressBar(WMNFADVideoActivity.this);
            }
        });
        this.videoView.setViewReport(new BaseVideoView.ViewReportListener() {
            @Override
            public void start() {
                // The view-start report carries the ad's parameters, while the view-end report
                // below sends an empty map.
                if (WMNFADVideoActivity.this.adHolder != null) {
                    ReportManager.getInstance().report("point_event_view_start", WMNFADVideoActivity.this, ReportManager.buildParams(WMNFADVideoActivity.this.adHolder));
                }
            }

            @Override
            public void end() {
                ReportManager.getInstance().report("point_event_view_end", WMNFADVideoActivity.this, new HashMap<>());
            }
        });
        // Data is set before onResume so playback starts with the material loaded; the activity's
        // own onResume follows and resumes the view again and refreshes its state.
        this.videoView.setData(this.adHolder.material);
        this.videoView.onResume();
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15973450)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15973450);
            return;
        }
        super.onDestroy();
        // Runs on every destroy, including early exits from onCreate, because it checks videoView
        // itself.
        reportFinish();
        LifecycleManager.getInstance().unregister(this);
        // Only an ad that did not play to completion counts as closed: the close report and the
        // controller's exit callback are skipped after STATE_COMPLETED.
        if (!this.adFinished) {
            if (this.reporter != null) {
                this.reporter.reportClose();
            }
            if (AdPlayerManager.isInitialized()) {
                NifflerConfig config = AdPlayerManager.getConfig();
                if (config instanceof AdPlayerController) {
                    ((AdPlayerController) config).onAdExit();
                }
            }
        }
        // Teardown order: release the player, stop any running download, then remove the progress
        // notification so none is left behind.
        if (this.videoView != null) {
            this.videoView.release();
        }
        if (this.downloader != null) {
            this.downloader.cancel();
        }
        if (this.notificationManager != null) {
            this.notificationManager.cancel(1);
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9056475)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9056475);
            return;
        }
        super.onPause();
        // Once the ad has completed, the player is left alone so the end state is not disturbed.
        if (this.videoView != null && !this.adFinished) {
            this.videoView.onPause();
        }
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5154737)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5154737);
            return;
        }
        super.onResume();
        // refreshState follows onResume so the view can update its display after coming back to
        // the foreground.
        if (this.videoView != null && !this.adFinished) {
            this.videoView.onResume();
            this.videoView.refreshState();
        }
    }
}
