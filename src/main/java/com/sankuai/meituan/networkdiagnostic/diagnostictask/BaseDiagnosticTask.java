/*
 * Shared base for diagnostic tasks: it holds the config and the progress listener and gives empty
 * start and finish hooks. A subclass overrides getName and getResult, and addResultTo then puts
 * that result into a shared JSON report under that name.
 */
package com.sankuai.meituan.networkdiagnostic.diagnostictask;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.meituan.networkdiagnostic.DiagnosticConfig;
import com.sankuai.meituan.networkdiagnostic.SecondButtonClickListener;

public abstract class BaseDiagnosticTask implements DiagnosticTask {

    public SecondButtonClickListener listener;
    public DiagnosticConfig config;

    public void onStart() {
    }

    public void onFinished() {

    }

    public JsonElement getResult() {
        return null;
    }

    public DiagnosticConfig getConfig() {
        return config;
    }

    public void setConfig(DiagnosticConfig config) {
        this.config = config;
    }

    public String getName() {
        return null;
    }

    /**
     * Each finished network step reports one unit of progress; the subclasses call this once per
     * step, which matches their getCount.
     */
    public void notifyListener() {
        if (listener == null) {
            return;
        }
        listener.onProgress(1);
    }

    /**
     * Adds nothing while the name is empty or the result is null, so a task whose check produced
     * nothing leaves no key in the report.
     */
    public void addResultTo(JsonObject json) {
        if (json == null) {
            return;
        }
        String name = getName();
        JsonElement result = getResult();
        if (!TextUtils.isEmpty(name) && result != null) {
            json.add(name, result);
        }
    }

    public void setListener(SecondButtonClickListener listener) {
        this.listener = listener;
    }
}
