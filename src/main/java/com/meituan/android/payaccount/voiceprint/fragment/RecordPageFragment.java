package com.meituan.android.payaccount.voiceprint.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.voiceprint.bean.RecordPageData;
import com.meituan.android.paybase.voiceprint.fragment.VoiceRecordFragment;

/**
 * Recording a voice print: the user reads the first text, then, once its upload passed, the
 * second; each recording goes to the host (its RecordListener) with its number (1 or 2).
 */
public class RecordPageFragment extends VoiceRecordFragment {

    public interface RecordPageListener {
        void onRecordCancel();

        void onRecordBack();
    }

    private RecordPageData data;
    private int index = 1;

    public static RecordPageFragment newInstance(RecordPageData data) {
        RecordPageFragment fragment = new RecordPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.data = (RecordPageData) getArguments().getSerializable("data");
        if (this.data != null) {
            setTexts(this.data.getPageTip(), this.data.getReadText(), this.data.getButtonText());
        }
    }

    @Override
    protected void onRecorded(String path) {
        if (getActivity() instanceof RecordListener) {
            ((RecordListener) getActivity()).onRecordFinished(path, this.index);
        }
    }

    @Override
    protected void onCancel() {
        if (getActivity() instanceof RecordPageListener) {
            ((RecordPageListener) getActivity()).onRecordCancel();
        }
    }

    @Override
    public boolean handleBackPressed() {
        if (getActivity() instanceof RecordPageListener) {
            ((RecordPageListener) getActivity()).onRecordBack();
        }
        return true;
    }

    /** An upload's outcome: the first one passed (11) asks for the second reading, the second (12) ends recording. */
    public void onUploadResult(boolean passed, int stage, String message) {
        if (getView() == null) {
            return;
        }
        if (!passed) {
            this.tipView.setText(message);
            onRequestFinished();
        } else if (stage == 11 && this.data != null) {
            this.index = 2;
            setTexts(this.data.getAgainTip() != null ? this.data.getAgainTip() : getString(R.string.paybase__voiceprint_read_again),
                    this.data.getReadText2(), null);
        } else if (stage == 12) {
            this.index = 3;
            this.tipView.setText(R.string.paybase__voiceprint_uploaded);
            this.recordButton.setEnabled(false);
        }
    }

    /** Once both readings passed there is nothing more to record. */
    @Override
    public void onRequestFinished() {
        if (this.index < 3) {
            super.onRequestFinished();
        }
    }

    /** The upload failed: the same text may be read again. */
    public void onUploadFailed() {
        onRequestFinished();
    }
}
