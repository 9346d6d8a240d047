/*
 * Forwards each LivePusher call to one TXLivePusher made in the constructor. Most methods record a
 * QoS event and make a single SDK call, returning its result. Failures to start the preview or the
 * push, and error-range SDK events, are sent as QoS errors. State is shared through fields:
 * setConfig stores the source that switches all reporting on, getParam records the URL attached to
 * error reports, and the SDK callback reads pushListener each time an event arrives. So setConfig
 * must run first for any call to be reported, but setPushListener can be called at any point.
 */
package com.sankuai.meituan.mtlive.rtmp.impl.tx.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.sankuai.meituan.mtlive.beauty.BeautyControl;
import com.sankuai.meituan.mtlive.beauty.impl.BeautyControlImpl;
import com.sankuai.meituan.mtlive.common.report.NetStatusReporter;
import com.sankuai.meituan.mtlive.common.report.TrtcErrorMapper;
import com.sankuai.meituan.mtlive.rtmp.push.LivePusher;
import com.sankuai.meituan.mtlive.rtmp.push.PushConfig;
import com.sankuai.meituan.mtlive.rtmp.push.PushListener;
import com.sankuai.meituan.mtlive.rtmp.push.SnapshotListener;
import com.sankuai.meituan.mtliveqos.QosReporter;
import com.sankuai.meituan.mtliveqos.common.LiveRole;
import com.sankuai.meituan.mtliveqos.common.SdkType;
import com.sankuai.meituan.mtliveqos.common.TrtcErrorCategory;
import com.sankuai.meituan.mtliveqos.statistic.QosBaseInfo;
import com.sankuai.meituan.mtliveqos.statistic.QosErrorInfo;
import com.sankuai.meituan.mtliveqos.statistic.QosEventInfo;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapts TXLivePusher to LivePusher. Most calls log a QoS event first, but nothing is reported
 * until setConfig has set a non-null source.
 */
public class TxPusher2 implements LivePusher<TxPusher> {


    /**
     * Created once in the constructor and never replaced, so every method and the SDK callback act
     * on the same pusher.
     */
    public TXLivePusher livePusher;
    public Context context;
    public PushListener pushListener;
    /**
     * Kept by setConfig and only checked for null, which decides whether events, errors and
     * network status are reported.
     */
    public PushConfig messageSource;
    public String pusherId;

    public BeautyControlImpl beauty;
    /**
     * Starts true and flips on every switchCamera call; it is not updated from any SDK result.
     */
    public boolean frontCamera;
    /**
     * Null until getParam runs, so an error reported earlier, such as a failed preview start,
     * carries a null stream URL.
     */
    public String rtmpUrl;


    public TxPusher2(Context context, int id) {
        this.context = context;
        this.pusherId = String.valueOf(id);
        // The pusher must exist before setupListener runs, because setupListener registers its
        // callback on livePusher.
        livePusher = new TXLivePusher(context);
        setupListener(context);
        frontCamera = true;
    }

    @Override
    public BeautyControl getBeautyManager() {
        if (beauty == null) {
            // Created on first call and reused afterwards, so all callers share one wrapper around
            // the SDK beauty manager.
            beauty = new BeautyControlImpl(livePusher.getBeautyManager());
        }
        return beauty;
    }

    @Override
    public void setPreviewView(View view) {
        reportEvent("startCameraPreview", "startCameraPreview");
        // Only a TXCloudVideoView starts a preview; any other view is reported as an error with
        // code -1 and an empty message.
        if (view instanceof TXCloudVideoView) {
            livePusher.startCameraPreview((TXCloudVideoView) view);
        } else {
            reportEvent("startCameraPreview", "view can not cast TXCloudVideoView");
            Log.e("MTTxPusher", "view can not cast TXCloudVideoView");
            reportPushError(TrtcErrorCategory.MLVB_START_PREVIEW, -1, "", null);
            // A null view is still passed on as null, but a non-null view of another type leaves
            // the preview unchanged.
            if (view == null) {
                livePusher.startCameraPreview(null);
            }
        }
    }

    @Override
    public void setConfig(TxPusher msgSrc) {
        // The source is stored before the SDK config is applied, so a non-null source turns
        // reporting on and a later null source turns it off.
        this.messageSource = msgSrc;
        // A null source is passed through, so setConfig always receives either the source's config or
        // null.
        if (msgSrc != null) {
            livePusher.setConfig(msgSrc.getPusher());
        } else {
            livePusher.setConfig(null);
        }
    }

    public final void reportEvent(String function, String event) {
        if (messageSource == null || pusherId == null) {
            return;
        }
        // Each event is tagged with the push role, the MLVB SDK type and this pusher's id, and is
        // sent with no extra map.
        QosBaseInfo piBean = new QosBaseInfo();
        piBean.role = LiveRole.PUSH;
        piBean.sdkType = SdkType.MLVB;
        piBean.id = pusherId;
        piBean.sdkVersion = "1.0.25";
        
        QosEventInfo statisticEvent = new QosEventInfo();
        statisticEvent.message = event;
        statisticEvent.action = function;
        statisticEvent.tag = TxPusher2.class.getSimpleName();
        QosReporter.reportEvent(context, piBean, statisticEvent, null);
    }

