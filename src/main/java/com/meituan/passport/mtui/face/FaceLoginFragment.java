/*
 * Drives a face-login screen: initVariables reads the phone number, avatar URL and ticket from the
 * LoginCache singleton, and initViews shows them and asks the avatar loader to call back into this
 * fragment with a bitmap or a reset. Tapping login starts a two-step chain: an apply task is built
 * from the ticket, and its success callback passes the returned FaceLoginParams to a second
 * face-login task whose success handler logs the user in. Tapping the other-login link, an apply
 * error flagged for user interaction, or a face-login error coded 401 to 405 leads to the
 * dynamic-account login page. Most methods first ask PatchProxy whether a replacement is
 * registered and, if so, dispatch to it and skip their own body.
 */
package com.meituan.passport.mtui.face;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.passport.LoginBaseFragment;
import com.meituan.passport.ServiceFactory;
import com.meituan.passport.TextLinkHelper;
import com.meituan.passport.clickaction.ClickActionBuilder;
import com.meituan.passport.converter.ErrorHandler;
import com.meituan.passport.converter.SuccessHandler;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.skyeyemonitor.SkyeyeMonitor;
import com.meituan.passport.exception.skyeyemonitor.module.SkyeyeModule;
import com.meituan.passport.mtui.R;
import com.meituan.passport.mtui.dialog.CommonDialog;
import com.meituan.passport.mtui.login.LoginPage;
import com.meituan.passport.plugins.AvatarLoader;
import com.meituan.passport.plugins.OperatorPlugins;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.FaceLoginParams;
import com.meituan.passport.pojo.request.OAuthLoginRequest;
import com.meituan.passport.service.CallbackLoginTask;
import com.meituan.passport.service.LoginTask;
import com.meituan.passport.service.LoginType;
import com.meituan.passport.successcallback.LoginCallback;
import com.meituan.passport.utils.ErrorReporter;
import com.meituan.passport.utils.EventTracker;
import com.meituan.passport.utils.LogUtils;
import com.meituan.passport.utils.LoginCache;
import com.meituan.passport.utils.LoginUtils;
import com.meituan.passport.utils.SpannableHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.navigation.Navigation;

import java.util.HashMap;
import java.util.Map;

public class FaceLoginFragment extends LoginBaseFragment implements View.OnClickListener, AvatarLoader.Callback {
    /**
     * Passed to every PatchProxy check here, including those inside the anonymous handlers, which
     * see this same static field.
     */
    public static ChangeQuickRedirect patchRedirect;
    public TextView loginView;
    public TextView otherLoginView;
    public ImageView avatarView;
    /**
     * Set by initVariables to the cached user's avatar URL, or to "" when the cached login result,
     * its data or its user info is null.
     */
    public String avatarUrl;
    /**
     * Taken unchanged from the cache, so it may be null or empty; initViews then leaves the phone
     * view's text as it is.
     */
    public String phoneNumber;
    public TextView phoneNumberView;
    /**
     * Shows the terms text; its spans are applied in initViews.
     */
    public TextView termAgreeView;
    //鉴权结果, 拿来上传检验人脸登录
    public String ticket;

    public FaceLoginFragment() {
    }

