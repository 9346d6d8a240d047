/*
 * Answers JavaScript bridge calls from web pages with native user, city, fingerprint, location,
 * login, logout, share, photo upload and media picker behaviour, replying through each call's
 * IJSHandlerDelegate with success, fail or action callbacks. The constructor takes its services
 * from PhoenixAtom and registers the media picker widget handler. getLocation adds loaders to the
 * shared locationLoaders list, LocationCallback removes them through removeLocationLoader, and
 * stopLocating clears whatever is left. shareImage sends remote image URLs to shareWithChannel and
 * local files to ShareHelper. Most methods first offer the call to PatchProxy and skip their own
 * body when it dispatches the call.
 */
package com.meituan.phoenix.construction.knb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.dianping.networklog.Logan;
import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.JsBridgeResult;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.js.jshandler.JsHandler;
import com.dianping.titans.utils.CookieUtil;
import com.dianping.titansadapter.AbstractJSBPerformer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.phoenix.atom.PhxLoginBlankActivity;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.locate.LocationListener2;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.share.ShareHelper;
import com.meituan.passport.UserCenter;
import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.R;
import com.meituan.phoenix.mediapicker.MediaPicker;
import com.meituan.phoenix.mediapicker.MediaPickerFactory;
import com.meituan.phoenix.mediapicker.constant.Constants;
import com.meituan.phoenix.utils.FileUtils;
import com.meituan.phoenix.utils.ImageCompressor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.squareup.picasso.ForkBitmapTarget;
import com.squareup.picasso.ForkPicasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class KnbPerformer extends AbstractJSBPerformer {
    /**
     * Static patch hook handed to every PatchProxy.isSupport check in this class and its nested
     * callback; those checks decide from it whether a method body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Inject
    public Context mContext;
    @Inject
    public UserCenter userCenter;
    @Inject
    public City2 cityController;
    @Inject
    public Object uuidProvider;

    @Inject
    public LocationListener2 locationCache;

    /**
     * Written by share and shareImage with the latest share delegate. It is held weakly so a
     * closed page's handler is not kept alive by this performer.
     */
    public WeakReference<IJSHandlerDelegate<com.dianping.titansmodel.h>> shareDelegate;
    /**
     * Loaders from getLocation that are still registered. The list size right after an add is
     * passed as the first argument to l, for example 1 for a first loader. Entries leave through
     * removeLocationLoader or stopLocating.
     */
    public ArrayList<android.support.v4.content.b<MtLocation>> locationLoaders;

    /**
     * The context argument is not used on the normal path; every service comes from
     * PhoenixAtom.peekInstance(). That call is dereferenced without a null check, so it must
     * return an instance before construction.
     */
    public KnbPerformer(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6383875)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6383875);
            return;
        }
        locationLoaders = new ArrayList<>();
        mContext = PhoenixAtom.peekInstance().getContext();
        userCenter = PhoenixAtom.peekInstance().getUserCenter();
        cityController = PhoenixAtom.peekInstance().getCityController();
        uuidProvider = PhoenixAtom.peekInstance().getAppComponent().getUuidProvider();
        // Runs last, so the handler it registers is created after the fields it reads are in
        // place.
        initMediaPicker();

    }

    /**
     * Turns one login event into one JS answer. A login sends buildUserInfo() as success and then
     * broadcasts the refresh message. Logout and cancel fail with a null payload. Any other event
     * type sends nothing. A null delegate drops the event.
     */
    private void onLoginEvent(IJSHandlerDelegate<com.dianping.titansmodel.g> delegate, UserCenter.LoginEvent loginEvent) {
        if (PatchProxy.isSupport(new Object[]{delegate, loginEvent}, this, changeQuickRedirect, 1059271)) {
            PatchProxy.accessDispatch(new Object[]{delegate, loginEvent}, this, changeQuickRedirect, 1059271);
            return;
        }
        if (delegate == null) {
            return;
        }
        switch (loginEvent.type) {
            case login:
                //登录
                delegate.successCallback(buildUserInfo());
                // The refresh broadcast goes out only on the login branch, after the page has been
                // answered.
                Messenger.getInstance().sendMessage("USERtoken_refresh_user_info");
                break;
            case logout:
            case cancel:
                //登出
                //取消
                delegate.failCallback(null);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the user payload shared by login, getUserInfo and onLoginEvent. With a current user
     * it copies id, token, profile fields and channel, and prefers a non-empty nickname from
     * UserDataRepository over username. Without a user, userId is "-1" and errorMsg explains why.
     * unionId and type are set in both cases.
     */
    public final MTUserInfo buildUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4354808)) {
            return (MTUserInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4354808);
        }
        MTUserInfo userInfo = new MTUserInfo();
        if (userCenter != null && userCenter.getUser() != null) {
            userInfo.userId = String.valueOf(userCenter.getUser().id);
            userInfo.token = userCenter.getUser().token;
            userInfo.userName = TextUtils.isEmpty(UserDataRepository.getNickName()) ? userCenter.getUser().username :
                    UserDataRepository.getNickName();
            // Only a newreg of exactly 1 marks a new user. Values such as 0 or 2 give false.
            userInfo.isNewUser = userCenter.getUser().newreg == 1;
            userInfo.safetyLevel = userCenter.getUser().safetyLevel;
            userInfo.phoneNumber = userCenter.getUser().mobile;
            userInfo.hasPassword = userCenter.getUser().hasPassword;
            userInfo.avatarURL = userCenter.getUser().avatarurl;
            // This one field is read through UserCenter.getInstance(mContext), not through the
            // userCenter field used for the other fields.
            userInfo.userChannel = UserCenter.getInstance(mContext).getUser().userChannel;
            // Mirrors the token into a cookie named token through CookieUtil. This happens only on
            // the logged-in branch.
            CookieUtil.setCookie(new HttpCookie("token", userInfo.token));
        } else {
            userInfo.userId = "-1";
            userInfo.errorMsg = "user not login.";
        }
        userInfo.unionId = com.meituan.android.base.a.l_2;
        userInfo.type = "mt";
        return userInfo;
    }

    /**
     * Fills the result from cityController. d and b get the current and located city ids as
     * strings, and c and a both get getCityName(). Without a controller, c stays empty and the
     * call fails with "city info is null". g is set to "phoenix" in every case.
     */
    @Override
    public void getCityInfo(final IJSHandlerDelegate<com.dianping.titansmodel.c> handleDelegate) {
        if (PatchProxy.isSupport(new Object[]{handleDelegate}, this, changeQuickRedirect, 4156292)) {
            PatchProxy.accessDispatch(new Object[]{handleDelegate}, this, changeQuickRedirect, 4156292);
            return;
        }
        com.dianping.titansmodel.c cityResult = new com.dianping.titansmodel.c();
        if (cityController != null) {
            cityResult.d = String.valueOf(cityController.getCityId());
            cityResult.c = cityController.getCityName();
            cityResult.b = String.valueOf(cityController.getLocateCityId());
            cityResult.a = cityController.getCityName();
        }
        cityResult.g = "phoenix";
        if (TextUtils.isEmpty(cityResult.c)) {
            cityResult.errorMsg = "city info is null";
            handleDelegate.failCallback(cityResult);
        } else {
            handleDelegate.successCallback(cityResult);
        }
    }

    /**
     * Fails when PhoenixAtom returns a null or empty fingerprint. Otherwise it stores the
     * fingerprint in field a and succeeds. apiModel is not read.
     */
    @Override
    public void getFingerprint(com.dianping.titansmodel.apimodel.c apiModel, IJSHandlerDelegate<com.dianping.titansmodel.d> delegate) {
        if (PatchProxy.isSupport(new Object[]{apiModel, delegate}, this, changeQuickRedirect, 5121339)) {
            PatchProxy.accessDispatch(new Object[]{apiModel, delegate}, this, changeQuickRedirect, 5121339);
            return;
        }
        com.dianping.titansmodel.d result = new com.dianping.titansmodel.d();
        String fp = PhoenixAtom.peekInstance().getDeviceFingerprint();

        if (TextUtils.isEmpty(fp)) {
            result.errorMsg = "fingerprint is null";
            delegate.failCallback(result);
        } else {
            result.a = fp;
            delegate.successCallback(result);
        }
    }

    /**
     * Chooses a locator mode from the mode parameter, then does the real work inside the callback
     * given to d.e, together with a matching permission id and the handler's scene token. Only the
     * default normal mode answers once through successCallback. Instant and accurate deliver
     * through actionCallback and keep their loader registered.
     */
    @Override
    public void getLocation(final JSONObject jsonObject, final IJSHandlerDelegate<JsBridgeResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{jsonObject, delegate}, this, changeQuickRedirect, 13430687)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject, delegate}, this, changeQuickRedirect, 13430687);
            return;
        }
        Logan.w("getLocation exec", 35, new String[]{"location"});

        // -500 is the internal-error code here and in the later locator and host checks.
        if (mContext == null) {
            //内部错误
            Logan.w("fail callback exec,code = " + -500 + ",mContext is null", 35, new String[]{"location"});
            JsBridgeResult result = new JsBridgeResult();
            result.errorCode = -500;
            result.errorMsg = "no context";
            delegate.failCallback(result);
            return;
        }

        // A missing mode gives null and falls into the normal branch. Example: "accurate" selects
        // accurate with Locate.continuous, while "fast" or no mode selects normal with Locate.once
        // and a single success answer.
        String mode = jsonObject.optString("mode", null);
        final com.meituan.android.common.locate.d.a locationModel;

        final String permissionId;
        final boolean isSuccessCallback;

        if ("instant".equals(mode)) { //instant
            locationModel = com.meituan.android.common.locate.d.a.instant;
            isSuccessCallback = false;
            permissionId = "Locate.continuous";
        } else if (!"accurate".equals(mode)) {
            //所有默认走的都是normal模式
            locationModel = com.meituan.android.common.locate.d.a.normal;
            isSuccessCallback = true;
            permissionId = "Locate.once";
        } else {   //accurate
            locationModel = com.meituan.android.common.locate.d.a.accurate;
            isSuccessCallback = false;
            permissionId = "Locate.continuous";
        }

        // The delegate is cast to BaseJsHandler to read the scene token. A delegate of another
        // type throws ClassCastException here, before d.e is reached.
        final String sceneToken = ((BaseJsHandler) delegate).getSceneToken();

        com.sankuai.titans.result.d.e(delegate.getJsHost().getActivity(), permissionId, sceneToken, new com.sankuai.titans.result.b() {
            @Override
            public void onResult(boolean granted, int code) {
                // A refusal returns the received code as errorCode, and the message names
                // permissionId and sceneToken.
                if (!granted) {
                    //不具备定位权限
                    Logan.w("fail callback exec,code = " + code + ",permission denied", 35, new String[]{"location"});
                    JsBridgeResult result = new JsBridgeResult();
                    result.errorCode = code;
                    result.errorMsg = "no permission for location，permissionId=" + permissionId + "，sceneToken=" + sceneToken;
                    delegate.failCallback(result);
                    return;
                }

                // Everything after the grant sits in one try, so any Throwable becomes a -501
                // failure whose message is the stack trace.
                try {
                    // timeout defaults to 15000 and is handed to the loader factory as a string
                    // under locationTimeout. coordType accepts GCJ02 or WGS84 in any letter case.
                    // Any other value, for example "BD09", becomes "GCJ02".
                    long timeout = jsonObject.optLong("timeout", 15000);
                    String coordType = jsonObject.optString("type", "GCJ02");
                    if (!"GCJ02".equalsIgnoreCase(coordType) && !"WGS84".equalsIgnoreCase(coordType)) {
                        coordType = "GCJ02";
                    }

                    boolean showRaw = jsonObject.optBoolean("raw", false);
                    com.meituan.android.common.locate.loader.c curLocationLoaderFactory = new com.meituan.android.common.locate.loader.c();
                    curLocationLoaderFactory.a("locationTimeout", String.valueOf(timeout));
                    curLocationLoaderFactory.a("business_id", sceneToken);

                    // createLocator gets the host activity and the scene token. A null locator
                    // fails with -500 and no loader is created.
                    com.meituan.android.privacy.locate.g locator = PhoenixAtom.peekInstance()
                            .createLocator(delegate.getJsHost().getActivity(), sceneToken);

                    if (locator == null) {
                        //内部错误
                        Logan.w("fail callback exec,code = " + -500 + ",locationLoaderFactory is null", 35, new String[]{"location"});
                        JsBridgeResult result = new JsBridgeResult();
                        result.errorCode = -500;
                        result.errorMsg = "no loader";
                        delegate.failCallback(result);
                        return;
                    }

                    // The loader is built on the application context rather than the activity,
                    // together with the chosen mode and the factory settings above.
                    android.support.v4.content.b<MtLocation> locationLoader = locator.b(delegate.getJsHost().getActivity().getApplicationContext(), locationModel, curLocationLoaderFactory);

                    // The loader is added before l is called, so the list size passed to l counts
                    // this loader. The LocationCallback holds the delegate and this performer only
                    // weakly. A null loader fails with -508.
                    if (locationLoader != null) {
                        locationLoaders.add(locationLoader);
                        locationLoader.l(locationLoaders.size(), new
                                LocationCallback(new WeakReference<>(delegate), coordType, KnbPerformer.this,
                                showRaw, isSuccessCallback));
                        locationLoader.o();
                        Logan.w("startLoading for location sdk", 35, new String[]{"location"});
                    } else {
                        JsBridgeResult result = new JsBridgeResult();
                        result.errorCode = -508;
                        result.errorMsg = "loader is null";
                        delegate.failCallback(result);
                    }

                } catch (Throwable e) {
                    //捕获异常，防止jssdk崩溃
                    Logan.w("fail callback exec code=-501,exception occur： " + Log.getStackTraceString(e), 35, new String[]{"location"});
                    JsBridgeResult result = new JsBridgeResult();
                    result.errorCode = -501;
                    result.errorMsg = Log.getStackTraceString(e);
                    delegate.failCallback(result);
                }
            }
        });
    }

    /**
     * Succeeds whatever the login state. A logged-out user shows up inside the payload as userId
     * "-1" with an errorMsg.
     */
    @Override
    public void getUserInfo(IJSHandlerDelegate<com.dianping.titansmodel.j> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeQuickRedirect, 13048887)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeQuickRedirect, 13048887);
            return;
        }
        delegate.successCallback(buildUserInfo());
    }

    /**
     * Wraps imgUrl and panel in a ShareBaseBean, passes isImageContent to l0, and starts
     * KnbShareHelper on the host activity with channelFlag and a JsShareCallback that holds the
     * delegate weakly. A missing host or activity fails with -500 before anything starts.
     */
    public final void shareWithChannel(IJSHandlerDelegate<com.dianping.titansmodel.h> handleDelegate, int channel, int channelFlag, String imgUrl, boolean isImageContent, String panel) {
        if (PatchProxy.isSupport(new Object[]{handleDelegate, new Integer(channel), new Integer(channelFlag), imgUrl, new Byte(isImageContent ? (byte) 1 : (byte) 0), panel}, this, changeQuickRedirect, 8101579)) {
            PatchProxy.accessDispatch(new Object[]{handleDelegate, new Integer(channel), new Integer(channelFlag), imgUrl, new Byte(isImageContent ? (byte) 1 : (byte) 0), panel}, this, changeQuickRedirect, 8101579);
            return;
        }
        ShareBaseBean bean = new ShareBaseBean("", "", "", imgUrl, panel);
        bean.l0(isImageContent);

        JsHost jsHost = handleDelegate.getJsHost();

        if (jsHost == null || jsHost.getActivity() == null) {
            //内部错误
            Logan.w("jshost is null or activity is null，fail callback exec,code = " + -500, 35, new String[]{"shareImage"});
            com.dianping.titansmodel.h result = new com.dianping.titansmodel.h();
            result.errorCode = -500;
            result.errorMsg = "no host";
            handleDelegate.failCallback(result);
            return;
        }

        Logan.w("ShareTask exec" + ",shareType: " + channelFlag, 35, new String[]{"shareImage"});
        new KnbShareHelper(jsHost.getActivity())
                .startShare(channelFlag, null, bean, null, jsHost.getActivity(), new JsShareCallback(new WeakReference<>(handleDelegate)));
    }

    /**
     * Answers at once with buildUserInfo() when a user exists. Otherwise it subscribes to the next
     * login event before starting PhxLoginBlankActivity, so an event produced by that screen is
     * not missed. take(1) ends the subscription after one event.
     */
    @Override
    public void login(IJSHandlerDelegate<com.dianping.titansmodel.g> handleDelegate) {
        if (PatchProxy.isSupport(new Object[]{handleDelegate}, this, changeQuickRedirect, 7697775)) {
            PatchProxy.accessDispatch(new Object[]{handleDelegate}, this, changeQuickRedirect, 7697775);
            return;
        }
        com.dianping.titansmodel.g loginResult = new com.dianping.titansmodel.g();

        if (userCenter == null) {
            loginResult.errorMsg = "user is null or not login.";
            handleDelegate.failCallback(loginResult);
            return;
        }

        if (userCenter.getUser() != null) {
            handleDelegate.successCallback(buildUserInfo());
        } else {
            // The lambda routes that single event to onLoginEvent. An exception from starting the
            // activity is swallowed below, and the subscription stays in place.
            this.userCenter.loginEventObservable().take(1).subscribe(event -> onLoginEvent(handleDelegate, event));
            try {
                // 拉起登陆
                PhxLoginBlankActivity.startForResult(handleDelegate.getContext(), 9014);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Logs the user out with the "KNBLogout" message. If a top activity exists, it opens either
     * the host main screen on tab 0 or the guest main intent built with 4, then finishes that top
     * activity. Success is reported even with no top activity; only a null userCenter fails.
     */
    @Override
    public void logout(IJSHandlerDelegate<com.dianping.titansmodel.g> handleDelegate) {
        if (PatchProxy.isSupport(new Object[]{handleDelegate}, this, changeQuickRedirect, 7347650)) {
            PatchProxy.accessDispatch(new Object[]{handleDelegate}, this, changeQuickRedirect, 7347650);
            return;
        }
        // 退出用户的操作
        if (userCenter != null) {
            PhxLoginBlankActivity.logoutWithMessage(userCenter, "KNBLogout");
            Activity activity = ActivityStack.getTopActivitySafe();
            if (activity != null) {
                //进入 Host 流程之后，根据 userRole 进入不同流程，否则进入 Guest 流程
                if (UserDataRepository.isHostMode()) {
                    MainActivity.startWithTab(activity, 0);
                } else {
                    Intent intent = UriRouter.buildGuestMainIntent(4);
                    // NEW_TASK together with CLEAR_TASK clears the existing task, so the guest
                    // main screen starts as the only activity in a fresh task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
                activity.finish();
            }
            handleDelegate.successCallback(null);
        } else {
            handleDelegate.failCallback(null);
        }
    }

    /**
     * After the superclass handles the event, this loads the image parameter as a bitmap whatever
     * the event value is. Once the bitmap loads, it sends a WeChat mini-program message built from
     * url, type, miniProgramId, path, title and content. A failed load or a null bitmap sends
     * nothing from here.
     */
    @Override
    public void onPerform(int event, final JSONObject params, final IJSHandlerDelegate<JsBridgeResult> callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(event), params, callback}, this, changeQuickRedirect, 3440181)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(event), params, callback}, this, changeQuickRedirect, 3440181);
            return;
        }
        super.onPerform(event, params, callback);
        ImageLoader.loadBitmap(PhoenixApplication.getAppContext(), params.optString("image"), new ForkBitmapTarget() {

            @Override
            public void onBitmapLoaded(Bitmap bitmap, ForkPicasso.LoadedFrom loadedFrom) {
                if (bitmap != null) {
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(PhoenixApplication.getAppContext(), "YOUR_WECHAT_APP_ID");

                    WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
                    wxMiniProgramObject.webpageUrl = params.optString("url");
                    wxMiniProgramObject.miniprogramType = params.optInt("type");
                    wxMiniProgramObject.userName = params.optString("miniProgramId"); // 小程序原始id
                    wxMiniProgramObject.path = params.optString("path"); //小程序页面路径
                    WXMediaMessage message = new WXMediaMessage(wxMiniProgramObject);
                    // 小程序消息title
                    message.title = params.optString("title");
                    // 小程序消息desc
                    message.description = params.optString("content");
                    // The thumbnail is compressed by ImageCompressor with a limit of 32 * 1024 =
                    // 32768.
                    message.thumbData = ImageCompressor.compressBitmap(bitmap, 32 * 1024); // 小程序消息封面图片

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The id is "miniProgram" followed by System.currentTimeMillis().
                    req.transaction = generateTransactionId("miniProgram");
                    req.message = message;
                    // 目前支持会话
                    req.scene = 0;
                    wxapi.sendReq(req);
                }
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
            }
        });
    }

    /**
     * Records a click and the delegate, then passes the params to ShareHelper.
     * callback.getContext() is cast to Activity, so a non-Activity context throws
     * ClassCastException. Null params or a null mContext return without any callback.
     */
    @Override
    public void share(com.dianping.titansmodel.apimodel.f shareParams, IJSHandlerDelegate<com.dianping.titansmodel.h> callback) {
        if (PatchProxy.isSupport(new Object[]{shareParams, callback}, this, changeQuickRedirect, 6236854)) {
            PatchProxy.accessDispatch(new Object[]{shareParams, callback}, this, changeQuickRedirect, 6236854);
            return;
        }
        if (shareParams != null && mContext != null) {
            AnalyticsHelper.sendClickById(mContext, R.string.phx_cid_share, R.string.phx_bid_share);
            shareDelegate = new WeakReference<>(callback);
            ShareHelper.share((Activity) callback.getContext(), shareParams, callback);
        }
    }

    /**
     * Maps channel 0, 1 and 512 to flags 128, 256 and 512 and rejects every other channel with
     * -401. An http or https image goes to shareWithChannel. Any other value is treated as a local
     * id, copied by FileUtils.getShareTempFile, exposed as a FileProvider uri and shared through
     * ShareHelper. Any Throwable becomes a -500 failure.
     */
    @Override
    public void shareImage(JSONObject jsonObject, IJSHandlerDelegate<com.dianping.titansmodel.h> handleDelegate) {
        if (PatchProxy.isSupport(new Object[]{jsonObject, handleDelegate}, this, changeQuickRedirect, 9898954)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject, handleDelegate}, this, changeQuickRedirect, 9898954);
            return;
        }
        try {
            // Returns with no callback at all when either value is null.
            if (jsonObject == null || mContext == null) {
                return;
            }

            shareDelegate = new WeakReference<>(handleDelegate);

            int channel = jsonObject.optInt("channel", 0);
            String panel = jsonObject.optString("panel");
            int channelFlag;      //分享渠道标记
            // Example: channel 1 gives flag 256, while channel 2 fails with -401 before the image
            // is read.
            if (channel == 0) {
                channelFlag = 128; // 微信好友
            } else if (channel == 1) {
                channelFlag = 256;  // 朋友圈
            } else if (channel == 512) {
                channelFlag = 512; //直接分享到QQ
            } else {
                // 暂不支持的分享渠道，只支持微信好友，微信朋友圈，qq渠道
                com.dianping.titansmodel.h result = new com.dianping.titansmodel.h();
                result.errorCode = -401;
                result.errorMsg = "参数错误，仅支持分享图片到微信或QQ应用";
                handleDelegate.failCallback(result);
                return;
            }
            // The image parameter defaults to empty, and an empty value fails with -400.
            String localId = jsonObject.optString("image", "");
            String imageUrl = "";

            if (TextUtils.isEmpty(localId)) {
                com.dianping.titansmodel.h result = new com.dianping.titansmodel.h();
                result.errorCode = -400;
                result.errorMsg = "require parameters";
                handleDelegate.failCallback(result);
                return;
            }

            if (!URLUtil.isHttpsUrl(localId) && !URLUtil.isHttpUrl(localId)) {
                // 如果是本地可以文件，先获取文件路径
                File shareFile =  FileUtils.getShareTempFile(mContext, localId, "phxsharedata");
                if (shareFile != null) {
                    // Local files are refused below API 24 (N) with -401, before any uri is built.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        com.dianping.titansmodel.h result = new com.dianping.titansmodel.h();
                        result.errorCode = -401;
                        result.errorMsg = "Android系统版本过低，暂不支持分享图片至微信或QQ应用";
                        handleDelegate.failCallback(result);
                        return;
                    }
                    // The authority is the package name plus ".phoenix.share.provider". It must
                    // match a FileProvider declared for the app, or getUriForFile throws and the
                    // outer catch reports -500.
                    Uri uriForFile = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".phoenix.share.provider", shareFile);
                    // Grants read access on this uri to the WeChat app package so that app can
                    // open the copied file.
                    mContext.grantUriPermission("com.tencent.mm", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageUrl = uriForFile.toString();
                } else {
                    // 获取失败，提示取不到图片
                    com.dianping.titansmodel.h result = new com.dianping.titansmodel.h();
                    result.errorCode = -402;
                    result.errorMsg = "获取分享图片文件异常";
                    handleDelegate.failCallback(result);
                    return;
                }
            }
            // imageUrl is non-empty only after the local-file branch succeeds, so remote URLs skip
            // this block.
            if (!TextUtils.isEmpty(imageUrl)) {
                // 本机文件构造uri后走统一的分享逻辑
                ShareBaseBean shareBaseBean = new ShareBaseBean("", "", "", imageUrl);
                shareBaseBean.l0(true);
                JsHost jsHost = handleDelegate.getJsHost();
                if (jsHost == null) {
                    com.dianping.titansmodel.h result = new com.dianping.titansmodel.h();
                    result.errorCode = -500;
                    result.errorMsg = "no host";
                    handleDelegate.failCallback(result);
                    return;
                }
                // Field b carries the content uri and field a carries the channel flag chosen
                // above.
                com.dianping.titansmodel.apimodel.f shareParams = new com.dianping.titansmodel.apimodel.f();
                shareParams.b = imageUrl;
                shareParams.a = channelFlag;
                ShareHelper.share(jsHost.getContext(), shareParams, handleDelegate);
            } else if (URLUtil.isHttpsUrl(localId) || URLUtil.isHttpUrl(localId)) {
                // Remote URLs are shared as non-image content (false), with the panel parameter
                // passed along.
                shareWithChannel(handleDelegate, channel, channelFlag, localId, false, panel);
            } else {
                // 内部参数错误
                com.dianping.titansmodel.h result = new com.dianping.titansmodel.h();
                result.errorCode = -401;
                result.errorMsg = "分享文件异常，无法正常分享至微信或QQ应用";
                handleDelegate.failCallback(result);
            }
        } catch (Throwable th) {
            com.dianping.titansmodel.h result = new com.dianping.titansmodel.h();
            result.errorCode = -500;
            result.errorMsg = "分享异常";
            handleDelegate.failCallback(result);
        }
    }

    /**
     * Walks the list from the end, so each remove(i) leaves the lower indexes valid. Every loader
     * gets p() before it is dropped, and the list ends empty.
     */
    @Override
    public void stopLocating() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8983720)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8983720);
            return;
        }
        // 关闭定位
        for (int i = locationLoaders.size() - 1; i >= 0; i--) {
            android.support.v4.content.b<MtLocation> locLoader = locationLoaders.get(i);
            locLoader.p();
            locationLoaders.remove(i);
        }
    }

    /**
     * Reads apiModel.a as a JSON array of strings with Gson. A null model, empty text, a parse
     * error or an empty list each fail before the permission step. Example: ["x","y"] gives two
     * ids, while "abc" fails to parse and reports "localIds is empty.".
     */
    @Override
    public void uploadPhoto(com.dianping.titansmodel.apimodel.g apiModel, final IJSHandlerDelegate<com.dianping.titansmodel.i> handleDelegate) {
        if (PatchProxy.isSupport(new Object[]{apiModel, handleDelegate}, this, changeQuickRedirect, 15728775)) {
            PatchProxy.accessDispatch(new Object[]{apiModel, handleDelegate}, this, changeQuickRedirect, 15728775);
            return;
        }
        Logan.w("uploadPhoto exec", 35, new String[]{"uploadPhoto"});
        final com.dianping.titansmodel.i uploadResult = new com.dianping.titansmodel.i();
        // Field a starts as an empty array, so every failure payload carries an array rather than
        // null.
        uploadResult.a = new com.dianping.titansmodel.f[0];
        if (apiModel == null || TextUtils.isEmpty(apiModel.a)) {
            Logan.w("fail callback exec,localIds miss", 35, new String[]{"uploadPhoto"});
            uploadResult.errorMsg = "data is null or localIds is empty.";
            handleDelegate.failCallback(uploadResult);
            return;
        }
        //获取 localIds 列表
        List<String> localIds = null;
        try {
            localIds = new Gson().fromJson(apiModel.a, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
        }
        if (localIds == null || localIds.isEmpty()) {
            Logan.w("fail callback exec,localIds parse fail", 35, new String[]{"uploadPhoto"});
            uploadResult.errorMsg = "localIds is empty.";
            handleDelegate.failCallback(uploadResult);
            return;
        }

        //登录判断
        if (userCenter != null && userCenter.getUser() == null) {
            ToastUtils.showShortToast(mContext, "您还未登录，请登录后，再上传");
            uploadResult.errorMsg = "unlogined.";
            handleDelegate.failCallback(uploadResult);
            return;
        }

        final String sceneToken = ((BaseJsHandler) handleDelegate).getSceneToken();
        final List<String> selectedIds = localIds;

        // "Storage.read" and the scene token go to d.e. On refusal the callback reports the status
        // code and, if a host is still attached, shows a toast.
        com.sankuai.titans.result.d.e(handleDelegate.getJsHost().getActivity(),
                "Storage.read", sceneToken, new com.sankuai.titans.result.b() {
                    @Override
                    public void onResult(boolean isSuccessful, int statusCode) {
                        if (!isSuccessful) {
                            Logan.w("fail callback exec,permission denied.", 35, new String[]{"uploadPhoto"});
                            uploadResult.errorMsg = "read external storage permission denied.";
                            uploadResult.errorCode = statusCode;
                            handleDelegate.failCallback(uploadResult);

                            JsHost jsHost = handleDelegate.getJsHost();
                            if (jsHost != null) {
                                ToastUtils.showToast(jsHost.getActivity(), "没有读写sdcard的权限，请前往系统设置授予存储权限");
                            }

                            return;
                        }

                        String token = DebugUtils.getToken(mContext);
                        Logan.w("UploadTask exec", 35, new String[]{"uploadPhoto"});
                        // The upload runs in ImageUploadTask with a token from DebugUtils, the
                        // parsed ids and the shared uploadResult. The delegate is passed twice,
                        // once cast to JsHandler.
                        new ImageUploadTask(mContext, token, selectedIds, (JsHandler) handleDelegate, uploadResult, handleDelegate).
                                execute(new com.dianping.titansmodel.apimodel.g[0]);
                    }
                });
    }

    /**
     * Answers one getLocation request from a loader's location. It holds the delegate and the
     * performer weakly, picks the coordinates for coordType, and replaces non-finite numbers with
     * -10000.
     */
    public static class LocationCallback implements android.support.v4.content.b.b_2<MtLocation> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<IJSHandlerDelegate<JsBridgeResult>> delegateRef;
        public String coordType;
        public WeakReference<KnbPerformer> hostRef;
        /**
         * raw adds the toLocationJson dump to the answer. isSuccessCallback chooses between one
         * successCallback with loader removal and repeated actionCallback calls.
         */
        public boolean raw;
        public boolean isSuccessCallback;

        /**
         * delegateRef is stored as given, while the host is wrapped here in a new WeakReference.
         */
        public LocationCallback(WeakReference<IJSHandlerDelegate<JsBridgeResult>> delegateRef, String coordType, KnbPerformer host, boolean showRaw, boolean isSuccessCallback) {
            if (PatchProxy.isSupport(new Object[]{delegateRef, coordType, host, new Byte(showRaw ? (byte) 1 : (byte) 0), new Byte(isSuccessCallback ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5690647)) {
                PatchProxy.accessDispatch(new Object[]{delegateRef, coordType, host, new Byte(showRaw ? (byte) 1 : (byte) 0), new Byte(isSuccessCallback ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5690647);
                return;
            }
            this.delegateRef = delegateRef;
            this.coordType = coordType;
            this.hostRef = new WeakReference<>(host);
            this.raw = showRaw;
            this.isSuccessCallback = isSuccessCallback;
        }

        /**
         * A NaN latitude or longitude becomes 0.0. Altitude is left out when absent, because
         * putOpt skips null. geoCoder is added only when a country extra exists, and mall only
         * when an id extra exists. A JSONException partway through is swallowed. Example: a NaN
         * accuracy makes put throw, so the object holds only provider.
         */
        public final JSONObject toLocationJson(MtLocation location) {
            if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, 10211997)) {
                return (JSONObject) PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, 10211997);
            }
            JSONObject json = new JSONObject();

            try {
                json.put("provider", location.getProvider());
                json.put("accuracy", location.getAccuracy());
                json.put("latitude", Double.isNaN(location.getLatitude()) ? 0.0D : location.getLatitude());
                json.put("longitude", Double.isNaN(location.getLongitude()) ? 0.0D : location.getLongitude());
                json.putOpt("altitude", location.hasAltitude() ? location.getAltitude() : null);
                json.put("time", location.getTime());
                JSONObject ex = new JSONObject();
                Bundle bundle = location.getExtras();
                if (bundle != null) {
                    JSONObject geocoder_json = null;
                    if (bundle.getString("country") != null) {
                        geocoder_json = new JSONObject();
                        geocoder_json.put("address", bundle.getString("address"));
                        geocoder_json.put("country", bundle.getString("country"));
                        geocoder_json.put("province", bundle.getString("province"));
                        geocoder_json.put("district", bundle.getString("district"));
                        geocoder_json.put("city", bundle.getString("city"));
                        geocoder_json.put("detail", bundle.getString("detail"));
                        geocoder_json.put("adcode", bundle.getString("adcode"));
                        ex.put("geoCoder", geocoder_json);
                    }

                    ex.put("indoors", bundle.getString("indoors"));
                    if (bundle.getString("id") != null) {
                        JSONObject mall = new JSONObject();
                        mall.put("id", bundle.getString("id", ""));
                        mall.put("idtype", bundle.getString("idtype", ""));
                        mall.put("name", bundle.getString("name", ""));
                        mall.put("weight", bundle.getDouble("weight", 0.0D));
                        mall.put("type", bundle.getInt("type", -1));
                        mall.put("floor", bundle.getInt("floor", -1));
                        ex.put("mall", mall);
                    }
                    // Missing numeric extras read as 0 from the Bundle getters. Missing strings
                    // read as null, and put with null leaves the key out.
                    ex.put("cityid_dp", bundle.getLong("cityid_dp"));
                    ex.put("cityid_mt", bundle.getLong("cityid_mt"));
                    ex.put("indoortype", bundle.getInt("indoortype"));
                    ex.put("gpslat", bundle.getDouble("gpslat"));
                    ex.put("gpslng", bundle.getDouble("gpslng"));
                    ex.put("fromWhere", bundle.getString("fromWhere"));
                    ex.put("loctype", bundle.getInt("loctype"));
                    ex.put("reqtype", bundle.getInt("reqtype"));
                    ex.put("from", bundle.getString("from"));
                }
                json.put("extras", ex);
            } catch (Exception che) {
            }

            return json;
        }

        /**
         * For a one-shot request the loader is removed first, whatever the outcome. For a
         * continuous request it is removed only if the page's delegate has been collected. Status
         * 0 or 9 counts as a result. Any other status, or a null location, fails only for one-shot
         * requests, so continuous requests send nothing on errors.
         */
        @Override
        public void a(@NonNull android.support.v4.content.b<MtLocation> loader, @Nullable MtLocation location) {
            if (PatchProxy.isSupport(new Object[]{loader, location}, this, changeQuickRedirect, 12321580)) {
                PatchProxy.accessDispatch(new Object[]{loader, location}, this, changeQuickRedirect, 12321580);
                return;
            }
            Logan.w("onLoadComplete() location sdk callbacked", 35, new String[]{"location"});
            final KnbPerformer host = this.hostRef.get();
            if (host != null && isSuccessCallback) {
                host.removeLocationLoader(loader);
            }

            final IJSHandlerDelegate<JsBridgeResult> jsHandlerDelegate = this.delegateRef.get();
            if (jsHandlerDelegate == null) {
                Logan.w("delegate is recycled", 35, new String[]{"location"});
                if (host != null && !isSuccessCallback) {
                    host.removeLocationLoader(loader);
                }
                return;
            }

            JsBridgeResult result = new JsBridgeResult();
            if (location != null && (location.getStatusCode() == 0 || location.getStatusCode() == 9)) {
                //成功获取信息
                double lat;
                double lng;
                // 默认为GCJ02
                if ("WGS84".equals(coordType)) {
                    lat = -10000.0D;
                    lng = -10000.0D;
                    Bundle bundle = location.getExtras();
                    if (bundle != null) {
                        lat = this.sanitizeDouble(bundle.getDouble("gpslat", -10000.0D));
                        lng = this.sanitizeDouble(bundle.getDouble("gpslng", -10000.0D));
                    }
                } else {
                    lat = this.sanitizeDouble(location.getLatitude());
                    lng = this.sanitizeDouble(location.getLongitude());
                }

                result.putProperty("lat", lat); // 纬度
                result.putProperty("lng", lng); //经度
                result.putProperty("direction", this.sanitizeFloat(location.getBearing())); //朝向
                result.putProperty("velocity", this.sanitizeFloat(location.getSpeed())); //速度
                result.putProperty("altitude", this.sanitizeDouble(location.getAltitude())); //海拔高度
                result.putProperty("accuracy", this.sanitizeFloat(location.getAccuracy())); //定位精度
                //透传原生location全部字段
                if (raw) {
                    result.putProperty("raw", toLocationJson(location));
                }

                if (isSuccessCallback) {
                    Logan.w("success callback exec", 35, new String[]{"location"});
                    jsHandlerDelegate.successCallback(result);
                } else {
                    Logan.w("action callback exec", 35, new String[]{"location"});
                    jsHandlerDelegate.actionCallback(result);
                }
                return;
            } else if (isSuccessCallback) {
                //error and report
                result.errorCode = location == null ? -101 : location.getStatusCode();
                result.errorMsg = "location failed. data is null";
                Logan.w("fail callback exec,code = " + -101, 35, new String[]{"location"});
                jsHandlerDelegate.failCallback(result);
            }
        }

        /**
         * Maps NaN and both infinities to -10000, so the page always gets a finite number.
         * Example: a NaN altitude reports -10000.0, while 0.0 passes through unchanged.
         * sanitizeFloat below applies the same rule to floats.
         */
        public final double sanitizeDouble(double targetValue) {
            if (PatchProxy.isSupport(new Object[]{new Double(targetValue)}, this, changeQuickRedirect, 4564268)) {
                return (double) PatchProxy.accessDispatch(new Object[]{new Double(targetValue)}, this, changeQuickRedirect, 4564268);
            } else {
                return !Double.isInfinite(targetValue) && !Double.isNaN(targetValue) ? targetValue : -10000.0D;
            }
        }

        public final float sanitizeFloat(float targetValue) {
            if (PatchProxy.isSupport(new Object[]{new Float(targetValue)}, this, changeQuickRedirect, 10957079)) {
                return (float) PatchProxy.accessDispatch(new Object[]{new Float(targetValue)}, this, changeQuickRedirect, 10957079);
            } else {
                return !Float.isInfinite(targetValue) && !Float.isNaN(targetValue) ? targetValue : -10000.0F;
            }
        }
    }

    /**
     * Removes by equals. A loader that is not in the list, such as one already cleared by
     * stopLocating, is ignored.
     */
    public final void removeLocationLoader(android.support.v4.content.b<MtLocation> locationLoader) {
        if (PatchProxy.isSupport(new Object[]{locationLoader}, this, changeQuickRedirect, 9504390)) {
            PatchProxy.accessDispatch(new Object[]{locationLoader}, this, changeQuickRedirect, 9504390);
            return;
        }
        this.locationLoaders.remove(locationLoader);
    }

    /**
     * 常规H5支持的能力MUST支持
     *
     * @return true：已支持。false：未支持
     */
    @Override
    public boolean isCommonSupported(int apiType) {
        // Answers true for any apiType and never consults PatchProxy.
        return true;
    }

    /**
     * 对于常规H5支持的能力外，额外业务方支持的api。
     */
    @Override
    public boolean isPerformerApiSupported(int apiType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(apiType)}, this, changeQuickRedirect, 13901930)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(apiType)}, this, changeQuickRedirect, 13901930);
        }
        // Only apiType 6 is answered here; every other value is left to the superclass.
        if (apiType == 6) {
            // 微信分享图片API
            return true;
        } else {
            return super.isPerformerApiSupported(apiType);
        }
    }

    /**
     * apiModel is ignored, and the handler, cast to BaseJsHandler, is answered with
     * ERR_NOT_IMPLEMENTED. bind below behaves the same way.
     */
    @Override
    public void pay(com.dianping.titansmodel.apimodel.e apiModel, IJSHandlerDelegate<Object> handleDelegate) {
        if (PatchProxy.isSupport(new Object[]{apiModel, handleDelegate}, this, changeQuickRedirect, 8336033)) {
            PatchProxy.accessDispatch(new Object[]{apiModel, handleDelegate}, this, changeQuickRedirect, 8336033);
            return;
        }
        ((BaseJsHandler) handleDelegate).jsCallbackErrorMsg("ERR_NOT_IMPLEMENTED");
    }

    @Override
    public void bind(com.dianping.titansmodel.apimodel.a apiModel, IJSHandlerDelegate<Object> handleDelegate) {
        if (PatchProxy.isSupport(new Object[]{apiModel, handleDelegate}, this, changeQuickRedirect, 2095371)) {
            PatchProxy.accessDispatch(new Object[]{apiModel, handleDelegate}, this, changeQuickRedirect, 2095371);
            return;
        }
        ((BaseJsHandler) handleDelegate).jsCallbackErrorMsg("ERR_NOT_IMPLEMENTED");
    }

    /**
     * Appends the current millisecond time to type; a null type yields the time alone. Two calls
     * in the same millisecond with the same type give equal ids.
     */
    public final String generateTransactionId(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 15329285)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 15329285);
        } else if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }

    // Registers a custom MediaPicker widget handler, enabled through dynamic config
    public final void initMediaPicker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1050387)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1050387);
            return;
        }
        // The registered handler's a accepts only "MediaPicker", and only while the dynamic config
        // flag enableCustomKNBImagePicker is true; the flag defaults to false. c does nothing.
        com.sankuai.titans.widget.e.e().k(new com.sankuai.titans.widget.c() {
            @Override
            public void c(Activity activity, com.sankuai.titans.widget.g parsedJsArgs) {
            }

            @Override
            public boolean a(String methodName) {
                return TextUtils.equals(methodName, "MediaPicker") && PhxDynamicCfgMgr.b().u("enableCustomKNBImagePicker", false);
            }

            @Override
            public void b(Activity activity, com.sankuai.titans.widget.f encodeResult) {
                // A null activity or result does nothing. Otherwise the static Constants.resultKey
                // and pickerParams are overwritten first, so they always reflect the latest
                // request.
                if (activity != null && encodeResult != null) {
                    Constants.resultKey = "SELECTED_PHOTOS";
                    Constants.pickerParams = encodeResult.m();
                    // When l() is true, a photo is taken into a subfolder of the public Pictures
                    // directory. mkdir creates only that last folder when it is missing.
                    if (encodeResult.l()) {
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                , "meituan");
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        MediaPickerFactory.create(activity).takePhoto().setSaveDir(file.getAbsolutePath()).start(null);
                    } else {
                        // getInt returns 0 when MAX_COUNT is missing, and any count of 0 or less
                        // becomes 9. The grid uses 19 columns, and the camera is shown unless
                        // SHOW_CAMERA is false.
                        int maxCount = encodeResult.f().getInt("MAX_COUNT");
                        boolean isShowCamera = encodeResult.f().getBoolean("SHOW_CAMERA", true);
                        MediaPicker.PickBuilder pickBuilder = MediaPickerFactory.create(activity).pick()
                                .setImageCount(maxCount > 0 ? maxCount : 9)
                                .setGridColumns(19);
                        if (isShowCamera) {
                            pickBuilder.enableShowCamera();
                        }
                        pickBuilder.start(null);

                    }
                }
            }
        });
    }
}
