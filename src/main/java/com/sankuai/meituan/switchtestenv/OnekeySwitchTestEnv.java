package com.sankuai.meituan.switchtestenv;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The env switch's entry: the environment in use (the one whose URL list was loaded last, 0 for
 * none), a switch by the one-click link (its envId), the listener of the switch, and host mappings
 * set on the environment's URLs.
 */
public final class OnekeySwitchTestEnv {
    private static int envId;
    private static EnvSwitchListener listener;

    private OnekeySwitchTestEnv() {
    }

    public static int getEnvId() {
        return envId;
    }

    public static void setEnvSwitchListener(EnvSwitchListener envListener) {
        listener = envListener;
    }

    /** Switches to the environment that the link's envId names by loading its URL list. */
    public static void switchByLink(Activity activity, String link) {
        String id = Uri.parse(link).getQueryParameter("envId");
        if (id == null || !id.matches("\\d+")) {
            return;
        }
        DevOnekeySwitchTestEnvRetrofit.loadUrlList(Integer.parseInt(id), new DevOnekeySwitchTestEnvRetrofit.UrlListListener() {
            @Override
            public void onUrlListFailed(int i) {
            }

            @Override
            public void onUrlListLoaded(Map map, int i) {
                envId = i;
            }
        });
    }

    /**
     * Maps the environment's URLs: each that is a key of the map is replaced in the kept list by its
     * value. Gives the URLs as they now stand (none when the environment is not the one in use).
     */
    public static List mapHosts(int id, HashMap<String, String> hosts) {
        List urls = new ArrayList();
        Map kept = DevOnekeySwitchTestEnvRetrofit.urlList;
        if (id != envId || kept == null || !(kept.get("data") instanceof List)) {
            return urls;
        }
        List data = (List) kept.get("data");
        for (int i = 0; i < data.size(); i++) {
            String mapped = hosts.get(String.valueOf(data.get(i)));
            if (mapped != null) {
                data.set(i, mapped);
            }
        }
        urls.addAll(data);
        return urls;
    }
}
