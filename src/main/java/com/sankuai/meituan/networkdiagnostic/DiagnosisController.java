/*
 * Runs a network diagnosis each time a Horn configuration update arrives. The Horn callback stores
 * the JSON text and posts message 0 to a main-looper handler, which calls start. start parses the
 * text, builds a DiscountDowngradeDialog holding the chosen tasks, and starts it. The controller
 * is the dialog's listener, so start, progress and finish events pass through it to the caller's
 * listener. After the first finish it clears its listener, handler and config, so later updates
 * post nothing.
 */
package com.sankuai.meituan.networkdiagnostic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.meituan.networkdiagnostic.diagnostictask.CommonAPIDiagnosticTask;
import com.sankuai.meituan.networkdiagnostic.diagnostictask.DomainAnalysisDiagnosticTask;
import com.sankuai.meituan.networkdiagnostic.diagnostictask.Generate204DiagnosticTask;
import com.sankuai.meituan.networkdiagnostic.diagnostictask.HttpsSupportDiagnosticTask;
import com.sankuai.meituan.networkdiagnostic.diagnostictask.LocalDnsDiagnosticTask;
import com.sankuai.meituan.networkdiagnostic.diagnostictask.NetworkInfoDiagnosticTask;
import com.sankuai.meituan.networkdiagnostic.diagnostictask.PingDiagnosticTask;

import java.lang.ref.WeakReference;

public class DiagnosisController implements FirstButtonClickListener {

    public DiscountDowngradeDialog dialog;
    public volatile FirstButtonClickListener listener;
    public volatile DiagnosticConfig config;
    public volatile String configJson;
    /**
     * Null after onFinished; the Horn callback checks it before posting.
     */
    public DiagnosisHandler handler;

    public static final class DiagnosisHandler extends Handler {
        /**
         * Held weakly so the handler does not keep the controller reachable; once the controller
         * is collected, pending messages are dropped.
         */
        public WeakReference<DiagnosisController> controller;

        public DiagnosisHandler(DiagnosisController controller, Looper looper) {
            super(looper);
            this.controller = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            DiagnosisController controller = this.controller.get();
            if (null == controller) return;
            switch (msg.what) {
                case 0:
                    controller.start();
                    break;
                default:
                    break;
            }
        }
    }

    public DiagnosisController() {
        // Bound to the main looper so start, and with it the AsyncTask launch, runs on the main
        // thread.
        this.handler = new DiagnosisHandler(this, Looper.getMainLooper());
    }

    // Registers for the Horn config under config.hornKey; every update starts a diagnosis on the main thread
    public void init(FirstButtonClickListener listener,
                     DiagnosticConfig config) {
        // With no config or an empty hornKey nothing is registered, so no diagnosis can be
        // triggered.
        if (null == config || TextUtils.isEmpty(config.hornKey)) return;
        this.config = config;
        this.listener = listener;
        Horn.register(config.hornKey, new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                if (!b) return;
                // Written on the callback's thread and read later by start on the main thread,
                // hence the volatile field.
                configJson = s;
                final Message message = Message.obtain();
                message.what = 0;
                // Read into a local once, since onFinished may null the field between the check
                // and the send.
                final DiagnosisHandler h = handler;
                if (null == h) return;
                h.sendMessage(message);
            }
        });
    }

    public void start() {
        final JsonObject json = parseConfigJson();
        if (null == json) {
            /* no config received: run only the default ping task */
            runPingOnly();
        } else {
            runTasks(json);
        }
    }

    public void cancel() {
        if (null == dialog) return;
        // Cancelling the running AsyncTask reports back through onFinished with code 2.
        dialog.cancel();
    }

    @Override
    public void onFinished(String result, int code) {
        if (null != listener) listener.onFinished(result, code);
        // The dialog is released only after the caller has been told, so the result string is
        // delivered before the task list is emptied.
        if (null != dialog) dialog.release();
        listener = null;
        handler = null;
        config = null;
    }

    @Override
    public void onStart(int count) {
        if (null != listener) listener.onStart(count);
    }

    @Override
    public void onProgress(int percentage) {
        if (null != listener) listener.onProgress(percentage);
    }

    public final void runTasks(JsonObject json) {
        // Example: JSON with commonAPI and pingHost but no domainArray yields five tasks, the two
        // optional ones first and then the four that always run. With none of the three keys only
        // the four fixed tasks run, without a ping.
        dialog = new DiscountDowngradeDialog(this, config);
        if (json.has("commonAPI"))
            dialog.addTask(new CommonAPIDiagnosticTask(json.get("commonAPI")));
        if (json.has("domainArray"))
            dialog.addTask(new DomainAnalysisDiagnosticTask(json.get("domainArray")));
        if (json.has("pingHost"))
            dialog.addTask(new PingDiagnosticTask(json.get("pingHost")));
        dialog.addTask(new NetworkInfoDiagnosticTask());
        dialog.addTask(new LocalDnsDiagnosticTask());
        dialog.addTask(new Generate204DiagnosticTask());
        dialog.addTask(new HttpsSupportDiagnosticTask());
        dialog.start();
    }

    public final void runPingOnly() {
        dialog = new DiscountDowngradeDialog(this, config);
        // Uses PingDiagnosticTask's no-argument constructor, unlike the configured ping in
        // runTasks.
        dialog.addTask(new PingDiagnosticTask());
        dialog.start();
    }

    public final JsonObject parseConfigJson() {
        if (TextUtils.isEmpty(configJson)) return null;
        // An empty configJson yields null and a ping-only run. Malformed text or a top-level value
        // that is not an object also yields null.
        try {
            return (JsonObject) new JsonParser().parse(configJson);
        } catch (JsonParseException | ClassCastException e) {
            return null;
        }
    }
}
