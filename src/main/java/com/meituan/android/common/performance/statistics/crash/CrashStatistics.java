/*
 * Collects crashes by installing the shared ExceptionHandler on start and removing it on stop.
 * Each stack trace it receives becomes a CrashEntity with a seconds timestamp, an id, the app
 * version and the current activity. The entity is added to the inherited cache, and crashNotify
 * follows. init runs the base setup first and then marks the cache as a crash cache under the key
 * "crash".
 */
package com.meituan.android.common.performance.statistics.crash;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.statistics.AbstractSystemStatusStatistics;
import com.meituan.android.common.performance.utils.ActivityUtil;
import com.meituan.android.common.performance.utils.AppUtil;

public class CrashStatistics extends AbstractSystemStatusStatistics {

    private static final String TAG = "CrashStatistics";

    private Context mContext;

    public CrashStatistics(Context context) {
        mContext = context;
    }

    private void storeCrash(String log) {
        CrashEntity crashEntity = new CrashEntity();
        String uuid = Configuration.getInstance().getUUID();
        Long ts = System.currentTimeMillis();
        // A null or empty uuid gives an empty id; otherwise the millisecond time is appended, so
        // uuid "ab" at 12345 ms gives "ab12345".
        String crashId = TextUtils.isEmpty(uuid) ? "" : uuid + ts;
        // timestamp is reported in seconds
        crashEntity.setTs(ts / 1000L);
        crashEntity.setLog(log);
        crashEntity.setAppVersion(AppUtil.getVersionName(mContext));
        crashEntity.setCrashId(crashId);
        crashEntity.setCrashActivityName(ActivityUtil._currentAcitivity);
        mCache.addData(crashEntity);
        mCache.crashNotify();
    }


    @Override
    public void init() {
        super.init();
        mCache.setJsonKey("crash");
        mCache.setCrashCache(true);
    }

    @Override
    public boolean start() {
        // Calling start again does not install the handler a second time, but it does swap in this
        // listener.
        ExceptionHandler.getInstance().registerExceptionHandler(mContext, new ExceptionHandler.CrashListener() {
            @Override
            public void onCrash(String log) {
                storeCrash(log);
            }
        });
        return true;
    }

    @Override
    public boolean stop() {
        ExceptionHandler.getInstance().unregisterExceptionHandler();
        return true;
    }
}
