package com.dianping.ad.statistics;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.ad.common.AdLifecycleCallback;
import com.dianping.ad.common.AdLifecycleManager;
import com.dianping.ad.connector.NetworkConnector;
import com.dianping.live.live.utils.NetWorkStateReceiver;
import com.dianping.ad.util.AdUtils;
import com.dianping.ad.util.RenderMonitorHornConfig;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.locate.PrivacyLocationCache;
import com.meituan.android.singleton.UserCenterSingleton;
import com.soldedor.ad.feedback.cache.CacheConfig;
import com.soldedor.ad.feedback.cache.CacheLogManager;
import com.soldedor.ad.feedback.FeedbackLogSender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a FeedbackReportClient from common device and user parameters, a NetworkConnector and the
 * URL parts, then forwards single or batch feedback reports to it. Both constructors set the URL
 * fields first and then call setup, which copies them into the client. setup also installs a
 * lifecycle callback and, when CacheConfig.uploadEnabled is set, a connectivity receiver; both
 * flush cached logs and pending logs. These hooks are only installed while AdLifecycleManager has
 * no callback yet. Before a single report is sent, its query string is taken from the feedback
 * when that is a URL.
 */
public class AdReportClient {
    public com.soldedor.ad.feedback.v2.FeedbackReportClient feedbackClient;
    public Context context;
    /**
     * By default the endpoint is baseUrl plus feedbackPath or compressedFeedbackPath; the
     * three-argument constructor replaces baseUrl and empties both paths.
     */
    public String baseUrl = "https://adlog.example";
    public String feedbackPath = "/mlog/mtmidas.bin?";
    public String compressedFeedbackPath = "/mlog/mtzmidas.bin?";
    /**
     * The key already ends in "=" so that it can be followed directly by the encoded data.
     */
    public String dataKey = "data=";

    public AdReportClient(Context context, String baseUrl, String dataKey) {
        // The application context is kept, and setup later registers the receiver on that same
        // context.
        this.context = context.getApplicationContext();
        if (!TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl + "?";
            this.feedbackPath = "";
            this.compressedFeedbackPath = "";
        }

        if (!TextUtils.isEmpty(dataKey)) {
            // For example, a key of "d" is stored as "d=".
            this.dataKey = dataKey + "=";
        }

        this.setup();
    }

    public AdReportClient(Context context) {
        this.context = context.getApplicationContext();
        this.setup();
    }

    /**
     * buildParams is only called from setup, so login state and location are captured once for
     * each client.
     */
    public final Map<String, String> buildParams() {
        Map<String, String> params = new HashMap();
        params.put("adClient", "android");
        params.put("adp_reporter_version", "v2");
        MtLocation mtLocation = PrivacyLocationCache.getInstance().getLastLocation("PRIVACY_TOKEN");
        // A location is skipped when it is null or when either coordinate is exactly 0.
        if (mtLocation != null && mtLocation.getLongitude() != 0.0D && mtLocation.getLatitude() != 0.0D) {
            params.put("adLng", "" + mtLocation.getLongitude());
            params.put("adLat", "" + mtLocation.getLatitude());
        }

        // If anything inside this block throws, the keys added before it are kept and the
        // remaining ones are skipped.
        try {
            if (UserCenterSingleton.getInstance().isLogin()) {
                params.put("user_id", String.valueOf(UserCenterSingleton.getInstance().getUser().id));
            } else {
                // Users who are not logged in are reported with user_id "0".
                params.put("user_id", "0");
            }
            params.put("net_type", AdUtils.getNetworkType(this.context));
            if (RenderMonitorHornConfig.wmParamsSwitch) {
                params.put("wm_dtype", "Android," + AdUtils.getOsVersion() + "," + AdUtils.getDeviceModel());
                params.put("wm_ctype", "mtandroid");
                params.put("wm_appversion", AdUtils.getAppVersion());
            }
        } catch (Exception ignored) {
        }
        return params;
    }

