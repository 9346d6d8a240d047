/*
 * Runs a blank, result-returning screen that opens the sign-in page and turns the login outcome
 * into an activity result. onCreate builds the page-status presenter, reads the caller's request
 * code, routes to "signin", and subscribes to UserCenter login events. On a successful login it
 * compares the current account with the user id cached under "sp_key_mt_user_id". If they differ,
 * or nothing is cached, it exchanges the account token at the SSO endpoint before returning
 * RESULT_OK. Otherwise it refreshes user data and returns at once. SSO success caches the id, and
 * SSO failure logs out and clears it. The two static launchers are how callers start the flow.
 */
package com.meituan.android.phoenix.atom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.cipstorage.CIPStorageConfig;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.base.mvvm.BasePresenter;
import com.meituan.android.phoenix.atom.base.mvvm.page.BasePageStatusView;
import com.meituan.android.phoenix.atom.bridge.BridgeStore;
import com.meituan.android.phoenix.atom.bridge.im.ImBridge;
import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.dataservice.CacheClearer;
import com.meituan.android.phoenix.atom.net.gson.ApiException;
import com.meituan.android.phoenix.atom.repository.HostRoleRepository;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.PushTokenUtil;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.kelin.mvvmlight.messenger.Messenger;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rx.Notification;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 登录中转的空白页面：打开登录页并处理登录结果
 */

public class PhxLoginBlankActivity extends BaseActivity {
  /**
   * PatchProxy reads this field. Each method first asks PatchProxy.isSupport, and when that is
   * true, accessDispatch handles the call and the body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public BasePageStatusView pageStatusView;
  /**
   * Created in initPageStatus. requestSsoLogin uses its bindTo, so it must be set before any SSO
   * request.
   */
  public BasePresenter pageController;
  public UserCenter userCenter;
  /**
   * Defaults to 0 if the launching intent is missing. trackLoginEvent adds it to every analytics
   * event, and onSsoLoginSuccess compares it with 9004.
   */
  public int requestCode; //带过来的RequestCode，之后需要带回去
  //防止重复执行sso登录
  public boolean ssoInProgress;

