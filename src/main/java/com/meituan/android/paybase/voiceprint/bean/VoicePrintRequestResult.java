package com.meituan.android.paybase.voiceprint.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay backend's answer to a voice print verify request: what the verify page shows.
 */
@JsonBean
public class VoicePrintRequestResult implements Serializable {
    private VoicePrintVerifyData verifyData;

    public VoicePrintVerifyData getVerifyData() {
        return this.verifyData;
    }
}
