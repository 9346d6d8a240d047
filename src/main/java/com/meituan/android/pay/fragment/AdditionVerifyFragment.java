/*
 * Builds its bottom panel in code, with a title, a confirm button and a close button, and adds
 * itself over the whole activity as a back-stack entry. The two entry points, start and show, fill
 * different fields before showIn runs, so the title and the submitted params depend on which one
 * was called. Confirm merges the stored params into one map and sends a single verify request, and
 * the request callbacks below receive the answer. Close and back both pop the entry by its tag and
 * then run onClose.
 */
package com.meituan.android.pay.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.desk.component.bean.precomponent.VerifyInfo;
import com.meituan.android.pay.desk.component.bean.standardcomponent.OtherVerifyType;
import com.meituan.android.pay.retrofit.PayRequestService;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import java.util.HashMap;

/**
 * The other way to verify a payment (not the password), offered after wrong passwords. It shows
 * the way's name over the screen and, on confirm, verifies that way with the payment's params
 * through the pay backend; its answer ends the payment as paid, a failure is told. Close (or back)
 * leaves it and runs the caller's onClose.
 */
public class AdditionVerifyFragment extends PayBaseFragment implements IRequestCallback {
    /**
     * Request code given to PayRetrofit; it comes back in each IRequestCallback method for this
     * request.
     */
    public static final int REQUEST_VERIFY_OTHER = 4;
    /**
     * Used both as the fragment tag and as the back-stack entry name, so close can pop exactly
     * this entry.
     */
    private static final String TAG = "addition_verify";
    private OtherVerifyType otherVerifyType;
    private VerifyInfo verifyInfo;
    private String submitUrl;
    private HashMap<String, String> payParams;
    private HashMap<String, String> extraData;
    private int passwordErrorCount;
    private Runnable onClose;

    /** From the half-page password: the desk's verify info and the page's extra params. */
    public static void start(FragmentActivity activity, OtherVerifyType otherVerifyType, VerifyInfo verifyInfo,
            HashMap<String, String> payParams, Runnable onClose, HashMap<String, String> extraData) {
        // Fields are set on the instance before the transaction runs; passwordErrorCount stays 0
        // on this path, so submit adds no error count.
        AdditionVerifyFragment fragment = new AdditionVerifyFragment();
        fragment.otherVerifyType = otherVerifyType;
        fragment.verifyInfo = verifyInfo;
        fragment.payParams = payParams;
        fragment.onClose = onClose;
        fragment.extraData = extraData;
        fragment.showIn(activity);
    }

    /** From a web cashier: where to submit and how many wrong passwords came before. */
    public static void show(FragmentActivity activity, OtherVerifyType otherVerifyType, String submitUrl,
            HashMap<String, String> payParams, Runnable onClose, int passwordErrorCount) {
        AdditionVerifyFragment fragment = new AdditionVerifyFragment();
        fragment.otherVerifyType = otherVerifyType;
        fragment.submitUrl = submitUrl;
        fragment.payParams = payParams;
        fragment.onClose = onClose;
        fragment.passwordErrorCount = passwordErrorCount;
        fragment.showIn(activity);
    }

    private void showIn(FragmentActivity activity) {
        // A missing or finishing activity gets no transaction, and the page is then never shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Adding to android.R.id.content covers the whole screen. commitAllowingStateLoss lets the
        // commit go through even after the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, this, TAG)
                .addToBackStack(TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.BOTTOM);
        page.setBackgroundColor(0x80000000);
        // A clickable backdrop takes the taps, so they don't reach the screen underneath.
        page.setClickable(true);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        // Converts 16dp to pixels; for example, at density 2.0 the padding is 32px on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        panel.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setId(R.id.addition_verify_title);
        title.setText(getTitle());
        title.setTextSize(17);
        panel.addView(title);
        Button confirm = new Button(getContext());
        confirm.setId(R.id.addition_verify_confirm);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> submit());
        panel.addView(confirm);
        Button close = new Button(getContext());
        close.setText(android.R.string.cancel);
        close.setOnClickListener(v -> close());
        panel.addView(close);
        page.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return page;
    }

    private String getTitle() {
        // The way's own text is used first. If it is empty, the first common verify info's page
        // title is used, and with neither the title is null and the view shows nothing.
        if (otherVerifyType != null && !TextUtils.isEmpty(otherVerifyType.getText())) {
            return otherVerifyType.getText();
        }
        if (verifyInfo != null && verifyInfo.getCommonVerifyInfoList() != null
                && !verifyInfo.getCommonVerifyInfoList().isEmpty()) {
            return verifyInfo.getCommonVerifyInfoList().get(0).getPageTitle();
        }
        return null;
    }

    private void submit() {
        HashMap<String, String> params = new HashMap<>();
        // The order sets which value wins on a shared key: extraData overwrites payParams, and
        // verify_type from the chosen way overwrites both.
        if (payParams != null) {
            params.putAll(payParams);
        }
        if (extraData != null) {
            params.putAll(extraData);
        }
        if (otherVerifyType != null) {
            params.put("verify_type", otherVerifyType.getVerifyType());
        }
        // The count is sent only when there were wrong passwords before; at 0 the key is left out.
        if (passwordErrorCount > 0) {
            params.put("password_error_count", String.valueOf(passwordErrorCount));
        }
        PayRetrofit.getInstance().create(PayRequestService.class, this, REQUEST_VERIFY_OTHER)
                .verifyOther(submitUrl, params);
    }

    private void close() {
        // Popping inclusively by TAG removes this entry. onClose still runs when the fragment is
        // no longer added.
        if (isAdded()) {
            getFragmentManager().popBackStack(TAG, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (onClose != null) {
            onClose.run();
        }
    }

    @Override
    public boolean onBackPressed() {
        close();
        // Returning true marks the back press as handled, so the host does no further back
        // handling.
        return true;
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        // Any successful answer ends the payment as paid; the request code and the data are not
        // examined.
        PayActivity.paySuccess(getActivity());
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        // Only a non-empty message is shown; the page stays open, so the user can confirm again.
        if (getActivity() != null && exception != null && !TextUtils.isEmpty(exception.getMessage())) {
            ToastUtils.showToast(getActivity(), exception.getMessage());
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }
}
