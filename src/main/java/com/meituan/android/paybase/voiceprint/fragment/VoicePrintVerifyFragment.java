package com.meituan.android.paybase.voiceprint.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.voiceprint.bean.VoicePrintPayData;

/**
 * Verifying by voice print: the user reads the backend's text, the recording goes to the host
 * (its VerifyListener) to check, and the page shows the outcome or a new text to read.
 */
public class VoicePrintVerifyFragment extends VoiceRecordFragment {

    public interface VerifyListener {
        void onVerifyRecordFinished(String path, String readText);

        void onVerifyCancel();

        void onCloseWithType(int type);
    }

    private String readText;

    public static VoicePrintVerifyFragment newInstance(VoicePrintPayData payData) {
        VoicePrintVerifyFragment fragment = new VoicePrintVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_data", payData);
        fragment.setArguments(bundle);
        return fragment;
    }

    private VerifyListener listener() {
        return getActivity() instanceof VerifyListener ? (VerifyListener) getActivity() : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VoicePrintPayData payData = (VoicePrintPayData) getArguments().getSerializable("pay_data");
        if (payData != null) {
            this.readText = payData.getReadText();
            setTexts(payData.getPageTip(), this.readText, payData.getPayBtton());
        }
    }

    @Override
    protected void onRecorded(String path) {
        if (listener() != null) {
            listener().onVerifyRecordFinished(path, this.readText);
        }
    }

    @Override
    protected void onCancel() {
        if (listener() != null) {
            listener().onVerifyCancel();
        }
    }

    /** Back closes the page as the host decides (type 2: back). */
    @Override
    public boolean handleBackPressed() {
        if (listener() != null) {
            listener().onCloseWithType(2);
        }
        return true;
    }

    public void showVerifyResult(boolean passed, String message) {
        if (getView() != null) {
            this.tipView.setText(passed ? getString(R.string.paybase__voiceprint_verify_pass) : message);
        }
    }

    public void onVerifyFailed() {
        onRequestFinished();
    }

    public void resetRecord() {
        onRequestFinished();
    }

    /** A new text to read, with the backend's word on the last try. */
    public void showRetryReadText(boolean retry, String text, String message) {
        this.readText = text;
        if (getView() != null) {
            setTexts(message, text, null);
            onRequestFinished();
        }
    }
}
