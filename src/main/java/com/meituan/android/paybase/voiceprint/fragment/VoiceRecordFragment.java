package com.meituan.android.paybase.voiceprint.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.voiceprint.utils.VoiceRecordManager;

import java.io.IOException;

/**
 * A voice print page that records the user reading a text: its tip, the text, the record button
 * and a cancel. The button is off while a recording is with the backend, until the host's request
 * ends (onRequestFinished).
 */
public abstract class VoiceRecordFragment extends PayBaseFragment {

    public interface RecordListener {
        void onRecordFinished(String path, int index);
    }

    protected TextView tipView;
    protected TextView textView;
    protected Button recordButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paybase__voiceprint_page, container, false);
        this.tipView = (TextView) view.findViewById(R.id.voiceprint_tip);
        this.textView = (TextView) view.findViewById(R.id.voiceprint_text);
        this.recordButton = (Button) view.findViewById(R.id.voiceprint_button);
        this.recordButton.setText(R.string.paybase__voiceprint_record);
        this.recordButton.setOnClickListener(v -> recordVoice());
        view.findViewById(R.id.voiceprint_link).setVisibility(View.GONE);
        view.findViewById(R.id.voiceprint_cancel).setOnClickListener(v -> onCancel());
        return view;
    }

    /** Shows a text and button word where the backend gives them. */
    protected void setTexts(String tip, String text, String buttonText) {
        this.tipView.setText(tip);
        this.textView.setText(text);
        if (!TextUtils.isEmpty(buttonText)) {
            this.recordButton.setText(buttonText);
        }
    }

    private void recordVoice() {
        try {
            String path = VoiceRecordManager.getInstance().record(getContext());
            this.recordButton.setEnabled(false);
            onRecorded(path);
        } catch (IOException e) {
            ToastUtils.showToast(getContext(), e.getMessage());
        }
    }

    /** A recording was made: the page hands it on. */
    protected abstract void onRecorded(String path);

    protected abstract void onCancel();

    /** The host's request with the recording ended: the user may record again. */
    public void onRequestFinished() {
        if (this.recordButton != null) {
            this.recordButton.setEnabled(true);
        }
    }
}
