// Stand-in for the map module's launcher of screens that are not in this tree: the ride
// channel's taxi page, the bike channel and the album of a place's entrance pictures. Those screens
// are outside this tree, so nothing is opened.
package com.meituan.sankuai.map.unity.lib.utils;

import android.app.Activity;
import android.content.Context;

import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;

public class FrontsAlbumLauncher {
    public static void launchTaxi(Activity activity, String destinationName, String destination, boolean fromOrigin, String from, String mapSource) {
    }

    public static void openBicycle(Activity activity) {
    }

    public static void openFrontAlbum(Context context, FrontAndCommentsResult result, String poiId, String poiName, String mapSource, String locationType, String distance) {
    }

    /** A page of the app's links (the city's transit card): opened as its link asks. */
    public static void openUrl(Context context, String url) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
        if (context != null && url != null && intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void launch(Context context, FrontAndCommentsResult result, String poiId, String poiName, String mapSource, String locationType, String distance) {
        openFrontAlbum(context, result, poiId, poiName, mapSource, locationType, distance);
    }
}
