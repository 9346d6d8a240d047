/*
 * Shows the voice print agreement page. newInstance stores the page data in the arguments, and
 * onCreateView reads it back and hides the read text and cancel of the shared layout. It then
 * fills the tip, the agreement link and the button word from the data, and wires the button to the
 * host activity's AgreementListener.
 */
package com.meituan.android.payaccount.voiceprint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.voiceprint.bean.AgreementPageData;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.utils.UrlUtils;

/**
 * The first page of recording a voice print: what it is for, its agreement (opened by a tap) and
 * the button that agrees and goes on.
 */
public class AgreementFragment extends PayBaseFragment {

    public interface AgreementListener {
        void onAgreementConfirm();
    }

    public static AgreementFragment newInstance(AgreementPageData data) {
        AgreementFragment fragment = new AgreementFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paybase__voiceprint_page, container, false);
        // Null when newInstance was given null; the views then keep the layout's own text, but the
        // button below is still wired.
        AgreementPageData data = (AgreementPageData) getArguments().getSerializable("data");
        view.findViewById(R.id.voiceprint_text).setVisibility(View.GONE);
        view.findViewById(R.id.voiceprint_cancel).setVisibility(View.GONE);
        if (data != null) {
            ((TextView) view.findViewById(R.id.voiceprint_tip)).setText(data.getPageTip());
            TextView agreement = (TextView) view.findViewById(R.id.voiceprint_link);
            agreement.setText(data.getAgreementName());
            // Each tap on the agreement name opens the data's agreement URL from the current
            // activity.
            agreement.setOnClickListener(v -> UrlUtils.openUrl(getActivity(), data.getAgreementUrl()));
            ((Button) view.findViewById(R.id.voiceprint_button)).setText(data.getButtonTxt());
        }
        view.findViewById(R.id.voiceprint_button).setOnClickListener(v -> {
            // The host is checked on each tap, so an activity that does not implement
            // AgreementListener makes the button do nothing.
            if (getActivity() instanceof AgreementListener) {
                ((AgreementListener) getActivity()).onAgreementConfirm();
            }
        });
        return view;
    }
}
