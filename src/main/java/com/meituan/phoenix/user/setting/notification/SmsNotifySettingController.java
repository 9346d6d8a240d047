/*
 * Drives the notification part of the user settings screen: it binds views found in the activity,
 * shows whether system notifications are on, and keeps the SMS booking-message checkbox in step
 * with the server and a locally stored flag. The constructor binds the views and reads login state
 * once, and refreshSysNotifyState and refreshAll are the public entry points for refreshing later.
 * Toggling the checkbox sends an update, and loadSmsStatus pulls the current value. Both use the
 * user-scoped flag "sms_booking_msg": it seeds the checkbox at bind time, is written when a load
 * succeeds, and is restored when an update fails.
 */
package com.meituan.phoenix.user.setting.notification;

import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.meituan.android.cipstorage.CIPStorageConfig;
import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.construction.push.PushSettingGuideUtil;
import com.meituan.passport.UserCenter;
import com.meituan.phoenix.R;
import com.meituan.phoenix.user.service.UserService;
import com.meituan.phoenix.user.setting.UserSettingActivity;
import com.meituan.phoenix.user.setting.notification.model.PhxSmsNotifyStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as the single click listener for the system-setting rows, the login block overlay and the
 * notice row; onClick tells them apart by view id.
 */
public class SmsNotifySettingController implements View.OnClickListener {
    /**
     * Checked by every PatchProxy.isSupport guard below. When a guard reports support, the call is
     * handed to PatchProxy.accessDispatch, and in every method except the two static callbacks the
     * rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Result of the last system notification check; it stays false until refreshSysNotifyState
     * succeeds.
     */
    public boolean sysNotifyEnabled;

    /**
     * Set only in the constructor and never re-read, so refreshAll, refreshNoticeVisibility and
     * loadSmsStatus all use the login state as it was when the controller was built.
     */
    public boolean loggedIn;

    public MaterialDialog dialog;

    public TextView sysNotificationTip;

    public CheckBox smsCheckBox;

    public RelativeLayout notifyLayout;

    /**
     * Overlay whose click shows the login toast; the constructor makes it visible only for a
     * logged-out user.
     */
    public View blockView;

    public LinearLayout messageLayout;

    public LinearLayout noticeLayout;
    public LinearLayout sysSettingLayout;

    public UserCenter userCenter;

    public UserSettingActivity activity;

