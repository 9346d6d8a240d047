package com.meituan.android.common.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Interface.AbsEnvironment;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.pageinfo.PageInfoManager;
import com.meituan.android.common.statistics.session.SessionHelper;
import com.meituan.uuid.GetUUID;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's analytics SDK: hands out one channel per name (the default one for no
 * name), keeps each page's name, values and automatic page-view switches for the activity
 * callbacks, and the session. With no analytics backend, mock and debug switches are kept and
 * change nothing.
 */
public final class Statistics {
    private static final Map<String, Channel> CHANNELS = new HashMap<>();
    private static String defaultChannelName = "default";
    private static Context context;
    private static AbsEnvironment environment;
    private static boolean mock;
    private static boolean debug;
    private static Uri mockUri;

    public static void initStatistics(Context context, AbsEnvironment environment) {
        Statistics.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Statistics.environment = environment;
    }

    public static Channel getChannel() {
        return getChannel(null);
    }

    public static synchronized Channel getChannel(String name) {
        if (TextUtils.isEmpty(name)) {
            name = defaultChannelName;
        }
        Channel channel = CHANNELS.get(name);
        if (channel == null) {
            channel = new Channel(name);
            CHANNELS.put(name, channel);
        }
        return channel;
    }

    public static synchronized void setDefaultChannelName(String name) {
        defaultChannelName = name;
    }

    public static void setDefaultChannelName(String pageInfoKey, String name) {
        PageInfoManager.getInstance().obtain(pageInfoKey).channelName = name;
    }

    public static void resetPageName(String pageInfoKey, String cid) {
        PageInfoManager.getInstance().obtain(pageInfoKey).cid = cid;
    }

    public static void setValLab(String pageInfoKey, Map<String, Object> valLab) {
        PageInfoManager.getInstance().obtain(pageInfoKey).valLab = valLab;
    }

    public static void disableAutoPV(String pageInfoKey) {
        PageInfoManager.getInstance().obtain(pageInfoKey).autoPV = false;
    }

    public static void enableAutoPV(String pageInfoKey) {
        PageInfoManager.getInstance().obtain(pageInfoKey).autoPV = true;
    }

    public static void disableAutoPD(String pageInfoKey) {
        PageInfoManager.getInstance().obtain(pageInfoKey).autoPD = false;
    }

    public static void enableAutoPVPD(String pageInfoKey) {
        enableAutoPV(pageInfoKey);
        PageInfoManager.getInstance().obtain(pageInfoKey).autoPD = true;
    }

    public static void disablePageIdentify(String pageInfoKey) {
        PageInfoManager.getInstance().obtain(pageInfoKey).identify = false;
    }

    public static void enableMock() {
        mock = true;
    }

    public static void disableMock() {
        mock = false;
    }

    public static void setMockUri(Uri uri) {
        mockUri = uri;
    }

    public static void enableDebug() {
        debug = true;
    }

    public static void disableDebug() {
        debug = false;
    }

    public static String getSession() {
        return SessionHelper.getSessionId();
    }

    /** The device's id from the environment the app gave, else the UUID SDK's; null before init. */
    public static String getUnionId() {
        if (environment != null && !TextUtils.isEmpty(environment.getUUID())) {
            return environment.getUUID();
        }
        return context == null ? null : GetUUID.getInstance().getUUID(context);
    }
}
