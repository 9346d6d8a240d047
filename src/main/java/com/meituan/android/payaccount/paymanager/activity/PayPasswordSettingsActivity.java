/*
 * Offers two password actions, retrieve and modify, and both click handlers share one
 * AnalyseInfoBuilder created in onCreate. Retrieve starts RetrievePasswordActivity directly for a
 * result. Modify first sends the pre-modify page-text request with this activity as callback, and
 * when it succeeds opens WalletConfirmPswActivity with the returned PasswordPageText.
 * onRequestStart and onRequestFinal bracket that request with a progress indicator, and failures
 * go to ExceptionUtils.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.password.WalletConfirmPswActivity;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paycommon.lib.utils.AnalyseInfoBuilder;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.wallet.paymanager.MeituanPayManagerActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class PayPasswordSettingsActivity extends PayBaseActivity implements IRequestCallback {

    /**
     * Checked first in every method. When PatchProxy reports a replacement, accessDispatch runs it
     * and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    public PayPasswordSettingsActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount_password_settings);
        // The action bar may be absent, so the title is set only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.payaccount_password_setting_title);
        }
        // Both click lambdas capture this one builder, so entries added by clicks build up in it
        // over repeated clicks.
        final AnalyseInfoBuilder paramBuilder = new AnalyseInfoBuilder();
        findViewById(R.id.retrieve_password).setOnClickListener(view -> retrievePasswordClick(this, paramBuilder, view));
        findViewById(R.id.modify_password).setOnClickListener(view -> modifyPasswordClick(this, paramBuilder, view));
        // Logged once at creation with the builder as it stands then, before any click has added
        // to it.
        AnalyseUtils.logEvent("", "", paramBuilder.build(), AnalyseUtils.EventType.CLICK, -1);
    }

    @Override
    public final void onRequestStart(int api) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(api)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(api)}, this, patchRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Paired with hideProgress in onRequestFinal.
        showProgress();
    }

    @Override
    public final void onRequestException(int api, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(api), exception}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(api), exception}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        // Passes MeituanPayManagerActivity.class, not this class, as the page argument to
        // ExceptionUtils.
        ExceptionUtils.handleException(this, exception, MeituanPayManagerActivity.class);
    }

    @Override
    public final void onRequestSucc(int api, Object obj) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(api), obj}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(api), obj}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Only the request with id 1, sent by modifyPasswordClick, leads to the confirm page;
        // other api values are ignored.
        if (api == 1) {
            // The whole reply is passed to WalletConfirmPswActivity as an extra.
            PasswordPageText response = (PasswordPageText) obj;
            Intent intent = new Intent(this, WalletConfirmPswActivity.class);
            intent.putExtra("", response);
            intent.putExtra("", 1);
            startActivity(intent);
        }
    }

    @Override
    public final void onRequestFinal(int api) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(api)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(api)}, this, patchRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        hideProgress(com.meituan.android.paybase.common.utils.ProgressTypeUtils.getProgressType());

    }

    /**
     * Static, so the lambda passes the activity in explicitly; the patch check uses that activity
     * as its receiver.
     */
    public static void retrievePasswordClick(PayPasswordSettingsActivity mPayPasswordSettingsActivity, AnalyseInfoBuilder paramBuilder, View view) {
        if (PatchProxy.isSupport(new Object[]{paramBuilder, view}, mPayPasswordSettingsActivity, patchRedirect, false, "", 4611686018427387904L, new Class[]{AnalyseInfoBuilder.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramBuilder, view}, mPayPasswordSettingsActivity, patchRedirect, false, "", new Class[]{AnalyseInfoBuilder.class, View.class}, Void.TYPE);
            return;
        }
        AnalyseUtils.logCustom("", (Map) null);
        paramBuilder.add("");
        // Request code 111 marks results coming back from the retrieve flow.
        RetrievePasswordActivity.startForResult(mPayPasswordSettingsActivity, 111);
        AnalyseUtils.logCustom("", (Map) null);
    }

    public static void modifyPasswordClick(PayPasswordSettingsActivity mPayPasswordSettingsActivity, AnalyseInfoBuilder paramBuilder, View view) {
        if (PatchProxy.isSupport(new Object[]{paramBuilder, view}, mPayPasswordSettingsActivity, patchRedirect, false, "", 4611686018427387904L, new Class[]{AnalyseInfoBuilder.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramBuilder, view}, mPayPasswordSettingsActivity, patchRedirect, false, "", new Class[]{AnalyseInfoBuilder.class, View.class}, Void.TYPE);
            return;
        }
        paramBuilder.add("");
        // Nothing opens here directly. The confirm page starts only from onRequestSucc, once this
        // request with id 1 succeeds.
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, mPayPasswordSettingsActivity, 1).getPreModifyPasswordPageTip();
    }
}