    @Override
    public final void initVariables(Bundle savedInstanceState) {
        // When a patch is registered for this method, the call is handed to it and none of the
        // cache reads below run.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "d52c5cc2febaaff6bdc84d8b4be54e0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "d52c5cc2febaaff6bdc84d8b4be54e0d");
            return;
        }
        this.phoneNumber = LoginCache.getInstance().getPhoneNumber();
        LoginCache avatarCache = LoginCache.getInstance();
        // Each link of the chain is null-checked in order, so a missing login result gives ""
        // instead of a NullPointerException; "" is still passed to the avatar loader in initViews.
        this.avatarUrl = avatarCache.loginResult != null && avatarCache.loginResult.data != null && avatarCache.loginResult.data.userInfo != null ? avatarCache.loginResult.data.userInfo.avatarUrl : "";
        LoginCache ticketCache = LoginCache.getInstance();
        // Falls back to "" under the same null checks; the apply request is built from this value
        // even when it is empty.
        this.ticket = ticketCache.loginResult != null && ticketCache.loginResult.data != null ? ticketCache.loginResult.data.ticket : "";
    }

    @Override
    public final void initViews(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "343b4283b85fbf9e90c32f8065fc08a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "343b4283b85fbf9e90c32f8065fc08a5");
            return;
        }
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        phoneNumberView = (TextView) view.findViewById(R.id.phone_number);
        loginView = (TextView) view.findViewById(R.id.login);
        otherLoginView = (TextView) view.findViewById(R.id.other_login);
        termAgreeView = (TextView) view.findViewById(R.id.passport_tip_term_agree);
        // The movement method is set on the view so that tappable spans added by applyTermSpans
        // receive touch events.
        termAgreeView.setMovementMethod(TextLinkHelper.getMovementMethod());
        SpannableHelper.applyTermSpans(termAgreeView);

        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumberView.setText(phoneNumber);
        }
        // The default face icon is shown first; the loader may later replace it through
        // setAvatarBitmap or restore it through resetAvatarIcon.
        avatarView.setImageResource(R.drawable.passport_face_login_icon);
        // Passes this fragment as the AvatarLoader.Callback, so the result comes back through the
        // two callback methods below.
        OperatorPlugins.getInstance().getAvatarLoader().load(avatarUrl, this);
        loginView.setOnClickListener(this);
        otherLoginView.setOnClickListener(this);
        // Page-level tracking event, sent with no parameters.
        EventTracker.sendEvent(this, "c_group_mmztscsb", (Map) null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.passport_fragment_face_login;
    }

    @Override
    public final void resetAvatarIcon() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "35853abbb043b87eb1772be0b9f7320a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "35853abbb043b87eb1772be0b9f7320a");
            return;
        }
        // avatarView stays null until initViews runs, so a loader callback that arrives earlier
        // does nothing.
        if (avatarView != null) {
            avatarView.setImageResource(R.drawable.passport_face_login_icon);
        }
    }

    @Override
    public final void setAvatarBitmap(Bitmap bm) {
        if (PatchProxy.isSupport(new Object[]{bm}, this, patchRedirect, false, "b850ed041a5ac5b30edc0d8c3edb062e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bm}, this, patchRedirect, false, "b850ed041a5ac5b30edc0d8c3edb062e");
            return;
        }
        // Same null guard as resetAvatarIcon; the bitmap is shown as given, without scaling or
        // copying here.
        if (avatarView != null) {
            avatarView.setImageBitmap(bm);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "424b3bfaef41ca2629f334d807b7b8f3", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "424b3bfaef41ca2629f334d807b7b8f3");
            return;
        }
        // Views are compared by identity with the stored fields; clicks from any other view fall
        // through both branches and do nothing.
        if (v == loginView) {
            // The apply request is started before the click event is tracked, so tracking runs
            // whatever the network outcome.
            sendFaceLoginApplyService();
            EventTracker.sendEvent(this, "b_group_ojirfw9e_mc", "c_group_mmztscsb");
        } else if (v == otherLoginView) {
            // Moves to the dynamic-account login page with no arguments.
            Navigation.findController(otherLoginView).navigate(LoginPage.DynamicAccount.pageId, null);
            EventTracker.sendEvent(this, "b_group_6mlcr6hg_mc", "c_group_mmztscsb");
        }
    }

    //人脸登录接口发送校验命令
    private void sendFaceLoginApplyService() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4652dc0e8116f1c21bc58d68ccdc3142", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4652dc0e8116f1c21bc58d68ccdc3142");
            return;
        }
        // The first step of the chain; this task sends the ticket and, on success, yields the
        // FaceLoginParams for the second step.
        LoginTask task = ServiceFactory.getInstance().createTask(LoginType.TYPE_FACE_LOGIN_APPLY);
        task.setTarget(this);
        // The request carries the ticket wrapped by ClickActionBuilder, not the raw string.
        task.setRequest(new OAuthLoginRequest(ClickActionBuilder.build(ticket)));
        // Returns true for every error, including a null one; codes 401 to 405 and 101135 go
        // unreported, and any other code goes to the face_login monitor module.
        task.setErrorHandler(new ErrorHandler() {
            @Override
            public boolean handleError(ApiException e, boolean fetchFault) {
                if (PatchProxy.isSupport(new Object[]{e, Byte.valueOf(fetchFault ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "27a12ca049baa4bbde485b88bef0d779", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{e, Byte.valueOf(fetchFault ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "27a12ca049baa4bbde485b88bef0d779");
                }
                if (e != null) {
                    if (e.code >= 401 && e.code <= 405) {
                        // Not do any thing with this codes.
                    } else if (e.code != 101135) {
                        ((SkyeyeModule) SkyeyeMonitor.getInstance().getModule("face_login")).reportException(e);
                    }
                }
                return true;
            }
        });

        // The callbacks are attached only when the factory returns a CallbackLoginTask; for any
        // other task type nothing here ever calls sendFaceLoginApply or reports a result.
        if (task instanceof CallbackLoginTask) {
            ((CallbackLoginTask) task).callback = new LoginCallback() {
                @Override
                public void onSuccess(Object requestCode) {
                    if (PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, "e10ab0bd588be6458123e850376a4150", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{requestCode}, this, patchRedirect, false, "e10ab0bd588be6458123e850376a4150");
                        return;
                    }
                    LogUtils.log("FaceLoginFragment.sendFaceLoginApplyService#onSuccess", "FaceLoginParams is: ", requestCode != null ? requestCode.toString() : "");
                    // The result is cast to FaceLoginParams, so a result of another type throws
                    // ClassCastException, while null is cast through and becomes the next request.
                    sendFaceLoginApply((FaceLoginParams) requestCode);
                    // Reports "1" right after the second task is started, before its outcome is
                    // known; cancel and error report "0".
                    reportFaceLoginResult("1");
                }

                @Override
                public void onCancel(String requestCode) {
                    if (PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, "eeb69f5ae53ec79e150645676388553c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{requestCode}, this, patchRedirect, false, "eeb69f5ae53ec79e150645676388553c");
                        return;
                    }
                    reportFaceLoginResult("0");
                    LogUtils.log("FaceLoginFragment.sendFaceLoginApplyService#onCancel", "requestCode is: ", requestCode);
                }

                @Override
                public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                    if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "c4442b470ddc700dc81eaddcf55c0d69", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "c4442b470ddc700dc81eaddcf55c0d69");
                        return;
                    }
                    if (error != null) {
                        // Only an interaction key equal to 1 moves to the dynamic-account page;
                        // any other error, or a null one, is only reported and logged.
                        if (error.YODErrorUserInteractionKey == 1) {
                            EventTracker.sendEvent(this, "b_group_hx3lpsva_mc", "c_group_mmztscsb");
                            Navigation.findController(loginView).navigate(LoginPage.DynamicAccount.pageId, null);
                        }
                    }
                    reportFaceLoginResult("0");
                    // Logs the error when there is one, or the request code otherwise.
                    LogUtils.log("FaceLoginFragment.sendFaceLoginApplyService#onError", "result is: ", error != null ? error.toString() : "requestCode: " + requestCode);
                }
            };
        }
        task.execute();
    }

    //人脸登录接口校验完之后将返回的 loginParams 发送给人脸登录接口
    private void sendFaceLoginApply(final FaceLoginParams loginParams) {
        if (PatchProxy.isSupport(new Object[]{loginParams}, this, patchRedirect, false, "d5456692542fddbd22af5a8b5a99477e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginParams}, this, patchRedirect, false, "d5456692542fddbd22af5a8b5a99477e");
            return;
        }
        // Kept in a local because inside the anonymous handlers this refers to the handler, not
        // the fragment.
        final FaceLoginFragment fragment = this;
        LoginTask task = ServiceFactory.getInstance().createTask(LoginType.TYPE_FACE_LOGIN);
        task.setTarget(fragment);
        // The params from the apply step are sent unchanged as this task's request.
        task.setRequest(loginParams);
        task.setSuccessHandler(new SuccessHandler() {
            @Override
            public void onSuccess(final Object data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "4d61a32b426dde7356cfa5fbb13d7468", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "4d61a32b426dde7356cfa5fbb13d7468");
                    return;
                }
                // Records the successful face login against this fragment before the user is
                // logged in.
                ErrorReporter.getInstance().reportFaceLogin(fragment);
                // The data is cast to User; 800 is passed through to LoginUtils.login as given.
                LoginUtils.login((User) data, getActivity(), 800);
                ((SkyeyeModule) SkyeyeMonitor.getInstance().getModule("face_login")).reportSuccessEvent(null);
            }
        });
        task.setErrorHandler(new ErrorHandler() {
            @Override
            public boolean handleError(ApiException e, boolean fetchFault) {
                if (PatchProxy.isSupport(new Object[]{e, Byte.valueOf(fetchFault ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "86708e05bf6094528387b308c0ed8b6e", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{e, Byte.valueOf(fetchFault ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "86708e05bf6094528387b308c0ed8b6e");
                }
                if (e != null) {
                    // Codes 401 to 405 show a failure dialog, whose positive button ("other login
                    // method") opens the dynamic-account page and whose negative button ("cancel")
                    // has no listener here; these codes are sent to reportPassportException rather
                    // than reportException.
                    if (e.code >= 401 && e.code <= 405) {
                        // A child fragment manager ties the dialog to this fragment's lifecycle.
                        FragmentManager fragmentManager = getChildFragmentManager();
                        CommonDialog.Builder builder = new CommonDialog.Builder();
                        builder.message = getString(R.string.passport_face_login_fail);
                        builder.positiveText = "其它方式登录";
                        builder.negativeText = "取消";
                        builder.positiveListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "d283b78afed66a35c4dbf2617885d5b4", 4611686018427387906L)) {
                                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "d283b78afed66a35c4dbf2617885d5b4");
                                    return;
                                }
                                Navigation.findController(loginView).navigate(LoginPage.DynamicAccount.pageId, null);

                            }
                        };
                        // The dialog is shown under the tag "fail".
                        builder.build().show(fragmentManager, "fail");
                        ((SkyeyeModule) SkyeyeMonitor.getInstance().getModule("face_login")).reportPassportException(e);
                    } else if (e.code != 101135) {
                        ((SkyeyeModule) SkyeyeMonitor.getInstance().getModule("face_login")).reportException(e);
                    }
                    // Every non-null error reaches ErrorReporter with its code, including 101135,
                    // which skips the monitor.
                    ErrorReporter.getInstance().reportFaceLogin(fragment, e.code);
                }
                LogUtils.log("FaceLoginFragment.sendFaceLoginApplyService", "faceLoginService fail: ", e != null ? e.toString() : "");
                // Returns true for every error, as the apply step's handler does.
                return true;
            }
        });
        task.execute();
    }

    /**
     * Callers pass "1" after a successful apply step and "0" after a cancel or error; the value is
     * sent as the "result" parameter of one tracking event.
     */
    private void reportFaceLoginResult(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "de79a2392cfe1e8ce398f22d7a9c209e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "de79a2392cfe1e8ce398f22d7a9c209e");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("result", s);
        EventTracker.sendEventWithParams(this, "b_group_n4baa0hz_mv", "c_group_mmztscsb", map);
    }
}
