package com.meituan.android.paybase.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

// Stands in for the payment SDK's uri opener: hands the link to the activity the app resolves for it.
public final class UriUtils {
    private UriUtils() {
    }

    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    public static void open(Context context, String url, boolean newTask) {
        if (newTask && context != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
            return;
        }
        openUrl(context, url);
    }

    public static void openForResult(android.app.Activity activity, String url, int requestCode) {
        Intent intent = inApp(activity, url);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openForResult(android.support.v4.app.Fragment fragment, String url, int requestCode) {
        Intent intent = inApp(fragment.getContext(), url);
        if (intent != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    private static Intent inApp(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
