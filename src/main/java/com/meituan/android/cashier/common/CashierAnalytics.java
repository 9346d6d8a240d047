/*
 * Sends cashier reports through two reporters. Command reports go to CatAnalyse.reportCommand with
 * code 0 at start, 200 on success and -1 on failure. Path reports go to AnalyticsReporter as
 * events keyed by bid and path, and failures go as exceptions. The reportCommand* and
 * reportRequest* methods only delegate to the shorter forms, so both sets of names produce the
 * same reports.
 */
package com.meituan.android.cashier.common;

import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;

import java.util.HashMap;
import java.util.Map;

/** The cashier's reports: a step's start, success and failure, by command and by request path. */
public final class CashierAnalytics {
    private CashierAnalytics() {
    }

    public static void reportStart(String command) {
        // A start carries only the command and code 0, with no values.
        CatAnalyse.reportCommand(command, 0);
    }

    public static void reportSucc(String command, Map<String, Object> values) {
        CatAnalyse.reportCommand(command, 200, values);
    }

    public static void reportFail(String command, Exception error) {
        CatAnalyse.reportCommand(command, -1, error);
    }

    public static void reportPathStart(String path, String bid, Map<String, Object> values) {
        // Start and success make the same event call, so only the values passed tell the two
        // apart.
        AnalyticsReporter.reportEvent(bid, path, values);
    }

    public static void reportPathSucc(String path, String bid, Map<String, Object> values) {
        AnalyticsReporter.reportEvent(bid, path, values);
    }

    public static void reportPathFail(String path, String bid, Exception error) {
        AnalyticsReporter.reportException(bid, path, error);
    }

    /**
     * Here the first argument is a cid, while the path methods pass bid first and the path second.
     */
    public static void reportEvent(String cid, String bid, Map<String, Object> values) {
        AnalyticsReporter.reportEvent(cid, bid, values);
    }

    public static void reportCommandStart(String command) {
        reportStart(command);
    }

    public static void reportCommandSuccess(String command, Map<String, Object> values) {
        reportSucc(command, values);
    }

    public static void reportCommandFail(String command, Exception error) {
        reportFail(command, error);
    }

    public static void reportRequestStart(String path, String bid, Map<String, Object> values) {
        reportPathStart(path, bid, values);
    }

    public static void reportRequestSuccess(String path, String bid, Map<String, Object> values) {
        reportPathSucc(path, bid, values);
    }

    public static void reportRequestFail(String path, String bid, Exception error) {
        reportPathFail(path, bid, error);
    }

    public static void reportView(String bid, Map<String, Object> values) {
        AnalyticsReporter.reportView(bid, values);
    }

    /** What every cashier report carries besides its own values. */
    public static HashMap<String, Object> getCommonExtra() {
        // A new map on each call, so a caller can add its own values without affecting other
        // reports; the trade number is read from AnalyticsReporter at call time.
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("tradeNo", AnalyticsReporter.getTradeNo());
        return extra;
    }
}
