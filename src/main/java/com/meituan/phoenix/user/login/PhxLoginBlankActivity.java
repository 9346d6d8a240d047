/*
 * Runs login for a caller that starts it through startForResult: onCreate opens LoginActivity on
 * top, subscribes to the account manager's login events and turns each event into an activity
 * result. A login event finishes at once when the saved user id matches the account; otherwise an
 * SSO request runs first, and its success saves push, chat and profile state while its failure
 * logs out and clears that state. requestCode and ssoInProgress are shared by these callbacks, and
 * each outcome is logged through sendClickEvent. Each method first asks PatchProxy.isSupport with
 * its own numeric id and, if true, hands the call to PatchProxy.accessDispatch instead of running
 * its body.
 */
package com.meituan.phoenix.user.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.android.common.statistics.entity.BusinessInfo;
import com.meituan.passport.AccountManager;
import com.meituan.passport.LoginActivity;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.base.BasePageStatusView;
import com.meituan.phoenix.base.PageViewModel;
import com.meituan.phoenix.chat.msg.ChatMessageManager;
import com.meituan.phoenix.construction.net.NetErrorParser;
import com.meituan.phoenix.construction.net.gson.ApiException;
import com.meituan.phoenix.construction.push.PushHelper;
import com.meituan.phoenix.user.UserInfoManager;
import com.meituan.phoenix.user.model.PhxUserSSOLoginInfo;
import com.meituan.phoenix.user.service.UserService;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.phoenix.utils.LoginUtils;
import com.meituan.phoenix.utils.SpUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class PhxLoginBlankActivity extends BaseActivity {

    /**
     * Every PatchProxy call in this class receives this one static value, so it governs dispatch
     * for all instances.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Account manager from the application component. onCreate assigns it before startLoginFlow
     * subscribes to it, and the SSO and logout steps read its current user.
     */
    AccountManager loginHelper;
    /**
     * Read from the request_code extra, or 0 when there is no intent or extra. It is logged with
     * every analytics event and compared with 9004 to decide whether the result carries the
     * first-login flag.
     */
    int requestCode;
    /**
     * Built in onCreate; its statusTransformer wraps the SSO request, and its onRetry calls
     * startLoginFlow.
     */
    PageViewModel pageViewModel;
    /**
     * Set when an SSO request starts and cleared by both SSO callbacks, so further login events
     * during a request do not start a second one.
     */
    boolean ssoInProgress = false;
    private BasePageStatusView pageStatusView;

    /**
     * The context is cast to Activity. requestCode is used both as the request code and as the
     * request_code extra, so onCreate can read it back.
     */
    public static void startForResult(Context context, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(requestCode)}, null, quickRedirect, true, 25556, new Class[]{Context.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(requestCode)}, null, quickRedirect, true, 25556, new Class[]{Context.class, int.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, PhxLoginBlankActivity.class);
        // The extra is what lets onCreate recover the code, because the started activity does not
        // otherwise see the value passed to startActivityForResult.
        intent.putExtra("request_code", requestCode);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant, so the result is delivered to the fragment.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{fragment, new Integer(requestCode)}, null, quickRedirect, true, 25557, new Class[]{Fragment.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, new Integer(requestCode)}, null, quickRedirect, true, 25557, new Class[]{Fragment.class, int.class}, Void.TYPE);
        } else {
            // A null fragment or a detached fragment makes this return silently without starting
            // anything.
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            Intent intent = new Intent(fragment.getActivity(), PhxLoginBlankActivity.class);
            intent.putExtra("request_code", requestCode);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 25559, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 25559, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_login_blank);
        // Page setup under its own dispatch id. It has to run before any login event arrives,
        // because the SSO path uses pageViewModel.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 25560, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 25560, new Class[0], Void.TYPE);
        } else {
            this.pageStatusView = (BasePageStatusView) findViewById(R.id.base_page_status);
            this.pageViewModel = new PhxLoginBlankActivity$1(this);
            // The status view receives the model's presenter, so it can reflect the SSO request's
            // status.
            this.pageStatusView.setViewModel(this.pageViewModel.presenter);
        }
        // Must be assigned before startLoginFlow, which subscribes to this manager's events.
        this.loginHelper = PhoenixApplication.from(this).component.accountManager();
        if (getIntent() != null) {
            this.requestCode = getIntent().getIntExtra("request_code", 0);
        }
        // LoginActivity is started without a request for a result, so this page learns the outcome
        // only from the login events subscribed below.
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_to_left);
        startLoginFlow();
    }

    /**
     * Also called from the page model's onRetry, so it can run more than once per activity.
     */
    final void startLoginFlow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 25561, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 25561, new Class[0], Void.TYPE);
        } else {
            // Bound through bindToLifecycle; each event goes to onLoginEvent and a stream error
            // goes to onLoginError.
            this.loginHelper.loginEvents().a(bindToLifecycle()).a(
                    event -> onLoginEvent((AccountManager.LoginEvent) event),
                    throwable -> onLoginError((Throwable) throwable));
        }
    }

    /**
     * Logs one analytics event under the blank-page cid with the action named by stringRes.
     * request_code is put first and the map entries are copied after it, so a map key request_code
     * would replace the stored code. A null or empty map leaves only request_code.
     */
    private void sendClickEvent(int stringRes, HashMap<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{new Integer(stringRes), map}, this, quickRedirect, false, 25565, new Class[]{Integer.TYPE, HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(stringRes), map}, this, quickRedirect, false, 25565, new Class[]{Integer.TYPE, HashMap.class}, Void.TYPE);
            return;
        }
        BusinessInfo businessInfo = new BusinessInfo();
        businessInfo.custom = new HashMap();
        businessInfo.custom.put("request_code", this.requestCode);
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                ((Map) businessInfo.custom).put(entry.getKey(), entry.getValue());
            }
        }
        AnalyticsUtils.logEvent(getApplicationContext(), getString(R.string.phx_cid_login_blank_page), getString(stringRes), businessInfo);
    }

    /**
     * Branches on event type. Login may need SSO before finishing, cancel finishes with
     * RESULT_CANCELED, and logout records RESULT_CANCELED without calling finish. Any other type
     * does nothing.
     */
    private void onLoginEvent(AccountManager.LoginEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, quickRedirect, false, 25569, new Class[]{AccountManager.LoginEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, quickRedirect, false, 25569, new Class[]{AccountManager.LoginEvent.class}, Void.TYPE);
        } else if (event.type == AccountManager.LoginEventType.login) {
            sendClickEvent(R.string.phx_act_click_login_blank_page_login, new PhxLoginBlankActivity$2(this));
            // Login state 1 is recorded before the SSO decision, so it is written on both paths.
            UserInfoManager.updateLoginState(PhoenixApplication.getInstance(), 1, null);
            boolean needSsoLogin;
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 25562, new Class[0], Boolean.TYPE)) {
                needSsoLogin = (Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 25562, new Class[0], Boolean.TYPE);
            } else {
                // SSO is needed when no user id is stored or it differs from the current account
                long savedUserId = SpUtils.getLong(getApplicationContext(), "sp_push_data_file", "sp_key_mt_user_id", 0L);
                // Example: a stored id of 0, or a stored 42 against account id 57, both require
                // SSO; a stored 57 against 57 skips it.
                needSsoLogin = savedUserId == 0L ? true : this.loginHelper.getUser().id != savedUserId;
            }
            if (needSsoLogin) {
                // A login event that arrives while an SSO request is pending is dropped, not
                // queued.
                if (!this.ssoInProgress) {
                    this.ssoInProgress = true;
                    sendClickEvent(R.string.phx_act_click_login_blank_page_sso, null);
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 25563, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 25563, new Class[0], Void.TYPE);
                    } else {
                        // Request parameters: platform 1 and the current account's token.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("platform", "1");
                        params.put("token", this.loginHelper.getUser().token);
                        rx.Observable ssoResult;
                        if (PatchProxy.isSupport(new Object[]{params}, this, quickRedirect, false, 25564, new Class[]{HashMap.class}, rx.Observable.class)) {
                            ssoResult = (rx.Observable) PatchProxy.accessDispatch(new Object[]{params}, this, quickRedirect, false, 25564, new Class[]{HashMap.class}, rx.Observable.class);
                        } else {
                            // The request is bound to the activity lifecycle and passed through
                            // the page model's status transformer. The resulting stream yields
                            // rx.Notification items, which the casts below rely on.
                            ssoResult = PhoenixApplication.from(getApplicationContext()).component.retrofit()
                                    .create(UserService.class).doSSOLogin(params).a(bindToLifecycle())
                                    .a(this.pageViewModel.statusTransformer(this)).f().h();
                        }
                        // onNext notifications carry the PhxUserSSOLoginInfo to onSsoLoginSuccess.
                        ssoResult.c(notification -> ((rx.Notification) notification).isOnNext())
                                .e(notification -> ((rx.Notification) notification).getValue())
                                .c(info -> onSsoLoginSuccess((PhxUserSSOLoginInfo) info));
                        // Error notifications carry the throwable to onSsoLoginError; both chains
                        // are built from the same ssoResult.
                        ssoResult.c(notification -> ((rx.Notification) notification).isOnError())
                                .e(notification -> ((rx.Notification) notification).getThrowable())
                                .c(throwable -> onSsoLoginError((Throwable) throwable));
                    }
                }
            } else {
                // Same account as the saved id: push and chat are registered and RESULT_OK is
                // returned, with no SSO call and no profile save.
                PushHelper.register(this);
                ChatMessageManager.getInstance().login(this.loginHelper, true);
                setResult(-1);
                finish();
            }
        } else if (event.type == AccountManager.LoginEventType.cancel) {
            // Cancel reuses the login action name with a cancel status in the payload.
            sendClickEvent(R.string.phx_act_click_login_blank_page_login, new PhxLoginBlankActivity$3(this));
            setResult(0);
            finish();
        } else if (event.type == AccountManager.LoginEventType.logout) {
            // Chat is logged out only when it reports an active session.
            if (ChatMessageManager.getInstance().isLoggedIn()) {
                ChatMessageManager.getInstance().logout();
            }
            sendClickEvent(R.string.phx_act_click_login_blank_page_login, new PhxLoginBlankActivity$4(this));
            // The result is set but the activity stays open and keeps receiving login events.
            setResult(0);
        }
    }

    /**
     * Handles only errors from the login-event stream itself: the message is logged and the page
     * finishes with RESULT_CANCELED.
     */
    private void onLoginError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, 25568, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, 25568, new Class[]{Throwable.class}, Void.TYPE);
        } else {
            sendClickEvent(R.string.phx_act_click_login_blank_page_login, new PhxLoginBlankActivity$5(this, throwable));
            setResult(0);
            finish();
        }
    }

    /**
     * Completes SSO by registering push and chat, running the app's login-success hook, saving the
     * account id and storing the profile. A null nickname or avatar is saved as an empty string.
     */
    private void onSsoLoginSuccess(PhxUserSSOLoginInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, quickRedirect, false, 25567, new Class[]{PhxUserSSOLoginInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, quickRedirect, false, 25567, new Class[]{PhxUserSSOLoginInfo.class}, Void.TYPE);
        } else {
            PushHelper.register(this);
            ChatMessageManager.getInstance().login(this.loginHelper, true);
            LoginUtils.onLoginSuccess(PhoenixApplication.getInstance());
            // Saving the current account id lets the next login with the same id skip SSO in
            // onLoginEvent.
            SpUtils.putLong(getApplicationContext(), "sp_push_data_file", "sp_key_mt_user_id", this.loginHelper.getUser().id);
            UserInfoManager.saveUserInfo(this, info.nickName == null ? "" : info.nickName,
                    info.avatarUrl == null ? "" : info.avatarUrl, info.userId);
            // Only request code 9004 gets an intent carrying firstLogin; any other code receives a
            // plain RESULT_OK.
            if (this.requestCode == 9004) {
                Intent intent = new Intent();
                intent.putExtra("extra_key_is_first_login", info.firstLogin);
                setResult(-1, intent);
            } else {
                setResult(-1);
            }
            sendClickEvent(R.string.phx_act_click_login_blank_page_after_sso, new PhxLoginBlankActivity$6(this, info));
            // Cleared so that the guard in onLoginEvent admits a new SSO request.
            this.ssoInProgress = false;
            finish();
        }
    }

    /**
     * Reverses the login after SSO fails: logs out the account, logs out chat if active, resets
     * the saved id and clears the stored profile.
     */
    private void onSsoLoginError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, 25566, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, 25566, new Class[]{Throwable.class}, Void.TYPE);
        } else {
            this.loginHelper.logout();
            if (ChatMessageManager.getInstance().isLoggedIn()) {
                ChatMessageManager.getInstance().logout();
            }
            // Setting the saved id back to 0 makes the next login event require SSO again.
            SpUtils.putLong(getApplicationContext(), "sp_push_data_file", "sp_key_mt_user_id", 0L);
            // Profile reset under UserInfoManager's dispatch id. The fallback blanks nickname and
            // avatar and zeroes the user id in sp_user_data_file.
            if (PatchProxy.isSupport(new Object[]{this}, null, UserInfoManager.quickRedirect, true, 24639, new Class[]{Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{this}, null, UserInfoManager.quickRedirect, true, 24639, new Class[]{Context.class}, Void.TYPE);
            } else {
                SpUtils.edit(getApplicationContext(), "sp_user_data_file")
                        .putString("sp_key_phoenix_user_nick_name", "").putString("sp_key_phoenix_user_avatar_url", "")
                        .putLong("sp_key_phoenix_user_id", 0L).apply();
            }
            sendClickEvent(R.string.phx_act_click_login_blank_page_after_sso, new PhxLoginBlankActivity$7(this));
            this.ssoInProgress = false;
            // For any error except an API error whose cause has code 40003, LoginActivity is
            // reopened and this page finishes. For that API code, the page neither reopens login
            // nor finishes.
            NetErrorParser.ErrorInfo errorInfo = NetErrorParser.parse(throwable);
            if (errorInfo.type != NetErrorParser.ErrorType.API
                    || ((ApiException) errorInfo.throwable.getCause()).code != 40003) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }
}
