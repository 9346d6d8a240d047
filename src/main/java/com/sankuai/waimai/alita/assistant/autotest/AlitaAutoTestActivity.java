/*
 * Starts a debug download of a model bundle from launch parameters and shows the progress in an
 * on-screen console. onCreate lays out the page, initViews wires the console and toolbar, and then
 * startTestFlow reads the link into fields with parseIntent. If isParamsValid passes,
 * startBundleDownload runs; otherwise an error line is logged. Every step writes to the console
 * through logToConsole, so initViews must run before any logging. Each method first checks
 * PatchProxy and hands the call to accessDispatch, skipping its own body, when a redirect exists
 * for its id.
 */
package com.sankuai.waimai.alita.assistant.autotest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.CustomToast;
import com.sankuai.waimai.alita.assistant.ResIds;
import com.sankuai.waimai.alita.assistant.MenuIds;
import com.sankuai.waimai.alita.assistant.LayoutIds;
import com.sankuai.waimai.alita.assistant.DrawableIds;
import com.sankuai.waimai.alita.assistant.playground.console.AlitaConsoleView;
import com.sankuai.waimai.alita.assistant.playground.console.ConsoleTab;
import com.sankuai.waimai.alita.bundle.BundleManager;
import com.sankuai.waimai.alita.bundle.download.AlitaBundleDownloader;
import com.sankuai.waimai.alita.bundle.download.record.DownloadRecord;
import com.sankuai.waimai.alita.bundle.download.update.BundleInfo;
import com.sankuai.waimai.alita.core.event.autorunner.AutoRunnerManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that reads the test link from its launch Intent and keeps the parsed parameters in public
 * fields for the rest of the flow.
 */