    public final void reportPushError(TrtcErrorCategory category, int errorCode, String errMsg, Map<String, String> extra) {
        if (messageSource == null || pusherId == null) {
            return;
        }
        // 上报的附加信息只含推流地址，传入的 extra 不参与上报
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("MTLIVE_STREAM_URL", rtmpUrl);

        QosBaseInfo piBean = new QosBaseInfo();
        piBean.role = LiveRole.PUSH;
        piBean.sdkType = SdkType.MLVB;
        piBean.id = pusherId;
        piBean.sdkVersion = "1.0.25";

        QosErrorInfo statisticEvent = new QosErrorInfo();
        statisticEvent.code = errorCode;
        // A null category is sent as the text "null" rather than failing.
        statisticEvent.category = category == null ? "null" : category.getValue();
        statisticEvent.message = errMsg;

        QosReporter.reportError(context, piBean, statisticEvent, extraInfo);
    }

    @Override
    public void setPushListener(PushListener listener) {
        reportEvent("setPushListener", "设置推流回调接口");
        pushListener = listener;
    }

    /**
     * @param rtmpURL rtmp 地址
     * @return 启动推流的结果，0 表示成功
     */
    @Override
    public int getParam(String rtmpURL) {
        // Starts pushing to the given URL, where 0 means success.
        int result = livePusher.startPusher(rtmpURL);
        // The URL is stored even when the start fails, so the error report below carries the
        // address that failed.
        rtmpUrl = rtmpURL;
        reportEvent("startPusher", "启动 RTMP 推流  是否推流成功 result = " + result +" rtmpURL = "+rtmpURL);
        if (result != 0) {
            reportPushError(TrtcErrorCategory.MLVB_START_PUSH, result, "启动 RTMP 推流 失败 rtmpURL = "+rtmpURL, null);
        }
        return result;
    }

    @Override
    public void startPush() {
        reportEvent("resumePusher", "恢复摄像头采集并结束垫片推流状态");
        // Calls resumePusher, which leaves the paused state set by pausePush rather than starting
        // a new push.
        livePusher.resumePusher();
    }

    @Override
    public void stopPush() {
        reportEvent("stopPusher", "停止 RTMP 推流");
        livePusher.stopPusher();
    }

    /**
     * 切换前后摄像头
     */
    @Override
    public void switchCamera() {
        reportEvent("switchCamera", "切换前后摄像头。默认使用前置摄像头，");
        livePusher.switchCamera();
        // The flag is inverted after the SDK call, whatever the outcome of the switch.
        frontCamera = !frontCamera;
    }


    /**
     * @param isNeedClearLastImg 停止预览时是否清除最后一帧画面
     */
    @Override
    public void setTorch(boolean isNeedClearLastImg) {
        reportEvent("stopCameraPreview", "isNeedClearLastImg = " + isNeedClearLastImg);
        // Stops the camera preview, and the flag decides whether the last frame is cleared.
        livePusher.stopCameraPreview(isNeedClearLastImg);
    }

    /**
     * @param mirror true 开启镜像 false 关闭镜像
     * @return 返回设置结果
     */
    @Override
    public boolean setAutoFocus(boolean mirror) {
        reportEvent("setMirror", "设置视频镜像效果 enable = " + mirror);
        // Sets mirroring and returns the SDK's result unchanged.
        return livePusher.setMirror(mirror);
    }

    /**
     * @return 返回是否推流
     */
    @Override
    public boolean isPreviewing() {
        // Queried before reporting so that the event message includes the current push state.
        boolean isPushing = livePusher.isPushing();
        reportEvent("isPushing", "查询是否正在推流 isPushing = " + isPushing);
        return isPushing;
    }

    /**
     * @param enable true 打开 false 关闭
     * @return 打开闪光灯是否成功
     */
    @Override
    public boolean enableHardwareEncode(boolean enable) {
        // Switches the flashlight on or off and reports the SDK's success flag.
        boolean result = livePusher.turnOnFlashLight(enable);
        reportEvent("turnOnFlashLight", "打开后置摄像头旁边的闪光灯 enable = " + enable + " result = " + result);
        return result;
    }

    @Override
    public void pausePush() {
        reportEvent("pausePusher", "暂停摄像头或屏幕采集并进入垫片推流状态");
        livePusher.pausePusher();
    }

    @Override
    public void setBeautyLevel(int level) {
        reportEvent("setRenderRotation", "设置本地摄像头预览画面的旋转方向 rotation = " + level);
        // The given int is passed on as the render rotation of the local preview.
        livePusher.setRenderRotation(level);
    }

