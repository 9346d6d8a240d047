/*
 * Builds warning reports for failed responses and posts them, through one lazily created instance
 * bound to the application context. Construction fills a static list of path fragments from remote
 * config and a fixed set, then builds a Retrofit client whose base URL depends on whether the
 * build is a debug build. reportNativeError2 turns a request record into a payload whose secondary
 * category groups GET failures by the first matching fragment. It serializes the payload as a
 * one-element JSON array and posts it on the io scheduler, and the outcome is only logged.
 * bodyToString and readStream are static helpers the interceptor uses to capture request and
 * response bytes.
 */
package com.meituan.android.phoenix.atom.net.cat.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.singleton.CallFactorySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

public class NativeErrorReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the first getInstance call and reused after that; later calls ignore their context
     * argument.
     */
    public static NativeErrorReporter instance;
    public Context context;
    public Retrofit retrofit;
    /**
     * Static and shared by every instance. initPaths appends to it without clearing, so entries
     * can repeat, which does not change matching because matching stops at the first hit.
     */
    public static List<String> whitelistPaths = new ArrayList<>();

    /**
     * Both setup steps run after context is stored. initRetrofit swallows its own failures and
     * leaves retrofit null, and reportNativeError2 then retries the setup.
     */
    public NativeErrorReporter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9764784)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9764784);
            return;
        }
        this.context = context;
        initPaths();
        initRetrofit();
    }

    /**
     * Writes the body of a rebuilt copy of the request into memory and decodes it with the
     * platform default charset. An IOException gives "".
     */
    public static String bodyToString(final Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, null, changeQuickRedirect, 10790519)) {
            return (String) PatchProxy.accessDispatch(new Object[]{request}, null, changeQuickRedirect, 10790519);
        }
        try {
            final Request copy = request.newBuilder().build();
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            copy.body().writeTo(baos);
            return baos.toString();
        } catch (final IOException e) {
            return "";
        }
    }

    /**
     * Drains the stream in 1 KB chunks until read returns -1 and does not close it. Any
     * IOException mid-read returns null and drops the partial bytes.
     */
    public static ByteArrayOutputStream readStream(InputStream inputStream) {
        if (PatchProxy.isSupport(new Object[]{inputStream}, null, changeQuickRedirect, 4421752)) {
            return (ByteArrayOutputStream) PatchProxy.accessDispatch(new Object[]{inputStream}, null, changeQuickRedirect, 4421752);
        }
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            int len;
            byte[] buf = new byte[1024];
            // A zero-length read passes this test, writes nothing and loops again.
            while ((len = inputStream.read(buf)) > -1) {
                bos.write(buf, 0, len);
            }
            bos.flush();
        } catch (IOException e) {
            return null;
        }
        return bos;
    }

    public static NativeErrorReporter getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 9706252)) {
            return (NativeErrorReporter) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 9706252);
        }
        if (instance == null) {
            // The application context is kept rather than the caller's, so the singleton does not
            // hold on to a short-lived context.
            Context app = context.getApplicationContext();
            instance = new NativeErrorReporter(app);
        }
        return instance;
    }

    public final void initPaths() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11512311)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11512311);
            return;
        }
        if (whitelistPaths == null) {
            whitelistPaths = new ArrayList<>();
        }
        // Configured fragments are added before the fixed ones, so a configured fragment wins when
        // both kinds match a url.
        List<String> paths = PhxDynamicCfgMgr.getConfig().getRequestGetPathList();
        if (paths == null) {
            paths = new ArrayList<>();
        }
        whitelistPaths.addAll(paths);

        // Fragments are matched with contains against the report url, so "user/api/v1/user/info"
        // matches the path "/user/api/v1/user/info".
        whitelistPaths.add("gis/api/v1/ad/queryZhenguoCityModel");
        whitelistPaths.add("order/api/v1/order/accept");
        whitelistPaths.add("order/api/v1/orderSearch/orderDetail");
        whitelistPaths.add("ugc/api/v1/order/comments");
        whitelistPaths.add("user/api/v1/fav/add");
        whitelistPaths.add("user/api/v1/fav/del");
        whitelistPaths.add("order/api/v1/orderSearch/checkinGuideCardInfo");
        whitelistPaths.add("corder/api/v1/search/orderDetail");
        whitelistPaths.add("corder/api/v1/search/pay");
        whitelistPaths.add("cprod/api/v1/product/holidays");
        whitelistPaths.add("user/api/v1/user/verifyInfo");
        whitelistPaths.add("user/api/v1/wx/checkBind");
        whitelistPaths.add("user/api/v1/user/info");
        whitelistPaths.add("ugc/api/v1/extCommentsAndTag");
        whitelistPaths.add("ugc/api/v1/guest/queryGradientCommentRewardHint");
        whitelistPaths.add("ugc/api/v1/order/comments");
        whitelistPaths.add("corder/api/v1/search/queryOrderShowInfo");
        whitelistPaths.add("order/api/v1/order/refuse");
        whitelistPaths.add("product/api/v1/product/promotion/checkHasSet");
        whitelistPaths.add("cprod/api/v1/product/bright");
        whitelistPaths.add("cprod/api/v1/product/nearby");
        whitelistPaths.add("cprod/api/v1/product/getHotSpotInfo");
    }

    public final void initRetrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15552744)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15552744);
            return;
        }
        try {
            String URL = DebugUtils.isDebug() ? "https://report-test.example" : "https://report.example";
            RawCall.Factory client;
            // Publish builds reuse PhoenixAtom's call factory, and other builds use
            // CallFactorySingleton.
            if (AppInitializer.isPublishBuild()) {
                client = PhoenixAtom.peekInstance().getRetrofit().callFactory();
            } else {
                client = CallFactorySingleton.getInstance();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(URL)
                    .callFactory(client)
                    .addConverterFactory(GsonConverterFactory.getDefault())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        } catch (Throwable throwable) {

        }
    }

    /**
     * 向Cat上报Native错误
     */
    public void reportNativeError2(NativeReportParam.ReportRequest reportRequest) {
        if (PatchProxy.isSupport(new Object[]{reportRequest}, this, changeQuickRedirect, 8929122)) {
            PatchProxy.accessDispatch(new Object[]{reportRequest}, this, changeQuickRedirect, 8929122);
            return;
        }
        try {
            // Retries setup lazily, so a failed init at construction does not block later reports.
            if (retrofit == null) {
                initRetrofit();
            }
            // A report is dropped silently when setup still failed, the context is missing or the
            // request is null.
            if (context == null || retrofit == null || reportRequest == null) {
                return;
            }
            Gson gson = new Gson();
            String catKey = "rn_zhenguo_native-app";
            NativeReportParam nativeReport = new NativeReportParam();
            nativeReport.setProject(catKey);
            nativeReport.setPageUrl("");
            nativeReport.setCategory("jsError");
            nativeReport.setLevel(reportRequest.getLevel().getValue());
            // Content is three labelled lines. For url /a/b, param "" and an error map holding
            // only status 5, it is "url:/a/b\nparam:\nerror:{\"status\":5}".
            nativeReport.setContent("url:" + reportRequest.getUrl() + "\nparam:" + reportRequest.getParam() + "\nerror:" + gson.toJson(reportRequest.getError()));
            nativeReport.setUnionId(AppInfo.legacyToken);
            nativeReport.setPlatform("Android");

            NativeReportParam.DynamicMetric dynamicMetric = new NativeReportParam.DynamicMetric();
            dynamicMetric.setProductLine(AppInitializer.isInternalBuild() ? "10" : "64");
            dynamicMetric.setAppVersion(AppInfo.versionName);
            dynamicMetric.setProject(catKey);
            dynamicMetric.setBuildVersion(AppInfo.versionName);
            dynamicMetric.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
            nativeReport.setDynamicMetric(dynamicMetric);

            String status = "";
            // String.valueOf turns a missing status key into "null", which is how its absence is
            // detected. A status of 401 gives the prefix "[401]", but only when the url is
            // non-empty.
            if (!TextUtils.isEmpty(reportRequest.getUrl())
                    && reportRequest.getError() != null
                    && !TextUtils.equals(
                    String.valueOf(reportRequest.getError().get("status")), "null")) {
                status = "[" + reportRequest.getError().get("status") + "]";
            }
            String name = "";
            // GET请求命中白名单时按白名单路径归类
            if (reportRequest.getType() == 1 && whitelistPaths != null) {
                for (String path : whitelistPaths) {
                    if (!TextUtils.isEmpty(path)
                            && !TextUtils.isEmpty(reportRequest.getUrl())
                            && reportRequest.getUrl().contains(path)) {
                        name = path;
                        break;
                    }
                }

                if (!TextUtils.isEmpty(name)) {
                    name = status + name;
                } else {
                    name = status + reportRequest.getUrl();
                }
            } else {
                name = status + reportRequest.getUrl();
            }
            nativeReport.setSecCategory(name);

            Map<String, Object> headers = new HashMap<>();
            // Uses the report's own referer when it is non-empty, otherwise the project key.
            String referrer = !TextUtils.isEmpty(nativeReport.getRefererInfo().getReferer()) ? nativeReport
                    .getRefererInfo()
                    .getReferer() : catKey;
            headers.put("Referer", referrer);

            headers.put("User-Agent", "Phx-Native");
            Map<String, Object> params = new HashMap<>();
            params.put("v", "1");
            List<NativeReportParam> nativeReportParams = new ArrayList<>();
            nativeReportParams.add(nativeReport);
            // The single report is wrapped in a list, so the payload is always a one-element JSON
            // array, placed under key c.
            String content = gson.toJson(nativeReportParams);
            LogUtils2.logDebug("ReportNativeError", content);
            HashMap<String, Object> contentParam = new HashMap<>();
            contentParam.put("c", content);
            ReportService service = retrofit.create(ReportService.class);
            // Both scheduling calls use Schedulers.io, so this method returns before the send
            // completes. Errors from the call reach onReportFailure rather than the catch below.
            service.reportNativeError(headers, params, contentParam)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> onReportSuccess(result), throwable -> onReportFailure(throwable));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs; the result is not examined.
     */
    public static void onReportSuccess(Object success) {
        if (PatchProxy.isSupport(new Object[]{success}, null, changeQuickRedirect, 4743285)) {
            PatchProxy.accessDispatch(new Object[]{success}, null, changeQuickRedirect, 4743285);
            return;
        }
        LogUtils2.logDebug("ReportNativeError", "上报成功!");
    }

    /**
     * Only logs the failure message; no retry is made.
     */
    public static void onReportFailure(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 8924732)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 8924732);
            return;
        }
        LogUtils2.logDebug("ReportNativeError", "上报失败!"+throwable.getMessage());
    }

}
