/*
 * Screen that shows and changes whether the user's weixin, tencent and sina accounts are linked,
 * starting from a BindInfo passed in the intent. Tapping a linked row asks for confirmation and
 * sends an unbind request; tapping an unlinked row launches the OAuth plugin's intent, and the
 * parsed result starts a bind request. A bind rejected with status 101147 offers a retry with
 * confirm set to 1. Both request callbacks dismiss the loading dialog, patch the shared bindInfo
 * in memory and redraw through refreshBindStatus. The fields oauthResult, unbindType and confirm
 * must be set before a callback is executed, because its createRequest reads them then.
 */
package com.meituan.passport.security;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.passport.PassportActivity;
import com.meituan.passport.AccountManager;
import com.meituan.passport.R;
import com.meituan.passport.api.OpenApi;
import com.meituan.passport.converter.RequestExecutor;
import com.meituan.passport.dialogs.LoadingDialogs;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.BindInfo;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class BindOauthActivity extends PassportActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView wechatStatus;
    private TextView qqStatus;
    private TextView sinaStatus;
    private ImageView wechatIcon;
    private ImageView qqIcon;
    private ImageView sinaIcon;
    /**
     * User token read once in onCreate; it stays null when no user is logged in, and is then put
     * into the request maps as a null value.
     */
    private String token;
    private BindInfo bindInfo;
    /**
     * Set only in onActivityResult and kept afterwards, so the conflict retry re-sends the same
     * OAuth type, token and openid.
     */
    private OAuthResult oauthResult;
    /**
     * Written in onClick only when a linked row is tapped. Tapping an unlinked row leaves the
     * earlier value in place.
     */
    private String unbindType;
    private AccountManager accountManager;
    /**
     * 0 for a first bind attempt and 1 after the user accepts the conflict dialog; sent as the
     * string "0" or "1".
     */
    int confirm;
    private OpenApi openApi;

    /**
     * One callback instance serves both the first bind and the conflict retry; it reads the
     * activity's fields at request time, not at creation.
     */
    RequestExecutor.RequestCallback<Result> bindCallback = new RequestExecutor.RequestCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onSuccess(Object o) {
            Result result = (Result) o;
            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 6832, new Class[]{Result.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 6832, new Class[]{Result.class}, Void.TYPE);
                return;
            }
            LoadingDialogs.dismiss(getSupportFragmentManager());
            Toast.makeText(BindOauthActivity.this, R.string.passport_bind_toast_success, 0).show();
            // Only local state is updated, with no refetch; a missing entry is created. A type
            // outside the three known ones changes nothing, but the views are still redrawn.
            if (TextUtils.equals(oauthResult.type, "tencent")) {
                if (bindInfo.tencent == null) {
                    bindInfo.tencent = new BindInfo.Binding();
                }
                bindInfo.tencent.isBinded = 1;
            } else if (TextUtils.equals(oauthResult.type, "weixin")) {
                if (bindInfo.weixin == null) {
                    bindInfo.weixin = new BindInfo.Binding();
                }
                bindInfo.weixin.isBinded = 1;
            } else if (TextUtils.equals(oauthResult.type, "sina")) {
                if (bindInfo.sina == null) {
                    bindInfo.sina = new BindInfo.Binding();
                }
                bindInfo.sina.isBinded = 1;
            }
            refreshBindStatus(bindInfo);
        }

        @Override
        public final rx.Observable<Result> createRequest() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6830, new Class[0], rx.Observable.class)) {
                return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6830, new Class[0], rx.Observable.class);
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", token);
            hashMap.put("type", oauthResult.type);
            hashMap.put("accesstoken", oauthResult.token);
            if ("weixin".equals(oauthResult.type)) {
                hashMap.put("openid", oauthResult.openid);
            }
            hashMap.put("confirm", String.valueOf(confirm));
            return openApi.bind(hashMap);
        }

        @Override
        public final void onCancel() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6831, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6831, new Class[0], Void.TYPE);
            } else {
                LoadingDialogs.dismiss(getSupportFragmentManager());
            }
        }

        @Override
        public final void onError(Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 6833, new Class[]{Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 6833, new Class[]{Throwable.class}, Void.TYPE);
                return;
            }
            LoadingDialogs.dismiss(getSupportFragmentManager());
            if (throwable instanceof ApiException) {
                ApiException apiException = (ApiException) throwable;
                // 101147: ask whether to bind to the current account anyway
                if (apiException.statusCode == 101147) {
                    showBindConflictDialog(throwable.getMessage());
                } else if (!TextUtils.isEmpty(throwable.getMessage())) {
                    Toast.makeText(BindOauthActivity.this, throwable.getMessage(), 0).show();
                }
            }
        }
    };

    /**
     * Unlike bindCallback, this callback reads unbindType instead of oauthResult and sends only
     * token and type.
     */
    RequestExecutor.RequestCallback<Result> unbindCallback = new RequestExecutor.RequestCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onSuccess(Object o) {
            Result result = (Result) o;
            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 6836, new Class[]{Result.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 6836, new Class[]{Result.class}, Void.TYPE);
                return;
            }
            LoadingDialogs.dismiss(getSupportFragmentManager());
            Toast.makeText(BindOauthActivity.this, getString(R.string.passport_unbind_finish), 0).show();
            // No null check is needed because onClick sets unbindType only for an entry that is
            // non-null with isBinded == 1, and nothing sets that entry back to null.
            if (TextUtils.equals(unbindType, "tencent")) {
                bindInfo.tencent.isBinded = 0;
            } else if (TextUtils.equals(unbindType, "weixin")) {
                bindInfo.weixin.isBinded = 0;
            } else if (TextUtils.equals(unbindType, "sina")) {
                bindInfo.sina.isBinded = 0;
            }
            refreshBindStatus(bindInfo);
        }

        @Override
        public final rx.Observable<Result> createRequest() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6834, new Class[0], rx.Observable.class)) {
                return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6834, new Class[0], rx.Observable.class);
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", token);
            hashMap.put("type", unbindType);
            return openApi.unbind(hashMap);
        }

        @Override
        public final void onCancel() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6835, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6835, new Class[0], Void.TYPE);
            } else {
                LoadingDialogs.dismiss(getSupportFragmentManager());
            }
        }

        @Override
        public final void onError(Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 6837, new Class[]{Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 6837, new Class[]{Throwable.class}, Void.TYPE);
                return;
            }
            LoadingDialogs.dismiss(getSupportFragmentManager());
            // Every ApiException message is toasted here without an empty check, and no status
            // code gets special handling.
            if (throwable instanceof ApiException) {
                Toast.makeText(BindOauthActivity.this, throwable.getMessage(), 0).show();
            }
        }
    };

    /**
     * Offers to bind anyway after a conflict. The positive button (-1) re-runs bindCallback with
     * the same oauthResult, and the negative button (-2) only closes the dialog; cancelling by
     * back or outside touch sends nothing.
     */
    private void showBindConflictDialog(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 6823, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 6823, new Class[]{String.class}, Void.TYPE);
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(message);
        dialog.setButton(-1, getString(R.string.passport_bind_current_account), (dialogInterface, which) -> {
            if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 6829, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 6829, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            LoadingDialogs.show(getSupportFragmentManager());
            // confirm must be 1 before execute(), because createRequest reads it when the request
            // is built.
            this.confirm = 1;
            RequestExecutor.create(this.bindCallback).execute();
        });
        dialog.setButton(-2, getString(R.string.passport_bind_cancel), (dialogInterface, which) -> {
            if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, 6828, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, 6828, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            dialogInterface.dismiss();
        });
        dialog.show();
    }

    @Override // com.meituan.passport.PassportActivity
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 6817, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 6817, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.passport_activity_bind_oauth);
        this.bindInfo = (BindInfo) getIntent().getSerializableExtra("bind_info");
        this.openApi = PassportPlugins.getInstance().getApiFactory().create(OpenApi.class);
        if (this.bindInfo == null) {
            finish();
            return;
        }
        this.accountManager = AccountManager.getInstance(this);
        if (this.accountManager.getUser() != null) {
            this.token = this.accountManager.getUser().token;
        }
        // View setup carries its own patch hook; if it is dispatched, the views, listeners and
        // action bar below are not set up here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6818, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6818, new Class[0], Void.TYPE);
        } else {
            this.wechatStatus = (TextView) findViewById(R.id.bind_wechat_status);
            this.qqStatus = (TextView) findViewById(R.id.bind_qq_status);
            this.sinaStatus = (TextView) findViewById(R.id.bind_sina_status);
            this.wechatIcon = (ImageView) findViewById(R.id.bind_wechat_icon);
            this.qqIcon = (ImageView) findViewById(R.id.bind_qq_icon);
            this.sinaIcon = (ImageView) findViewById(R.id.bind_sina_icon);
            // Only these three rows get the listener, which is why onClick can treat every id
            // other than sina and qq as weixin.
            findViewById(R.id.passport_bind_wechat).setOnClickListener(this);
            findViewById(R.id.bind_qq).setOnClickListener(this);
            findViewById(R.id.bind_sina).setOnClickListener(this);
            refreshBindStatus(this.bindInfo);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
            }
        }
    }

    @Override // com.meituan.passport.PassportActivity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, 6819, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, 6819, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Each platform is shown as linked only when its entry is non-null and isBinded is exactly 1,
     * so 0, 2 or a missing entry all show the disabled icon and the unbind label. The early return
     * below only skips the linked branch for qq.
     */
    private void refreshBindStatus(BindInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 6820, new Class[]{BindInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 6820, new Class[]{BindInfo.class}, Void.TYPE);
            return;
        }
        if (info.weixin == null || info.weixin.isBinded != 1) {
            this.wechatIcon.setImageResource(R.drawable.passport_ic_wechat_disabled);
            this.wechatStatus.setText(R.string.passport_bind_oauth_unbind);
        } else {
            this.wechatIcon.setImageResource(R.drawable.passport_ic_wechat);
            this.wechatStatus.setText(R.string.passport_bind_oauth_binded);
        }
        if (info.sina == null || info.sina.isBinded != 1) {
            this.sinaIcon.setImageResource(R.drawable.passport_ic_weibo_disabled);
            this.sinaStatus.setText(R.string.passport_bind_oauth_unbind);
        } else {
            this.sinaIcon.setImageResource(R.drawable.passport_ic_weibo);
            this.sinaStatus.setText(R.string.passport_bind_oauth_binded);
        }
        if (info.tencent == null || info.tencent.isBinded != 1) {
            this.qqIcon.setImageResource(R.drawable.passport_ic_qq_disabled);
            this.qqStatus.setText(R.string.passport_bind_oauth_unbind);
            return;
        }
        this.qqIcon.setImageResource(R.drawable.passport_ic_qq);
        this.qqStatus.setText(R.string.passport_bind_oauth_binded);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String type;
        boolean binded;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6821, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6821, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (view.getId() == R.id.bind_sina) {
            type = "sina";
            if (this.bindInfo.sina == null || this.bindInfo.sina.isBinded != 1) {
                binded = false;
            } else {
                binded = true;
                // unbindType is set only on the linked path; the unlinked path continues with type
                // alone.
                this.unbindType = "sina";
            }
        } else if (view.getId() == R.id.bind_qq) {
            type = "tencent";
            if (this.bindInfo.tencent == null || this.bindInfo.tencent.isBinded != 1) {
                binded = false;
            } else {
                binded = true;
                this.unbindType = "tencent";
            }
        } else {
            type = "weixin";
            if (this.bindInfo.weixin == null || this.bindInfo.weixin.isBinded != 1) {
                binded = false;
            } else {
                binded = true;
                this.unbindType = "weixin";
            }
        }
        if (binded) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6825, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6825, new Class[0], Void.TYPE);
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            String currentType = this.unbindType;
            String typeName;
            // Maps unbindType to a display name, with "" for any other value. On this path
            // unbindType was just set to one of the three types, so the empty default is not
            // reached here.
            if (PatchProxy.isSupport(new Object[]{currentType}, this, changeQuickRedirect, false, 6824, new Class[]{String.class}, String.class)) {
                typeName = (String) PatchProxy.accessDispatch(new Object[]{currentType}, this, changeQuickRedirect, false, 6824, new Class[]{String.class}, String.class);
            } else {
                typeName = "";
                if (TextUtils.equals(currentType, "tencent")) {
                    typeName = getString(R.string.passport_bind_oauth_qq);
                } else if (TextUtils.equals(currentType, "weixin")) {
                    typeName = getString(R.string.passport_bind_oauth_wechat);
                } else if (TextUtils.equals(currentType, "sina")) {
                    typeName = getString(R.string.passport_bind_oauth_sina);
                }
            }
            dialog.setMessage(getString(R.string.passport_unbind_account, new Object[]{typeName}));
            // Shows the loader before execute(); unbindCallback dismisses it on success, error or
            // cancel.
            dialog.setButton(-1, getString(R.string.passport_unbind_confirm), (dialogInterface, which) -> {
                if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 6827, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 6827, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                LoadingDialogs.show(getSupportFragmentManager());
                RequestExecutor.create(this.unbindCallback).execute();
            });
            dialog.setButton(-2, getString(R.string.passport_unbind_cancel), (dialogInterface, which) -> {
                if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, 6826, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, null, changeQuickRedirect, true, 6826, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                dialogInterface.dismiss();
            });
            dialog.show();
            return;
        }
        // Unlinked path: a null intent from the plugin does nothing. Request code 0 matches the
        // check in onActivityResult.
        Intent intent = PassportPlugins.getInstance().getOAuthPlugin().getAuthIntent(type);
        if (intent != null) {
            startActivityForResult(intent, 0);
        }
    }

    @Override // android.support.v4.app.FragmentActivity
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 6822, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 6822, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (requestCode == 0 && resultCode == -1) {
            this.oauthResult = PassportPlugins.getInstance().getOAuthPlugin().parseAuthResult(intent);
            if (this.oauthResult != null) {
                LoadingDialogs.show(getSupportFragmentManager());
                // Resets confirm so that a 1 left from an earlier conflict retry does not skip the
                // conflict check on a new bind.
                this.confirm = 0;
                RequestExecutor.create(this.bindCallback).execute();
            }
        }
    }
}
