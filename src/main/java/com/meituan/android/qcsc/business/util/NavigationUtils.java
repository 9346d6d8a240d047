package com.meituan.android.qcsc.business.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the pages that the ride module links to (the dialer, the app's own links), and tells
 * whether a screen can still show them.
 */
public final class NavigationUtils {
    private NavigationUtils() {
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Whether a screen is still alive to show a page (the same test as isActivityValid). */
    public static boolean isActivityAlive(Activity activity) {
        return isActivityValid(activity);
    }

    public static void callPhone(Activity activity, String phoneNumber) {
        if (!isActivityValid(activity) || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        start(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /** Opens a link in this app; a context that is no screen starts it in a new task. */
    public static void openScheme(Context context, String scheme) {
        if (context == null || TextUtils.isEmpty(scheme)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }

    /** Whether a link can be opened: it names a scheme and a host. */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost());
    }

    /** Opens a place's guide (its link), when there is one. */
    public static void navigation(Context context, String url) {
        if (isValidUrl(url)) {
            openUrl(context, url);
        }
    }

    /** Opens a ride page from a screen (as openUrl does). */
    public static void openPage(Activity activity, String url) {
        openUrl(activity, url);
    }

    /** Opens one of the ride pages' links (as openScheme does). */
    public static void openUrl(Context context, String url) {
        openScheme(context, url);
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
