/*
 * Sends a Throwable's stack trace, optional extra text and device and app details as JSON to a
 * fixed HTTPS endpoint, capped by a daily count read from the shared config preferences. init
 * stores the application Context and an optional HttpClient and must come first: without a Context
 * the limit stays 0 and nothing is sent. report builds the JSON and appendSystemInfo adds device
 * data. The synchronized doReport then refreshes the counter, checks the limit, trims the text and
 * posts it through reportToNetwork. The count and last report time persist in SharedPreferences,
 * and the count resets once that time is not today.
 */
package com.meituan.android.common.locate.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将sdk exception上传到服务器.
 * <p>
 * 使用方法:
 * 1.在需要捕获异常的地方放异常代码,捕获异常.可以为null
 * 2.调用report(),传入此异常.
 * <p>
 * 加入每日上报次数限制.
 * <p>
 * 保存上次上报时间戳, 如果与当前不在同一天, 置reportnumber为0.
 */

public class CrashReporter {
    /**
     * When PatchProxy.isSupport accepts this for a method, the method returns through
     * PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Successful uploads on the counter's day, loaded from and written back to the has_report_time
     * preference; compared against mMaxReportLimit before each upload.
     */
    private static int mHasReportNumber;
    /**
     * Time in millis that marks the counter's day; refreshRestrictAndCounter uses it to decide
     * whether the stored count still belongs to today.
     */
    private static long mLastReportTimeStample;
    /**
     * Daily cap between 0 and 50, reloaded on each doReport; it starts at 0, so until a Context is
     * set no report passes isReportPermit.
     */
    private static long mMaxReportLimit;
    private static final int CRASH_VERSION = 1;         //crash版本号
    /**
     * Set by init to the application context; if init never runs it stays null, the IMEI comes out
     * null, AppInfo empty and the limit 0.
     */
    private static Context mContext = null;
    /**
     * Optional client from init; reportToNetwork creates a DefaultHttpClient on first use when
     * this is null and keeps it here.
     */
    private static HttpClient mHttpClient = null;

    private static final String PREF_KEY_LAST_REPORT_TIMESTAMPLE = "last_report_stample";
    private static final String PREF_KEY_HAS_REPORT_TIME = "has_report_time";

    /**
     * Applied in restrictStrLength to the whole JSON text, counted in chars, before it is wrapped
     * for upload.
     */
    private static final int MAX_CRASH_STR_LENGTH = 5000; //超过5k截断.

