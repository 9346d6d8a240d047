/*
 * Builds analytics events and writes them to a statistics channel obtained once when the class
 * loads. The click and view helpers funnel into reportEvent with an empty channel name, cid, index
 * and element id. reportEvent always puts a user_id label on the map. It then passes the result
 * through buildEventInfo, and writeEvent picks the default or a named channel write.
 */
package com.meituan.android.uitool.base;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.uitool.biz.uitest.utils.UetoolConfig;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {

    /**
     * Fetched once at class load; if it is null, writeEvent drops every event.
     */
    public static Channel channel = Statistics.getChannel("meishi");

    public static EventInfo buildEventInfo(String event_type, String val_bid, Map<String, Object> val_lab,
                                            String val_cid, String index, String element_id) {
        EventInfo eventInfo = new EventInfo();
        // Every event gets this same event name; callers vary only the type, bid, cid, index,
        // element id and labels.
        eventInfo.nm = EventName.MGE;
        eventInfo.event_type = event_type;
        eventInfo.val_bid = val_bid;
        eventInfo.val_cid = val_cid;
        eventInfo.index = index;
        eventInfo.val_lab = val_lab;
        eventInfo.element_id = element_id;
        return eventInfo;
    }

    /**
     * @param channelName 渠道名称，如果为空，即使用默认渠道写入
     * @param eventInfo   记录事件
     */
    public static void writeEvent(@Nullable String channelName, EventInfo eventInfo) {
        if (channel == null) return;
        // A null or empty channelName uses the channel's default write overload; any other name is
        // passed through.
        if (TextUtils.isEmpty(channelName)) {
            channel.writeEvent(eventInfo);
        } else {
            channel.writeEvent(channelName, eventInfo);
        }
    }

    /**
     * 安全的埋点，每条数据都携带user_id信息。
     *
     * @param channelName channelName， "" 会变为默认号。
     * @param event_type  自定义event_type，mv，mc，view，click
     * @param val_bid     事件标识，
     * @param val_lab     自定义标识
     * @param val_cid     父页面标识
     * @param index       类别标识，如果是item_click等事件，标识item顺序
     * @param element_id  模块id元素id page页面id
     */
    public static void reportEvent(@Nullable String channelName, String event_type, String val_bid, Map<String, Object> val_lab,
                                   String val_cid, String index, String element_id) {
        //每次都携带userInfo
        if (val_lab != null) {
            // The caller's map is changed in place, and any user_id key it already held is
            // replaced.
            val_lab.put("user_id", UetoolConfig.getDefaultString());
        } else if (val_lab == null) {
            // A null label map becomes a new HashMap holding only user_id.
            val_lab = new HashMap<>();
            val_lab.put("user_id", UetoolConfig.getDefaultString());
        }
        EventInfo eventInfo = buildEventInfo(event_type, val_bid, val_lab, val_cid, index, element_id);
        writeEvent(channelName, eventInfo);
    }


    /**
     * 用户点击事件
     * @param val_bid 某一类别的标识，如“open_friends”表示打开朋友圈
     */
    public static void reportClick(String val_bid) {
        reportClickWithLabel(val_bid, null);
    }

    /**
     * 用户点击事件
     * @param val_bid 某一类别的标识，如“open_friends”表示打开朋友圈
     * @param val_lab 描述事件具体信息
     */
    public static void reportClickWithLabel(String val_bid, Map<String, Object> val_lab) {
        // Example: reportClick("x") arrives here with a null map and ends as a "click" event with
        // bid "x", labels holding only user_id, and an empty cid, index and element id, written to
        // the default channel.
        reportEvent("", "click", val_bid, val_lab, "", "", "");
    }

    /**
     * 用户页面浏览事件
     * @param val_bid 某一类别的标识，如“open_friends”表示打开朋友圈
     */
    public static void reportView(String val_bid) {
        reportViewWithLabel(val_bid, null);
    }

    /***
     * 用户页面浏览事件
     * @param val_bid 某一类别的标识，如“open_friends”表示打开朋友圈
     * @param val_lab 描述事件具体信息
     */
    public static void reportViewWithLabel(String val_bid, Map<String, Object> val_lab) {
        // Same path as clicks, with event_type "view".
        reportEvent("", "view", val_bid, val_lab, "", "", "");
    }

}
