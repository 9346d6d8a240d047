/*
 * Forwards analytics calls from the app to an Analyzer that a factory supplies at init time. init
 * must run before getInstance, which otherwise throws IllegalStateException. logEvent, onStart and
 * onStop hand their work to the shared AnalyseBus, so the Analyzer sees those calls on one
 * background thread in submission order. launchReport and settingReport instead call reportInfo
 * directly on the caller's thread, tagged "launch" and "chset". logEvent drops events named "MPT"
 * before anything is queued.
 */
package com.meituan.android.common.analyse;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.analyse.mtanalyse.Analyzer;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONObject;

public class MtAnalyzer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by init; each init call replaces the previous instance and its Analyzer.
     */
    private static MtAnalyzer sInstance;
    /**
     * The bus is shared, so work from every MtAnalyzer instance queues on the same thread.
     */
    private AnalyseBus mAnalyseBus;
    private Analyzer mAnalyzer;

    public MtAnalyzer(Context context, Analyzer.AnalyzerFactory factory) {
        if (PatchProxy.isSupport(new Object[]{context, factory}, this, changeQuickRedirect, false, "8b0264933a85c67440c9bdce99a1c7cc", 6917529027641081856L, new Class[]{Context.class, Analyzer.AnalyzerFactory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, factory}, this, changeQuickRedirect, false, "8b0264933a85c67440c9bdce99a1c7cc", new Class[]{Context.class, Analyzer.AnalyzerFactory.class}, Void.TYPE);
            return;
        }
        // The factory is asked once per instance; the Analyzer it returns serves every later call
        // on that instance.
        this.mAnalyzer = factory.getAnalyzer(context);
        this.mAnalyseBus = AnalyseBus.getInstance();
    }

    public static MtAnalyzer getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "aaf3ec1bfbd065ad0424512357f7f299", 6917529027641081856L, new Class[0], MtAnalyzer.class)) {
            return (MtAnalyzer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "aaf3ec1bfbd065ad0424512357f7f299", new Class[0], MtAnalyzer.class);
        }
        // getInstance never creates an instance itself, so init has to run earlier, typically
        // during application startup.
        if (sInstance == null) {
            throw new IllegalStateException("Must call init before getInstance");
        }
        return sInstance;
    }

    /**
     * Synchronized on the class, so concurrent init calls build their instances one at a time and
     * the last one to finish stays in sInstance.
     */
    public static synchronized void init(Context context, Analyzer.AnalyzerFactory factory) {
        if (PatchProxy.isSupport(new Object[]{context, factory}, null, changeQuickRedirect, true, "347d39cec4bbc8b350d9046208f36a23", 6917529027641081856L, new Class[]{Context.class, Analyzer.AnalyzerFactory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, factory}, null, changeQuickRedirect, true, "347d39cec4bbc8b350d9046208f36a23", new Class[]{Context.class, Analyzer.AnalyzerFactory.class}, Void.TYPE);
            return;
        }
        sInstance = new MtAnalyzer(context, factory);
    }

    public Analyzer getAnalyzer() {
        return mAnalyzer;
    }

    public void launchReport(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "7adf714ace501195486903069a7ccfa2", 6917529027641081856L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "7adf714ace501195486903069a7ccfa2", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // Runs on the calling thread rather than the bus, so any time reportInfo takes is spent by
        // the caller.
        this.mAnalyzer.reportInfo(map, "launch");
    }

    public void logEvent(final String nm, final Map<String, Object> values) {
        if (PatchProxy.isSupport(new Object[]{nm, values}, this, changeQuickRedirect, false, "4a72e25692f4ec6a707ebbd28f1b317a", 6917529027641081856L, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{nm, values}, this, changeQuickRedirect, false, "4a72e25692f4ec6a707ebbd28f1b317a", new Class[]{String.class, Map.class}, Void.TYPE);
            return;
        }
        // Returns early only for a non-empty name equal to MPT ignoring case; "mpt" is dropped,
        // while "MGE", an empty name or null go on and are queued.
        if (!(TextUtils.isEmpty(nm) || !nm.equalsIgnoreCase("MPT"))) {
            return;
        }
        try {
            Statistics.getChannel();
            if (!TextUtils.isEmpty(nm) && nm.equalsIgnoreCase("MGE")) {
                JSONObject nm_json = new JSONObject();
                nm_json.put("nm", "mge");
                if (values.get("bid") != null) {
                    nm_json.put("val_bid", values.get("bid"));
                }
                if (values.get("cid") != null) {
                    nm_json.put("val_cid", values.get("cid"));
                }
                if (values.get("val") != null) {
                    JSONObject val_json = new JSONObject();
                    JSONObject sub = new JSONObject();
                    sub.put("analyse_val", values.get("val"));
                    val_json.put("custom", sub);
                    nm_json.put("val_val", val_json);
                }
                if (values.get("act") != null) {
                    nm_json.put("val_act", values.get("act"));
                }
                if (values.get("lab") != null) {
                    nm_json.put("val_lab", values.get("lab"));
                }
            }
        } catch (Exception e) {
        }
        // nm and values are captured by reference, so the Analyzer sees the map as it is when the
        // task runs; changes the caller makes to it in between show up in what is logged.
        mAnalyseBus.commit(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // Each queued Runnable has its own patch check, so a patch can replace the queued
                // work without changing how it is queued.
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff89479202aab6e39e2660be6b82f9ab", 6917529027641081856L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff89479202aab6e39e2660be6b82f9ab", new Class[0], Void.TYPE);
                } else {
                    mAnalyzer.logEvent(nm, values);
                }
            }

        });
    }

    public void onStart(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "0bbd8a32b08622e0219b80cefb120719", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "0bbd8a32b08622e0219b80cefb120719", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // Queued rather than called directly, so onStart and onStop for the same activity reach
        // the Analyzer in call order on the analyse thread.
        mAnalyseBus.commit(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8f472474a883f0500a3115c4ce6498f", 6917529027641081856L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8f472474a883f0500a3115c4ce6498f", new Class[0], Void.TYPE);
                } else {
                    mAnalyzer.onStart(activity);
                }
            }
        });
    }

    public void onStop(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "6fc030de6641b6df4fb2f70a796a9bac", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "6fc030de6641b6df4fb2f70a796a9bac", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        mAnalyseBus.commit(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "907841f21720c867cccc787f982c0020", 6917529027641081856L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "907841f21720c867cccc787f982c0020", new Class[0], Void.TYPE);
                } else {
                    mAnalyzer.onStop(activity);
                }
            }
        });
    }

    public void settingReport(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "6344db8e14a163930e7085476b9ca182", 6917529027641081856L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "6344db8e14a163930e7085476b9ca182", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // Works like launchReport, but with the tag chset, and also runs on the caller's thread.
        this.mAnalyzer.reportInfo(map, "chset");
    }

}