    @Override
    public void setMute(boolean mute) {
        reportEvent("setMute", "开启静音 mute = " + mute);
        livePusher.setMute(mute);
    }

    @Override
    public boolean startPushWithUrl(String path) {
        reportEvent("playBGM", "播放背景音乐 path = " + path);
        // Starts background music from the given file path and returns whether it started.
        return livePusher.playBGM(path);
    }

    @Override
    public boolean setVideoRotation(int value) {
        // The int value is passed on as the camera zoom level.
        boolean result = livePusher.setZoom(value);
        reportEvent("setZoom", "调整摄像头的焦距 value = " + value + " result" + result);
        return result;
    }

    @Override
    public boolean isFrontCamera() {
        // Stops background music; the returned value is the SDK's result for that stop.
        boolean result = livePusher.stopBGM();
        reportEvent("stopBGM", "停止播放背景音乐 result = " + result);
        return result;
    }

    @Override
    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        reportEvent("setVideoQuality", "设置视频编码质量 quality = " + quality + " adjustBitrate = " + adjustBitrate + " adjustResolution = " + adjustResolution);
        livePusher.setVideoQuality(quality, adjustBitrate, adjustResolution);
    }

    /**
     * @return true:暂停播放背景音乐成功，false:暂停播放背景音乐失败
     */
    @Override
    public boolean isRecording() {
        reportEvent("pauseBGM", "暂停播放背景音乐 ");
        // Delegates to pauseBGM and reports before the call, so the event does not include the
        // result.
        return livePusher.pauseBGM();
    }

    /**
     * 继续播放当前背景音乐
     */
    @Override
    public boolean isHardwareEncode() {
        reportEvent("resumeBGM", "继续播放背音乐 ");
        return livePusher.resumeBGM();
    }

    /**
     * @param data SEI 消息的内容
     * @return 返回是否能发送消息
     */
    @Override
    public boolean sendSeiMessage(byte[] data) {
        // Only the send result is reported; the message bytes are not logged.
        boolean result = livePusher.sendMessageEx(data);
        reportEvent("sendMessageEx", "发送 SEI 消息，播放端 MLivePlayer 通过 onPlayEvent(EVT_PLAY_GET_MESSAGE) 来接收该消息。result = " + result);
        return result;
    }

    @Override
    public boolean setExposure(float pitch) {
        // The float is passed on as the background music volume while mixing.
        boolean result = livePusher.setBGMVolume(pitch);
        reportEvent("setBGMVolume", "设置混音时背景音乐的音量大小，仅在播放背景音乐混音时使用。" + " bgmVolume = " + pitch + " result = " + result);
        return result;
    }

    @Override
    public boolean setZoom(float scaleRatio) {
        // The float is passed on as the microphone volume while mixing.
        boolean result = livePusher.setMicVolume(scaleRatio);
        reportEvent("setMicVolume", "设置混音时麦克风音量大小，仅在播放背景音乐混音时使用。" + " MicVolume = " + scaleRatio + " result = " + result);
        return result;
    }

    @Override
    public int getCameraId() {
        // Returns the camera's maximum zoom as reported by the SDK.
        int level = livePusher.getMaxZoom();
        reportEvent("getMaxZoom", "获取摄像头支持的焦距 maxZoom = " + level);
        return level;
    }

    @Override
    public void setSnapshotListener(SnapshotListener listener) {
        reportEvent("snapshot", "snapshot listener = " + listener);
        if (listener == null) {
            // A null listener is passed to the SDK as null instead of being wrapped.
            livePusher.snapshot(null);
            return;
        } else {
            // Wraps the caller's listener so the SDK's snapshot bitmap is passed straight to it.
            livePusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bitmap) {
                    listener.onSnapshot(bitmap);
                }
            });
        }
    }

    public final void setupListener(final Context context) {

        livePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onNetStatus(Bundle msg) {
                // The app listener gets network status even when reporting is off; the report to
                // NetStatusReporter needs a config source.
                if (pushListener != null) {
                    pushListener.onNetStatus(msg);
                }
                if (messageSource != null) {
                     NetStatusReporter.report(context, msg, pusherId);
                }
            }

            @Override
            public void onPushEvent(int event, Bundle msg) {
                // If the bundle has no EVT_MSG, the default text is used both in the event and in
                // any error report.
                reportEvent("onPushEvent", "eventCode " + event + " param = " + msg.getString("EVT_MSG", "没有任何信息"));
                // 负值及 1101~3005 区间的事件码按错误上报
                if (event < 0 || (event > 1100 && event < 3006)) {
                    reportPushError(TrtcErrorMapper.mapErrorCode(event), event, msg.getString("EVT_MSG", "没有任何信息"), null);
                }
                // The app listener is called last, after both reports, and is read at event time,
                // so a listener set later still receives events.
                if (pushListener != null) {
                    pushListener.onPushEvent(event, msg);
                }
            }
        });
    }
}