    public final String extractQuery(String feedback) {
        String result = feedback;

        try {
            if (AdUtils.isValidUrl(feedback)) {
                Uri feedbackUri = Uri.parse(feedback);
                String query = feedbackUri.getQuery();
                result = query;
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public final void setup() {
        // Each client gets its own NetworkConnector, which fetches the shared services again.
        this.feedbackClient = new com.soldedor.ad.feedback.v2.FeedbackReportClient(this.context, this.buildParams(), new NetworkConnector(this.context));
        this.feedbackClient.setBaseUrl(this.baseUrl);
        this.feedbackClient.setCompressedPath(this.compressedFeedbackPath);
        this.feedbackClient.setPath(this.feedbackPath);
        this.feedbackClient.setDataKey(this.dataKey);

        try {
            // The static callback check limits registration to the first client created; later
            // clients skip both the callback and the receiver.
            if (AdLifecycleManager.getCallback() == null) {
                AdLifecycleManager.getInstance().setCallback(new AdLifecycleCallback() {
                    @Override
                    public void onLifecycleEvent() {
                        // When reporting is enabled, cached logs are sent first and pending logs
                        // are sent again in onFinish. The call below sends pending logs right
                        // away, whether or not that happens.
                        if (CacheConfig.reportEnabled) {
                            CacheLogManager.getInstance().sendCacheLogs(new CacheLogManager.FinishCallback() {
                                @Override
                                public void onFinish() {
                                    if (com.soldedor.ad.feedback.FeedbackSwitches.sendLogsOnLifecycle) {
                                        FeedbackLogSender.getInstance().sendPendingLogs();
                                    }

                                }
                            }, true);
                        }

                        if (com.soldedor.ad.feedback.FeedbackSwitches.sendLogsOnLifecycle) {
                            FeedbackLogSender.getInstance().sendPendingLogs();
                        }

                    }
                });
                // The flag is checked when setup runs, and again when each event arrives.
                if (CacheConfig.uploadEnabled) {
                    NetWorkStateReceiver netWorkStateReceiver = new NetWorkStateReceiver(new NetWorkStateReceiver.NetworkStateListener() {
                        @Override
                        public void onNetworkState(int state) {
                            // The receiver acts only when state equals 1 and uploads are still
                            // enabled at that moment.
                            if (CacheConfig.uploadEnabled && state == 1) {
                                if (CacheConfig.reportEnabled) {
                                    CacheLogManager.getInstance().sendCacheLogs(new CacheLogManager.FinishCallback() {
                                        @Override
                                        public void onFinish() {
                                            if (com.soldedor.ad.feedback.FeedbackSwitches.sendLogsOnLifecycle) {
                                                FeedbackLogSender.getInstance().sendPendingLogs();
                                            }

                                        }
                                    }, true);
                                }

                                if (com.soldedor.ad.feedback.FeedbackSwitches.sendLogsOnLifecycle) {
                                    FeedbackLogSender.getInstance().sendPendingLogs();
                                }
                            }

                        }
                    });
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    this.context.registerReceiver(netWorkStateReceiver, intentFilter);
                }
            }
        } catch (Exception e) {
            // The feedback client is configured before this try block, so reporting still works
            // when registration fails.
            com.dianping.codelog.CodeLog.debug(AdReportClient.class, "registerLifecycleCallback", e.getMessage());
            e.printStackTrace();
        }
    }

    public final void upload(String feedback, int act, List<String> monitorUrls, Map<String, String> extra) {
        try {
            // Empty or null feedback is ignored, and exceptions from extraction or reporting are
            // swallowed.
            if (!TextUtils.isEmpty(feedback)) {
                String query = this.extractQuery(feedback);
                this.feedbackClient.report(query, act, monitorUrls, extra);
            }
        } catch (Exception ignored) {
        }

    }

    //上报
    public void report(String feedback, int act, List<String> monitorUrls, Map<String, String> extra) {
        this.upload(feedback, act, monitorUrls, extra);
    }

    //批量上报
    public void reportBatch(List<String> feedbackList, int act, List<String> monitorUrls, Map<String, String> extra) {
        // The batch path passes the list unchanged: it does no query extraction or empty check,
        // and does not catch exceptions.
        this.feedbackClient.report(feedbackList, act, monitorUrls, extra);
    }
}
