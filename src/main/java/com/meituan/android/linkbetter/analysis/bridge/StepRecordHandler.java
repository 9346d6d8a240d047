/*
 * Reads a step name and time from a web page's bridge call, records them with the step recorder of
 * the LinkInstrumentation singleton, and then answers the page whether or not recording succeeded.
 */
package com.meituan.android.linkbetter.analysis.bridge;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.linkbetter.analysis.LinkInstrumentation;
import com.meituan.android.linkbetter.analysis.utils.LinkLogger;

import org.json.JSONObject;

public class StepRecordHandler extends BaseJsHandler {
    @Override
    public String getSignature(){
        return "llP+7ahkC98oSJQWjTg6McGBe02zZ+dPJRtZw9cHghzaX7k8PmSkP2JGdWGG5Jj1YNtbTGw/xON9O4ijlletYA==";
    }

    @Override
    public void exec() {
        try {
            // getJSONObject throws when "params" is absent, sending control to the catch, while
            // optString yields an empty name instead.
            JSONObject params = jsBean().argsJson.getJSONObject("params");
            String stepName = params.optString("stepName");
            long stepTime = params.optLong("stepTime",0);
            // A missing or non-positive time means "now"
            if (stepTime <=0){
                stepTime = System.currentTimeMillis();
            }
            LinkInstrumentation.getInstance().getStepRecorder().recordStep(stepName,stepTime);
        }catch (Throwable throwable){
            throwable.printStackTrace();
            LinkLogger.i("LinkInstrumentation StepRecordHandler exec throw exception",throwable);
        }

        // Outside the try, so the page always gets its callback, even after a failure.
        jsCallback();
    }
}
