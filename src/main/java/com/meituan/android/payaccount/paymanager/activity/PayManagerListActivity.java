/*
 * Shows a list with two optional entry rows: one opens MeituanPayManagerActivity and the other
 * opens WechatPayNoPasswordActivity, and each row has a divider and a label taken from the server.
 * onCreate first shows or hides the rows from values cached in shared preferences, so the screen
 * has a layout before any network reply. onStart then requests the no-password pay list, and
 * onRequestSucc applies the reply and writes it back to the same four preference keys through
 * updateUI. Both paths use the preferences field that onCreate sets, so onRequestSucc depends on
 * onCreate having run first.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.pay.utils.PreferenceUtils;
import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paybase.utils.DeviceInfoUtils;
import com.meituan.android.paycommon.lib.config.PayCommonConfig;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.utils.PayCommonUtils;
import com.meituan.android.paycommon.lib.wxpay.WechatPayNoPasswordActivity;
import com.meituan.android.wallet.paymanager.MeituanPayManagerActivity;
import com.meituan.android.wallet.paymanager.bean.NoPassPayListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayManagerListActivity extends PayBaseActivity implements View.OnClickListener, IRequestCallback {

    /**
     * Checked at the top of every method. When PatchProxy.isSupport reports a replacement for the
     * call, accessDispatch runs it with the same arguments, and the method returns without running
     * its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned in onCreate and read again in updateUI, so restoring the rows at startup and saving
     * them after the request use the same store.
     */
    private SharedPreferences preferences;

    public PayManagerListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a patch handles onCreate, none of the layout or preference setup below runs, and
        // preferences stays null for updateUI.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "",
                4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "",
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount_activity_pay_manager_list);
        preferences = PreferenceUtils.getPreferences(this);
        // Both cached labels default to empty, and an empty label hides its row below even when
        // the matching show flag is true.
        String meituanDisplayName = preferences.getString("if_show_meituan_pay_config_name", "");
        String weiXinWalletDisplayName = preferences.getString("if_show_weixin_pay_config_name", "");
        // A row is shown only when its cached flag is true and a cached label exists. On a first
        // run the defaults (false and empty) lead both rows into the else branch, so both start
        // hidden until the list request answers.
        if (preferences.getBoolean("if_show_meituan_pay_config", false) && !TextUtils.isEmpty(meituanDisplayName)) {
            findViewById(R.id.meituan_pay_config).setVisibility(View.VISIBLE);
            findViewById(R.id.meituan_pay_config_divider).setVisibility(View.VISIBLE);
            TextView keyAndDescriptionText = ((TextView) findViewById(R.id.meituan_pay_config_label));
            keyAndDescriptionText.setText(meituanDisplayName);
            // The click listener is attached only in the visible branch. onRequestSucc attaches it
            // again whenever the server marks the row as shown.
            findViewById(R.id.meituan_pay_config).setOnClickListener(this);
        } else {
            findViewById(R.id.meituan_pay_config).setVisibility(View.GONE);
            findViewById(R.id.meituan_pay_config_divider).setVisibility(View.GONE);
        }
        if (preferences.getBoolean("if_show_weixin_pay_config", false) && !TextUtils.isEmpty(weiXinWalletDisplayName)) {
            findViewById(R.id.wechat_no_pass_pay_config).setVisibility(View.VISIBLE);
            findViewById(R.id.wechat_no_pass_pay_config_divider).setVisibility(View.VISIBLE);
            TextView keyAndDescriptionText = ((TextView) findViewById(R.id.wechat_no_pass_pay_config_label));
            keyAndDescriptionText.setText(weiXinWalletDisplayName);
            findViewById(R.id.wechat_no_pass_pay_config).setOnClickListener(this);
        } else {
            findViewById(R.id.wechat_no_pass_pay_config).setVisibility(View.GONE);
            findViewById(R.id.wechat_no_pass_pay_config_divider).setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Sent in onStart rather than onCreate, so the list is requested again each time the
        // screen starts, for example on return from one of the entry pages. 65 is the request id
        // given to create, and this activity is the callback that receives the reply or the
        // exception.
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, PayManagerListActivity.this, 65).
                getNoPassPayList(DeviceInfoUtils.getDeviceInfo(this), PayCommonConfig.getInstance().getRequestParam());
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, "",
                4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, "", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // Closes this screen when PayCommonUtils.shouldFinish accepts the incoming intent; any
        // other new intent changes nothing.
        if (PayCommonUtils.shouldFinish(intent)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the two entry rows get this listener; any other id falls through with no action.
        if (v.getId() == R.id.meituan_pay_config) {
            Intent intent = new Intent(PayManagerListActivity.this, MeituanPayManagerActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.wechat_no_pass_pay_config) {
            Intent intent = new Intent(PayManagerListActivity.this, WechatPayNoPasswordActivity.class);
            // Started for a result with request code 1111. onActivityResult below checks
            // resultCode, not this request code.
            startActivityForResult(intent, 1111);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this,
                patchRedirect, false, "", 4611686018427387904L,
                new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode),
                    Integer.valueOf(resultCode), data}, this, patchRedirect, false, "",
                    new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the result code the WeChat no-password page finishes with
        if (resultCode == 1111) {
            // Any other result code, including RESULT_CANCELED from a plain back press, leaves the
            // screen as is, and onStart still refreshes the list.
            ExceptionUtils.returnTo(this, PayManagerListActivity.class);
        }
    }

    @Override
    public final void onRequestSucc(int api, Object obj) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(api), obj}, this,
                patchRedirect, false, "", 4611686018427387904L,
                new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(api), obj}, this,
                    patchRedirect, false, "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Flags and labels start as false and empty, so a missing or hidden entry is cached as
        // hidden with no label.
        boolean ifShowMeituanPayConfig = false;
        boolean ifShowWeixinPayConfig = false;
        // Only the list request from onStart uses this activity as its callback, so the reply is
        // cast directly without checking api.
        NoPassPayListResponse response = (NoPassPayListResponse) obj;
        String meituanPayKeyName = "";
        String weiXinWalletKeyName = "";
        // An empty title keeps whatever title the screen already had.
        if (!TextUtils.isEmpty(response.getTitle())) {
            setTitle(response.getTitle());
        }
        // A null entry object is handled the same as ifShow being false: the row and its divider
        // are hidden.
        if (response.getNoPassPay() != null && response.getNoPassPay().isIfShow()) {
            findViewById(R.id.meituan_pay_config).setVisibility(View.VISIBLE);
            findViewById(R.id.meituan_pay_config_divider).setVisibility(View.VISIBLE);
            findViewById(R.id.meituan_pay_config).setOnClickListener(this);
            // Without a title the row stays visible with its earlier label text, but
            // meituanPayKeyName stays empty. The cached state will therefore hide this row on the
            // next onCreate.
            if (!TextUtils.isEmpty(response.getNoPassPay().getTitle())) {
                TextView keyAndDescriptionText = ((TextView) findViewById(R.id.meituan_pay_config_label));
                keyAndDescriptionText.setText(response.getNoPassPay().getTitle());
                meituanPayKeyName = response.getNoPassPay().getTitle();
            }
            // This reads back from the view just set to VISIBLE, so in this branch it is always
            // true; only the else branch leaves it false.
            ifShowMeituanPayConfig = findViewById(R.id.meituan_pay_config).getVisibility() == View.VISIBLE;
        } else {
            findViewById(R.id.meituan_pay_config).setVisibility(View.GONE);
            findViewById(R.id.meituan_pay_config_divider).setVisibility(View.GONE);
        }
        // Same rules as the first row: a null object or ifShow false hides it, and an empty title
        // leaves weiXinWalletKeyName empty.
        if (response.getWxNoPassPay() != null && response.getWxNoPassPay().isIfShow()) {
            findViewById(R.id.wechat_no_pass_pay_config).setVisibility(View.VISIBLE);
            findViewById(R.id.wechat_no_pass_pay_config_divider).setVisibility(View.VISIBLE);
            findViewById(R.id.wechat_no_pass_pay_config).setOnClickListener(this);
            if (!TextUtils.isEmpty(response.getWxNoPassPay().getTitle())) {
                TextView keyAndDescriptionText = ((TextView) findViewById(R.id.wechat_no_pass_pay_config_label));
                keyAndDescriptionText.setText(response.getWxNoPassPay().getTitle());
                weiXinWalletKeyName = response.getWxNoPassPay().getTitle();
            }
            ifShowWeixinPayConfig = findViewById(R.id.wechat_no_pass_pay_config).getVisibility() == View.VISIBLE;
        } else {
            findViewById(R.id.wechat_no_pass_pay_config).setVisibility(View.GONE);
            findViewById(R.id.wechat_no_pass_pay_config_divider).setVisibility(View.GONE);
        }
        // Saves the state just applied so the next onCreate can draw the same rows before its own
        // request returns.
        updateUI(ifShowMeituanPayConfig, meituanPayKeyName, ifShowWeixinPayConfig, weiXinWalletKeyName);
    }

    // Caches which entries are shown so onCreate can restore them before the list request returns
    private void updateUI(boolean ifShowMeituanPayConfig, String meituanPayKeyName,
                          boolean ifShowWeixinPayConfig, String weiXinWalletKeyName) {
        if (PatchProxy.isSupport(new Object[]{new Byte(ifShowMeituanPayConfig ? (byte) 1 : (byte) 0), meituanPayKeyName,
                new Byte(ifShowWeixinPayConfig ? (byte) 1 : (byte) 0), weiXinWalletKeyName}, this, patchRedirect,
                false, "", 4611686018427387904L,
                new Class[]{Boolean.TYPE, String.class, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(ifShowMeituanPayConfig ? (byte) 1 : (byte) 0),
                    meituanPayKeyName, new Byte(ifShowWeixinPayConfig ? (byte) 1 : (byte) 0), weiXinWalletKeyName},
                    this, patchRedirect, false, "", new Class[]{Boolean.TYPE,
                            String.class, Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }
        // The four keys here match the ones read in onCreate. apply writes them in the background
        // without blocking the caller.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("if_show_meituan_pay_config", ifShowMeituanPayConfig);
        editor.putBoolean("if_show_weixin_pay_config", ifShowWeixinPayConfig);
        editor.putString("if_show_meituan_pay_config_name", meituanPayKeyName);
        editor.putString("if_show_weixin_pay_config_name", weiXinWalletKeyName);
        editor.apply();
    }

    /**
     * No progress indicator is shown for the list request; the rows restored from the cache stand
     * in the meantime.
     */
    @Override
    public final void onRequestStart(int api) {
    }

    @Override
    public final void onRequestException(int api, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(api), exception}, this, patchRedirect, false,
                "", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(api), exception}, this, patchRedirect, false, "",
                    new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        // On failure the rows keep the cached state from onCreate and the preferences are not
        // rewritten. Handling goes to ExceptionUtils, with this class as its page argument.
        ExceptionUtils.handleException(this, exception, PayManagerListActivity.class);
    }

    @Override
    public final void onRequestFinal(int api) {
    }
}
