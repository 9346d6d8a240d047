package com.meituan.android.paybase.net;

// Stands in for the payment SDK's own requests to the pay backend, which is not rebuilt: they go
// through PayRetrofit (see there), which answers each with its stand-in answer.
public interface PayBaseSerivce {
    /** Verifies a recorded voice against the read text; the answer is a VoicePrintVerifyResult. */
    void verifyVoicePrint(int verifyType, String readText, String voiceFile, String payToken, String verifyNo,
            int partnerId, int scene, String extraParams);
}
