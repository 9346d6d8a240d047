/*
 * Appends user, city, tracking and fixed client parameters to outgoing request URLs, and provides
 * a static helper that starts a YodaConfirm verification and reports the result through a React
 * Native promise. intercept turns the request URL into a string, rebuilds it through addUserParams
 * and continues the chain. As in CommonParamInterceptor, each key is added only when the URL has
 * no non-empty value for it. The UserCenter is captured at construction, while the city and
 * session values are read on each call.
 */
package com.meituan.android.phoenix.atom.net.interceptor;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.meituan.android.base.AppInfo;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.passport.UserCenter;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.IOException;

public class UserParamInterceptor implements Interceptor {
    public UserCenter userCenter;

    public UserParamInterceptor() {
        userCenter = PhoenixAtom.peekInstance().getUserCenter();
    }

    /**
     * Does nothing unless the activity is a FragmentActivity and verifyUrl is non-empty. After a
     * successful response it shows a toast asking the user to leave the page and retry, then
     * resolves the promise with 1. An error resolves it with 2, and a cancel leaves it unresolved.
     * A null promise is allowed, and anything thrown while starting is logged, not rethrown.
     */
    public static void startYodaVerify(Activity activity, String verifyUrl, Promise promise){
        if(activity instanceof FragmentActivity && !TextUtils.isEmpty(verifyUrl)){
            try{
                YodaConfirm yodaConfirm = YodaConfirm.getInstance((FragmentActivity) activity, new YodaResponseListener() {
                    @Override
                    public void onYodaResponse(String requestCode, String response) {
                        ToastUtils.showToast(activity, "验证成功，请退出当前页面重试！");
                        if(promise != null){
                            promise.resolve(1);
                        }
                    }

                    @Override
                    public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                        if(promise != null){
                            promise.resolve(2);
                        }
                    }

                    @Override
                    public void onCancel(String requestCode) {

                    }
                });
                yodaConfirm.startConfirm(verifyUrl);

            }catch (Throwable t){
                PhoenixLogger.logThrowable("YodaVerify",t);
            }
        }
    }

    public String addUserParams(String url) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();

        // A logged-in user with a user object gets userid and login_token from that object.
        // login_token_type "mt" is added whenever the user is logged in, even if getUser() returns
        // null. A logged-out client sends userid "-1".
        if (userCenter.isLogin()) {
            if (userCenter.getUser() != null) {

                if (TextUtils.isEmpty(uri.getQueryParameter("userid"))) {
                    builder.appendQueryParameter("userid",
                            String.valueOf(userCenter.getUser().id));
                }

                if (TextUtils.isEmpty(uri.getQueryParameter("login_token"))) {
                    builder.appendQueryParameter("login_token",
                            String.valueOf(userCenter.getUser().token));
                }
            }

            if (TextUtils.isEmpty(uri.getQueryParameter("login_token_type"))) {
                builder.appendQueryParameter("login_token_type", "mt");
            }
        } else {
            if (TextUtils.isEmpty(uri.getQueryParameter("userid"))) {
                builder.appendQueryParameter("userid", "-1");
            }
        }

        // unionid and clientversion are skipped when their AppInfo source is empty, while
        // utm_source is always appended from AppInfo.uuid.
        if (TextUtils.isEmpty(uri.getQueryParameter("unionid")) && !TextUtils.isEmpty(AppInfo.legacyToken)) {
            builder.appendQueryParameter("unionid", AppInfo.legacyToken);
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("cityid"))) {
            // Appended for any city id, including zero or negative, unlike the positive-only
            // phx_geo_city_id in CommonParamInterceptor.
            builder.appendQueryParameter("cityid", String.valueOf(PhoenixAtom.peekInstance().getCityManager().getCityId()));
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("utm_medium"))) {
            builder.appendQueryParameter("utm_medium", "android");
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("utm_source"))) {
            builder.appendQueryParameter("utm_source", AppInfo.uuid);
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("clientversion")) && !TextUtils.isEmpty(AppInfo.versionName)) {
            builder.appendQueryParameter("clientversion", AppInfo.versionName);
        }

        // The statistics session id is read on every call and sent as msid only when it is
        // non-empty.
        String msId = Statistics.getSession();

        if (TextUtils.isEmpty(uri.getQueryParameter("msid")) && !TextUtils.isEmpty(msId)) {
            builder.appendQueryParameter("msid", msId);
        }

        // The remaining keys carry fixed values or the app version and are appended whenever the
        // URL has no non-empty value for them.
        if (TextUtils.isEmpty(uri.getQueryParameter("optimus_platform"))) {
            builder.appendQueryParameter("optimus_platform", "4");
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("partner"))) {
            builder.appendQueryParameter("partner", "93");
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("optimus_version"))) {
            builder.appendQueryParameter("optimus_version", AppInfo.versionName);
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("app"))) {
            builder.appendQueryParameter("app", "30");
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("riskLevel"))) {
            builder.appendQueryParameter("riskLevel", "71");
        }

        if (TextUtils.isEmpty(uri.getQueryParameter("optimusCode"))) {
            builder.appendQueryParameter("optimusCode", "10");
        }

        return builder.toString();
    }

    @Override
    public com.sankuai.meituan.retrofit2.raw.RawResponse intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String url = HttpUrl.parse(chain.request().url()).toString();
        // The rebuilt request changes only the URL.
        builder.url(addUserParams(url));
        return chain.proceed(builder.build());
    }
}
