/*
 * Gets the identify answer as a serializable argument and, once the view exists, builds the quota
 * radio buttons and the agreement links from it. showState then draws everything from two fields,
 * noPassOn and quota. Taps never change those fields themselves: the switch and the quota buttons
 * only send a request, and the fields move only when a successful answer carries the new setting.
 * Each answer or failure redraws from the fields, so a failed or refused change shows the old
 * state again.
 */
package com.meituan.android.wallet.paymanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;


import com.meituan.android.library.R;
import com.meituan.android.payaccount.paymanager.bean.SetNoPassPayResponse;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paybase.utils.UrlUtils;
import com.meituan.android.paycommon.lib.fragment.BaseFragment;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.wallet.bankcard.append.bean.Agreement;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.wallet.retrofit.WalletRequestService;

/**
 * The no-password pay setting, after the pay password was checked: the switch, the most one
 * payment may take without the password, and the agreements. Each change goes to the backend,
 * whose answer the page then shows; a refused change is put back.
 */
public class SetNoPassPayFragment extends BaseFragment implements IRequestCallback {
    /**
     * Null when the fragment has no arguments or no data; the view is then left unwired.
     */
    private WalletNoPswPayIdentifyResponse response;
    private CheckBox noPassSwitch;
    private TextView tipView;
    private RadioGroup quotaGroup;
    private boolean noPassOn;
    /**
     * The last confirmed amount; a switch tap sends it again, so turning the setting on keeps the
     * current quota.
     */
    private int quota;

    public static SetNoPassPayFragment newInstance(WalletNoPswPayIdentifyResponse response) {
        SetNoPassPayFragment fragment = new SetNoPassPayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", response);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The pay account's page: its answer as the wallet's, and the scene its changes are made in. */
    public static SetNoPassPayFragment newInstance(com.meituan.android.payaccount.password.bean.WalletNoPswPayIdentifyResponse data,
            String scene) {
        // Copies the fields this page reads into the wallet's own answer type; the scene is then
        // added to the same arguments bundle.
        WalletNoPswPayIdentifyResponse response = new WalletNoPswPayIdentifyResponse();
        response.setNoPassOn(data.isNoPassOn());
        response.setNoPassOnInfo(data.getNoPassOnInfo());
        response.setNoPassOffInfo(data.getNoPassOffInfo());
        response.setQuotas(data.getQuotas());
        response.setDefaultQuota(data.getDefaultQuota());
        response.setAgreements(data.getAgreements());
        SetNoPassPayFragment fragment = newInstance(response);
        fragment.getArguments().putString("scene", scene);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wallet__set_no_pass_pay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.response = getArguments() == null ? null : (WalletNoPswPayIdentifyResponse) getArguments().getSerializable("data");
        this.noPassSwitch = (CheckBox) view.findViewById(R.id.no_pass_switch);
        this.tipView = (TextView) view.findViewById(R.id.no_pass_tip);
        this.quotaGroup = (RadioGroup) view.findViewById(R.id.no_pass_quotas);
        if (this.response == null) {
            return;
        }
        this.noPassOn = this.response.isNoPassOn();
        this.quota = this.response.getDefaultQuota();
        int[] quotas = this.response.getQuotas();
        if (quotas != null) {
            for (int value : quotas) {
                RadioButton button = new RadioButton(getContext());
                // A generated id lets the radio group keep a single button checked.
                button.setId(View.generateViewId());
                // The tag holds the quota value; showState compares it with quota, and a click
                // sends it.
                button.setTag(value);
                button.setText(getString(R.string.wallet__no_pass_pay_quota, value));
                // A quota tap always asks to turn the setting on with that amount.
                button.setOnClickListener(v -> setNoPassPay(true, (Integer) v.getTag()));
                this.quotaGroup.addView(button);
            }
        }
        LinearLayout agreementsView = (LinearLayout) view.findViewById(R.id.no_pass_agreements);
        if (this.response.getAgreements() != null) {
            for (Agreement agreement : this.response.getAgreements()) {
                TextView agreementView = new TextView(getContext());
                agreementView.setText(agreement.getAgreementName());
                agreementView.setOnClickListener(v -> UrlUtils.openUrl(getActivity(), agreement.getAgreementUrl()));
                agreementsView.addView(agreementView);
            }
        }
        // isChecked already holds the toggled value here, so the request asks for the new state,
        // and the box shows noPassOn again at the next redraw.
        this.noPassSwitch.setOnClickListener(v -> setNoPassPay(this.noPassSwitch.isChecked(), this.quota));
        showState();
    }

    /**
     * The quota group shows only while the setting is on, and only the button whose tag equals
     * quota is checked; none is checked when quota is not among the offered values.
     */
    private void showState() {
        this.noPassSwitch.setChecked(this.noPassOn);
        this.quotaGroup.setVisibility(this.noPassOn ? View.VISIBLE : View.GONE);
        for (int i = 0; i < this.quotaGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) this.quotaGroup.getChildAt(i);
            button.setChecked(((Integer) button.getTag()) == this.quota);
        }
        // With the setting on and a quota of 200, the tip is the on info's head, then "200", then
        // its tail, with missing parts as empty text. When on without on info the tip is cleared;
        // when off it is the off info.
        if (this.noPassOn && this.response.getNoPassOnInfo() != null) {
            this.tipView.setText(TextUtils.concat(nonNull(this.response.getNoPassOnInfo().getTipHead()),
                    String.valueOf(this.quota), nonNull(this.response.getNoPassOnInfo().getTipTail())));
        } else {
            this.tipView.setText(this.noPassOn ? null : this.response.getNoPassOffInfo());
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * The scene is null when the page came from the one-argument newInstance, since
     * Bundle.getString returns null for a missing key.
     */
    private void setNoPassPay(boolean open, int newQuota) {
        PayRetrofit.getInstance().create(WalletRequestService.class, this, 1).setNoPassPay(open ? 1 : 0, newQuota, getArguments().getString("scene"));
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (getActivity() instanceof com.meituan.android.paybase.common.activity.PayPageHost) {
            ((com.meituan.android.paybase.common.activity.PayPageHost) getActivity()).showProgress();
        }
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        // A success without the setting keeps the old fields, so the redraw puts the switch back;
        // a message, if present, is toasted even when the view is gone.
        SetNoPassPayResponse answer = (SetNoPassPayResponse) data;
        if (answer.getNoPwdPay() != null) {
            this.noPassOn = answer.getNoPwdPay().isNoPassOn();
            this.quota = answer.getNoPwdPay().getDefaultQuota();
        }
        if (!TextUtils.isEmpty(answer.getMessage())) {
            ToastUtils.showToast(getActivity(), answer.getMessage());
        }
        if (getView() != null) {
            showState();
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        // Redraws the last confirmed state, so the control just tapped shows its old value again,
        // and then leaves the error to the shared handler.
        if (getView() != null) {
            showState();
        }
        ExceptionUtils.handleException(getActivity(), exception);
    }

    @Override
    public void onRequestFinal(int requestCode) {
        if (getActivity() instanceof com.meituan.android.paybase.common.activity.PayPageHost) {
            ((com.meituan.android.paybase.common.activity.PayPageHost) getActivity()).hideProgress();
        }
    }
}
