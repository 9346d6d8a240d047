/*
 * Shows a screen listing password-free payment settings. One entry opens
 * MeituanPayManagerActivity, and the other opens WechatPayNoPasswordActivity for a result.
 * onCreate first draws the entries from flags and titles cached in SharedPreferences, then onStart
 * asks WalletRequestService for the current list through PayRetrofit. onSuccess redraws the title
 * and both entries from the response and writes the same four preference keys back, so the next
 * onCreate starts from the latest answer. Request errors go to ExceptionUtils with WalletActivity,
 * and a result code of 1111 from a child screen also returns to WalletActivity.
 */
package com.meituan.android.wallet.paymanager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.pay.utils.PreferenceUtils;
import com.meituan.android.paybase.retrofit.RetrofitCallback;
import com.meituan.android.paycommon.lib.abtest.AbTestManager;
import com.meituan.android.paycommon.lib.activity.BaseActivity;
import com.meituan.android.paycommon.lib.config.PayConfig;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.utils.RequestParamUtils;
import com.meituan.android.paycommon.lib.wxpay.WechatPayNoPasswordActivity;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.paymanager.bean.NoPassPayListResponse;
import com.meituan.android.wallet.retrofit.WalletRequestService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayManagerListActivity extends BaseActivity implements View.OnClickListener, RetrofitCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate and used by onSuccess to cache the list, so onSuccess depends on onCreate
     * having run first; the request is only sent from onStart, which comes after onCreate.
     */
    private SharedPreferences preferences;

    public PayManagerListActivity() {
        // Each method first asks PatchProxy.isSupport whether this signature is redirected through
        // changeQuickRedirect; if so, accessDispatch handles the call and the method's own body is
        // skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e2fa3ccc3ff0f677283e24420408463", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e2fa3ccc3ff0f677283e24420408463", new Class[0], Void.TYPE);
        }
    }

    @Override // RetrofitCallback
    public final void onRequestStart(int i) {
    }

    @Override // RetrofitCallback
    public final void onError(int i, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), exc}, this, changeQuickRedirect, false, "afe69c13b457330cd6829366615c7450", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), exc}, this, changeQuickRedirect, false, "afe69c13b457330cd6829366615c7450", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
        } else {
            // Any failure of the list request is handed to ExceptionUtils with WalletActivity; the
            // entries drawn from the cache in onCreate stay on screen.
            ExceptionUtils.handleException(this, exc, WalletActivity.class);
        }
    }

    @Override // RetrofitCallback
    public final void onSuccess(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), obj}, this, changeQuickRedirect, false, "5bad0cb1fcbdea6c12d849ea90e19688", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), obj}, this, changeQuickRedirect, false, "5bad0cb1fcbdea6c12d849ea90e19688", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // The result is cast without checking i, so the list request is the only result this
        // callback is set up for. An empty response title leaves the current activity title
        // unchanged.
        NoPassPayListResponse noPassPayListResponse = (NoPassPayListResponse) obj;
        if (!TextUtils.isEmpty(noPassPayListResponse.getTitle())) {
            setTitle(noPassPayListResponse.getTitle());
        }
        String meituanPayTitle;
        // An entry is shown (visibility 0, VISIBLE) only when its part of the response is non-null
        // and flagged to show; otherwise the row and its divider are set GONE (8) and its cached
        // title becomes empty.
        if (noPassPayListResponse.getNoPassPay() != null && noPassPayListResponse.getNoPassPay().isIfShow()) {
            findViewById(R.id.meituan_pay_config).setVisibility(0);
            findViewById(R.id.meituan_pay_config_divider).setVisibility(0);
            findViewById(R.id.meituan_pay_config).setOnClickListener(this);
            // With an empty title, the row is still shown with its layout label, but an empty name
            // is cached. Because onCreate hides entries whose cached name is empty, that row stays
            // hidden on the next launch until the response arrives again.
            if (!TextUtils.isEmpty(noPassPayListResponse.getNoPassPay().getTitle())) {
                ((TextView) findViewById(R.id.meituan_pay_config_label)).setText(noPassPayListResponse.getNoPassPay().getTitle());
                meituanPayTitle = noPassPayListResponse.getNoPassPay().getTitle();
            } else {
                meituanPayTitle = "";
            }
        } else {
            findViewById(R.id.meituan_pay_config).setVisibility(8);
            findViewById(R.id.meituan_pay_config_divider).setVisibility(8);
            meituanPayTitle = "";
        }
        String wechatPayTitle;
        // Same rules as the Meituan entry above, applied to the WeChat entry and its own views.
        if (noPassPayListResponse.getWxNoPassPay() != null && noPassPayListResponse.getWxNoPassPay().isIfShow()) {
            findViewById(R.id.wechat_no_pass_pay_config).setVisibility(0);
            findViewById(R.id.wechat_no_pass_pay_config_divider).setVisibility(0);
            findViewById(R.id.wechat_no_pass_pay_config).setOnClickListener(this);
            if (!TextUtils.isEmpty(noPassPayListResponse.getWxNoPassPay().getTitle())) {
                ((TextView) findViewById(R.id.wechat_no_pass_pay_config_label)).setText(noPassPayListResponse.getWxNoPassPay().getTitle());
                wechatPayTitle = noPassPayListResponse.getWxNoPassPay().getTitle();
            } else {
                wechatPayTitle = "";
            }
        } else {
            findViewById(R.id.wechat_no_pass_pay_config).setVisibility(8);
            findViewById(R.id.wechat_no_pass_pay_config_divider).setVisibility(8);
            wechatPayTitle = "";
        }
        // Visibility is read back from the views, so each flag is true exactly when its branch
        // above showed the row.
        boolean showMeituanPay = findViewById(R.id.meituan_pay_config).getVisibility() == 0;
        boolean showWechatPay = findViewById(R.id.wechat_no_pass_pay_config).getVisibility() == 0;
        // Cache the entries so onCreate can show them before the request returns
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) (showMeituanPay ? 1 : 0)), meituanPayTitle, Byte.valueOf((byte) (showWechatPay ? 1 : 0)), wechatPayTitle}, this, changeQuickRedirect, false, "53fa0edd81bc4ffd7193e9ebff8a3e07", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) (showMeituanPay ? 1 : 0)), meituanPayTitle, Byte.valueOf((byte) (showWechatPay ? 1 : 0)), wechatPayTitle}, this, changeQuickRedirect, false, "53fa0edd81bc4ffd7193e9ebff8a3e07", new Class[]{Boolean.TYPE, String.class, Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Worked example: a response that shows only the Meituan entry, titled "X", stores true,
        // false, "X" and "". apply() updates the in-memory preferences at once and writes to disk
        // asynchronously.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("if_show_meituan_pay_config", showMeituanPay);
        editor.putBoolean("if_show_weixin_pay_config", showWechatPay);
        editor.putString("if_show_meituan_pay_config_name", meituanPayTitle);
        editor.putString("if_show_weixin_pay_config_name", wechatPayTitle);
        editor.apply();
    }

    @Override // RetrofitCallback
    public final void onRequestEnd(int i) {
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "e7ab17894c701f8d16d7ecec196b8ec8", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "e7ab17894c701f8d16d7ecec196b8ec8", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Only the result code is checked, so any child screen that finishes with 1111 sends the
        // user back to WalletActivity. Other results leave this list open, and onStart reloads it.
        if (i2 == 1111) {
            ExceptionUtils.returnTo(this, WalletActivity.class);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "21340c437331081991a85b73c6aeb40b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "21340c437331081991a85b73c6aeb40b", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.meituan_pay_config) {
            // The Meituan entry is started without waiting for a result; the list refreshes
            // through onStart when the user comes back.
            startActivity(new Intent(this, MeituanPayManagerActivity.class));
        } else if (view.getId() == R.id.wechat_no_pass_pay_config) {
            Intent intent = new Intent(this, WechatPayNoPasswordActivity.class);
            // Started for a result so that onActivityResult sees the result code the WeChat screen
            // finishes with.
            startActivityForResult(intent, 1111);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "0d0339600bb6b6cb57291f013b7939a5", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "0d0339600bb6b6cb57291f013b7939a5", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.wallet__activity_pay_manager_list);
        // Must be loaded before the cached keys are read below and before onSuccess writes to
        // them.
        this.preferences = PreferenceUtils.getPreferences(this);
        String meituanPayName = this.preferences.getString("if_show_meituan_pay_config_name", "");
        String wechatPayName = this.preferences.getString("if_show_weixin_pay_config_name", "");
        // A cached entry is shown only when its flag is true and its cached name is non-empty. On
        // a first launch, the defaults false and "" hide both rows until the response comes in.
        if (this.preferences.getBoolean("if_show_meituan_pay_config", false) && !TextUtils.isEmpty(meituanPayName)) {
            findViewById(R.id.meituan_pay_config).setVisibility(0);
            findViewById(R.id.meituan_pay_config_divider).setVisibility(0);
            ((TextView) findViewById(R.id.meituan_pay_config_label)).setText(meituanPayName);
            findViewById(R.id.meituan_pay_config).setOnClickListener(this);
        } else {
            findViewById(R.id.meituan_pay_config).setVisibility(8);
            findViewById(R.id.meituan_pay_config_divider).setVisibility(8);
        }
        if (!this.preferences.getBoolean("if_show_weixin_pay_config", false) || TextUtils.isEmpty(wechatPayName)) {
            findViewById(R.id.wechat_no_pass_pay_config).setVisibility(8);
            findViewById(R.id.wechat_no_pass_pay_config_divider).setVisibility(8);
        } else {
            findViewById(R.id.wechat_no_pass_pay_config).setVisibility(0);
            findViewById(R.id.wechat_no_pass_pay_config_divider).setVisibility(0);
            ((TextView) findViewById(R.id.wechat_no_pass_pay_config_label)).setText(wechatPayName);
            findViewById(R.id.wechat_no_pass_pay_config).setOnClickListener(this);
        }
        // A null bundle means a fresh start rather than a re-creation from saved state, so the A/B
        // test data is loaded only on fresh starts of this screen.
        if (bundle == null) {
            AbTestManager.getInstance().load();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6fda68f76ea79db1686afb48d2f827ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6fda68f76ea79db1686afb48d2f827ae", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // The list is requested on every start, including each return from a child screen, with
        // this activity passed as the callback. RequestParamUtils and PayConfig supply the extra
        // and configuration parameters.
        PayRetrofit.getInstance().create(WalletRequestService.class, this, 65).getNoPassPayList(RequestParamUtils.getExtraParam(this), PayConfig.getInstance().getConfigParam());
    }
}
