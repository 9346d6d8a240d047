/*
 * Handles a JS bridge call that plays an ASG guide. exec parses the call's JSON args into
 * AsgPrams, may check a stored play count, and then hands the asgId to AsgManager. The play
 * callback goes to sendResult, which may raise and save the count before it answers the JS side.
 * exec sets mAsgPrams, playCountKey and currentPlayCount, and the callbacks read them, so exec
 * must run first.
 */
package com.sankuai.wme.asg.plugin;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.utils.StorageUtil;
import com.google.gson.Gson;
import com.sankuai.wme.asg.AsgManager;
import com.sankuai.wme.asg.util.LogUtil;
import com.sankuai.wme.asg.wrapper.PlayCallback;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ASGHandler extends BaseJsHandler {

    //playAsg（M） asgId:"ASG-89234221"
    //asgId:String 必填
    //maxPlayCount:Integer 最大播完次数 选填
    //subffixKey:String 用于buildKey 出现在多个页面，且每个页面都有独立的播完次数统计 选填
    //beSuccessful:Integer 是否以成功结果为准（0，1） 选填
    @Keep
    public static class AsgPrams {
        public String asgId;
        public Integer maxPlayCount;
        public String subffixKey;
        public Integer beSuccessful;
    }

    public AsgPrams mAsgPrams;
    public String playCountKey;
    public Integer currentPlayCount;
    //是否以成功结果为准
    public Integer BESUCCESSFUL;

    public ASGHandler() {
        super();
        currentPlayCount = 0;
        BESUCCESSFUL = 1;
    }

    @Override
    public void exec() {
        try {
            mAsgPrams = new Gson().fromJson(jsBean().args, AsgPrams.class);
            LogUtil.log("asg.playASG: start");
            // A missing asgId ends the call with only a log line, and no result is sent back to
            // JS.
            if (mAsgPrams.asgId == null) {
                LogUtil.log("asg.playASG: asgId==null");
                return;
            }
            if (mAsgPrams.maxPlayCount == null) {
                playASG(mAsgPrams.asgId);
            } else {
                // Java string concatenation turns a null subffixKey into the text "null", so asgId
                // "ASG-1" with no suffix gives the key "ASG-1null".
                playCountKey = mAsgPrams.asgId + mAsgPrams.subffixKey;
                String shareValue = StorageUtil.getSharedValue(jsHost().getContext(), playCountKey);
                currentPlayCount = 0;
                if (!TextUtils.isEmpty(shareValue)) {
                    // A stored value that is not an integer throws here; the catch below logs it
                    // and nothing plays.
                    currentPlayCount = Integer.parseInt(shareValue);
                }
                // With maxPlayCount 3, a stored "2" plays and a stored "3" does not; a skipped
                // play sends no callback to JS.
                if (currentPlayCount < mAsgPrams.maxPlayCount) {
                    playASG(mAsgPrams.asgId);
                }
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    private void playASG(String asgId) {
        LogUtil.log("asg.playASG: asgId= " + asgId);
        AsgManager.getInstance().playAsg(asgId, new PlayCallback() {

            @Override
            public void onError(int code, String message, int step) {
                LogUtil.logError("asg.playASG: error");
                sendResult(code, "play asg fail on step: " + step, step);
            }

            @Override
            public void onSuccess() {
                LogUtil.logError("asg.playASG: success");
                // Success reports code 0 and step -1, since no step failed.
                sendResult(0, "play asg success ", -1);
            }
        });
    }

    @Override
    public String getSignature() {
        return "MHMoAKCAhZZ98VZW+4reVEzy8YFR8wW4GYSjxawjV6095pSefWJXQor7kEbrm2BemoilwYVdVJX2vmi/2IgFcQ==";
    }

    private void saveCurrentPlayCount() {
        if (playCountKey != null) {
            StorageUtil.putSharedValue(jsHost().getContext(), playCountKey, currentPlayCount.toString(), 1);
        }
    }

    //呼叫前端jsFunction 返回监听的结果
    //给js 的结果集统一封装一层{asg_code:Integer,asg_message,asg_step,asg_execCount}
    private void sendResult(int code, String msg, int step) {
        JSONObject resultJson = new JSONObject();
        try {
            if (mAsgPrams.maxPlayCount != null) {
                //播完就算完成一次
                if (mAsgPrams.beSuccessful != null && mAsgPrams.beSuccessful == BESUCCESSFUL) {
                    //只有在code==0 时才统计次数
                    if (code == 0) {
                        currentPlayCount++;
                    }
                } else {
                    currentPlayCount++;
                }
                // The count is saved only when maxPlayCount was given, which is also the only case
                // in which exec set playCountKey.
                saveCurrentPlayCount();
            }
            JSONObject asgResultJson = new JSONObject();
            asgResultJson.put("asg_code", code);
            asgResultJson.put("asg_message", msg);
            asgResultJson.put("asg_step", step);
            asgResultJson.put("asg_execCount", currentPlayCount);
            // The inner object is stored under "result" as JSON text, not as a nested object.
            resultJson.put("result", asgResultJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsCallback(resultJson);
    }
}
