/*
 * Receives HornCallback updates and turns them into the set of IM channels this app build may use.
 * On a change with z set, the JSON in str is parsed with Gson into ChannelWhiteList. Each item
 * whose minVersion passes the comparison against AppBaseInfo.versionName adds its channel. The
 * resulting set is stored in ContentChangeListener, read back, logged and handed to IMClient.
 * Updates with z false leave the previous whitelist as it was.
 */
package com.meituan.android.imsdk;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.imsdk.util.VersionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;

import java.util.HashSet;
import java.util.Set;

public class IMWhitelistCallback implements HornCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public class ChannelWhiteList {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Filled by Gson; stays null when the key is absent, and the parser below then publishes
         * an empty whitelist.
         */
        public ChannelWhiteListItem[] channelWhiteListV3;

        public ChannelWhiteList() {
            Object[] objArr = {IMWhitelistCallback.this};
            ChangeQuickRedirect changeQuickRedirect = ChannelWhiteList.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5003984)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5003984);
            }
        }
    }

    @Keep
    public class ChannelWhiteListItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Channel id that joins the whitelist; Gson fills it and minVersion from JSON keys of the
         * same names, for example {"channelWhiteListV3":[{"channel":3,"minVersion":"..."}]}.
         */
        public short channel;
        public String minVersion;
    }

    @Override // com.meituan.android.common.horn.HornCallback
    public void onChanged(boolean z, String str) {
        // The boolean is boxed as a Byte, 1 or 0, for the PatchProxy argument array.
        Object[] objArr = {new Byte(z ? (byte) 1 : 0), str};
        ChangeQuickRedirect changeQuickRedirect = IMWhitelistCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 972643)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 972643);
        } else if (!z) {
        } else {
            // A fresh set is built on every accepted update, so an empty or unparsable str
            // replaces the whitelist with an empty set rather than keeping the old one.
            HashSet hashSet = new HashSet();
            if (!TextUtils.isEmpty(str)) {
                try {
                    ChannelWhiteList channelWhiteList = new Gson().fromJson(str, ChannelWhiteList.class);
                    if (channelWhiteList != null && channelWhiteList.channelWhiteListV3 != null) {
                        ChannelWhiteListItem[] channelWhiteListItemArr = channelWhiteList.channelWhiteListV3;
                        for (ChannelWhiteListItem channelWhiteListItem : channelWhiteListItemArr) {
                            // Null items are skipped; an item is kept only when
                            // compareVersion(versionName, minVersion) returns zero or a positive
                            // value.
                            if (channelWhiteListItem != null && VersionUtils.compareVersion(AppBaseInfo.versionName, channelWhiteListItem.minVersion) >= 0) {
                                hashSet.add(Short.valueOf(channelWhiteListItem.channel));
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            }
            // If Gson or compareVersion throws, the exception is swallowed; channels added before
            // it stay in hashSet and are still published here.
            ContentChangeListener.setChannelWhiteList(hashSet);
            // The set is read back from ContentChangeListener, and that value, not hashSet, is
            // what gets logged and passed to IMClient.
            Set<Short> channels = ContentChangeListener.getChannelWhiteList();
            com.meituan.android.imsdk.chat.utils.IMLogger.log("", channels + "");
            IMClient.getInstance().setChannelWhiteList(channels);
        }
    }
}
