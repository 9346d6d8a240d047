/*
 * Publisher for the dxsdk.audioRecord event that builds voicemail recording listeners through the
 * IM callback factory. registerCallback always returns false, so bindEvent fails and
 * RegisterEventJsHandler replies with an error without storing the publisher.
 */
package com.sankuai.xm.im.bridge.publish;

import com.sankuai.xm.base.voicemail.VoicemailRecordListener;
import com.sankuai.xm.im.bridge.business.proto.im.IMCallbackFactory;

public class AudioRecordPublisher extends BridgePublisher<VoicemailRecordListener> {


    public AudioRecordPublisher() {
        super("dxsdk.audioRecord");
    }

    @Override
    public VoicemailRecordListener newCallback(com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher result) {
        return IMCallbackFactory.createAudioRecordListener(result);
    }

    @Override
    public boolean registerCallback(short channelId, VoicemailRecordListener callback) {
        return false;
    }
}
