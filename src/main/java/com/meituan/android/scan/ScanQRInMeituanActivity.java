/*
 * Starts a scanner screen for a result and routes what it returns. A persisted timestamp drops a
 * second launch within one second. launchScanner forwards the launch query to the scanner and
 * records the start time. onActivityResult opens AR results directly, lets internal-test builds
 * consume debug links through handleSchemeUri, sends some schemes and prefixes to ScanResultUtils,
 * opens allow-listed hosts in a web page, and shows a warning dialog for any other host. The
 * activity finishes itself after handling a result unless the warning dialog is showing, in which
 * case the dialog's buttons finish it.
 */
package com.meituan.android.scan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.base.util.ScanResultUtils;
import com.meituan.android.base.util.StatisticsLogger;
import com.meituan.android.base.util.UriUtils;
import com.meituan.android.cipstorage.CIPStorageAdapter;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.android.scan.retrofit.RetrofitRequestHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IntentUtils;
import com.sankuai.meituan.android.knb.KNBConfig;
import com.sankuai.meituan.android.knb.util.UriUtil;
import com.sankuai.meituan.android.ui.widget.MessageBar;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class ScanQRInMeituanActivity extends android.support.v7.app.c {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static start time of the current scan, set just before the scanner is launched and
     * subtracted in onActivityResult to get elapsed seconds; -1 before any launch.
     */
    public static long scanStartTime = -1;
    /**
     * Suffix appended to result messages. It is empty unless the dev-mode time-toast flag is on.
     */
    public String timeToastText;
    /**
     * Kept so that onActivityResult can tell whether the dialog is up and leave finishing to its
     * buttons.
     */
    public android.support.v7.app.b warningDialog;
    /**
     * Assigned in onCreate and read in onActivityResult for the time-toast flag.
     */
    public CIPStorageAdapter devModeStorage;

    public ScanQRInMeituanActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15565603)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15565603);
            return;
        }

        this.timeToastText = "";
    }

    public final Intent buildWebIntent(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 11537894)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 11537894);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri.Builder uriBuilder = Uri.parse("appscheme://www.shop.example/web").buildUpon();
        uriBuilder.appendQueryParameter("url", url);
        intent.setData(uriBuilder.build());
        return intent;
    }

    /**
     * Returns true when it consumes the link; callers then stop routing. The three checks run in
     * order, and the first match wins.
     */
    public final boolean handleSchemeUri(Activity activity, String url) {
        if (PatchProxy.isSupport(new Object[]{activity, url}, this, changeQuickRedirect, 11323669)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{activity, url}, this, changeQuickRedirect, 11323669);
        }
        // Package name plus "_preferences", passed as the file argument to each storage write here
        // and in handleMbcPreview.
        String spFileName = activity.getPackageName() + "_preferences";
        Uri uri = Uri.parse(url);
        // This branch does not finish the activity itself. RegisterCallback finishes it once the
        // registration call fails or answers.
        if (uri != null && uri.getQuery() != null && uri.getQuery().startsWith("_=0__0&uid=")) {
            RetrofitRequestHelper.register(new UrlLoaderCallback(activity, url), new RegisterCallback(activity));
            CIPStorageAdapter storage = CIPStorageAdapter.of(CIPStorageCenter.getDefaultStorageCenter(activity));
            storage.setBoolean("enable_dianping_mock", true, spFileName);
            storage.setBoolean("dianping_mock_enable", true, spFileName);
            return true;
        }
        // Schemes are lowercased before comparison, so "MBC-Preview" matches too.
        if (uri != null && uri.getScheme() != null && TextUtils.equals("mbc-preview", uri.getScheme().toLowerCase())) {
            handleMbcPreview(activity, spFileName, uri);
            return true;
        }
        // Stores the full link and an enable flag, then finishes at once.
        boolean isPortmScheme = uri != null && uri.getScheme() != null && "portm".equals(uri.getScheme().toLowerCase());
        if (isPortmScheme) {
            CIPStorageAdapter storage = CIPStorageAdapter.of(CIPStorageCenter.getDefaultStorageCenter(activity));
            storage.setString("meituan_portm_url", uri.toString(), spFileName);
            storage.setBoolean("enable_meituan_portm", true, spFileName);
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * Reached both from the debug path and from the allow-listed path in onActivityResult. It
     * stores the link and a flag, then finishes the activity passed in.
     */
    public final void handleMbcPreview(Activity activity, String mtInternalSP, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{activity, mtInternalSP, uri}, this, changeQuickRedirect, 926801)) {
            PatchProxy.accessDispatch(new Object[]{activity, mtInternalSP, uri}, this, changeQuickRedirect, 926801);
            return;
        }
        CIPStorageAdapter storage = CIPStorageAdapter.of(CIPStorageCenter.getDefaultStorageCenter(activity));
        storage.setString("meituan_mbc_preview_url", uri.toString(), mtInternalSP);
        storage.setBoolean("enable_mbc_preview", true, mtInternalSP);
        activity.finish();
    }

    public final void showDecodeWarning(final String url, final Activity activity, String host) {
        if (PatchProxy.isSupport(new Object[]{url, activity, host}, this, changeQuickRedirect, 15372501)) {
            PatchProxy.accessDispatch(new Object[]{url, activity, host}, this, changeQuickRedirect, 15372501);
            return;
        }
        // Partner host strings read from storage. With the empty default set, no partner ever
        // matches and the confirm button always uses buildWebIntent.
        final Set<String> partners = CIPStorageAdapter.of(CIPStorageCenter.instance(activity, "homepage_bicycle")).getStringSet("partner", new HashSet(), "bicycle");
        android.support.v7.app.b.a builder = new android.support.v7.app.b.a(activity);
        builder.q(getString(R.string.qrcode_decode_warning_title));
        // The scanned host is shown on its own line under the message.
        builder.i(getString(R.string.qrcode_decode_warning_message) + "\n" + host);
        builder.d(false);

        // Listener given with the positive-button label. It logs the click, then opens a partner
        // page if the URL contains any partner string, or the plain web page otherwise.
        builder.n(getString(R.string.qrcode_decode_warning_positive_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StatisticsLogger.clickEvent("b_pq1gac1s", null).inPage(activity, "c_0bjh4vwg").send();
                for (String host : partners) {
                    // Substring test: the partner "bike.test" matches any URL containing that text
                    // anywhere, not only in the host.
                    if (url.contains(host)) {
                        // open partner links in the bicycle map page
                        UriUtils.Builder uriBuilder = new UriUtils.Builder("web");
                        // The scanned URL is encoded with Uri.encode so that its own query
                        // survives inside the outer url parameter.
                        uriBuilder.appendParam("url", "https://bicycle-map.shop.example/web/bicycle?url=" + Uri.encode(url));
                        Intent intent = uriBuilder.toIntent();
                        // Setting the package keeps the intent inside this app.
                        intent.setPackage(activity.getPackageName());
                        activity.startActivity(intent);
                        // The isFinishing check avoids a second finish call if the activity is
                        // already closing.
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                        return;
                    }
                }
                activity.startActivity(buildWebIntent(url));
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
        builder.k(getString(R.string.qrcode_decode_warning_negative_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Logs the click and closes the activity without opening anything.
                StatisticsLogger.clickEvent("b_lfo3o4l9", null).inPage(activity, "c_0bjh4vwg").send();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        });

        // Stored before showing so that onActivityResult, which runs after this returns, can see
        // it.
        this.warningDialog = builder.a();
        // Shows the dialog and logs the view only while the activity is alive.
        if (!activity.isFinishing()) {
            this.warningDialog.show();
            StatisticsLogger.viewEvent("b_7qjjv9ca", null).forPage("c_9y81noj").send();
        }
    }

    public final void launchScanner() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2607846)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2607846);
            return;
        }
        Uri uri = Uri.parse("appscheme://www.shop.example/scanQRCodeForResult");
        // Copies the launch link's encoded query onto the scanner link, so a launch with "?src=x"
        // opens scanQRCodeForResult?src=x. With no query, the bare link is used.
        if (getIntent().getData() != null && !TextUtils.isEmpty(getIntent().getData().getQuery())) {
            uri = uri.buildUpon().encodedQuery(getIntent().getData().getQuery()).build();
        }
        Intent foregroundIntent = IntentUtils.createIntent(uri);
        foregroundIntent.setPackage(getPackageName());
        // Recorded right before launching, so the elapsed time covers the whole scan.
        scanStartTime = System.currentTimeMillis();
        // Request code 10000 is the only one that onActivityResult handles.
        startActivityForResult(foregroundIntent, 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PrivacyAop.enter and exit bracket the whole method. Each return path below calls exit
        // first.
        PrivacyAop.enter();
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, 15085049)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, 15085049);
            PrivacyAop.exit();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10000) {
            if (devModeStorage.getBoolean("enable_qrcode_time_toast", false, "devmode")) {
                // Whole seconds by integer division, so 2999 ms shows as 0s and 2500 ms as 2s.
                this.timeToastText = "  扫描时间" + ((System.currentTimeMillis() - scanStartTime) / 1000) + "s";
            } else {
                this.timeToastText = "";
            }
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    String type = data.getExtras().getString("result_type");
                    String resultUrl = data.getExtras().getString("result_url");
                    // Any result type other than "ar", including a missing one, takes the
                    // link-routing path.
                    if (!TextUtils.equals("ar", type)) {
                        // internal test builds handle debug links first
                        if (TextUtils.equals("meituaninternaltest", AppBaseInfo.channel)) {
                            if (handleSchemeUri(this, resultUrl)) {
                                PrivacyAop.exit();
                                return;
                            }
                        }

                        Uri uri = Uri.parse(resultUrl);
                        // A link without a scheme or host gets the decode-failure message instead
                        // of being routed.
                        if (uri != null && !TextUtils.isEmpty(uri.getScheme())
                                && !TextUtils.isEmpty(uri.toString())
                                && !TextUtils.isEmpty(uri.getHost())) {
                            String scheme = uri.getScheme();
                            String url = uri.toString();
                            String host = uri.getHost();
                            // Two app schemes and two fixed URL prefixes go to ScanResultUtils,
                            // along with the time-toast flag and text.
                            if (TextUtils.equals("imeituan", scheme.toLowerCase())
                                    || TextUtils.equals("meituanpayment", scheme.toLowerCase())
                                    || uri.toString().startsWith("http://www.bike.example/download/app.html?b=")
                                    || uri.toString().startsWith("http://short.example/")) {
                                ScanResultUtils.handleResult(data.getExtras(), this, devModeStorage.getBoolean("enable_qrcode_time_toast", false, "devmode"), timeToastText);
                            } else if (Boolean.valueOf(UriUtil.hostEndWith(url, KNBConfig.getStringListConfig("access_white", KNBConfig.DEFAULT_ACCESS_WHITE_LIST))) || uri.toString().startsWith("http://weixin.qq.com/q")) {
                                // An allow-listed mbc-preview link still needs a non-empty host to
                                // get this far.
                                if (TextUtils.equals("mbc-preview", scheme.toLowerCase())) {
                                    handleMbcPreview(this, getPackageName() + "_preferences", uri);
                                } else {
                                    startActivity(buildWebIntent(resultUrl));
                                }
                            } else {
                                // Any other host gets the confirmation dialog. The activity then
                                // stays open until a button closes it.
                                showDecodeWarning(resultUrl, this, host);
                            }
                        } else {
                            new MessageBar(this, getString(R.string.qrcode_decode_fail) + timeToastText, -1).prepare().show();
                        }
                    } else {
                        // AR results open through a plain VIEW intent. An empty link opens
                        // nothing.
                        if (!TextUtils.isEmpty(resultUrl)) {
                            Uri uri = Uri.parse(resultUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            startActivity(intent);
                        }
                    }
                } else {
                    // An OK result without extras counts as a decode failure.
                    new MessageBar(this, getString(R.string.qrcode_decode_fail) + timeToastText, -1).prepare().show();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                new MessageBar(this, getString(R.string.qrcode_decode_cancel) + timeToastText, -1).prepare().show();
            }
        }

        // Finishes when no dialog was ever built, or when one exists but is neither showing nor
        // already finishing. A showing dialog keeps the activity open for its buttons.
        if (this.warningDialog == null || (!this.warningDialog.isShowing() && !isFinishing())) {
            finish();
        }
        PrivacyAop.exit();
    }

    /**
     * Finishes the activity once registration fails or returns a response, showing the outcome
     * first if the activity is still alive.
     */
    public static class RegisterCallback implements Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak reference, so a pending network call does not keep the activity alive. A cleared
         * reference makes both callbacks do nothing.
         */
        public WeakReference<Activity> activityRef;

        public RegisterCallback(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 7537718)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 7537718);
                return;
            }
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, 3021212)) {
                PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, 3021212);
                return;
            }
            // On failure the failure message shows only while the activity is alive, but finish is
            // called either way.
            Activity activity = (Activity) this.activityRef.get();
            if (activity != null) {
                String msg = "注册失败";
                if (!activity.isFinishing()) {
                    new MessageBar(activity, msg, -1).prepare().show();
                }
                activity.finish();
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, 10049958)) {
                PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, 10049958);
                return;
            }
            String msg;
            // A null or unsuccessful response counts as failure.
            if (response != null && response.isSuccessful()) {
                msg = "注册成功";
            } else {
                msg = "注册失败";
            }
            Activity activity = (Activity) this.activityRef.get();
            if (activity != null) {
                if (!activity.isFinishing()) {
                    new MessageBar(activity, msg, -1).prepare().show();
                }

                activity.finish();
            }
        }
    }

    /**
     * Holds the activity weakly together with the scanned URL for the registration request.
     */
    public static class UrlLoaderCallback implements RetrofitRequestHelper.RequestCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<Activity> activityRef;
        public String url;

        public UrlLoaderCallback(Activity activity, String url) {
            if (PatchProxy.isSupport(new Object[]{activity, url}, this, changeQuickRedirect, 12974152)) {
                PatchProxy.accessDispatch(new Object[]{activity, url}, this, changeQuickRedirect, 12974152);
                return;
            }
            this.activityRef = new WeakReference(activity);
            this.url = url;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5538902)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5538902);
            return;
        }
        super.onCreate(savedInstanceState);
        // Set before the debounce check because onActivityResult reads it.
        this.devModeStorage = CIPStorageAdapter.of(CIPStorageCenter.instance(this, "homepage_devmode"));
        CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(this, "homepage_scan");
        setContentView(R.layout.scan_qr_layout);
        // The timestamp is written before the check, so every launch, including a dropped one,
        // restarts the one-second window.
        long lastTime = cipStorageCenter.getLong("time", 0);
        long curTimeMills = System.currentTimeMillis();
        cipStorageCenter.setLong("time", curTimeMills);

        // ignore repeated launches within one second
        if (Math.abs(curTimeMills - lastTime) < 1000) {
            finish();
            return;
        }
        // The scanner starts only on a fresh creation, so a recreated activity waits for the
        // result that is already pending.
        if (savedInstanceState == null) {
            launchScanner();
        }
    }
}
