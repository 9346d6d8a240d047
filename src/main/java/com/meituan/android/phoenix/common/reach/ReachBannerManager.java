/*
 * Shows an in-app banner dialog when a push arrives on the "Phoenix" channel, and forwards the raw
 * payload to web pages and to in-package broadcast receivers. register subscribes once, and each
 * message is parsed into SharkPushBean; its flags send it to showBanner, to dispatchPushData, to
 * both or to neither. showBanner keeps the top activity in activityRef so that dismissBanner can
 * later find the fragment tagged "Reach" there. For timed banners it also schedules dismissTask on
 * a main-looper handler. Before a banner is shown, the pending timeout is cancelled and the
 * previous banner is dismissed.
 */
package com.meituan.android.phoenix.common.reach;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dianping.sharkpush.d;
import com.dianping.titans.js.JsHandlerFactory;
import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.stack.ActivityStack;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class ReachBannerManager {
    /**
     * Lazily created process-wide instance; the push listener reaches the manager through
     * getInstance rather than capturing this.
     */
    public static ReachBannerManager instance;

    /**
     * Guards register so that a second call does not add another push listener.
     */
    public boolean registered;
    /**
     * Activity that showed the latest banner. It is held softly so the manager does not keep it
     * alive, and once it is cleared dismissBanner does nothing.
     */
    public SoftReference<Activity> activityRef;
    /**
     * Extra condition for the hotel home page uri in isAllowedUri; that uri is rejected while this
     * is false.
     */
    public boolean hotelHomeAllowed;

    /**
     * Bound to the main looper, so dismissTask runs on the UI thread whatever thread posted it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            onDismissTimeout();
        }
    };

    public ReachBannerManager() {
    }

    public static ReachBannerManager getInstance() {
        if (instance == null) {
            synchronized (ReachBannerManager.class) {
                if (instance == null) {
                    instance = new ReachBannerManager();
                }
            }
        }
        return instance;
    }

    private void onDismissTimeout() {
        // Timed banners close through the same path as a manual dismiss.
        dismissBanner();
    }

    public final void dismissBanner() {
        Activity activity = activityRef == null ? null : activityRef.get();
        // The tag matches the one passed to show in showBanner, so only a banner added by this
        // manager is found.
        Fragment fragment = activity == null ? null : activity.getFragmentManager().findFragmentByTag("Reach");
        if (fragment != null && fragment instanceof BannerDialogFragment) {
            ((BannerDialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    // Whether the page opened by this uri may show the banner without the global switch.
    public final boolean isAllowedUri(Uri uri) {
        // On a publish build every uri passes, so the path and url checks below only decide on
        // other builds.
        if (AppInitializer.isPublishBuild()) {
            return true;
        }
        if (uri != null) {
            // Both the path and mrn_biz must match; for example, a /mrn path with any other
            // mrn_biz falls through to the later checks.
            if ("/mrn".equals(uri.getEncodedPath()) && "zhenguo".equals(uri.getQueryParameter("mrn_biz"))) {
                return true;
            }
            if ("/hotel/homepage".equals(uri.getEncodedPath()) && "hotel".equals(uri.getQueryParameter("mrn_biz")) && "hotelchannel-homepage".equals(uri.getQueryParameter("mrn_entry")) && hotelHomeAllowed) {
                return true;
            }
            if ("/web".equals(uri.getEncodedPath())) {
                String url = uri.getQueryParameter("url");
                // Only web pages whose url parameter starts with one of these prefixes qualify; an
                // empty or missing url is rejected.
                if (!TextUtils.isEmpty(url) && (url.startsWith("https://i.meituan.com/awp/ia/")
                        || url.startsWith("https://h5-zhenguo.meituan.com")
                        || url.startsWith("https://channel-zhenguo.meituan.com"))) {
                    return true;
                }
            }
        }
        return false;
    }

    public void register() {
        if (registered) {
            return;
        }
        // Set before the library call, so a registration that fails is not retried by a later
        // call.
        registered = true;
        com.dianping.sharkpush.SharkPush.register("Phoenix", new d.PushListener() {
            @Override
            public void onReceive(String appKey, byte[] bytes) {
                if (bytes != null) {
                    // Decoded with the platform default charset.
                    String content = new String(bytes);
                    if (!"Phoenix".equals(appKey) || TextUtils.isEmpty(content)) {
                        return;
                    }
                    SharkPushBean bean = new Gson().fromJson(content, SharkPushBean.class);
                    // A banner needs bizType 1 and a bannerInfo; forbidNative suppresses it
                    // without affecting the broadcast below.
                    if (bean != null && !bean.isForbidNative() && bean.getBizType() == 1 && bean.getBizData() != null && bean.getBizData().getBannerInfo() != null) {
                        ReachBannerManager.getInstance().showBanner(bean.isEnableGlobal(), bean.getBizData().getBannerInfo());
                    }
                    // Forwarding does not depend on the banner checks, so a payload that is not a
                    // banner still reaches listeners unless forbidBroadcast is set.
                    if (bean != null && !bean.isForbidBroadcast()) {
                        dispatchPushData(content);
                    }
                }
            }

            @Override
            public void onError(String appKey, int errorCode, String msg) {
            }
        });
    }

    public final void dispatchPushData(String pushData) {
        // The whole body is inside the try, so any failure, such as a JSON error or a missing
        // context, silently drops the dispatch.
        try {
            // The same action name serves as the JavaScript event and the Intent action, and the
            // payload travels unparsed as the data string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "com.zhenguo.shark.push.action");
            jsonObject.put("data", pushData);
            JsHandlerFactory.publish(jsonObject);
            if (PhoenixAtom.peekInstance().getContext() != null && PhoenixAtom.peekInstance().getContext().getPackageName() != null) {
                Intent intent = new Intent("com.zhenguo.shark.push.action");
                // Restricting the broadcast to this package keeps it inside this app.
                intent.setPackage(PhoenixAtom.peekInstance().getContext().getPackageName());
                intent.putExtra("data", pushData);
                PhoenixAtom.peekInstance().getContext().sendBroadcast(intent);
            }
        } catch (Exception e) {
        }
    }

    public void showBanner(boolean enableGlobal, SharkPushBean.BannerInfo bannerInfo) {
        Activity activity = ActivityStack.getTopActivitySafe();
        if (activity == null) {
            return;
        }
        // enableGlobal lets a push show the banner on any page; otherwise the top activity's
        // launch uri must pass isAllowedUri.
        if (isAllowedUri(activity.getIntent().getData()) || enableGlobal) {
            try {
                activityRef = new SoftReference<>(activity);
                // The pending timeout is cancelled first so that an older timer cannot close the
                // banner about to be shown.
                handler.removeCallbacks(dismissTask);
                dismissBanner();

                Bundle bundle = new Bundle();
                bundle.putSerializable("bannerInfo", bannerInfo);
                BannerDialogFragment bannerDialogFragment = new BannerDialogFragment();
                bannerDialogFragment.setArguments(bundle);
                bannerDialogFragment.show(activity.getFragmentManager(), "Reach");
                // Only showType 1 dismisses itself. A duration of 0 or less falls back to 5000 ms:
                // duration 3000 closes after 3 s, while duration 0 closes after 5 s.
                if (bannerInfo != null && bannerInfo.getShowType() == 1) {
                    handler.postDelayed(dismissTask, bannerInfo.getDuration() > 0 ? bannerInfo.getDuration() : 5000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The banner info is passed through arguments rather than a constructor, so the framework can
     * recreate the fragment with it.
     */
    public static class BannerDialogFragment extends DialogFragment {
        public SharkPushBean.BannerInfo bannerInfo;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (getArguments() != null) {
                // Read when the dialog is built, so a fragment recreated from saved state reads
                // the same arguments again.
                bannerInfo = (SharkPushBean.BannerInfo) getArguments().get("bannerInfo");
            }
            return new BannerDialog(getActivity(), bannerInfo);
        }

    }

}
