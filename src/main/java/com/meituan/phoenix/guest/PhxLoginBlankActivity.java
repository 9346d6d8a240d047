/*
 * Intermediate activity for signing in. A caller starts it for a result; it opens the passport
 * LoginActivity, listens to the LoginManager's login events and, after a passport login, may post
 * the user's token to an SSO endpoint before it returns a result. onLoginResult chooses between
 * finishing at once and running SSO by comparing the current user id with the id stored in shared
 * preferences. onSsoLoginSuccess writes that id and onSsoLoginError resets it to 0, so a later
 * login by the same user skips SSO. The ssoInProgress flag keeps repeated login events from
 * starting a second SSO request. Most methods first ask PatchProxy whether a patch is installed
 * and, if one is, run the dispatched version instead of their own body.
 */
package com.meituan.phoenix.guest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.android.common.statistics.entity.BusinessInfo;
import com.meituan.android.phoenix.atom.base.mvvm.BaseViewModel;
import com.meituan.android.phoenix.atom.base.mvvm.page.BasePageStatusView;
import com.meituan.android.phoenix.atom.bridge.BridgeManager;
import com.meituan.android.phoenix.atom.bridge.im.ImBridge;
import com.meituan.android.phoenix.atom.common.exception.ExceptionParser;
import com.meituan.android.phoenix.atom.net.gson.ApiException;
import com.meituan.android.phoenix.atom.utils.SpUtils;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.common.net.util.NetUtils;
import com.meituan.android.phoenix.common.util.UserInfoNotifier;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.LoginManager;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.phoenix.quark.base.BaseActivity;
import com.meituan.phoenix.quark.utils.LoginStateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class PhxLoginBlankActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the "request_code" extra in onCreate and 0 when there is no intent. It is added to
     * every tracked event, and the value 9004 adds the first-login flag to the SSO success result.
     */
    private int requestCode;
    private BasePageStatusView pageStatusView;
    private BaseViewModel viewModel;
    private LoginManager loginManager;
    /**
     * Set to true just before the SSO request is built and reset by both SSO outcomes. While it is
     * true, further login events do not start another request.
     */
    private boolean ssoInProgress;

    /**
     * Response body of the SSO POST. onSsoLoginSuccess reads nickName, avatarUrl, userId and
     * firstLogin from it.
     */
    @NoProguard
    public static class PhxUserSSOLoginInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        String avatarUrl;
        boolean firstLogin;
        String nickName;
        private String token;
        long userId;

        public PhxUserSSOLoginInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ed9b6f233c78accacedcd82191797fe", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ed9b6f233c78accacedcd82191797fe", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * Unless a patch takes over, the constructor only clears the SSO guard, so a new instance
     * always starts without a request in flight.
     */
    public PhxLoginBlankActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65ee4b1c521418b8f85157b7a57dd41a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65ee4b1c521418b8f85157b7a57dd41a", new Class[0], Void.TYPE);
        } else {
            this.ssoInProgress = false;
        }
    }

    /**
     * Entry point for the view model's retry. It subscribes to login events again through login().
     */
    public static void onRetry(PhxLoginBlankActivity phxLoginBlankActivity) {
        phxLoginBlankActivity.login();
    }

    /**
     * The context must be an Activity: the cast throws otherwise. The request code goes both into
     * the extra and into startActivityForResult, so the caller gets its result under the same
     * code.
     */
    public static void startForResult(Context context, int i) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(i)}, null, changeQuickRedirect, true, "e2154b567d0ca4b00e3cd591508f97a7", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(i)}, null, changeQuickRedirect, true, "e2154b567d0ca4b00e3cd591508f97a7", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, PhxLoginBlankActivity.class);
        intent.putExtra("request_code", i);
        ((Activity) context).startActivityForResult(intent, i);
    }

    /**
     * Does nothing when the fragment or its activity is null. Otherwise the result goes back
     * through the fragment instead of the host activity.
     */
    public static void startForResult(Fragment fragment, int i) {
        if (PatchProxy.isSupport(new Object[]{fragment, new Integer(i)}, null, changeQuickRedirect, true, "a2a63c786754e459ab7e1b86f62f6292", 4611686018427387904L, new Class[]{Fragment.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, new Integer(i)}, null, changeQuickRedirect, true, "a2a63c786754e459ab7e1b86f62f6292", new Class[]{Fragment.class, Integer.TYPE}, Void.TYPE);
        } else if (fragment != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), PhxLoginBlankActivity.class);
            intent.putExtra("request_code", i);
            fragment.startActivityForResult(intent, i);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "d71d7fec07c837e9d769dbb044a43e99", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "d71d7fec07c837e9d769dbb044a43e99", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activit_login_blank);
        // A second patch check guards the view setup. When it dispatches, pageStatusView and
        // viewModel are left to the patch.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef882caae010d8d2046f57e8d957baee", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef882caae010d8d2046f57e8d957baee", new Class[0], Void.TYPE);
        } else {
            this.pageStatusView = (BasePageStatusView) findViewById(R.id.base_page_status);
            this.viewModel = new BaseViewModel() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void init() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4262868926d468cb016fd27df788af9a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4262868926d468cb016fd27df788af9a", new Class[0], Void.TYPE);
                    } else {
                        super.init();
                    }
                }

                @Override
                public final void retry() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb0b11856b582ca5c76ffab9aab0c991", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb0b11856b582ca5c76ffab9aab0c991", new Class[0], Void.TYPE);
                    } else {
                        PhxLoginBlankActivity.onRetry(PhxLoginBlankActivity.this);
                    }
                }
            };
            // The page status view follows the view model's pageStatusViewModel, which the SSO
            // request later drives through bindPageStatus.
            this.pageStatusView.setViewModel(this.viewModel.pageStatusViewModel);
        }
        this.loginManager = PhoenixAtom.peekInstance().getLoginManager();
        if (getIntent() != null) {
            this.requestCode = getIntent().getIntExtra("request_code", 0);
        }
        // The passport login screen opens on top of this page, and login() then subscribes here,
        // so the outcome on that screen comes back as login events.
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_to_left);
        login();
    }

    private void login() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c4f014ce331dd1beb8bb36f150b39365", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c4f014ce331dd1beb8bb36f150b39365", new Class[0], Void.TYPE);
        } else {
            // Subscribes to the LoginManager's loginEvents() stream after it passes through
            // lifecycleTransformer(). Two handlers built from this activity are supplied.
            this.loginManager.loginEvents().a(lifecycleTransformer()).a(com.meituan.phoenix.guest.b.a(this), com.meituan.phoenix.guest.c.a(this));
        }
    }

    /**
     * Sends one click event under the login page's cid, with the string resource i as the action
     * id. The custom map always holds request_code first, then every extra entry, so an extra key
     * "request_code" would replace it. Example: requestCode 9004 and extras {login_status=cancel}
     * give {request_code=9004, login_status=cancel}; null or empty extras leave only request_code.
     */
    private void trackEvent(int i, HashMap<String, String> hashMap) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), hashMap}, this, changeQuickRedirect, false, "dc7259c7c5c0a555773fbf7dec19225f", 4611686018427387904L, new Class[]{Integer.TYPE, HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), hashMap}, this, changeQuickRedirect, false, "dc7259c7c5c0a555773fbf7dec19225f", new Class[]{Integer.TYPE, HashMap.class}, Void.TYPE);
            return;
        }
        BusinessInfo businessInfo = new BusinessInfo();
        businessInfo.custom = new HashMap();
        businessInfo.custom.put("request_code", Integer.valueOf(this.requestCode));
        if (hashMap != null && hashMap.size() > 0) {
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                businessInfo.custom.put(entry.getKey(), entry.getValue());
            }
        }
        AnalyticsHelper.sendClickByIdWithParams(getApplicationContext(), getString(R.string.phx_cid_login_blank_page), getString(i), businessInfo);
    }

    /**
     * Handles the three LoginManager event types; any other type is ignored. Login either finishes
     * with RESULT_OK (-1) or starts SSO. Cancel finishes with RESULT_CANCELED (0). Logout sets
     * RESULT_CANCELED but does not finish, so the page keeps listening.
     */
    public static void onLoginResult(PhxLoginBlankActivity phxLoginBlankActivity, LoginManager.LoginEvent loginEvent) {
        if (PatchProxy.isSupport(new Object[]{loginEvent}, phxLoginBlankActivity, changeQuickRedirect, false, "6a448821d724a3449bacce111159e273", 4611686018427387904L, new Class[]{LoginManager.LoginEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginEvent}, phxLoginBlankActivity, changeQuickRedirect, false, "6a448821d724a3449bacce111159e273", new Class[]{LoginManager.LoginEvent.class}, Void.TYPE);
        } else if (loginEvent.type == LoginManager.LoginEventType.login) {
            phxLoginBlankActivity.trackEvent(R.string.phx_act_click_login_blank_page_login, new HashMap<String, String>() {
                {
                    put("login_status", "success");
                }
            });
            UserInfoNotifier.notifyLoginStatus(PhoenixAtom.peekInstance().context, 1, null);
            // SSO is needed unless the stored user id matches the current user
            boolean z = true;
            if (PatchProxy.isSupport(new Object[0], phxLoginBlankActivity, changeQuickRedirect, false, "5e60f8e08d45aecab92c90e11d84f9e5", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                z = ((Boolean) PatchProxy.accessDispatch(new Object[0], phxLoginBlankActivity, changeQuickRedirect, false, "5e60f8e08d45aecab92c90e11d84f9e5", new Class[0], Boolean.TYPE)).booleanValue();
            } else {
                // A stored id of 0 means no earlier SSO success, or a cleared one, so z stays
                // true. Example: stored 42 and current user 42 gives false and skips SSO; stored
                // 42 and current user 7 gives true.
                long b = SpUtils.getLong(phxLoginBlankActivity.getApplicationContext(), "phx_sp_push_data_file", "sp_key_mt_user_id", 0L);
                if (b != 0) {
                    z = phxLoginBlankActivity.loginManager.getCurrentUser().id != b;
                }
            }
            if (z) {
                // A second login event while a request is pending is dropped here.
                if (!phxLoginBlankActivity.ssoInProgress) {
                    phxLoginBlankActivity.ssoInProgress = true;
                    phxLoginBlankActivity.trackEvent(R.string.phx_act_click_login_blank_page_sso, null);
                    if (PatchProxy.isSupport(new Object[0], phxLoginBlankActivity, changeQuickRedirect, false, "69c845fa599de90989391ce2b71b38b4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], phxLoginBlankActivity, changeQuickRedirect, false, "69c845fa599de90989391ce2b71b38b4", new Class[0], Void.TYPE);
                    } else {
                        HashMap hashMap = new HashMap();
                        // The request body holds the fixed platform value "1" and the current
                        // passport user's token.
                        hashMap.put("platform", "1");
                        hashMap.put("token", phxLoginBlankActivity.loginManager.getCurrentUser().token);
                        // The request runs under the activity's lifecycleTransformer and the view
                        // model's bindPageStatus, so the page status view reflects it and its
                        // retry leads back to login().
                        Observable ssoLoginObservable = PatchProxy.isSupport(new Object[]{hashMap}, phxLoginBlankActivity, changeQuickRedirect, false, "2974172bcaa3ef4dd0420a3945899bb3", 4611686018427387904L, new Class[]{HashMap.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{hashMap}, phxLoginBlankActivity, changeQuickRedirect, false, "2974172bcaa3ef4dd0420a3945899bb3", new Class[]{HashMap.class}, Observable.class) : PhoenixAtom.peekInstance().getRetrofit().create(LoginService.class).doSSOLogin(hashMap).a(phxLoginBlankActivity.lifecycleTransformer()).a(phxLoginBlankActivity.viewModel.bindPageStatus(phxLoginBlankActivity)).e().g();
                        ssoLoginObservable.c(d.a()).e(e.a()).c(f.a(phxLoginBlankActivity));
                        ssoLoginObservable.c(g.a()).e(h.a()).c(i.a(phxLoginBlankActivity));
                    }
                }
            } else {
                // The same user already completed SSO, so login state is marked and the IM bridge
                // is told without another request.
                LoginStateUtils.markLogin(phxLoginBlankActivity);
                ImBridge imBridge = (ImBridge) BridgeManager.getInstance().getBridge(ImBridge.class.getCanonicalName());
                if (imBridge != null) {
                    imBridge.onLogin(phxLoginBlankActivity.loginManager, true);
                }
                // RESULT_OK without extras. Unlike the SSO path, this path never adds
                // extra_key_is_first_login, even for request code 9004.
                phxLoginBlankActivity.setResult(-1);
                phxLoginBlankActivity.finish();
            }
        } else if (loginEvent.type == LoginManager.LoginEventType.cancel) {
            phxLoginBlankActivity.trackEvent(R.string.phx_act_click_login_blank_page_login, new HashMap<String, String>() {
                {
                    put("login_status", "cancel");
                }
            });
            phxLoginBlankActivity.setResult(0);
            phxLoginBlankActivity.finish();
        } else if (loginEvent.type == LoginManager.LoginEventType.logout) {
            // The IM bridge is optional; when none is registered, the logout is only tracked.
            ImBridge imBridge2 = (ImBridge) BridgeManager.getInstance().getBridge(ImBridge.class.getCanonicalName());
            if (imBridge2 != null) {
                imBridge2.onLogout();
            }
            phxLoginBlankActivity.trackEvent(R.string.phx_act_click_login_blank_page_login, new HashMap<String, String>() {
                {
                    put("login_status", "login_out");
                }
            });
            phxLoginBlankActivity.setResult(0);
        }
    }

    /**
     * Any error on the login event stream ends the page with RESULT_CANCELED. The throwable's
     * message, possibly null, is tracked under "exception".
     */
    public static void onLoginError(PhxLoginBlankActivity phxLoginBlankActivity, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, phxLoginBlankActivity, changeQuickRedirect, false, "5c8cc978dcb29789a4fd464b886540cc", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, phxLoginBlankActivity, changeQuickRedirect, false, "5c8cc978dcb29789a4fd464b886540cc", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        phxLoginBlankActivity.trackEvent(R.string.phx_act_click_login_blank_page_login, new HashMap<String, String>() {
            {
                put("login_status", "exception");
                put("exception", th.getMessage());
            }
        });
        phxLoginBlankActivity.setResult(0);
        phxLoginBlankActivity.finish();
    }

    /**
     * Runs after the SSO response arrives. It marks login, notifies the IM bridge and NetUtils,
     * and stores the current passport user id so the next login by that user skips SSO. It then
     * returns RESULT_OK and finishes.
     */
    public static void onSsoLoginSuccess(PhxLoginBlankActivity phxLoginBlankActivity, PhxUserSSOLoginInfo phxUserSSOLoginInfo) {
        if (PatchProxy.isSupport(new Object[]{phxUserSSOLoginInfo}, phxLoginBlankActivity, changeQuickRedirect, false, "7d7b66f3cc63303ae3c018ad341a5b51", 4611686018427387904L, new Class[]{PhxUserSSOLoginInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phxUserSSOLoginInfo}, phxLoginBlankActivity, changeQuickRedirect, false, "7d7b66f3cc63303ae3c018ad341a5b51", new Class[]{PhxUserSSOLoginInfo.class}, Void.TYPE);
            return;
        }
        LoginStateUtils.markLogin(phxLoginBlankActivity);
        ImBridge imBridge = (ImBridge) BridgeManager.getInstance().getBridge(ImBridge.class.getCanonicalName());
        if (imBridge != null) {
            imBridge.onLogin(phxLoginBlankActivity.loginManager, true);
        }
        NetUtils.onUserLogin(PhoenixAtom.peekInstance().context);
        SpUtils.putLong(phxLoginBlankActivity.getApplicationContext(), "phx_sp_push_data_file", "sp_key_mt_user_id", phxLoginBlankActivity.loginManager.getCurrentUser().id);
        // Null nickname or avatar URL is passed on as an empty string. userId comes from the SSO
        // response, while the stored id above comes from the LoginManager.
        UserInfoNotifier.notifyUserInfo(phxLoginBlankActivity, phxUserSSOLoginInfo.nickName == null ? "" : phxUserSSOLoginInfo.nickName, phxUserSSOLoginInfo.avatarUrl == null ? "" : phxUserSSOLoginInfo.avatarUrl, phxUserSSOLoginInfo.userId);
        // Only request code 9004 gets the result intent with extra_key_is_first_login. Other codes
        // get a bare RESULT_OK.
        if (phxLoginBlankActivity.requestCode == 9004) {
            Intent intent2 = new Intent();
            intent2.putExtra("extra_key_is_first_login", phxUserSSOLoginInfo.firstLogin);
            phxLoginBlankActivity.setResult(-1, intent2);
        } else {
            phxLoginBlankActivity.setResult(-1);
        }
        phxLoginBlankActivity.trackEvent(R.string.phx_act_click_login_blank_page_after_sso, new HashMap<String, String>() {
            {
                put("is_first_login", phxUserSSOLoginInfo.firstLogin + "");
            }
        });
        // The guard is cleared before finish(), so a login event that arrives before the activity
        // is destroyed could start SSO again.
        phxLoginBlankActivity.ssoInProgress = false;
        phxLoginBlankActivity.finish();
    }

    /**
     * Undoes the passport login: it logs out, tells the IM bridge, resets the stored id to 0 so
     * the next login must run SSO, and clears the user info. Then it tracks "fail" and clears the
     * SSO guard.
     */
    public static void onSsoLoginError(PhxLoginBlankActivity phxLoginBlankActivity, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, phxLoginBlankActivity, changeQuickRedirect, false, "379870a5eb0fb582baf07c1f7ed65dc3", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, phxLoginBlankActivity, changeQuickRedirect, false, "379870a5eb0fb582baf07c1f7ed65dc3", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        phxLoginBlankActivity.loginManager.logout();
        ImBridge imBridge = (ImBridge) BridgeManager.getInstance().getBridge(ImBridge.class.getCanonicalName());
        if (imBridge != null) {
            imBridge.onLogout();
        }
        SpUtils.putLong(phxLoginBlankActivity.getApplicationContext(), "phx_sp_push_data_file", "sp_key_mt_user_id", 0L);
        UserInfoNotifier.clearUserInfo();
        phxLoginBlankActivity.trackEvent(R.string.phx_act_click_login_blank_page_after_sso, new HashMap<String, String>() {
            {
                put("is_first_login", "fail");
            }
        });
        phxLoginBlankActivity.ssoInProgress = false;
        // The || short-circuits, so the cast of the cause to ApiException runs only for API-type
        // errors. For API code 40003 the page stays open without reopening login. Any other error,
        // such as a network failure or API code 500, reopens LoginActivity and finishes this page
        // without setting a result here.
        ExceptionParser.ParsedException parsedException = ExceptionParser.parse(th);
        // Error code 40003 from the API keeps the user on this page
        if (parsedException.type != ExceptionParser.ExceptionType.API || ((ApiException) parsedException.throwable.getCause()).code != 40003) {
            phxLoginBlankActivity.startActivity(new Intent(phxLoginBlankActivity, LoginActivity.class));
            phxLoginBlankActivity.finish();
        }
    }

    /**
     * Retrofit POST that sends the platform and token map as the JSON body and returns the SSO
     * user info.
     */
    public interface LoginService {
        @POST("/user/api/v1/sso")
        Observable<PhxUserSSOLoginInfo> doSSOLogin(@Body HashMap<String, String> hashMap);
    }
}
