// Stand-in for the delivery router: a request's URI opens the app's screen that takes it, else any
// app's (a plain VIEW intent).
package com.sankuai.waimai.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sankuai.waimai.router.core.UriRequest;

public final class Router {
    private Router() {
    }

    public static void startUri(UriRequest request) {
        Context context = request.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUri());
        intent.setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("Router", "nothing opens " + request.getUri());
        }
    }
}
