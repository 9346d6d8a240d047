// Stand-in for the JiaoZi video player's utilities: a video's saved position, a
// source's url by index and whether the network is Wi-Fi.
package cn.jzvd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class JZUtils {
    /** Saves the position a video is at. */
    public static void saveProgress(Context context, String url, int position) {
        context.getSharedPreferences("jzvd_progress", Context.MODE_PRIVATE).edit().putInt(String.valueOf(url), position).apply();
    }

    /** Drops a video's saved position. */
    public static void clearSavedProgress(Context context, String url) {
        context.getSharedPreferences("jzvd_progress", Context.MODE_PRIVATE).edit().remove(String.valueOf(url)).apply();
    }

    /** The url of the source at index, or null. */
    public static String getCurrentFromDataSource(LinkedHashMap map, int index) {
        ArrayList<Object> urls = new ArrayList<Object>(map.values());
        return index < 0 || index >= urls.size() || urls.get(index) == null ? null : urls.get(index).toString();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
