/*
 * Measures network traffic for the current activity and for the app session, subtracting from each
 * the picture bytes counted by TrafficPictureCalculator. init sets the session baselines,
 * registers with SessionManager and creates a handler on SessionManager's looper. start, stop,
 * setActivity and trafficFlag only post RESET, STORE, ACTIVITY and FLAG messages to it, so the
 * per-activity baselines are read and written on that one thread in post order. STORE writes an
 * activity entry to mCache and a session entry to TrafficSessionDao, while getSession builds its
 * entry on the caller's thread and moves the session baselines. If SessionManager has no looper at
 * init, handler stays null and every posting call does nothing.
 */
package com.meituan.android.common.performance.statistics.traffic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.serialize.ISession;
import com.meituan.android.common.performance.serialize.SessionManager;
import com.meituan.android.common.performance.serialize.TrafficSessionDao;
import com.meituan.android.common.performance.statistics.AbstractSystemStatusStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class TrafficStatistics extends AbstractSystemStatusStatistics implements ISession {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String KEY_TRAFFIC = "traffic";

    private Handler handler;
    private TrafficInfo mTrafficInfo = new TrafficInfo();
    /**
     * Name of the activity being measured. Only the ACTIVITY message sets it; storeTraffic puts it
     * on each entry, and FLAG takes a snapshot only when its name matches.
     */
    private volatile String activity;
    /**
     * Message codes for the looper handler built in init: RESET takes new baselines, STORE saves
     * entries, FLAG takes a snapshot and ACTIVITY renames the activity.
     */
    private static final int RESET = 0;
    private static final int STORE = 1;
    private static final int FLAG = 2;
    private static final int ACTIVITY = 3;
    /**
     * Totals at the last RESET; storeTraffic measures from these.
     */
    private long startTraffic;
    /**
     * flagTraffic and flagPictureTraffic hold the totals at the last matching FLAG, and each RESET
     * sets them back to 0.
     */
    private long flagTraffic;
    private long pictureStartTraffic;
    private long flagPictureTraffic;
    /**
     * Session baselines, set by init and moved by each getSession. STORE reads them but never
     * moves them, so repeated STOREs each measure from the same point.
     */
    private long sessionStartTraffic;
    private long sessionPictureStartTraffic;

    TrafficStatistics() {
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5213, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5213, new Class[0], Void.TYPE);
            return;
        }
        try {
            super.init();
            mCache.setJsonKey(KEY_TRAFFIC);
            // Taking the session baselines here means the first getSession or STORE covers the
            // traffic since init.
            resetSessionTraffic(mTrafficInfo.getTrafficInfo(), TrafficPictureCalculator.getInstance().getPictureTraffic());
            SessionManager.getInstance().registerSession(this);
            Looper looper = SessionManager.getInstance().getLooper();
            if (looper != null) {
                // Every message handled here runs on SessionManager's looper thread, so the
                // per-activity fields change only on that thread.
                handler = new Handler(looper) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void handleMessage(Message msg) {
                        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 5212, new Class[]{Message.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 5212, new Class[]{Message.class}, Void.TYPE);
                            return;
                        }
                        if (msg == null) {
                            return;
                        }
                        try {
                            switch (msg.what) {
                                case RESET:
                                    TrafficStatistics.this.resetTraffic(mTrafficInfo.getTrafficInfo(), TrafficPictureCalculator.getInstance().getPictureTraffic());
                                    break;
                                case STORE:
                                    storeTraffic();
                                    storeSessionTraffic();
                                    break;
                                case FLAG:
                                    if (msg.obj instanceof CharSequence) {
                                        // A FLAG for a name other than the current activity is
                                        // ignored. Because messages run in post order,
                                        // setActivity("a") followed by trafficFlag("a") takes the
                                        // snapshot.
                                        if (TextUtils.equals((CharSequence) msg.obj, activity)) {
                                            flagTraffic = mTrafficInfo.getTrafficInfo();
                                            flagPictureTraffic = TrafficPictureCalculator.getInstance().getPictureTraffic();
                                        }
                                    }
                                    break;
                                case ACTIVITY:
                                    if (msg.obj instanceof String) {
                                        activity = (String) msg.obj;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } catch (Throwable throwable) {
                            PerformanceManager.storeCrash(throwable, "perf", false);
                        }
                    }
                };
                // Sets the per-activity baselines once the handler exists, on the looper thread
                // like every later RESET.
                handler.sendEmptyMessage(RESET);
            }
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
        }

    }

    public void setActivity(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 5214, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 5214, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            // The name is applied on the looper thread in order with other messages, so a later
            // FLAG or STORE sees it. With no handler, the name is dropped.
            if (handler != null) {
                Message message = Message.obtain();
                message.what = ACTIVITY;
                message.obj = name;
                handler.sendMessage(message);
            }
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
        }

    }

    @Override
    public boolean start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5215, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5215, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            if (handler != null) {
                // Begins a new measuring span: RESET takes new start and picture baselines and
                // clears the flag snapshots. The method returns true even when no handler exists.
                handler.sendEmptyMessage(RESET);
            }
            return true;
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
            return false;
        }
    }

    public boolean trafficFlag(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 5216, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 5216, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            // The snapshot is taken when the looper reaches the message, so it reflects the totals
            // at that moment rather than at this call.
            if (handler != null) {
                Message message = Message.obtain();
                message.what = FLAG;
                message.obj = name;
                handler.sendMessage(message);
            }
            return true;
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
            return false;
        }
    }

    @Override
    public boolean stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5217, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5217, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            if (handler != null) {
                // STORE reads the totals when it is handled but takes no new baselines, so only
                // the next start begins a new span.
                handler.sendEmptyMessage(STORE);
            }
            return true;
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
            return false;
        }
    }

    /**
     * traffic记录: activity_name,traffic,flag_traffic,picture_traffic
     * <p>
     * traffic=总流量-图片流量
     * <p>
     * flag_traffic=flag时的流量-图片流量
     */
    private void storeTraffic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5218, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5218, new Class[0], Void.TYPE);
            return;
        }
        try {
            TrafficEntity entity;
            long current = mTrafficInfo.getTrafficInfo();
            //异常
            if (current <= 0) {
                return;
            }
            // Example: with startTraffic 10,000, a current reading of 60,000, pictureStartTraffic
            // 2,000 and a picture total of 32,000, pictureTotal is 30,000 and total ends at 50,000
            // - 30,000 = 20,000.
            long total = current - startTraffic;
            long flag = flagTraffic - startTraffic;

            long pictureTotal = TrafficPictureCalculator.getInstance().getPictureTraffic() - pictureStartTraffic;
            long pictureFlag = flagPictureTraffic - pictureStartTraffic;
            // Picture bytes are subtracted only when the picture total grew; a zero or negative
            // picture delta leaves the measured value as it is.
            total = pictureTotal > 0 ? total - pictureTotal : total;
            flag = pictureFlag > 0 ? flag - pictureFlag : flag;

            // A result of zero or less stores nothing, so a span with no non-picture traffic
            // leaves no entry.
            if (total > 0) {
                entity = new TrafficEntity();
                entity.setName(this.activity);
                entity.setTraffic(total);
                entity.setFlagTraffic(flag);
                entity.setFlagPictureTraffic(pictureFlag);
                entity.setPictureTraffic(pictureTotal);
                mCache.addData(entity);
            }
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
        }

    }

    /**
     * session上报记录: activity_name,traffic
     */
    private void storeSessionTraffic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5219, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5219, new Class[0], Void.TYPE);
            return;
        }
        try {
            TrafficEntity entity;
            long current = mTrafficInfo.getTrafficInfo();
            //异常
            if (current <= 0) {
                return;
            }
            // Unlike getSession, this reads the session baselines without moving them, so the
            // entry covers everything since the last getSession or since init.
            long total = current - sessionStartTraffic;
            long pictureTotal = TrafficPictureCalculator.getInstance().getPictureTraffic() - sessionPictureStartTraffic;

            total = pictureTotal > 0 ? total - pictureTotal : total;

            if (total > 0) {
                entity = new TrafficEntity();
                entity.setName("session");
                entity.setTraffic(total);
                entity.setPictureTraffic(pictureTotal);
                // The entry is stored as JSON text through TrafficSessionDao rather than in
                // mCache; getSessionFromDB reads it back from there.
                TrafficSessionDao.addTrafficSessionData(entity.toJson().toString());
            }
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
        }

    }

    @Override
    public String getSession() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5220, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5220, new Class[0], String.class);
        }
        String entityString;
        try {
            // Runs on the caller's thread, not on the handler looper. Both totals are read once,
            // so the deltas and the new baselines come from the same readings.
            long current = mTrafficInfo.getTrafficInfo();
            long pictureTotal = TrafficPictureCalculator.getInstance().getPictureTraffic();
            long total = current - sessionStartTraffic;
            long pictureSessionTraffic = pictureTotal - sessionPictureStartTraffic;
            // Baselines move before the result is known, even when it turns out to be null. Each
            // call therefore covers only the span since the previous call. init sets the session
            // baselines, so the first call covers the traffic since init.
            resetSessionTraffic(current, pictureTotal);
            // Example: sessionStartTraffic 20,000 and current 80,000 give 60,000; a picture delta
            // of 15,000 leaves 45,000 in the JSON. The result is null when nothing positive
            // remains and an empty string when a throw was caught.
            total = pictureSessionTraffic > 0 ? total - pictureSessionTraffic : total;
            if (total > 0) {
                TrafficEntity entity = new TrafficEntity();
                entity.setName("session");
                entity.setTraffic(total);
                entity.setPictureTraffic(pictureSessionTraffic);
                entityString = entity.toJson().toString();
            } else {
                entityString = null;
            }
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
            entityString = "";
        }
        return entityString;
    }

    /**
     * Called only from the RESET message, so it always runs on the looper thread.
     */
    private void resetTraffic(long traffic, long pictureTraffic) {
        if (PatchProxy.isSupport(new Object[]{new Long(traffic), new Long(pictureTraffic)}, this, changeQuickRedirect, false, 5221, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(traffic), new Long(pictureTraffic)}, this, changeQuickRedirect, false, 5221, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.startTraffic = traffic;
            this.flagTraffic = 0;
            this.pictureStartTraffic = pictureTraffic;
            this.flagPictureTraffic = 0;
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
        }
    }

    /**
     * Called from init and getSession rather than through the handler, so it runs on whichever
     * thread calls those.
     */
    private void resetSessionTraffic(long traffic, long pictureTraffic) {
        if (PatchProxy.isSupport(new Object[]{new Long(traffic), new Long(pictureTraffic)}, this, changeQuickRedirect, false, 5222, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(traffic), new Long(pictureTraffic)}, this, changeQuickRedirect, false, 5222, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.sessionStartTraffic = traffic;
            this.sessionPictureStartTraffic = pictureTraffic;
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
        }
    }

    @Override
    public String getType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5223, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5223, new Class[0], String.class);
        } else {
            return "tsd";
        }
    }

    @Override
    public void clearDB() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5224, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5224, new Class[0], Void.TYPE);
            return;
        }
        try {
            TrafficSessionDao.deleteTrafficSessionData();
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
        }

    }

    @Override
    public String getSessionFromDB() {
        String sessionData;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5225, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5225, new Class[0], String.class);
        }
        try {
            List<String> list = TrafficSessionDao.getTrafficSessionData();
            // Only the first stored row is returned. The result is null when the list is empty and
            // an empty string when reading threw.
            sessionData = list.size() > 0 ? list.get(0) : null;
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
            sessionData = "";
        }
        return sessionData;
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5226, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5226, new Class[0], Void.TYPE);
            return;
        }
        try {
            // Reverses the registration made in init.
            super.release();
            SessionManager.getInstance().unRegisterSession(this);
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
        }
    }
}
