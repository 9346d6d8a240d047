/*
 * Routes container and WebView events to a WhiteScreenChecker that runs white-screen detection.
 * beginDetection must run first: it records the start time and takes the current shared config.
 * attachDetector then builds the detector through a factory, links a detector's cancel result to a
 * report and creates the checker. Each event handler does nothing unless a checker exists and the
 * taken config is enabled. Otherwise the handler reports with a cause string, starts, resumes or
 * stops the checker, or updates its tags.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.app.Activity;
import android.support.annotation.RequiresApi;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;

import com.sankuai.titans.adapter.base.white.Logger;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;
import com.sankuai.titans.adapter.base.white.WhiteScreenDetector;
import com.sankuai.titans.protocol.services.ServiceContext;

import java.lang.ref.WeakReference;

public class WhiteScreenObserver2 {


    public WhiteScreenChecker monitor = null;
    public WhiteScreenDetector detector;
    /**
     * This is the object that was current when beginDetection ran. A later Horn update replaces
     * the static instance but not this reference.
     */
    public WhiteScreenConfig config = null;
    /**
     * Limits the scroll report to the first scroll event seen by this observer.
     */
    public boolean scrollReported = false;
    public long startTime;
    public static void initConfig() {
        WhiteScreenConfig.registerHornListener();
    }

    public WhiteScreenObserver2() {
    }

    public void onConsoleMessage(ConsoleMessage consoleMessage) {
        if (monitor == null) {
            return;
        }

        if (!isEnabled()) {
            return;
        }

        // Only error-level console messages are logged, as warnings. They never trigger a
        // white-screen report.
        if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            String message = consoleMessage.message();
            String sourceId = consoleMessage.sourceId();
            int lineNumber = consoleMessage.lineNumber();
            detector.getLoggerInstance().warn(WhiteScreenChecker.TAG, "consoleMessage:[message:" + message
                    + ",sourceId" + sourceId
                    + ",lineNum" + lineNumber
                    + "]");
        }
    }

    public void attachDetector(WeakReference<Activity> activityWeakReference
            , ServiceContext serviceContext
            , DetectorFactory factory) {
        // config and startTime come from beginDetection, which must have run, because
        // config.detectionWaitTime is read below.
        detector = factory.get(config, new ServiceWhiteScreenLogger(serviceContext), startTime, activityWeakReference);

        // Only detectors that are also WhiteScreenObserver get a cancel callback. The callback
        // reads monitor when it fires, so it uses the checker assigned below.
        if (detector instanceof WhiteScreenObserver) {
            ((WhiteScreenObserver) detector).setCancelCallback(new CancelCallback() {
                @Override
                public void onResult(Boolean useAtomicReport, String cause) {
                    monitor.reportWhiteScreen(useAtomicReport, cause);
                }
            });
        }

        monitor = new WhiteScreenChecker(activityWeakReference, detector);
        // Hands the configured wait time, 5 by default, to the checker under the timerInterval
        // tag.
        monitor.setTag("timerInterval", config.detectionWaitTime);
    }
    
    
    public interface DetectorFactory{
        WhiteScreenDetector get(WhiteScreenConfig config,
                       Logger logger,
                       long startTime,
                       WeakReference<Activity> activityRef);
    }

    public void onDestroy() {
        if (monitor == null || !isEnabled()) {
            return;
        }

        monitor.reportWhiteScreen(null, "onContainerDestroy");
    }

    public void onPause(boolean isFinishing) {
        if (monitor == null || !isEnabled()) {
            return;
        }

        // A finishing pause reports right away. A non-finishing pause starts the checker instead.
        if (isFinishing) {
            monitor.reportWhiteScreen(null, "onContainerPause");
        } else {
            monitor.start();
        }
    }

    public void onResume() {
        if (monitor == null || !isEnabled()) {
            return;
        }
        int checkState = monitor.getCheckState();
        // Only the raw checker state 3 stops the checker on resume. Any other state leaves it
        // running as it is.
        if (checkState == 3) {
            monitor.stop();
        }
    }

    public void onUrlChanged(String url) {
        if (monitor == null || !isEnabled()) {
            return;
        }

        monitor.setTag("currentURL", url);
    }

    public void onWebReceivedError() {
        if (monitor == null || !isEnabled()) {
            return;
        }
        monitor.reportWhiteScreen(false, "onWebReceivedError");
    }

    @RequiresApi(api = 21)
    public void onWebReceivedHttpError(WebResourceRequest request) {
        if (monitor == null || !isEnabled()) {
            return;
        }

        // HTTP errors on subresources are ignored. Only a main-frame failure is reported.
        if (request.isForMainFrame()) {
            monitor.reportWhiteScreen(false, "onWebReceivedHttpError");
        }
    }

    public void onPageStarted(String startedUrl) {
        if (monitor == null || !isEnabled()) {
            return;
        }

        if (detector != null) {
            // Logs the checker's current state before the new URL is tagged and the checker
            // resumed.
            detector.getLoggerInstance().info(WhiteScreenChecker.TAG, monitor.toString());
        }

        monitor.setTag("currentURL", startedUrl);
        monitor.resume();
    }

    public void onWebViewScrollChanged() {
        if (monitor == null || !isEnabled()) {
            return;
        }

        if (scrollReported) {
            return;
        }

        scrollReported = true;
        monitor.reportWhiteScreen(false, "onWebViewScrollChanged");
    }

    /**
     * @return is need start detection.
     */
    public boolean beginDetection(boolean isDebug) {
        // attachDetector passes this time to the detector, so it marks when detection began for
        // this container.
        startTime = System.currentTimeMillis();
        config = WhiteScreenConfig.getInstance();
        if (isDebug) {
            config.setEnabled(true);
        }
        return config.enabled;
    }


    public boolean isEnabled() {
        return config != null && config.enabled;
    }

    public interface CancelCallback {
        void onResult(Boolean useAtomicReport, String cause);
    }
}
