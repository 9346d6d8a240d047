/*
 * Sends Holmes diagnostic records and exceptions to remote logging. Records given to sendReports
 * are merged by id and serialized with Gson. In debug builds they are written to Logcat; otherwise
 * they go to BabelReporter under the "holmes" type. The Async variants do the same work on
 * AsyncTask.THREAD_POOL_EXECUTOR. reportException checks a daily quota kept in HolmesPreferences
 * before calling ExceptionReporter.
 */
package com.meituan.android.common.holmes;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteFullException;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.babel.BabelReporter;
import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.holmes.cloner.HolmesObjectConverter;
import com.meituan.android.common.holmes.trace.TraceDatabase;
import com.meituan.android.common.holmes.util.GsonUtil;
import com.meituan.android.common.holmes.util.StorageUtil;
import com.meituan.android.common.tcreporter.ExceptionReporter;
import com.meituan.android.common.tcreporter.ReportExtra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Reporter {
    /**
     * Runs synchronously on the caller's thread, unlike the Async variants.
     */
    public static void report(@NonNull final Data data) {
        sendReports(Collections.singletonList(data));
    }

    private static void executeAsync(Runnable runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }

    /**
     * Text over 4000 characters is logged in chunks at verbose level. For example, 9000 characters
     * gives length 2 and three chunks: 0–4000, 4000–8000, and 8000 to the end through the first
     * branch.
     */
    private static void logLongText(String text) {
        if (text.length() > 4000) {
            int length = text.length() / 4000;
            for (int i = 0; i <= length; i++) {
                int i2 = (i + 1) * 4000;
                if (i2 >= text.length()) {
                    Log.v("HolmesLogReport", "chunk " + i + "" + length + ":" + text.substring(i * 4000));
                } else {
                    Log.v("HolmesLogReport", "chunk " + i + "" + length + ":" + text.substring(i * 4000, i2));
                }
            }
            return;
        }
        Log.i("HolmesLogReport", text);
    }

    public static void reportException(@NonNull final Throwable throwable) {
        executeAsync(new Runnable() {
            public final void run() {
                boolean shouldReport;
                // Without a Holmes context nothing is reported, but debug builds still print the
                // stack trace below.
                if (Holmes.getContext() == null) {
                    shouldReport = false;
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    HolmesPreferences prefs = HolmesPreferences.Holder.getInstance();
                    // A missing start time reads as 0, which makes elapsed equal to the whole
                    // current time. That is past a day, so a fresh window opens.
                    long elapsed = currentTimeMillis - (prefs.preferences == null ? 0 : prefs.preferences.getLong("exceptionStart", 0));
                    HolmesPreferences prefs2 = HolmesPreferences.Holder.getInstance();
                    int count = 0;
                    if (prefs2.preferences != null) {
                        count = prefs2.preferences.getInt("exceptionCount", 0);
                    }
                    // At most 50 exceptions are reported within a 24 hour window
                    if (elapsed <= 0 || elapsed >= 86400000) {
                        // A non-positive elapsed value, as after a clock set back, also restarts
                        // the window: the start becomes now and this exception counts as the
                        // first.
                        HolmesPreferences prefs3 = HolmesPreferences.Holder.getInstance();
                        if (prefs3.preferences != null) {
                            SharedPreferences.Editor edit = prefs3.preferences.edit();
                            edit.putLong("exceptionStart", currentTimeMillis);
                            edit.commit();
                        }
                        HolmesPreferences.Holder.getInstance().setExceptionCount(1);
                        shouldReport = true;
                    } else if (count >= 50) {
                        // Quota spent: the exception is dropped until a day has passed since
                        // exceptionStart.
                        shouldReport = false;
                    } else {
                        HolmesPreferences.Holder.getInstance().setExceptionCount(count + 1);
                        shouldReport = true;
                    }
                }
                if (shouldReport) {
                    // Database-corrupt and disk-full errors are reported with the free internal
                    // and external storage sizes and the Holmes trace database path.
                    if ((throwable instanceof SQLiteDatabaseCorruptException) || (throwable instanceof SQLiteFullException)) {
                        HashMap hashMap = new HashMap();
                        long internalSize = StorageUtil.getInternalAvailableStorageSize();
                        long externalSize = StorageUtil.getExternalAvailableStorageSize();
                        hashMap.put("internalSize", Long.valueOf(internalSize));
                        hashMap.put("externalSize", Long.valueOf(externalSize));
                        TraceDatabase.Holder.getInstance();
                        hashMap.put("holmesDbPath", TraceDatabase.getPath());
                        ExceptionReporter.report(throwable, ReportExtra.create("", "", hashMap));
                        // This return skips the debug stack-trace print that the other branches
                        // reach.
                        return;
                    } else {
                        ExceptionReporter.report(throwable, ReportExtra.create("", ""));
                    }
                }
                if (Holmes.isDebug()) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    public static void reportListAsync(@NonNull final List<Data> list) {
        executeAsync(new Runnable() {
            public final void run() {
                Reporter.sendReports(list);
            }
        });
    }

    public static void sendReports(@NonNull List<Data> list) {
        // Merges records by id. A non-"object" record replaces whatever is stored under its id. An
        // "object" record is first converted by HolmesObjectConverter, then folded into any
        // existing record: its objects and time maps overwrite equal keys, and its errors and
        // infos are appended. For example, two object records with id "a" become one payload, and
        // a later text record "a" replaces it.
        HashMap hashMap = new HashMap();
        for (Data next : list) {
            String id = next.getId();
            if (!TextUtils.equals(next.getType(), "object")) {
                hashMap.put(id, next);
            } else {
                HolmesObjectConverter.convertData(next);
                Data data = (Data) hashMap.get(id);
                if (data == null) {
                    hashMap.put(id, next);
                } else {
                    data.getObjects().putAll(next.getObjects());
                    data.getTime().putAll(next.getTime());
                    data.getErrors().addAll(next.getErrors());
                    data.getInfos().addAll(next.getInfos());
                }
            }
        }
        // Each merged record becomes one JSON payload.
        Iterator it = new ArrayList(hashMap.values()).iterator();
        while (it.hasNext()) {
            String json = GsonUtil.getGson().toJson((Data) it.next());
            if (Holmes.isDebug()) {
                logLongText(json);
            } else {
                // Outside debug, each payload is tagged with the APK hash, and Holmes
                // initialization is ensured before BabelReporter sends it.
                HashMap hashMap2 = new HashMap();
                hashMap2.put("appHash", Holmes.getRobustApkHash());
                Holmes.ensureInitialized();
                BabelReporter.log("holmes", json, hashMap2);
            }
        }
    }

    public static void reportText(String id, String text) {
        // As the only record in its list, the "text" record is sent unmerged.
        Data data = new Data(id, "text");
        data.setText(text);
        sendReports(Collections.singletonList(data));
    }

    public static void reportTextAsync(final String id, final String text) {
        // Defers reportText to the shared pool, so the caller does not wait for serialization or
        // sending.
        executeAsync(new Runnable() {
            public final void run() {
                Reporter.reportText(id, text);
            }
        });
    }
}
