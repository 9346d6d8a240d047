/*
 * Publisher for the dxsdk.audioPlay event that builds voicemail playback listeners through the IM
 * callback factory. Its registerCallback always returns false, so bindEvent never marks it
 * registered and never stores a binding.
 */
package com.sankuai.xm.im.bridge.publish;

import com.sankuai.xm.base.voicemail.VoicemailListener;
import com.sankuai.xm.im.bridge.business.proto.im.IMCallbackFactory;

public class AudioPlayPublisher extends BridgePublisher<VoicemailListener> {

    public AudioPlayPublisher() {
        super("dxsdk.audioPlay");
    }

    @Override
    public VoicemailListener newCallback(com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher result) {
        return IMCallbackFactory.createAudioPlayListener(result);
    }

    @Override
    public boolean registerCallback(short channelId, VoicemailListener callback) {
        return false;
    }
}
