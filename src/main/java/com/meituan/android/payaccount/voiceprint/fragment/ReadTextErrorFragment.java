/*
 * Shows a reading error page. newInstance puts the backend's message and the text that was read
 * into the arguments. onCreateView shows them in the tip and text views of the shared voice print
 * layout, hides the link and cancel, and turns the main button into a close that calls the host's
 * onErrorPageClose.
 */
package com.meituan.android.payaccount.voiceprint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.payaccount.R;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;

/**
 * The backend could not match a reading to its text: its message and the text, and a button that
 * closes the page.
 */
public class ReadTextErrorFragment extends PayBaseFragment {

    public interface ReadTextErrorListener {
        void onErrorPageClose();
    }

    public static ReadTextErrorFragment newInstance(String message, String readText) {
        ReadTextErrorFragment fragment = new ReadTextErrorFragment();
        Bundle bundle = new Bundle();
        // Either string may be null; its view then shows no text.
        bundle.putString("message", message);
        bundle.putString("read_text", readText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paybase__voiceprint_page, container, false);
        ((TextView) view.findViewById(R.id.voiceprint_tip)).setText(getArguments().getString("message"));
        ((TextView) view.findViewById(R.id.voiceprint_text)).setText(getArguments().getString("read_text"));
        view.findViewById(R.id.voiceprint_link).setVisibility(View.GONE);
        view.findViewById(R.id.voiceprint_cancel).setVisibility(View.GONE);
        TextView close = (TextView) view.findViewById(R.id.voiceprint_button);
        close.setText(R.string.paybase__voiceprint_cancel);
        // The activity is tested at tap time; a host without ReadTextErrorListener leaves the page
        // open.
        close.setOnClickListener(v -> {
            if (getActivity() instanceof ReadTextErrorListener) {
                ((ReadTextErrorListener) getActivity()).onErrorPageClose();
            }
        });
        return view;
    }
}
