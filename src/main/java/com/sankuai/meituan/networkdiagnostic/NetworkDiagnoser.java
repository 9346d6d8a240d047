package com.sankuai.meituan.networkdiagnostic;

/**
 * Runs one diagnosis through a {@link DiagnosisController}: with no Horn task list, a ping of the
 * config's hosts. The listener hears the run; stop() cancels it.
 */
public class NetworkDiagnoser implements FirstButtonClickListener {
    public DiagnosisController controller;
    public NetworkDiagnosticListener listener;

    public void start(NetworkDiagnosticListener listener, DiagnosticConfig config) {
        this.listener = listener;
        controller = new DiagnosisController();
        controller.config = config;
        controller.listener = this;
        controller.start();
    }

    public void stop() {
        if (controller != null) {
            controller.cancel();
        }
    }

    @Override
    public void onStart(int tasks) {
        if (listener != null) {
            listener.onDiagnosisStart(tasks);
        }
    }

    @Override
    public void onProgress(int completePercent) {
        if (listener != null) {
            listener.onDiagnosisProgress(completePercent);
        }
    }

    @Override
    public void onFinished(String msg, int code) {
        if (listener != null) {
            listener.onDiagnosisFinish(msg, code);
        }
        listener = null;
    }
}