    //服务器上传接口.
    private static final String BASEURL = "https://api.locate-service.example/locate/v2/sdk/error";

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "32bfe588c87bdd734ff69213da77d85a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "32bfe588c87bdd734ff69213da77d85a", new Class[0], Void.TYPE);
        } else {
            // These zero values are what isReportPermit sees before any refresh, so 0 >= 0 refuses
            // uploads until a limit is loaded.
            mHasReportNumber = 0;
            mLastReportTimeStample = 0;
            mMaxReportLimit = 0;
        }
    }

    public CrashReporter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5422735b43284e93747c69f5d704c634", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5422735b43284e93747c69f5d704c634", new Class[0], Void.TYPE);
        }
    }

    public static synchronized void init(Context context, HttpClient httpClient) {
        if (PatchProxy.isSupport(new Object[]{context, httpClient}, null, changeQuickRedirect, true, "304d988fef93f1c7bda53036d2f717b1", 4611686018427387904L, new Class[]{Context.class, HttpClient.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, httpClient}, null, changeQuickRedirect, true, "304d988fef93f1c7bda53036d2f717b1", new Class[]{Context.class, HttpClient.class}, Void.TYPE);
            return;
        }
        try {
            // Only the application context is stored, not the one passed in; a null context leaves
            // any earlier value in place.
            if (context != null && context.getApplicationContext() != null) {
                mContext = context.getApplicationContext();
            }
            // A null client is accepted here; reportToNetwork then falls back to its own
            // DefaultHttpClient.
            mHttpClient = httpClient;
        } catch (Throwable t) {
            LogUtils.d("CrashReporter init failed");
        }
    }

    /**
     * 只需要调用这一个接口
     */
    public static void report(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "aabb71d3423a90bddea04e4a1bcff7bb", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "aabb71d3423a90bddea04e4a1bcff7bb", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // A null Throwable is dropped at this point, while the two-argument overload below has no
        // such check.
        if (e == null) {
            return;
        }
        report(e, null);
    }

    /**
     * 添加附加信息的report，方便crash定位
     */
    public static void report(Throwable e, String extraInfo) {
        if (PatchProxy.isSupport(new Object[]{e, extraInfo}, null, changeQuickRedirect, true, "37b83a19c408d3a659196a8a429cfc8d", 4611686018427387904L, new Class[]{Throwable.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e, extraInfo}, null, changeQuickRedirect, true, "37b83a19c408d3a659196a8a429cfc8d", new Class[]{Throwable.class, String.class}, Void.TYPE);
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // putOpt skips null values, so a null extraInfo leaves that key out of the JSON.
            json.putOpt("stackTrace", Log.getStackTraceString(e));
            json.putOpt("extraInfo", extraInfo);
            appendSystemInfo(json);
            // Any exception from building or sending is logged here rather than thrown to the
            // caller.
            doReport(json.toString());
        } catch (Throwable t) {
            LogUtils.log(CrashReporter.class, t);
        }
    }

    /**
     * 其中就包含了一些常用信息
     */
    @SuppressLint("MissingPermission")
    private static void appendSystemInfo(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, true, "fb1bbf9c93392152b10f355683e64ca9", 4611686018427387904L, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, true, "fb1bbf9c93392152b10f355683e64ca9", new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        String deviceImei = null;
        try {
            // Without mContext or the phone permission this throws and IMEI stays null, which
            // putOpt then leaves out.
            deviceImei = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Throwable t) {
            //获取失败时IMEI留空.
        }

        // The timestamp uses the device's default locale and time zone.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String cTime = time.format(new Date());

        try {
            json.putOpt("CrashVer", CRASH_VERSION);
            json.putOpt("time", cTime);
            json.putOpt("deviceModel", Build.MODEL);
            json.putOpt("OSVer", Build.VERSION.RELEASE);
            json.putOpt("AppInfo", getAppInfo(mContext));
            json.putOpt("IMEI", deviceImei);
        } catch (JSONException e) {
            LogUtils.log(CrashReporter.class, e);
        }
    }

    private static String getAppInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "6eff0272820e2b8bf8b92fadba2c3d82", 4611686018427387904L, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "6eff0272820e2b8bf8b92fadba2c3d82", new Class[]{Context.class}, String.class);
        }
        String appInfo;
        try {
            // Produces packageName:versionName; a null context or missing package is caught and
            // yields an empty string, so AppInfo is then present but empty.
            appInfo = context.getApplicationContext().getPackageName() + ":" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable t) {
            LogUtils.log(CrashReporter.class, t);
            appInfo = "";
        }
        return appInfo;
    }

    /**
     * 限制字符长度后上报, 上报成功则增加计数器.
     */
    private static synchronized void doReport(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "d17e7c60003c19b0312415e91abb1810", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "d17e7c60003c19b0312415e91abb1810", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Null or empty text is dropped before the counter or preferences are touched.
        if (TextUtils.isEmpty(str)) {
            return;
        }

        try {
            // Order matters: the limit and count are reloaded first so the check uses today's
            // values, and the counter only grows when reportToNetwork confirms the upload.
            refreshRestrictAndCounter(mContext);
            if (isReportPermit()) {
                if (reportToNetwork(restrictStrLength(str))) {
                    increaseCounter();
                }
            }
        } catch (Throwable tt) {
            LogUtils.log(CrashReporter.class, tt);
        }
    }


    private static String restrictStrLength(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "b72b672f2299774763981f3b2e849755", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "b72b672f2299774763981f3b2e849755", new Class[]{String.class}, String.class);
        }
        // Example: a 7,000-char string is cut to its first 5,000 chars; shorter or null strings
        // come back unchanged.
        if (null != str && str.length() > MAX_CRASH_STR_LENGTH) {
            str = str.substring(0, MAX_CRASH_STR_LENGTH);
        }
        return str;
    }


    private static boolean isTheTimeToday(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, null, changeQuickRedirect, true, "57db69ef9af1410dc04a949fabacd4b3", 4611686018427387904L, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Long(time)}, null, changeQuickRedirect, true, "57db69ef9af1410dc04a949fabacd4b3", new Class[]{Long.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // A stored 0 means no timestamp yet and counts as not today, which makes the caller reset
        // the counter.
        if (0 == time) {
            return false;
        }
        boolean isSameDay = true;
        try {
            Calendar calendar1 = Calendar.getInstance();

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(time);

            // Same day means the same year and the same day-of-year in the default time zone;
            // checking the year keeps day 40 of two different years apart.
            if (calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR)
                    || calendar1.get(Calendar.DAY_OF_YEAR) != calendar2.get(Calendar.DAY_OF_YEAR)) {
                //如果不在同一天
                isSameDay = false;
            }
        } catch (Throwable t) {
            LogUtils.log(CrashReporter.class, t);
            isSameDay = false;
        }

        return isSameDay;
    }

    private static void refreshRestrictAndCounter(Context context) {
        //将限制更新为服务端下发的最新限制
        //更新计数器的情况.
        //一天内 ./一天外.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "a1d5c2e9dbecd227b2c168b380be3402", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "a1d5c2e9dbecd227b2c168b380be3402", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        if (context == null) {
            return;
        }
        SharedPreferences sp = ConfigCenter.getConfigSharePreference(context);
        if (null == sp) {
            return;
        }
        // The limit is reloaded on every call, so a new value from the config center takes effect
        // at the next report.
        mMaxReportLimit = getReportLimitFromConfigCenter(context);
        mHasReportNumber = sp.getInt(PREF_KEY_HAS_REPORT_TIME, 0);
        mLastReportTimeStample = sp.getLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, 0);

        // On a new day, or with no stored time, the count goes back to 0 and the current time is
        // saved, both in memory and in preferences.
        if (!isTheTimeToday(mLastReportTimeStample)) {
            //重置计数器,置最新的时间.
            mHasReportNumber = 0;
            sp.edit().putInt(PREF_KEY_HAS_REPORT_TIME, mHasReportNumber).apply();

            mLastReportTimeStample = System.currentTimeMillis();
            sp.edit().putLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, mLastReportTimeStample).apply();
        }
    }

    private static boolean isReportPermit() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "85f851d9f915fdd623732e50f651f211", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "85f851d9f915fdd623732e50f651f211", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // With a limit of 3, counts 0 to 2 are allowed and count 3 is refused; a limit of 0
        // refuses every upload.
        if (mHasReportNumber >= mMaxReportLimit) {
            return false;
        }
        return true;
    }

    /**
     * 增加计数器. 反正过期了最终还是可以改0的.
     */
    private static void increaseCounter() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5dfa3fb6e985b52cb5fb70ab01e522f9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5dfa3fb6e985b52cb5fb70ab01e522f9", new Class[0], Void.TYPE);
            return;
        }
        // Runs only after a confirmed upload; it also rewrites the timestamp to now, keeping the
        // counter's day current.
        mHasReportNumber++;
        SharedPreferences sp = ConfigCenter.getConfigSharePreference(mContext);
        if (null != sp) {
            sp.edit().putInt(PREF_KEY_HAS_REPORT_TIME, mHasReportNumber).apply();
            sp.edit().putLong(PREF_KEY_LAST_REPORT_TIMESTAMPLE, System.currentTimeMillis()).apply();
        }
    }

    /**
     * 从配置中心读取该项配置
     * 将其限制在0-50之间.
     */
    private static int getReportLimitFromConfigCenter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "64cfd13367a9e84b5a54c0f38c7c1cee", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "64cfd13367a9e84b5a54c0f38c7c1cee", new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        int permitTime = 0;
        // The do-while(false) lets each failed check break out to the single return with
        // permitTime still 0.
        do {
            if (context == null || context.getApplicationInfo() == null) {
                break;
            }

            SharedPreferences sharedPrefer = ConfigCenter.getConfigSharePreference(context.getApplicationContext());
            if (sharedPrefer == null) {
                break;
            }
            // A missing key gives 0, which blocks all reports; values below 0 become 0 and values
            // above 50 become 50, so 80 becomes 50.
            permitTime = sharedPrefer.getInt("crash_upload_limit", 0);
            if (permitTime < 0) {
                permitTime = 0;
            } else if (permitTime > 50) {
                permitTime = 50;
            }
        } while (false);

        return permitTime;
    }

    /**
     * 组装好数据.
     */
    private static String buildRequestJsonBody(String body) {
        if (PatchProxy.isSupport(new Object[]{body}, null, changeQuickRedirect, true, "d71de6fdf5d20eb4504f1b42cc54bff8", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{body}, null, changeQuickRedirect, true, "d71de6fdf5d20eb4504f1b42cc54bff8", new Class[]{String.class}, String.class);
        }
        if (null == body) {
            return null;
        }

        String bodyJson = null;
        try {
            uploadBodyPojo ubp = new uploadBodyPojo();
            // The Java literal "\\n" matches the backslash-and-n pair that JSONObject.toString
            // writes for a line break, so stack frames end up separated by |; the regex then
            // strips =, #, & and the two-character sequence backslash-t.
            ubp.message = body.replace("\\n", "|").replaceAll("(=|#|&|\\\\t)", "");
            JSONObject json = new JSONObject();
            // The outgoing object holds three fields: code and key from uploadBodyPojo and the
            // cleaned message.
            json.put("code", ubp.code);
            json.put("key", ubp.key);
            json.put("message", ubp.message);
            bodyJson = json.toString();
        } catch (Throwable t) {
            LogUtils.d("CrashReporter json Exception");
        }

        return bodyJson;
    }

    private static boolean reportToNetwork(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "f236f70ab7c0f872ce1e52e15ed701f2", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "f236f70ab7c0f872ce1e52e15ed701f2", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // A lazily created client is kept in the static field so later reports reuse it.
        if (mHttpClient == null) {
            try {
                mHttpClient = new DefaultHttpClient();
            } catch (Throwable t) {
                LogUtils.log(CrashReporter.class, t);
            }

            if (mHttpClient == null) {
                return false;
            }
        }

        byte[] comData = null;
        try {
            String jsonBody = buildRequestJsonBody(str);
            if (jsonBody == null) {
                return false;
            }
            // The request body is the result of ReporterUtils.gz on the UTF-8 bytes of the JSON; a
            // null result or any exception here ends the upload with false.
            comData = ReporterUtils.gz(jsonBody.getBytes("UTF8"));
        } catch (Throwable t) {
            LogUtils.d("CrashReporter json or gzip generate exception");
        }

        if (comData == null) {
            return false;
        }

        boolean bReturnValue = false;

        try {
            // Set to true up front and cleared on each failing path: a non-200 status, a body
            // without success, or any exception during the request.
            bReturnValue = true;

            HttpPost httpPost = new HttpPost(BASEURL);
            httpPost.addHeader("gzipped", "1");
            httpPost.setEntity(new ByteArrayEntity(comData));
            HttpResponse mHttpResponse = mHttpClient.execute(httpPost);
            if (mHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String response = EntityUtils.toString(mHttpResponse.getEntity(), "UTF-8");
                // Success needs both HTTP 200 and a response body containing the word success;
                // only then does doReport increase the counter.
                if (response.contains("success")) {
                    LogUtils.d("CrashReporter report success");
                } else {
                    bReturnValue = false;
                }
            } else {
                bReturnValue = false;
            }
        } catch (Throwable t) {
            LogUtils.log(CrashReporter.class, t);
            bReturnValue = false;
        }

        return bReturnValue;
    }

    /**
     * Holds the fixed code and key sent with every upload next to the cleaned message built in
     * buildRequestJsonBody.
     */
    private static class uploadBodyPojo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String code = "YOUR_REPORT_CODE";
        public String key = "YOUR_REPORT_KEY";
        public String message;
    }
}
