/*
 * Builds and launches Android VIEW intents whose data URIs use the app's own router scheme and
 * authority, plus a web route that carries an external URL as a query parameter. Builder methods
 * assemble the URI, and the open methods pass the result to startIntentSafely, which drops a null
 * context and logs launch failures instead of throwing. buildUri adds the analytics trace id and
 * the current location from PhoenixAtom to hierarchical URIs, and openUri, openPage and
 * buildWebIntent route through it. Every method first asks PatchProxy whether a redirect is
 * registered for its id; if so, it returns the dispatched result without running its own body. The
 * class holds no state besides the redirect field and the housing path template.
 */
package com.meituan.android.phoenix.atom.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.CoordinateUtils;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UriRouter {
    /**
     * Static redirect handle passed to the PatchProxy check that opens each method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Format template for a housing link: String.format(HOUSING_PATH, 42) yields
     * DebugUtils.baseUrl followed by /housing/42. Because of the %d, the argument must be an
     * integer type.
     */
    public static final String HOUSING_PATH = DebugUtils.baseUrl + "/housing/%d";

    // Adds the effect trace id and the current location to the uri when they are missing.
    public static Uri buildUri(String rawUrl) {
        // When PatchProxy reports a redirect for this method id, the dispatched result is returned
        // and the body below is skipped; every method here starts with the same guard.
        if (PatchProxy.isSupport(new Object[]{rawUrl}, null, changeQuickRedirect, 13763033)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{rawUrl}, null, changeQuickRedirect, 13763033);
        }
        // Null or empty input yields Uri.EMPTY, so callers always get a non-null Uri.
        if (TextUtils.isEmpty(rawUrl)) {
            return Uri.EMPTY;
        }
        Uri parsed = Uri.parse(rawUrl);
        Uri.Builder uriBuilder = parsed.buildUpon();
        // getQueryParameter throws on opaque uris such as mailto:a, so callers guard with isOpaque
        // or a try block. A trace id already in the uri wins; the helper's id is appended only
        // when the uri has none and the helper's own id is non-empty.
        String rawEffectTraceId = parsed.getQueryParameter("effect_trace_id");
        if (TextUtils.isEmpty(rawEffectTraceId) && !TextUtils.isEmpty(AnalyticsHelper.getEffectTraceId())) {
            uriBuilder.appendQueryParameter("effect_trace_id", AnalyticsHelper.getEffectTraceId());
        }
        String phxLat = parsed.getQueryParameter("phx_lat");
        String phxLng = parsed.getQueryParameter("phx_lng");
        // Both coordinates are appended when either is missing. This happens only when a location
        // exists and its latitude and longitude are both strictly above zero; otherwise nothing is
        // added. Each value passes through CoordinateUtils.toMicroDegreeInt before it becomes a
        // string.
        if ((TextUtils.isEmpty(phxLat) || TextUtils.isEmpty(phxLng)) &&
                PhoenixAtom.peekInstance().getLocation() != null &&
                PhoenixAtom.peekInstance().getLocation().getLatitude() > 0 &&
                PhoenixAtom.peekInstance().getLocation().getLongitude() > 0) {
            uriBuilder.appendQueryParameter("phx_lat",
                    String.valueOf(CoordinateUtils.toMicroDegreeInt(PhoenixAtom.peekInstance().getLocation().getLatitude())));
            uriBuilder.appendQueryParameter("phx_lng",
                    String.valueOf(CoordinateUtils.toMicroDegreeInt(PhoenixAtom.peekInstance().getLocation().getLongitude())));
        }
        return uriBuilder.build();
    }

    public static Intent buildIntent(String path, HashMap<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{path, params}, null, changeQuickRedirect, 3955101)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{path, params}, null, changeQuickRedirect, 3955101);
        }
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction("android.intent.action.VIEW");
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("iaphx");
        builder.authority("router.example");
        builder.appendEncodedPath(path);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (!TextUtils.isEmpty(param.getKey()) && !TextUtils.isEmpty(param.getValue())) {
                    builder.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
        }
        intent.setData(builder.build());
        return intent;
    }

    /**
     * True when at least one activity matches the intent, including its action and category. A
     * null intent yields false, but context must be non-null because it is dereferenced.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, 1137760)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context, intent}, null, changeQuickRedirect, 1137760);
        }
        if (intent != null) {
            List<ResolveInfo> results = context.getPackageManager().queryIntentActivities(intent, 0);
            if (results != null && !results.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static Intent buildWebIntent(String rawUrl, String notitlebar) {
        if (PatchProxy.isSupport(new Object[]{rawUrl, notitlebar}, null, changeQuickRedirect, 1127398)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{rawUrl, notitlebar}, null, changeQuickRedirect, 1127398);
        }
        try {
            // If enrichment throws, the raw string is used unchanged; an empty rawUrl becomes the
            // empty string through Uri.EMPTY.
            rawUrl = buildUri(rawUrl).toString();
        } catch (Exception ignored) {
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("iaphx");
        builder.authority("router.example");
        builder.appendEncodedPath("web");
        Intent intent = new Intent();
        builder.appendQueryParameter("url", rawUrl);
        builder.appendQueryParameter("notitlebar", notitlebar);
        intent.setData(builder.build());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction("android.intent.action.VIEW");
        return intent;
    }

    public static Intent buildLandlordMainIntent(int tabIndex) {
        if (PatchProxy.isSupport(new Object[]{tabIndex}, null, changeQuickRedirect, 7241299)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{tabIndex}, null, changeQuickRedirect, 7241299);
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("iaphx");
        builder.authority("router.example");
        builder.appendEncodedPath("landlord/main");
        Intent intent = new Intent();
        builder.appendQueryParameter("tabIndex", String.valueOf(tabIndex));
        intent.setData(builder.build());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction("android.intent.action.VIEW");
        return intent;
    }

    /**
     * Same shape as the landlord builder but on the guest/main path; openGuestMain and
     * openGuestPush use it, the push opener always with tab 0.
     */
    public static Intent buildGuestMainIntent(int tabIndex) {
        if (PatchProxy.isSupport(new Object[]{tabIndex}, null, changeQuickRedirect, 928886)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{tabIndex}, null, changeQuickRedirect, 928886);
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("iaphx");
        builder.authority("router.example");
        builder.appendEncodedPath("guest/main");
        Intent intent = new Intent();
        builder.appendQueryParameter("tabIndex", String.valueOf(tabIndex));
        intent.setData(builder.build());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction("android.intent.action.VIEW");
        return intent;
    }

    public static boolean isMainTabUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, 4316027)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, 4316027);
        }
        // Compares only the path and ignores scheme and host, so any uri whose path is one of the
        // three main screens counts; uri must be non-null.
        return TextUtils.equals(uri.getPath(), "/guest/main")
                || TextUtils.equals(uri.getPath(), "/landlord/main")
                || TextUtils.equals(uri.getPath(), "/host/main");
    }

    public static boolean hasScheme(String uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, 16345166)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, 16345166);
        }
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        final Uri outSchemeUri = Uri.parse(uri);
        return outSchemeUri != null && outSchemeUri.getScheme() != null;
    }

    public static void startIntentSafely(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, 7679827)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, null, changeQuickRedirect, 7679827);
            return;
        }
        // A null context drops the launch silently.
        if (context == null) {
            return;
        }
        try {
            // Failures such as ActivityNotFoundException are logged, not rethrown, tagged with the
            // data uri, or with the full intent uri when there is no data.
            context.startActivity(intent);
        } catch (Exception e) {
            PhoenixLogger.logException("UriRouter", "can not start activity", intent.getData() == null ? intent.toURI() : intent.getData().toString(), e);
        }
    }

    public static void openUri(Context context, String uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, 14566721)) {
            PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, 14566721);
            return;
        }
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }
        // This is a prefix match, so both http and https urls go to the in-app web route rather
        // than to a browser intent.
        if (uri.startsWith("http")) {
            openWebPage(context, uri);
        } else {
            Intent intent = new Intent();
            Uri parsedUri = Uri.parse(uri);
            // Opaque uris skip buildUri, whose query lookups would throw on them; hierarchical
            // ones gain the trace id and location.
            intent.setData(parsedUri.isOpaque() ? parsedUri : buildUri(uri));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setAction("android.intent.action.VIEW");
            // Restrict resolution to this app when the uri asks for it.
            if (!parsedUri.isOpaque() && TextUtils.equals("1", parsedUri.getQueryParameter("innerApp"))) {
                intent.setPackage(context.getPackageName());
            }
            startIntentSafely(context, intent);
        }
    }

    public static void openGuestPush(Context context, String uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, 9031228)) {
            PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, 9031228);
            return;
        }
        if (context == null) {
            return;
        }
        // Nothing happens unless some activity can view the push uri. In that case the guest main
        // screen opens on tab 0, and the push uri is stored in the key_push_uri extra rather than
        // launched directly.
        if (canHandleUri(context, uri)) {
            Intent intent = buildGuestMainIntent(0);
            intent.putExtra("key_push_uri", uri);
            startIntentSafely(context, intent);
        }
    }

    public static void openGuestOrderList(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 5696190)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 5696190);
            return;
        }
        // The order list is opened through MrnRouter with the translucent flag set, not through
        // the router scheme.
        HashMap<String, String> params = new HashMap<>();
        params.put("mrn_translucent", "true");
        MrnRouter.openPage(context, "zhenguo", "c-order-list",
                "guest-order-list", params);
    }

    public static void openLandlordPush(Context context, String uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, 11867928)) {
            PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, 11867928);
            return;
        }
        if (context == null) {
            return;
        }
        // Mirror of openGuestPush that targets the landlord main screen instead.
        if (canHandleUri(context, uri)) {
            Intent intent = buildLandlordMainIntent(0);
            intent.putExtra("key_push_uri", uri);
            startIntentSafely(context, intent);
        }
    }

    public static void openWebPage(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, 6210068)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, 6210068);
            return;
        }
        // Urls not starting with http are treated as paths and prefixed with
        // DebugUtils.pathPrefix, and the title bar flag is fixed to 0; url must be non-null.
        Intent intent = url.startsWith("http") ? buildWebIntent(url, "0") : buildWebIntent(DebugUtils.pathPrefix + url, "0");
        startIntentSafely(context, intent);
    }

    public static void openWebPageWithFlag(Context context, String url, String noTitleBarFlag) {
        if (PatchProxy.isSupport(new Object[]{context, url, noTitleBarFlag}, null, changeQuickRedirect, 12972947)) {
            PatchProxy.accessDispatch(new Object[]{context, url, noTitleBarFlag}, null, changeQuickRedirect, 12972947);
            return;
        }
        // Same prefixing rule as openWebPage, with the caller's title bar flag passed through as
        // given.
        Intent intent = url.startsWith("http") ? buildWebIntent(url, noTitleBarFlag) : buildWebIntent(DebugUtils.pathPrefix + url, noTitleBarFlag);
        startIntentSafely(context, intent);
    }

    public static void openPage(Context context, String page, Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{context, page, params}, null, changeQuickRedirect, 4861997)) {
            PatchProxy.accessDispatch(new Object[]{context, page, params}, null, changeQuickRedirect, 4861997);
            return;
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("iaphx");
        builder.authority("router.example");
        builder.appendEncodedPath(page);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        Intent intent = new Intent();
        // Unlike buildIntent, the finished string is parsed again by buildUri, so the launched uri
        // also carries the trace id and location.
        intent.setData(buildUri(builder.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setAction("android.intent.action.VIEW");
        startIntentSafely(context, intent);
    }

    public static void openProfile(Context context, long userId, Boolean isHost) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(userId), isHost}, null, changeQuickRedirect, 2364631)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(userId), isHost}, null, changeQuickRedirect, 2364631);
            return;
        }
        // Delegates with an empty referer.
        openProfile(context, userId, isHost, "");
    }

    // A null isHost opens the generic user profile.
    public static void openProfile(Context context, long userId, Boolean isHost, String referer) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(userId), isHost, referer}, null, changeQuickRedirect, 3843229)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(userId), isHost, referer}, null, changeQuickRedirect, 3843229);
            return;
        }
        // isHost is unboxed only after the null check. True opens the host profile through
        // MrnRouter keyed by hostId; false opens guest/profile with guestId.
        if (isHost != null) {
            if (isHost) {
                HashMap<String, String> params = new HashMap<>();
                params.put("mrn_translucent", "true");
                params.put("hostId", String.valueOf(userId));
                MrnRouter.openPage(context, "zhenguo", "host-profile",
                        "zhenguo-host-profile", params);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("guestId", String.valueOf(userId));
                openPage(context, "guest/profile", params);
            }
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(userId));
            openPage(context, "user/profile", params);
        }
    }

    public static boolean canHandleUri(Context context, String uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, 7214078)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, 7214078);
        }
        if (!TextUtils.isEmpty(uri)) {
            // Unlike canResolveIntent, this builds a bare VIEW intent with no category from a
            // string. A null or empty uri yields false, and context must be non-null.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            List<ResolveInfo> results = context.getPackageManager().queryIntentActivities(intent, 0);
            if (results != null && !results.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static void openGuestMain(Activity activity, int tabIndex) {
        if (PatchProxy.isSupport(new Object[]{activity, tabIndex}, null, changeQuickRedirect, 16455665)) {
            PatchProxy.accessDispatch(new Object[]{activity, tabIndex}, null, changeQuickRedirect, 16455665);
            return;
        }
        // Launches the guest main screen on the given tab through the same failure-logging path,
        // with the activity as the launching context.
        Intent intent = buildGuestMainIntent(tabIndex);
        startIntentSafely(activity, intent);
    }

}
