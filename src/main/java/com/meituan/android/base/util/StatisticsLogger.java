package com.meituan.android.base.util;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.Map;

/**
 * One statistics event (click, view or page disappear), bound to a page and sent through the
 * default channel.
 */
public class StatisticsLogger {
    private static final int CLICK = 0;
    private static final int VIEW = 1;
    private static final int DISAPPEAR = 2;

    public final int kind;
    public final String bid;
    public final Map<String, Object> lab;
    public String pageInfoKey;
    public String cid;

    private StatisticsLogger(int kind, String bid, Map<String, Object> lab) {
        this.kind = kind;
        this.bid = bid;
        this.lab = lab;
    }

    public static StatisticsLogger clickEvent(String bid, Map<String, Object> lab) {
        return new StatisticsLogger(CLICK, bid, lab);
    }

    /**
     * An empty bid views the page itself.
     */
    public static StatisticsLogger viewEvent(String bid, Map<String, Object> lab) {
        return new StatisticsLogger(VIEW, bid, lab);
    }

    public static StatisticsLogger disappearEvent(String bid, Map<String, Object> lab) {
        return new StatisticsLogger(DISAPPEAR, bid, lab);
    }

    /** A click, under the name that the widgets use. */
    public static StatisticsLogger moduleClick(String bid, Map<String, Object> lab) {
        return clickEvent(bid, lab);
    }

    /** A view, under the name that the widgets use. */
    public static StatisticsLogger moduleView(String bid, Map<String, Object> lab) {
        return viewEvent(bid, lab);
    }

    public StatisticsLogger withPage(Object page, String cid) {
        return bindPage(page, cid);
    }

    /** The page id alone, for events that no page object sends (a home screen widget's). */
    public StatisticsLogger withCid(String cid) {
        this.cid = cid;
        return this;
    }

    public StatisticsLogger bindPage(Object page, String cid) {
        this.pageInfoKey = AppUtil.generatePageInfoKey(page);
        this.cid = cid;
        return this;
    }

    public void send() {
        if (kind == CLICK) {
            Statistics.getChannel().writeModelClick(pageInfoKey, bid, lab, cid);
        } else if (kind == VIEW && !TextUtils.isEmpty(bid)) {
            Statistics.getChannel().writeModelView(pageInfoKey, bid, lab, cid);
        } else if (kind == VIEW) {
            Statistics.getChannel().writePageView(pageInfoKey, cid, lab);
        } else {
            Statistics.getChannel().writePageDisappear(pageInfoKey, cid, lab);
        }
    }
}
