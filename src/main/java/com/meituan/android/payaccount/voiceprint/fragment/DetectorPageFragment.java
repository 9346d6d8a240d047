/*
 * Shows the noise check page built from DetectorPageData. Each tap of the button measures noise
 * through VoiceRecordManager. If the level is allowed, the host activity gets onDetectFinished
 * with the measured value; otherwise the tip and button switch to the failure tip and retry word
 * from the data's param. The cancel view reports onDetectorCancel to the host. The host is found
 * by testing the current activity, so both callbacks are dropped when it does not implement
 * DetectorPageListener.
 */
package com.meituan.android.payaccount.voiceprint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.voiceprint.bean.DetectorPageData;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.voiceprint.utils.VoiceRecordManager;

/**
 * Checks that the surroundings are quiet enough to record in: a quiet place goes on to recording
 * (with the noise measured), a loud one shows the backend's failure tip and offers a retry.
 */
public class DetectorPageFragment extends PayBaseFragment {

    public interface DetectorPageListener {
        void onDetectFinished(int noise);

        void onDetectorCancel();
    }

    /**
     * Looked up on every call, so it yields null while the fragment is detached or the activity
     * lacks the interface.
     */
    private DetectorPageListener listener() {
        return getActivity() instanceof DetectorPageListener ? (DetectorPageListener) getActivity() : null;
    }

    public static DetectorPageFragment newInstance(DetectorPageData data) {
        DetectorPageFragment fragment = new DetectorPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paybase__voiceprint_page, container, false);
        DetectorPageData data = (DetectorPageData) getArguments().getSerializable("data");
        TextView tip = (TextView) view.findViewById(R.id.voiceprint_tip);
        Button detect = (Button) view.findViewById(R.id.voiceprint_button);
        view.findViewById(R.id.voiceprint_text).setVisibility(View.GONE);
        view.findViewById(R.id.voiceprint_link).setVisibility(View.GONE);
        // With null data the tip is empty, and a loud reading then changes nothing on screen,
        // since the else branch needs data and its param.
        tip.setText(data != null ? data.getPageTip() : null);
        detect.setText(R.string.paybase__voiceprint_detect);
        detect.setOnClickListener(v -> {
            // Measured afresh on every tap, so a retry after a loud result is a new reading.
            int noise = VoiceRecordManager.getInstance().detectNoise();
            if (VoiceRecordManager.getInstance().isNoiseAllowed(noise)) {
                if (listener() != null) {
                    listener().onDetectFinished(noise);
                }
            } else if (data != null && data.getParam() != null) {
                tip.setText(data.getParam().getPageTip());
                detect.setText(data.getParam().getRetry());
            }
        });
        view.findViewById(R.id.voiceprint_cancel).setOnClickListener(v -> {
            if (listener() != null) {
                listener().onDetectorCancel();
            }
        });
        return view;
    }
}