    public SmsNotifySettingController(UserSettingActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 13539546)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 13539546);
            return;
        }
        sysNotifyEnabled = false;
        loggedIn = false;
        this.dialog = null;
        this.activity = activity;
        // bindViews must run first because the visibility call below needs blockView.
        bindViews();
        this.userCenter = PhoenixAtom.peekInstance().getUserCenter();
        loggedIn = userCenter.isLogin();
        blockView.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
    }

    public void refreshSysNotifyState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13860482)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13860482);
            return;
        }
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(activity);
            sysNotifyEnabled = manager.areNotificationsEnabled();
            // The prompt row is shown only while notifications are off. For example,
            // areNotificationsEnabled false gives notifyLayout VISIBLE and the tip "未开启" (not
            // enabled).
            notifyLayout.setVisibility(sysNotifyEnabled ? View.GONE : View.VISIBLE);
            sysNotificationTip.setText(sysNotifyEnabled ? "已开启" : "未开启");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13383524)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13383524);
            return;
        }
        notifyLayout = (RelativeLayout) activity.findViewById(R.id.rl_notify);
        sysNotificationTip = (TextView) activity.findViewById(R.id.tv_sys_notification_tip);
        blockView = activity.findViewById(R.id.v_block);
        messageLayout = (LinearLayout) activity.findViewById(R.id.ll_message);
        noticeLayout = (LinearLayout) activity.findViewById(R.id.ll_notice);
        sysSettingLayout = (LinearLayout) activity.findViewById(R.id.ll_sys_setting);

        sysSettingLayout.setOnClickListener(this);
        smsCheckBox = (CheckBox) activity.findViewById(R.id.cb_new_message_notification_setting_arrow_right);
        noticeLayout.setOnClickListener(this);

        blockView.setOnClickListener(this);

        notifyLayout.setOnClickListener(this);

        // The initial state comes from the stored flag, or true when nothing is stored. It is set
        // before the listener is attached, so this first setChecked sends no update.
        smsCheckBox.setChecked(PhxStorageUtils.getBooleanByConfig(activity, "sms_booking_msg", true, CIPStorageConfig.USER));
        smsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, String> hashMap = new HashMap<>();
                // The server receives the new state as the string "true" or "false" under the key
                // smsApt.
                hashMap.put("smsApt", isChecked ? "true" : "false");
                updateSmsStatus(hashMap);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 4866316)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 4866316);
            return;
        }
        // rl_notify and ll_sys_setting share one branch, and ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.rl_notify:
            case R.id.ll_sys_setting: {
                PushSettingGuideUtil.openAppNotificationSettings(activity);
                break;
            }
            case R.id.v_block: {
                ToastUtils.showShortToast(activity.getApplicationContext(), "请先登录");
                break;
            }
            case R.id.ll_notice:
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("mrn_translucent", "true");
                MrnRouter.openPage(activity, "zhenguo", "host-center", "zhenguo-host-notify-setting", hashMap);
                break;
        }
    }

    public final void refreshNoticeVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1361945)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1361945);
            return;
        }

        // Guest mode hides the notice row whatever the login state; otherwise the row is shown
        // only for a logged-in user.
        if (UserDataRepository.isGuestMode()) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            noticeLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        }
    }

    public final void loadSmsStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9048542)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9048542);
            return;
        }

        // This is the opposite of the notice row. The message row and the status request exist
        // only in guest mode, and outside it nothing is fetched. In guest mode the request is sent
        // whether or not loggedIn is true, but the row is shown only when it is.
        if (!UserDataRepository.isGuestMode()) {
            messageLayout.setVisibility(View.GONE);
        } else {
            messageLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);

            // materialize turns the value and the error into ordinary Notification items. share
            // lets the two subscriptions below split them from one upstream subscription instead
            // of sending the request twice. Results are observed on the main thread because
            // applySmsStatus changes the checkbox.
            Observable<Notification<PhxSmsNotifyStatus>> observable = PhoenixAtom.peekInstance().getRetrofit().create(UserService.class)
                    .getSmsNotifyStatus()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .materialize().share();

            // Success branch: null bodies are dropped, so a null response leaves the checkbox and
            // the stored flag unchanged.
            observable.filter(Notification::isOnNext)
                .map(Notification::getValue)
                .filter(phxSmsNotifyStatus -> phxSmsNotifyStatus != null)
                .subscribe(phxSmsNotifyStatus -> applySmsStatus(phxSmsNotifyStatus));

            observable.filter(Notification::isOnError)
                    .map(Notification::getThrowable)
                    .subscribe(throwable -> onLoadError(throwable));
        }
    }

    public void refreshAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6793394)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6793394);
            return;
        }
        // Nothing is refreshed for a user who was logged out when the controller was built.
        if (loggedIn) {
            loadSmsStatus();
            refreshNoticeVisibility();
        }
    }

    public final void updateSmsStatus(HashMap<String, String> hashMap) {
        if (PatchProxy.isSupport(new Object[]{hashMap}, this, changeQuickRedirect, 136561)) {
            PatchProxy.accessDispatch(new Object[]{hashMap}, this, changeQuickRedirect, 136561);
            return;
        }

        // Same materialize and share split as in loadSmsStatus; a non-null success goes to
        // onUpdateSuccess and a failure goes to handleUpdateError.
        Observable<Notification<PhxSmsNotifyStatus>> observable = PhoenixAtom.peekInstance().getRetrofit().create(UserService.class)
                .updateSmsNotifyStatus(hashMap)
                .compose(activity.bindToLifecycle())
                .materialize().share();

        observable.filter(Notification::isOnNext)
                .map(Notification::getValue)
                .filter(phxSmsNotifyStatus -> phxSmsNotifyStatus != null)
                .subscribe(phxSmsNotifyStatus -> onUpdateSuccess(phxSmsNotifyStatus));

        observable.filter(Notification::isOnError)
                .map(Notification::getThrowable)
                .subscribe(throwable -> handleUpdateError(throwable));
    }

    /**
     * Copies the server's smsApt into both the checkbox and the stored flag, so the flag holds the
     * last value the server reported.
     */
    private void applySmsStatus(PhxSmsNotifyStatus phxSmsNotifyStatus) {
        if (PatchProxy.isSupport(new Object[]{phxSmsNotifyStatus}, this, changeQuickRedirect, 1736269)) {
            PatchProxy.accessDispatch(new Object[]{phxSmsNotifyStatus}, this, changeQuickRedirect, 1736269);
            return;
        }
        smsCheckBox.setChecked(phxSmsNotifyStatus.isSmsApt());
        PhxStorageUtils.putBooleanByConfig(activity, "sms_booking_msg", phxSmsNotifyStatus.isSmsApt(), CIPStorageConfig.USER);
    }

    private void handleUpdateError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 12038164)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 12038164);
            return;
        }
        // The parsed error message is shown as a toast. The checkbox is then reset to the stored
        // flag, which is the value last written by applySmsStatus, or true if none was written.
        ApiExceptionParser.ErrorInfo exception = ApiExceptionParser.parse(throwable);
        ToastUtils.showShortToast(activity, exception.message);
        smsCheckBox.setChecked(PhxStorageUtils.getBooleanByConfig(activity, "sms_booking_msg", true, CIPStorageConfig.USER));
    }

    // Load failures are silently ignored.
    public static void onLoadError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 5695593)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 5695593);
        }
    }

    /**
     * A successful update runs only the PatchProxy guard, so the stored flag is left unchanged
     * here.
     */
    public static void onUpdateSuccess(PhxSmsNotifyStatus phxSmsNotifyStatus) {
        if (PatchProxy.isSupport(new Object[]{phxSmsNotifyStatus}, null, changeQuickRedirect, 13951298)) {
            PatchProxy.accessDispatch(new Object[]{phxSmsNotifyStatus}, null, changeQuickRedirect, 13951298);
        }
    }
}