  public PhxLoginBlankActivity() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7182239)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7182239);
      return;
    }
    // Starts false, so the first successful login event with a switched user can start SSO.
    ssoInProgress = false;
  }

  /**
   * 该请求返回的结果
   */
  @NoProguard
  public static class PhxUserSSOLoginInfo implements Serializable{
    /**
     * Used by PatchProxy like the outer class's field of the same name. No getter reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This id comes from the SSO response, and saveUserInfo stores it next to the UserCenter
     * account id.
     */
    public long userId;
    public String nickName;
    public String avatarUrl;
    public String token;
    /**
     * onSsoLoginSuccess reports this flag to analytics, and returns it as an extra only for
     * request code 9004.
     */
    public boolean firstLogin;

    public String getAvatarUrl() {
      return avatarUrl;
    }

    public String getNickName() {
      return nickName;
    }

    public long getUserId() {
      return userId;
    }

    public boolean isFirstLogin() {
      return firstLogin;
    }
  }

  /**
   * requestSsoLogin builds this interface from PhoenixAtom's Retrofit instance. The parameter map
   * is sent as the POST body.
   */
  public interface LoginService {
    @POST("/user/api/v1/sso")
    Observable<PhxUserSSOLoginInfo> doSSOLogin(@Body HashMap<String, String> param);
  }

  private void onLoginEvent(final UserCenter.LoginEvent loginEvent) {
    if (PatchProxy.isSupport(new Object[]{loginEvent}, this, changeQuickRedirect, 1195941)) {
      PatchProxy.accessDispatch(new Object[]{loginEvent}, this, changeQuickRedirect, 1195941);
      return;
    }
    // Only login, cancel and logout are handled. Any other event type leaves the result and the
    // activity unchanged.
    UserCenter.LoginEventType eventType = loginEvent.type;
    if (eventType == UserCenter.LoginEventType.login) { // 登录成功回调
      trackLoginEvent(PhxAtomStrings.phx_act_click_login_blank_page_login, new HashMap<String, String>() {{
        put("login_status", "success");
      }});
      // Example: nothing cached (0) or a cached id of 42 while UserCenter holds account 7 means
      // switched, so SSO runs. If both are 42, the else branch returns immediately.
      if (isUserSwitched(PhxLoginBlankActivity.this)) {
        // The flag is cleared only by the SSO success and failure handlers. A repeated login event
        // during a pending request is ignored instead of sending a second SSO call.
        if (!ssoInProgress) {
          ssoInProgress = true;
          trackLoginEvent(PhxAtomStrings.phx_act_click_login_blank_page_sso, null);
          startSsoLogin();
        }
      } else {
        // The same account logged in again, so no SSO exchange is needed. Data is refreshed and
        // the caller gets RESULT_OK.
        refreshUserData();
        setResult(RESULT_OK);
        finish();
      }
    } else if (eventType == UserCenter.LoginEventType.cancel) { //用户取消登录
      trackLoginEvent(PhxAtomStrings.phx_act_click_login_blank_page_login, new HashMap<String, String>() {{
        put("login_status", "cancel");
      }});
      setResult(RESULT_CANCELED);
      finish();
    }else if (eventType == UserCenter.LoginEventType.logout) {//用户登出
      trackLoginEvent(PhxAtomStrings.phx_act_click_login_blank_page_login, new HashMap<String, String>() {{
        put("login_status", "login_out");
      }});
      // Sets the result but does not call finish, so the activity stays open and a later event can
      // still overwrite the result.
      setResult(RESULT_CANCELED);
    }
  }

  private void onLoginError(final Throwable error) {
    if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, 656926)) {
      PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, 656926);
      return;
    }
    // Runs when the login event stream itself errors. getMessage may be null, and HashMap accepts
    // a null value.
    trackLoginEvent(PhxAtomStrings.phx_act_click_login_blank_page_login, new HashMap<String, String>() {{
      put("login_status", "exception");
      put("exception", error.getMessage());
    }});
    setResult(RESULT_CANCELED);
    finish();
  }

  private void onSsoLoginSuccess(final PhxUserSSOLoginInfo info){
    if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 7064988)) {
      PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 7064988);
      return;
    }
    // Data is refreshed before the result is set, so the push, IM and repository refreshes start
    // even if finish follows right away.
    refreshUserData();
    // The cached id is what isUserSwitched reads next time. A later login with the same account
    // then skips SSO.
    if (userCenter.getUser() != null) {
      //缓存当前用户 id
      PhxStorageUtils.putLongByConfig(getApplicationContext(), "sp_key_mt_user_id",
          userCenter.getUser().id, CIPStorageConfig.USER);
      UserDataRepository.saveUserInfo(info.getNickName(), info.getAvatarUrl(), info.getUserId(), userCenter.getUser().id);
    }
    // Only callers that used request code 9004 get the first-login flag as an intent extra. All
    // others receive a plain RESULT_OK.
    if (requestCode == 9004) {
      Intent intent = new Intent();
      intent.putExtra("extra_key_is_first_login", info.isFirstLogin());
      setResult(RESULT_OK, intent);
    } else {
      setResult(RESULT_OK);
    }
    trackLoginEvent(PhxAtomStrings.phx_act_click_login_blank_page_after_sso, new HashMap<String, String>() {{
      put("is_first_login", info.isFirstLogin() + "");
    }});
    // Cleared before finish so the guard in onLoginEvent is reset on this path.
    ssoInProgress = false;
    finish();
  }

  private void onSsoLoginFailure(final Throwable e) {
    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 11319966)) {
      PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 11319966);
      return;
    }
    // Ends the UserCenter session with the given message, so the account that failed SSO does not
    // stay logged in.
    logoutWithMessage(userCenter, "SSO\u5931\u8d25");
    // Stores 0, which makes isUserSwitched return true, so the next login runs SSO again.
    PhxStorageUtils.putLongByConfig(getApplicationContext(), "sp_key_mt_user_id", 0L, CIPStorageConfig.USER);
    trackLoginEvent(PhxAtomStrings.phx_act_click_login_blank_page_after_sso, new HashMap<String, String>() {{
      put("is_first_login", "fail");
    }});
    ssoInProgress = false;

    // ApiExceptionParser classifies the failure. Only the API type is checked further for a
    // specific server code.
    ApiExceptionParser.ErrorInfo errorInfo = ApiExceptionParser.parse(e);
    // 接口错误码为 40003 时直接返回，不再打开登录页
    if (errorInfo.type == ApiExceptionParser.ErrorType.API) {
      // The parsed error's cause is cast to ApiException. A null cause skips the early return and
      // falls through to reopening sign-in.
      ApiException apiException = (ApiException) errorInfo.error.getCause();
      if (apiException != null && apiException.code == 40003) {
        return;
      }
    }

    // For any other failure, the sign-in page is opened again and this blank page finishes. The
    // new sign-in is not tied to this activity's result.
    UriRouter.openPage(PhxLoginBlankActivity.this, "signin", new HashMap<String, String>());
    finish();
  }

  public static void logoutWithMessage(final UserCenter userCenter, String errorMsg) {
    if (PatchProxy.isSupport(new Object[]{userCenter, errorMsg}, null, changeQuickRedirect, 14930743)) {
      PatchProxy.accessDispatch(new Object[]{userCenter, errorMsg}, null, changeQuickRedirect, 14930743);
      return;
    }
    // A null UserCenter makes this a no-op.
    if (userCenter == null) {
      return;
    }
    // The message is wrapped in LogoutInfo.DefaultData and sent with the "phoenix" tag to
    // negativeLogout, with no further callback.
    LogoutInfo.DefaultData data = new LogoutInfo.DefaultData(errorMsg);
    userCenter.negativeLogout(new LogoutInfo("phoenix", data, null), null);
  }

  /**
   * 通用启动登陆的方法
   * @param context context
   * @param requestCode 请求码
   */
  public static void startForResult(Context context, int requestCode) {
    if (PatchProxy.isSupport(new Object[]{context, requestCode}, null, changeQuickRedirect, 15474568)) {
      PatchProxy.accessDispatch(new Object[]{context, requestCode}, null, changeQuickRedirect, 15474568);
      return;
    }
    // The context is cast to Activity, so passing a non-Activity context throws
    // ClassCastException. The request code goes both into the intent extra, which this page reads
    // back, and into startActivityForResult.
    Intent intent = new Intent(context, PhxLoginBlankActivity.class);
    intent.putExtra("request_code", requestCode);
    ((Activity) context).startActivityForResult(intent, requestCode);
  }

  public static void startFromFragment(Fragment fragment, int requestCode) {
    if (PatchProxy.isSupport(new Object[]{fragment, requestCode}, null, changeQuickRedirect, 13769522)) {
      PatchProxy.accessDispatch(new Object[]{fragment, requestCode}, null, changeQuickRedirect, 13769522);
      return;
    }
    // Does nothing for a null fragment or one without an activity.
    if (fragment == null || fragment.getActivity() == null) {
      return;
    }
    Intent intent = new Intent(fragment.getActivity(), PhxLoginBlankActivity.class);
    intent.putExtra("request_code", requestCode);
    // Launching through the fragment delivers the result to the fragment's onActivityResult
    // instead of the host activity's.
    fragment.startActivityForResult(intent, requestCode);
  }

  public static boolean isUserSwitched(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 8693966)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 8693966);
    }
    // A null context counts as switched, so the caller takes the SSO path.
    if (context == null) {
      return true;
    }
    long userId = PhxStorageUtils
        .getLongByConfig(context, "sp_key_mt_user_id", 0L, CIPStorageConfig.USER);
    // 0 is what onSsoLoginFailure writes and the default when nothing is stored. Either way it is
    // treated as a new user.
    if (userId == 0L) {
      return true;
    }
    UserCenter userCenter = UserCenter.getInstance(context);

    // Returns true only when a current user exists and its id differs from the cached one. With no
    // current user it returns false.
    return userCenter.getUser() != null && userCenter.getUser().id != userId;
  }

  public final Observable<Notification<PhxUserSSOLoginInfo>> requestSsoLogin(
      HashMap<String, String> param) {
    if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 12120411)) {
      return (Observable<Notification<PhxUserSSOLoginInfo>>) PatchProxy
          .accessDispatch(new Object[]{param}, this, changeQuickRedirect,
              12120411);
    }
    // The materialize step wraps success and error as Notification items, so subscribers with only
    // an onNext action do not get an unhandled error. share() lets both subscribers in
    // startSsoLogin use one upstream request instead of each sending its own POST.
    return PhoenixAtom.peekInstance()
        .getRetrofit()
        .create(LoginService.class)
        .doSSOLogin(param)
        .compose(getTransformer())
        .compose(pageController.<PhxUserSSOLoginInfo>bindTo(this))
        .materialize()
        .share();
  }

  public final void startSsoLogin() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12599893)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12599893);
      return;
    }
    // The request body carries "platform" = "1" and the current UserCenter token. getUser must be
    // non-null here, which holds on the login-event path that calls this.
    HashMap<String, String> param = new HashMap<>();
    param.put("platform", "1");
    param.put("token", userCenter.getUser().token);
    final Observable<Notification<PhxUserSSOLoginInfo>> share = requestSsoLogin(param);
    // One stream of the shared observable keeps only value notifications and passes the unwrapped
    // SSO info to onSsoLoginSuccess.
    share.filter(Notification::isOnNext)
        .map(Notification::getValue)
        .subscribe(this::onSsoLoginSuccess);
    // The second stream keeps only error notifications and passes the Throwable to
    // onSsoLoginFailure. Completion notifications match neither filter and are dropped.
    share.filter(Notification::isOnError)
        .map(Notification::getThrowable)
        .subscribe(this::onSsoLoginFailure);
  }

  public final void initPageStatus() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8105558)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8105558);
      return;
    }
    // The layout set in onCreate must contain base_page_status, or pageStatusView is null and
    // setViewModel throws.
    pageStatusView = findViewById(IdRes.base_page_status);
    // onRetry subscribes to login events again through retryObserve. This presenter's bindTo also
    // wraps the SSO request.
    pageController = new BasePresenter() {
      @Override
      public void onRetry() {
        retryObserve(PhxLoginBlankActivity.this);
      }
    };
    // The view and view model are linked in both directions so the page status view reflects the
    // presenter's state.
    pageStatusView.setViewModel(pageController.viewModel);
    pageController.viewModel.bindView(pageStatusView);
  }

  public final void trackLoginEvent(@StringRes int type, @Nullable HashMap<String, String> args) {
    if (PatchProxy.isSupport(new Object[]{type, args}, this, changeQuickRedirect, 4791030)) {
      PatchProxy.accessDispatch(new Object[]{type, args}, this, changeQuickRedirect, 4791030);
      return;
    }
    // The request code goes in first, so an args entry with the key "request_code" would overwrite
    // it when the maps are merged.
    HashMap<String, Object> argsWithRC = new HashMap<>();
    argsWithRC.put("request_code", requestCode);
    // A null or empty args map sends only the request code.
    if (args != null && args.size() > 0) {
      for (Map.Entry<String, String> entry : args.entrySet()) {
        argsWithRC.put(entry.getKey(), entry.getValue());
      }
    }
    // Every event from this page goes under the same page cid. The type argument tells the events
    // apart, and the map goes along as extra labels.
    AnalyticsHelper.sendClickByIdWithLab(
        PhxLoginBlankActivity.this,
        PhxAtomStrings.phx_cid_login_blank_page,
        type,
        argsWithRC);
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12288956)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12288956);
      return;
    }
    super.onCreate(savedInstanceState);
    // Content must be set before initPageStatus looks up its view.
    setContentView(LayoutIds.activit_login_blank);
    initPageStatus();
    // userCenter is fetched before observeLoginEvents subscribes to it.
    userCenter = PhoenixAtom.peekInstance().getUserCenter();
    if (getIntent() != null) {
      requestCode = getIntent().getIntExtra("request_code", 0);
    }
    // The sign-in page opens on top of this blank page. This activity's result is decided only by
    // the login events observed below.
    UriRouter.openPage(PhxLoginBlankActivity.this, "signin", new HashMap<String, String>());
    // Passes the AnimRes pair to override the default transition.
    overridePendingTransition(AnimRes.phx_activity_slide_in_from_right,
        AnimRes.phx_activity_slide_out_to_left);
    observeLoginEvents();
  }

  public final void observeLoginEvents() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15384496)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15384496);
      return;
    }
    // Subscribes through getTransformer. Both event and error handlers are given, so a stream
    // error reaches onLoginError instead of being thrown.
    userCenter.loginEventObservable()
        .compose(getTransformer())
        .subscribe(this::onLoginEvent, this::onLoginError);
  }

  /**
   * 刷新登录后的相关数据
   */
  public final void refreshUserData(){
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2625196)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2625196);
      return;
    }
    // The push token is reset and reported for the new account.
    PushTokenUtil.resetAndReportPushToken(this);
    ImBridge imBridge =
        (ImBridge) BridgeStore
            .getInstance().getValue(ImBridge.class.getCanonicalName());
    // The IM bridge is optional. When none is registered in BridgeStore, binding is skipped.
    if (imBridge != null) {
      imBridge.bindUser(userCenter, true);
    }
    //刷新缓存
    ThreadPools.executeInBackground(new Runnable() {
      @Override
      public void run() {
        // Runs on a background thread so clearing and refreshing repositories does not block the
        // caller.
        CacheClearer.refreshAllRepositories(PhoenixAtom.peekInstance().getContext());
      }
    });
    //重新获取UserInfo信息
    UserDataRepository
        .fetchUserInfoIgnoringError(1)
        .materialize()
        .share()
        .subscribeOn(Schedulers.io())
        .subscribe();
    // Both fetches are subscribed on the io scheduler with empty subscribers. materialize turns
    // their errors into notifications, so no error handler is needed.
    HostRoleRepository.getHostRoleObservable()
        .materialize()
        .subscribeOn(Schedulers.io())
        .subscribe();
    // 调试模式下打印并保存当前 token
    if (DebugUtils.isDebug()
        && userCenter.getUser() != null && !TextUtils.isEmpty(userCenter.getUser().token)
        && DebugUtils.mode != 3) {
      // Only in debug builds with a non-empty token and a debug mode other than 3. The token is
      // logged and saved under a dev config key.
      Log.d("PhxLoginBlankActivity", "current tk: " + userCenter.getUser().token);
      PhxStorageUtils.putString(PhoenixAtom.peekInstance().getContext(), "dev_config_mt_image_token",
          userCenter.getUser().token);
    }
    // Broadcasts the "USERtoken_refresh_user_info" token without a payload, so any Messenger
    // listener on that token can reload user info.
    Messenger.getDefault().sendNoMsg("USERtoken_refresh_user_info");
  }

  /**
   * The presenter's onRetry calls this static entry to subscribe to login events again on the
   * given activity.
   */
  public static void retryObserve(PhxLoginBlankActivity target) {
    target.observeLoginEvents();
  }
}