public class AlitaAutoTestActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context appContext;

    public AlitaConsoleView consoleView;

    /**
     * extraParams, configJson and pendingItems are only initialised to empty here; no shown method
     * reads or fills them.
     */
    public JSONObject extraParams;
    public JSONObject configJson;
    public JSONArray pendingItems;
    public String autoTestUrl;

    public String taskId;
    public Integer inputFeaturesId;
    public String creator;
    public String data;
    public String biz;
    /**
     * These fields are filled only by parseIntent, and isParamsValid requires the URL, id and
     * version to be non-empty before a download starts.
     */
    public String bundleUrl;              // 模型文件下载url
    public String bundleId;               // 模型文件id
    public String bundleVersion;         // 模型文件版本
    public String bundleMd5;              // 模型文件MD5
    /**
     * Records which link shape was parsed, and selects which field set isParamsValid demands.
     */
    public boolean jsonFormat;
    public Integer runId;

    /**
     * Strings start empty rather than null, so the emptiness checks in isParamsValid reject values
     * that were never parsed. runId and inputFeaturesId start null so an absent value fails the
     * check.
     */
    public AlitaAutoTestActivity() {
        if (PatchProxy.isSupport(new Object[0],
                this,
                changeQuickRedirect,
                12369672)) {
            PatchProxy.accessDispatch(new Object[0],
                    this,
                    changeQuickRedirect,
                    12369672);
            return;
        }
        extraParams = new JSONObject();
        configJson = new JSONObject();
        pendingItems = new JSONArray();
        autoTestUrl = "";
        taskId = "";
        creator = "";
        data = "";
        biz = "";
        bundleUrl = "";
        bundleId = "";
        this.bundleVersion = "";
        bundleMd5 = "";
        jsonFormat = true;
    }

    /**
     * Binds the biz to the bundle id in AutoRunnerManager and discards any stored bundle and
     * bundle config for that id. It then asks the shared downloader for a fresh debug download of
     * the given URL and version.
     */
    public final void startBundleDownload() {

        if (PatchProxy.isSupport(new Object[0],
                this,
                changeQuickRedirect,
                10211785)) {
            PatchProxy.accessDispatch(new Object[0],
                    this,
                    changeQuickRedirect,
                    10211785);
            return;
        }

        logToConsole("开始下载模型文件..." + "\n" + bundleId + "\n" + this.bundleVersion, Color.WHITE);
        AutoRunnerManager.getInstance().bindBundle(biz, bundleId);
        BundleManager.getInstance().clearBundle(bundleId);
        BundleManager.getInstance().clearBundleConfig(bundleId);
        BundleManager.getInstance().resetBundles();

        BundleInfo bundleInfo = new BundleInfo();
        bundleInfo.setBundleName(bundleId);
        bundleInfo.setUrl(bundleUrl);
        bundleInfo.setVersion(this.bundleVersion);
        bundleInfo.setDebugBundle(true);
        // The record carries only the bundle id; it is passed with the BundleInfo to
        // downloadTemplate.
        DownloadRecord downloadRecord = DownloadRecord.create(null, false);
        downloadRecord.setBundleId(bundleId);
        // Each callback only writes a line to the console, and the flow ends here: nothing further
        // runs on success or failure.
        BundleManager.getInstance().getDownloader().downloadTemplate(bundleInfo, downloadRecord, new AlitaBundleDownloader.Callback() {
            @Override
            public void onSuccess(String bundleName, String path, String version) {
                logToConsole("模型文件下载成功", Color.WHITE);

            }

            @Override
            public void onFailed(String bundleName, int reason) {
                logToConsole("模型文件下载失败: " + reason, Color.RED);

            }

            @Override
            public void onProgress(String bundleName, double progress) {
                // progress is a fraction, cut to a whole percent: 0.456 becomes 45%.
                logToConsole("模型文件下载进度: " + (int) (progress * 100) + "%", Color.WHITE);
            }

            @Override
            public void onDownloadStart(String bundleName) {
                logToConsole("模型文件开始下载:" + bundleName, Color.WHITE);
            }
        });
    }

    /**
     * The application context is captured before parsing; a failed parse still reaches the
     * validity check, which then logs the missing-parameter message.
     */
    public final void startTestFlow() {
        if (PatchProxy.isSupport(new Object[0],
                this,
                changeQuickRedirect,
                13019824)) {
            PatchProxy.accessDispatch(new Object[0],
                    this,
                    changeQuickRedirect,
                    13019824);
            return;
        }
        this.appContext = getApplicationContext();
        parseIntent();

        if (isParamsValid()) {
            startBundleDownload();
        } else {
            logToConsole("启动参数不完全，请完善参数！", Color.RED);
        }
    }

    /**
     * Looks up the console that logToConsole relies on. Its back arrow finishes the activity.
     */
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0],
                this,
                changeQuickRedirect,
                6984884)) {
            PatchProxy.accessDispatch(new Object[0],
                    this,
                    changeQuickRedirect,
                    6984884);
            return;
        }
        consoleView = (AlitaConsoleView) findViewById(ResIds.alita_auto_test_console);

        Toolbar toolbar = (Toolbar) findViewById(ResIds.alita_auto_test_toolbar);
        toolbar.setTitle("Alita AutoTest");
        toolbar.setNavigationIcon(DrawableIds.mach_playground_ic_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.inflateMenu(MenuIds.alita_auto_playground_menu);
    }

    /**
     * Both link shapes need the autotest URL and the bundle URL, id and version. The JSON shape
     * also needs task id, inputFeaturesId, creator, data and biz. The query shape needs data,
     * runId and biz.
     */
    public final boolean isParamsValid() {
        if (PatchProxy.isSupport(new Object[0],
                this,
                changeQuickRedirect,
                419460)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0],
                    this,
                    changeQuickRedirect,
                    419460);
        }
        if (TextUtils.isEmpty(autoTestUrl)) {
            return false;
        }
        if (TextUtils.isEmpty(bundleUrl) || TextUtils.isEmpty(bundleId) || TextUtils.isEmpty(bundleVersion)) {
            return false;
        }
        if (jsonFormat) {
            // optInt returns 0 when the key is absent, so after a successful JSON parse
            // inputFeaturesId is never null. It stays null only when the parse threw.
            if (TextUtils.isEmpty(taskId) || inputFeaturesId == null || TextUtils.isEmpty(creator) || TextUtils.isEmpty(data) || TextUtils.isEmpty(biz)) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(data) || runId == null || TextUtils.isEmpty(biz)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the link from the autotest_url extra and falls back to the Intent's data string. A
     * value wrapped in braces is read as JSON and anything else as a URI with query parameters.
     */
    public final void parseIntent() {
        if (PatchProxy.isSupport(new Object[0],
                this,
                changeQuickRedirect,
                2541408)) {
            PatchProxy.accessDispatch(new Object[0],
                    this,
                    changeQuickRedirect,
                    2541408);
            return;
        }
        Intent intent = getIntent();
        // The assignments inside the condition store the extra first and the data string second.
        // If both are empty or null, the activity shows a toast and finishes with the fields left
        // at their defaults.
        if (intent == null || (TextUtils.isEmpty(autoTestUrl = intent.getStringExtra("autotest_url")) && TextUtils.isEmpty(autoTestUrl = intent.getDataString()))) {
            CustomToast.make(this, "链接为空!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Uri uri;
        if (autoTestUrl.startsWith("{") && autoTestUrl.endsWith("}")) { //json
            jsonFormat = true;
            try {
                JSONObject jsonObject = new JSONObject(autoTestUrl);
                this.taskId = jsonObject.optString("task_id");
                this.inputFeaturesId = jsonObject.optInt("inputfeatures_id");
                this.creator = jsonObject.optString("creater");
                this.data = jsonObject.optString("data");
                this.biz = jsonObject.optString("biz");
                this.bundleUrl = jsonObject.optString("bundleUrl");
                this.bundleId = jsonObject.optString("bundleID");
                this.bundleVersion = jsonObject.optString("bundleVersion");
                this.bundleMd5 = jsonObject.optString("bundleMD5");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            jsonFormat = false;
            if ((uri = Uri.parse(autoTestUrl)) != null) {
                this.data = Uri.decode(uri.getQueryParameter("data"));
                String runIdStr = uri.getQueryParameter("runId");
                // A missing runId leaves the field null. A non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                if (!TextUtils.isEmpty(runIdStr)) {
                    this.runId = Integer.parseInt(runIdStr);
                }
                // getQueryParameter gives null for absent keys, and TextUtils.isEmpty treats null
                // as empty during validation.
                this.biz = uri.getQueryParameter("biz");
                this.bundleUrl = uri.getQueryParameter("bundleUrl");
                this.bundleId = uri.getQueryParameter("bundleID");
                this.bundleVersion = uri.getQueryParameter("bundleVersion");
                this.bundleMd5 = uri.getQueryParameter("bundleMD5");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle b) {
        if (PatchProxy.isSupport(new Object[]{b},
                this, changeQuickRedirect,
                3190059)) {
            PatchProxy.accessDispatch(new Object[]{b},
                    this, changeQuickRedirect,
                    3190059);
            return;
        }

        super.onCreate(b);

        // Window features must be requested before setContentView, hence this order.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(LayoutIds.wm_page_alita_playground_main);

        // initViews must precede startTestFlow, because the flow logs through consoleView, which
        // is assigned only in initViews.
        this.initViews();
        this.startTestFlow();
    }

    /**
     * Posting to consoleView runs the print on the view's UI thread, whichever thread the caller
     * is on, so the download callbacks can use it.
     */
    public final void logToConsole(final String text, final int color) {
        if (PatchProxy.isSupport(new Object[]{text, color},
                this, changeQuickRedirect,
                9129400)) {
            PatchProxy.accessDispatch(new Object[]{text, color},
                    this, changeQuickRedirect,
                    9129400);
            return;
        }
        consoleView.post(new Runnable() {
            @Override
            public void run() {
                consoleView.getConsole(ConsoleTab.LOG).print(text, color, 1);
            }
        });

    }
}
