package com.meituan.android.payaccount.retrofit;

// Stands in for the pay account's requests to the pay backend, which is not rebuilt: they go
// through PayRetrofit (see there), which answers each with its stand-in answer.
public interface PayAccountRetrofitService {
    /** The pay limits of a bank card; the answer is a BankCardPayLimit. */
    void getBankCardPayLimit(int bankCardId);

    /** The voice print settings; the answer is a VoicePrintPageData. */
    void getVoicePrintVerifyDetail();

    /** Turns voice print verification off, after verifying with payToken. */
    void closeVoicePrintVerify(int type, String payToken, String verifyNo);

    /** The biometric settings rows for this device; the answer is a BiometricPageData. */
    void getBiometricPageItems(String deviceInfo, String fingerprintType, String soterInfo, String enrolledState,
            String requestSource);

    /** Sends the SMS code for setting the pay password in a scene. */
    void sendSmsToSetPsw(String scene);

    /** Checks that SMS code; the answer is a PresetPasswordResponse. */
    void verifySmsToSetPsw(String code, String scene);

    /** Starts recording a voice print; the answer is an InitRecordingData. */
    void startVoicePrintRecord();

    /** Starts a try of voice print verification; the answer is a VoicePrintRequestResult. */
    void tryVerifyVoice(String verifyNo, int partnerId, int scene);

    /** Uploads the index-th reading of text (Base64); the answer is a VoiceUploadResponse. */
    void uploadVoicePrint(String recordUrl, int recordIndex, String readText, String voiceFile, int index);

    /** Turns the recorded voice print on after verifying with payToken; the answer is a VoicePrintOpenResponse. */
    void openVoicePrint(String openUrl, String payToken, String verifyNo);

    /** The no-password pay entries for this device; the answer is a NoPassPayListResponse. */
    void getNoPassPayList(String deviceInfo, java.util.HashMap<String, String> requestParam);

    /** The texts of the password check before changing the password; the answer is a PasswordPageText. */
    void getPreModifyPasswordPageTip();
}
