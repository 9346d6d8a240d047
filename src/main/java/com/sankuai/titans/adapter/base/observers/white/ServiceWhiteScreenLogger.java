/*
 * Extends the Android logger so that white-screen detection output also reaches the LogService
 * registered under WhiteScreenPlugin's simple class name. warn and info are forwarded when that
 * service exists. report reads a TYPE_REPORT tag, builds a start event or a finish event filled
 * from the other tags, and sends it to ServiceHolder, as an exception when white was detected and
 * as a normal record otherwise.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.text.TextUtils;

import com.sankuai.titans.adapter.base.white.AndroidLogger;
import com.sankuai.titans.protocol.services.LogService;
import com.sankuai.titans.protocol.services.ServiceRegistry;

import java.util.Map;

public class ServiceWhiteScreenLogger extends AndroidLogger {

    /**
     * Null when no registry was given; each forward checks it, so the parent logger still gets
     * every message.
     */
    public LogService reportService;

    public ServiceWhiteScreenLogger(ServiceRegistry serviceRegistry) {
        if (serviceRegistry != null) {
            reportService = serviceRegistry.getServiceManager().getService(WhiteScreenPlugin.class.getSimpleName());
        }
    }


    @Override
    public void warn(String tag, String s) {
        super.warn(tag, s);
        if (reportService != null) {
            reportService.warn(tag, s);
        }
    }

    @Override
    public void info(String tag, String s) {
        super.info(tag, s);
        if (reportService != null) {
            reportService.info(tag, s);
        }
    }

    @Override
    public void report(String type, double value, Map<String, Object> tags) {
        super.report(type, value, tags);
        if (tags == null) {
            return;
        }

        String reportType = null;
        WhiteScreenEvent whiteScreenEvent = null;
        if (tags.get("TYPE_REPORT") != null) {
            reportType = (String) tags.get("TYPE_REPORT");
        }
        if (TextUtils.isEmpty(reportType)) {
            return;
        }

        // Only KEY_START and KEY_FINISH build an event; any other non-empty type leaves it null,
        // so the parent logger is the only one that sees it.
        if (reportType.equals("KEY_START")) {
            whiteScreenEvent = WhiteScreenEvent.createStart();
        } else if (reportType.equals("KEY_FINISH")) {
            Boolean isWhiteScreen = null;
            if (tags.get("isWhiteScreen") != null) {
                isWhiteScreen = (Boolean) tags.get("isWhiteScreen");
            }
            // isWhiteScreen picks the event: a missing value gives the unknown-finish event, true
            // gives the exception event, and false gives the not-white event.
            if (isWhiteScreen == null) {
                whiteScreenEvent = WhiteScreenEvent.createFinishUnknown();
            } else if (isWhiteScreen) {
                whiteScreenEvent = WhiteScreenEvent.createException();
            } else {
                whiteScreenEvent = WhiteScreenEvent.createNotWhite();
            }
            // Each detail is copied only when present and is stored in string form; for example, a
            // whiteRatio of 0.8 becomes "0.8". Absent tags leave the field null.
            if (tags.get("timerInterval") != null) {
                whiteScreenEvent.timerInterval = String.valueOf(tags.get("timerInterval"));
            }
            if (tags.get("idleWaitingTime") != null) {
                whiteScreenEvent.idleWaitingTime = String.valueOf(tags.get("idleWaitingTime"));
            }
            if (tags.get("whiteRatio") != null) {
                whiteScreenEvent.whiteRatio = String.valueOf(tags.get("whiteRatio"));
            }
            if (tags.get("screenShotDuration") != null) {
                whiteScreenEvent.screenShotDuration = String.valueOf(tags.get("screenShotDuration"));
            }
            if (tags.get("shouldScreenshotCost") != null) {
                whiteScreenEvent.shouldScreenshotCost = String.valueOf(tags.get("shouldScreenshotCost"));
            }
            if (tags.get("imageAnalyseDuration") != null) {
                whiteScreenEvent.imageAnalyseDuration = String.valueOf(tags.get("imageAnalyseDuration"));
            }
            if (tags.get("reasonForEnding") != null) {
                whiteScreenEvent.reasonForEnding = String.valueOf(tags.get("reasonForEnding"));
            }
            if (tags.get("detectionDuration") != null) {
                whiteScreenEvent.detectionDuration = String.valueOf(tags.get("detectionDuration"));
            }
            // Unlike the other details, snapshotScreen stays a boolean and defaults to false when
            // the tag is absent.
            whiteScreenEvent.snapshotScreen = tags.get("snapshotScreen") != null && (boolean) tags.get("snapshotScreen");
            if (tags.get("whiteCount") != null) {
                whiteScreenEvent.whiteCount = String.valueOf(tags.get("whiteCount"));
            }
            if (tags.get("totalCount") != null) {
                whiteScreenEvent.totalCount = String.valueOf(tags.get("totalCount"));
            }
        }

        if (whiteScreenEvent != null) {
            // Only the event from createException reports true here, so a white result goes to
            // reportException and start, not-white and unknown results go to reportNormal.
            if (whiteScreenEvent.isException()) {
                ServiceHolder.getInstance().reportException(whiteScreenEvent);
            } else {
                ServiceHolder.getInstance().reportNormal(whiteScreenEvent);
            }
        }
    }
}
