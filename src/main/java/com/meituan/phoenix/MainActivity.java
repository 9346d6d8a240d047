package com.meituan.phoenix;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.dianping.honorpush.HonorPushAgent;
import com.dianping.huaweipush.HuaweiPushHelper;
import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.utils.StorageUtil;
import com.meituan.android.base.AppInfo;
import com.meituan.android.clipboard.ClipboardHelper;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.mrn.container.MrnContainerFragment;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.common.locate.LocationHelper;
import com.meituan.android.phoenix.atom.dataservice.CacheClearer;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.mrn.PhxMRNFragment;
import com.meituan.android.phoenix.atom.repository.HostRoleRepository;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.CoordinateUtils;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.ParseUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.PushTokenUtil;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.atom.utils.Validator;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.sdkbridge.IntCallback;
import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.android.phoenix.model.city.GisCityBean;
import com.meituan.android.phoenix.model.city.PhxCityService;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.singleton.CallFactorySingleton;
import com.meituan.android.upgrade.UpgradeManager;
import com.meituan.metrics.MetricsManager;
import com.meituan.phoenix.guest.user.MeFragment;
import com.meituan.phoenix.guest.utils.ImListenerUtils;
import com.meituan.phoenix.guide.launch.LaunchSplashManager;
import com.meituan.phoenix.construction.push.KeepAliveManager;
import com.meituan.phoenix.popup.locate.LocationGuideDialog;
import com.meituan.phoenix.utils.PhonePermissionHelper;
import com.meituan.phoenix.utils.PollingRecorder;
import com.meituan.phoenix.utils.UpdateCheckUtils;
import com.meituan.phoenix.utils.permission.PermissionListener;
import com.meituan.phoenix.utils.permission.PhxPermissionCallback;
import com.meituan.phoenix.utils.permission.PhxPermissionRequest;
import com.sankuai.android.share.password.PasswordDialogManager;
import com.sankuai.meituan.abtestv2.AbTestManager;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.model.CollectionUtils;
import com.sankuai.titans.protocol.utils.ActionNotifier;
import com.sankuai.xm.im.ImCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    public LinearLayout rootLayout;
    public AHBottomNavigation bottomNavigation;

    public Fragment homeFragment;
    public Fragment collectFragment;
    public Fragment rankFragment;
    public Fragment messageFragment;
    public Fragment meFragment;
    public Fragment currentFragment;
    public int currentTabIndex = -1;

    public LocationGuideDialog locationGuideDialog;
    public IntCallback imCallback = new IntCallback() {
        @Override
        public void onValue(int unread) {

            if (isFinishing()) {
                return;
            }

            if (bottomNavigation == null) {
                return;
            }

            if (unread > 0) {
                AnalyticsHelper.sendModelViewWithParams(PhoenixAtom.peekInstance().getContext(), R.string.phx_cid_im,
                        R.string.phx_bid_im_session_unread_msg_count, "unread",
                        String.valueOf(unread));
                ImLogger.logWarning("MainActivity.OnUnreadMsgListener:会话未读消息数:unread：" + unread);
                AHNotification notification = new AHNotification.Builder()
                        .b(Color.parseColor("#C0352F"))
                        .setText(unread < 99 ? String.valueOf(unread) : "...")
                        .d(ContextCompat.getColor(MainActivity.this, android.R.color.white))
                        .build();
                bottomNavigation.setNotification(notification, 3);
            } else {
                bottomNavigation.setNotification("", 3);
            }
        }
    };
    public PopupWindow popupWindow = null;
    public boolean hasSplash = false;
    public boolean hasLocatePermission = false;
    public PollingRecorder pollingRecorder = new PollingRecorder(this);
    public static boolean permissionReported;

    public BroadcastReceiver cityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = (intent == null ? "" : intent.getAction());
            if (TextUtils.equals(action, "com.zhenguo.select.city.change.action")) {
                loadHorizonAB();
                LaunchSplashManager.requestResSlots(context);
            } else if (TextUtils.equals(action, "com.zhenguo.bottom.bar.favour.animation")) {
                animateFavourTab();
            }
        }
    };
    public boolean locateScheduled = false;

    public PasswordDialogManager passwordDialogMgr = null;
    public ActionNotifier.Listener actionListener;

    public static void onGisCityLoaded(City2 city, GisCityBean gisCityBean) {
        if (gisCityBean == null || gisCityBean.getCityId() <= 0) {
            return;
        }
        city.setLocateCity(new CityManager.CityInfo.CityInfoBuilder()
                .setCityId(gisCityBean.getCityId())
                .setCityName(gisCityBean.getCityName())
                .setCityEnName(gisCityBean.getCityEnName())
                .setForeign(gisCityBean.isForeign)
                .setOnSale(gisCityBean.isOnSale)
                .setFrontCityId(gisCityBean.getFrontCityId())
                .setFrontCityName(gisCityBean.frontCityName)
                .setParentFrontCityId(gisCityBean.parentFrontCityId)
                .setUtcOffset(gisCityBean.rawOffset)
                .setDstOffset(gisCityBean.getDstOffset())
                .build());
    }

    public static void onGisCityError(Throwable throwable) {
    }

    private void onLocationResult(MtLocation location) {
        reportLocatePermission(true);
        City2 city = PhoenixAtom.peekInstance().getCityManager();
        if (location == null) {
            return;
        }
        long latitude = CoordinateUtils.toMicroDegreeLong(location.getLatitude());
        long longitude = CoordinateUtils.toMicroDegreeLong(location.getLongitude());

        Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
        PhxCityService service = retrofit.create(PhxCityService.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        service.getGisLocateCity(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gisCityBean -> onGisCityLoaded(city, gisCityBean), throwable -> onGisCityError(
                        throwable));
    }

    private boolean onTabSelected(int position, boolean wasSelected) {
        subscribeImUnread();
        selectTab(position);
        return true;
    }

    public static void startTab(Context context, int tabIndex) {
        Intent intent = UriRouter.buildGuestMainIntent(tabIndex);
        intent.putExtra("key_need_refresh", true);
        context.startActivity(intent);
    }

    public static void startTabWithBundle(Context context, int tabIndex, Bundle bundle) {
        Intent intent = UriRouter.buildGuestMainIntent(tabIndex);
        intent.putExtra("key_need_refresh", true);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public final void checkUpgrade() {
        if (UpdateCheckUtils.isUpdateEnabled()) {
            UpgradeManager.getInstance().checkUpdate(false, true);
        }
    }

    public final void handleIntentTab() {
        if (bottomNavigation == null) {
            initBottomNavigation();
        }
        currentTabIndex = -1;

        if (getIntent() == null) {
            return;
        }

        int tab = 0;

        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            if (uri.getQueryParameter("tabIndex") != null) {
                tab = ParseUtils.parseIntOrDefault(this, uri.getQueryParameter("tabIndex"), 0);
            }
            if (tab < 0 || tab > bottomNavigation.getItemsCount() - 1) {
                tab = 0;
            }

            if (!TextUtils.isEmpty(getIntent().getStringExtra("key_push_uri"))) {
                uri = Uri.parse(getIntent().getStringExtra("key_push_uri"));
                Intent intent = new Intent();
                intent.setData(uri);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            }
        }

        bottomNavigation.setCurrentItem(tab);
    }

    public final void selectTab(int position) {
        notifyTabChanged(position, currentTabIndex == position);
        if (currentTabIndex == position) {
            return;
        }

        switchFragment(position);
    }

    public final void switchFragment(int position) {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();

        if (currentFragment != null && currentFragment.isAdded()) {
            tx.hide(currentFragment);
        }

        switch (position) {
            case 0:
                AnalyticsHelper.sendClickWithParams(this, getString(R.string.phx_cid_group_guest_navigation),
                        getString(R.string.phx_bid_group_click_guest_navigation_main));
                currentFragment = homeFragment = getHomeFragment();
                break;
            case 1:
                AnalyticsHelper.sendClickWithParams(this, getString(R.string.phx_cid_group_guest_navigation),
                        getString(R.string.phx_bid_group_click_guest_navigation_collection));
                currentFragment = collectFragment = getCollectFragment();
                break;
            case 2:
                currentFragment = rankFragment = getRankFragment();
                break;
            case 3:
                AnalyticsHelper.sendClickWithParams(this, getString(R.string.phx_cid_group_guest_navigation),
                        getString(R.string.phx_bid_group_click_guest_navigation_message));
                currentFragment = messageFragment = getMessageFragment();
                break;
            case 4:
                AnalyticsHelper.sendClickWithParams(this, getString(R.string.phx_cid_group_guest_navigation),
                        getString(R.string.phx_bid_group_click_guest_navigation_me));
                currentFragment = meFragment = getMeFragment();
                animateFavourTab();
                break;
        }

        if (currentFragment != null && !currentFragment.isAdded()) {
            tx.add(R.id.content, currentFragment, "main_tab_" + position);
        }

        tx.show(currentFragment);
        tx.commitAllowingStateLoss();

        currentTabIndex = position;
    }

    public final Fragment getCollectFragment() {
        if (collectFragment == null) {
            collectFragment = new PhxMRNFragment();
            HashMap<String, String> bundle = new HashMap<>();
            bundle.put("mrn_translucent", "true");
            Intent intent = MrnRouter.buildIntent(this, "zhenguo", "collect", "zhenguo-collect", bundle);

            Bundle arg = new Bundle();
            arg.putParcelable("mrn_arg", intent.getData());
            collectFragment.setArguments(arg);
        }
        return collectFragment;
    }

    public final Fragment getRankFragment() {
        if (rankFragment == null) {
            rankFragment = new PhxMRNFragment();
            HashMap<String, String> bundle = new HashMap<>();
            bundle.put("mrn_translucent", "true");
            bundle.put("from", "nativeTab");
            Intent intent = MrnRouter.buildIntent(this, "zhenguo", "max-max-zhenguo-ranking", "max-zhenguo-ranking", bundle);

            Bundle arg = new Bundle();
            arg.putParcelable("mrn_arg", intent.getData());
            rankFragment.setArguments(arg);
        }
        return rankFragment;
    }

    public final Fragment getHomeFragment() {

        if (homeFragment == null) {
            homeFragment = new PhxMRNFragment();
            HashMap<String, String> bundle = new HashMap<>();
            bundle.put("mrn_skeleton", "phx_homepage.sk");
            bundle.put("mrn_translucent", "true");
            bundle.put("has_splash", hasSplash ? "1" : "0");
            Intent intent = MrnRouter.buildIntent(this, "zhenguo", "homepage", "kingkong-homepage", bundle);

            Bundle arg = new Bundle();
            arg.putParcelable("mrn_arg", intent.getData());
            homeFragment.setArguments(arg);
        }

        return homeFragment;
    }

    public final Fragment getMeFragment() {

        if (meFragment == null) {
            meFragment = MeFragment.newInstance();
        }

        return meFragment;
    }

    public final Fragment getMessageFragment() {
        if (messageFragment == null) {
            messageFragment = new PhxMRNFragment();
            HashMap<String, String> bundle = new HashMap<>();
            bundle.put("mrn_translucent", "true");
            Intent intent = MrnRouter.buildIntent(this, "zhenguo", "mrn-zhenguo-im", "chatlist", bundle);

            Bundle arg = new Bundle();
            arg.putParcelable("mrn_arg", intent.getData());
            messageFragment.setArguments(arg);
        }
        return messageFragment;
    }

    public final void initBottomNavigation() {
        if (bottomNavigation != null) {
            return;
        }
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);

        AHBottomNavigationItem home = new AHBottomNavigationItem("首页",
                ContextCompat.getDrawable(this, R.mipmap.phx_tab_main_unchecked),
                ContextCompat.getDrawable(this, R.mipmap.phx_tab_main_checked));

        AHBottomNavigationItem favour = new AHBottomNavigationItem("收藏",
                ContextCompat.getDrawable(this, R.mipmap.phx_tab_like_unchecked),
                ContextCompat.getDrawable(this, R.mipmap.phx_tab_like_checked));


        AHBottomNavigationItem rank = new AHBottomNavigationItem("热榜",
                ContextCompat.getDrawable(this, R.mipmap.phx_new_tab_hotlist_unchecked),
                ContextCompat.getDrawable(this, R.mipmap.phx_new_tab_hotlist_checked));


        AHBottomNavigationItem message = new AHBottomNavigationItem("消息",
                ContextCompat.getDrawable(this, R.mipmap.phx_tab_message_unchecked),
                ContextCompat.getDrawable(this, R.mipmap.phx_tab_message_checked));


        AHBottomNavigationItem user = new AHBottomNavigationItem("我",
                ContextCompat.getDrawable(this, R.mipmap.phx_tab_user_unchecked),
                ContextCompat.getDrawable(this, R.mipmap.phx_tab_user_checked));

        bottomNavigation.addItem(home);
        bottomNavigation.addItem(favour);
        bottomNavigation.addItem(rank);
        bottomNavigation.addItem(message);
        bottomNavigation.addItem(user);

        bottomNavigation.setNeedTwoStatusDrawable(true);
        bottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.phx_black_333333));
        bottomNavigation.setInactiveColor(ContextCompat.getColor(this, R.color.phx_black_333333));
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        bottomNavigation.setCurrentItem(0);

        bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> onTabSelected(position, wasSelected));
    }

    public final void postLocateDelayed() {
        if (rootLayout == null || isFinishing() || isDestroyed()) {
            return;
        }
        rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                locate();
            }
        }, 1000);
    }

    public final void initFromBundle(Bundle savedInstanceState) {
        initBottomNavigation();
        if (savedInstanceState == null) {
            handleIntentTab();
        } else {
            currentTabIndex = -1;
            homeFragment = getSupportFragmentManager().findFragmentByTag("main_tab_0");
            collectFragment = getSupportFragmentManager().findFragmentByTag("main_tab_1");
            rankFragment = getSupportFragmentManager().findFragmentByTag("main_tab_2");
            messageFragment = getSupportFragmentManager().findFragmentByTag("main_tab_3");
            meFragment = getSupportFragmentManager().findFragmentByTag("main_tab_4");
            Fragment[] tabs = {homeFragment, collectFragment, rankFragment, messageFragment, meFragment};
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i] != null && !tabs[i].isHidden()) {
                    currentFragment = tabs[i];
                    currentTabIndex = i;
                    bottomNavigation.setCurrentItem(i, false);
                }
            }
        }
    }

    public void checkLocatePermission() {
        hasLocatePermission = false;
        IPermissionGuard permissionGuard = Privacy.createPermissionGuard();
        if (permissionGuard != null) {
            hasLocatePermission = permissionGuard.checkPermission(this, "Locate.once", "dd-c35db0922d7419f8") > 0;
        }
    }

    public final void loadHorizonAB() {
        RawCall.Factory httpClient = CallFactorySingleton.getInstance("okhttp");
        AbTestManager.getInstance(getApplicationContext()).setCallFactory(httpClient).loadStrategies("phoenix", AppInfo.legacyToken,
                String.valueOf(CityManager.getInstance(getApplicationContext()).getSelectedFrontCityId()));

        Log.i("MainActivity", "loadHorizonAB done");
    }

    public final void reportLocatePermission(boolean allow) {
        if (allow && permissionReported) {
            return;
        }

        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("action", "com.zhenguo.locate.permission.action");
            JSONObject messageJson = new JSONObject();
            messageJson.put("allow", allow ? 1 : 0);
            dataJson.put("data", messageJson);
            JsHandlerFactory.publish(dataJson);

            if (allow) {
                permissionReported = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void notifyTabChanged(int tabIndex, boolean isCurrent) {
        Intent intent = new Intent();
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("action", "com.zhenguo.tabbar.change.action");
            JSONObject messageJson = new JSONObject();
            messageJson.put("is_current", isCurrent ? 1 : 0);
            messageJson.put("tab_index", tabIndex);

            dataJson.put("data", messageJson);
            JsHandlerFactory.publish(dataJson);

            intent.setAction("com.zhenguo.tabbar.change.action");
            intent.setPackage(this.getPackageName());
            intent.putExtra("data", messageJson.toString());
            this.sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showLocateDialogIfNeeded() {
        if (hasLocatePermission || !LocationGuideDialog.shouldShow()) {
            return;
        }

        try {
            showLocateDialog();
        } catch (Exception e) {
            //showLocateDialog 如果出现问题，保证流程继续不阻断
        }
    }

    public final void registerCityReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zhenguo.select.city.change.action");
        intentFilter.addAction("com.zhenguo.bottom.bar.favour.animation");
        DeviceUtils.registerReceiverSafely(this, cityReceiver, intentFilter);
    }

    public void showLocateDialog() {
        final MainActivity activity = this;
        locationGuideDialog = new LocationGuideDialog(this);
        locationGuideDialog.setListener(new LocationGuideDialog.LocationGuideListener() {
            @Override
            public void onChoiceCityClick() {

            }

            @Override
            public void onOpenLocationClick() {
                if (!getBooleanPref("pref_location_permission_never_show")) {
                    requestLocationPermission(false);
                    return;
                }
                if (activity != null) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, 10002);
                }
            }

            @Override
            public void onCloseClick() {

            }
        });
        locationGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                saveDialogStatus(false);
            }
        });
        locationGuideDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                saveDialogStatus(true);
            }
        });
        locationGuideDialog.setCancelable(false);
        locationGuideDialog.show();
    }

    public final void checkLocationPermission() {
        boolean permitFineLocation = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0;
        boolean permitCoarseLocation = ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_COARSE_LOCATION") == 0;
        if (permitFineLocation || permitCoarseLocation) {
            LocationHelper.setRejectLocationPermission(this, false);
        }
    }

    public final void saveDialogStatus(boolean isShow) {
        try {
            JSONObject status = new JSONObject();
            status.put("isShow", isShow ? 1 : 0);
            StorageUtil.putSharedValue(this, "SP_KEY_REQUEST_DIALOG_STATUS", status.toString(), 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PrivacyAop.onActivityResultStart();
        super.onActivityResult(requestCode, resultCode, data);
        boolean permissionGranted = false;

        if (requestCode == 0) {
            PhonePermissionHelper.markPhonePermissionRejected(this);
        } else if (requestCode == 10002) {
            hasLocatePermission = false;
            IPermissionGuard permissionGuard = Privacy.createPermissionGuard();
            if (permissionGuard != null) {
                permissionGranted = permissionGuard.checkPermission(this, "Locate.once", "dd-c35db0922d7419f8") > 0;
                hasLocatePermission = permissionGranted;
                if (hasLocatePermission) {
                    postLocateDelayed();
                }
            }
        } else {
            if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager()
                    .getFragments().size() > 0) {
                for (Fragment fragment : (getSupportFragmentManager().getFragments())) {
                    if (fragment instanceof MrnContainerFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
        PrivacyAop.onActivityResultEnd();
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!CollectionUtils.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment instanceof Validator && !fragment.isHidden() && ((Validator) fragment).isValid()) {
                    return;
                }
            }
        }

        if (KeepAliveManager.isMoveTaskToBackEnabled()) {
            moveTaskToBack(!isTaskRoot());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rootLayout = (LinearLayout) findViewById(R.id.root);

        initUserMode();
        checkLocationPermission();
        PhxDynamicCfgMgr.fetchConfig(this, null);
        UpdateCheckUtils.cacheUpdateSwitches();
        initFromBundle(savedInstanceState);
        checkUpgrade();
        scheduleLocateCheck();
        refreshCaches();
        prefetchRepositories();

        ImListenerUtils.addUnreadListener(imCallback);
        PushTokenUtil.reportStoredPushToken(this);
        LaunchSplashManager.requestResSlots(this);
        AnalyticsHelper.handleWakeUpIntent(this);
        HuaweiPushHelper.register(this);
        HonorPushAgent.register(this);
        registerCityReceiver();
        MetricsManager.getInstance().recordStep("guest_main_create");
        PhonePermissionHelper.markPhonePermissionRejected(MainActivity.this);

        pollingRecorder.startPolling();

        ClipboardHelper.init(this);
        passwordDialogMgr = new PasswordDialogManager(this);

        actionListener = new ActionNotifier.Listener() {
            @Override
            public void onReceivedAction(String action, JSONObject message) {
                if (TextUtils.equals(action, "com.zhenguo.rn.manual.location.action")) {
                    LocationGuideDialog.shouldShow = true;
                    MainActivity.this.showLocateDialogIfNeeded();
                }
            }
        };
        ActionNotifier.getInstance().addListener(actionListener);

        loadHorizonAB();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ImListenerUtils.removeUnreadListener(imCallback);
        ActionNotifier.getInstance().removeListener(actionListener);
        unregisterCityReceiver();
        pollingRecorder.stopPolling();
        passwordDialogMgr = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (!hasSplash) {
            handleIntentTab();
        }
    }

    @Override
    public void onResume() {
        AnalyticsHelper.setEffectTraceId("");
        super.onResume();
        subscribeImUnread();
        //检查是否有口令，并弹出dialog
        try {
            ThreadPools.scheduleDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!ClipboardHelper.hasText("pt-90802aef6feca32e")) {
                        Log.i("MainActivity", "clipboard text empty");
                        return;
                    }
                    if(passwordDialogMgr != null && passwordDialogMgr.shouldShowDialog()) {
                        Log.i("MainActivity", "start show password dialog");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if(passwordDialogMgr != null ) {
                                    try {
                                        passwordDialogMgr.showDialog();
                                    } catch (Exception e) {
                                        Log.i("MainActivity", "showDialog error");
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
            }, 1000L);
        } catch (Exception e) {
            Log.i("MainActivity", "passwordDialogMgr error");
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            MetricsManager.getInstance().recordStep("guest_main_window_focus").report();
        }
    }

    public final void prefetchRepositories() {
        UserDataRepository.fetchUserInfoIgnoringError(1).materialize().share()
                .subscribeOn(Schedulers.io())
                .subscribe();
        HostRoleRepository.getHostRoleObservable().materialize().share()
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void animateFavourTab() {
        try {
            if (bottomNavigation != null) {
                ViewGroup tab = (ViewGroup) bottomNavigation.getViewAtPosition(1);
                AppCompatImageView iv = (AppCompatImageView)tab.getChildAt(0);
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(iv, "scaleX", 1.0f, 1.2f, 1.0f);
                scaleXAnim.setDuration(500L);
                scaleXAnim.setRepeatCount(1);

                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(iv, "scaleY", 1.0f, 1.2f, 1.0f);
                scaleYAnim.setDuration(500L);
                scaleYAnim.setRepeatCount(1);

                AnimatorSet favourAnim = new AnimatorSet();
                favourAnim.playTogether(scaleXAnim, scaleYAnim);
                favourAnim.setInterpolator(new AccelerateInterpolator());
                favourAnim.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void unregisterCityReceiver() {
        DeviceUtils.unregisterReceiverSafely(this, cityReceiver);
        cityReceiver = null;
    }

    public void requestLocationPermission(final boolean isAskFromJS) {
        if (Privacy.createPermissionGuard() == null) return;
        PhxPermissionRequest builder = PhxPermissionRequest.create().setGuideToSettings(isAskFromJS);
        builder.setListener(new PermissionListener() {
            @Override
            public void onGranted(String permission) {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
        builder.request(MainActivity.this, true, "dd-c35db0922d7419f8", new PhxPermissionCallback() {
            @Override
            public void onResult(String permission, int result) {
                builder.setGuideToSettings(false);
                if (result > 0) {
                    postLocateDelayed();
                } else {
                    reportLocatePermission(false);
                }
            }
        });
    }


    /**
     * 延时2s检查是否需要弹出定位权限弹框
     */
    public final void scheduleLocateCheck() {

        PhxPermissionRequest.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                    if (currentTabIndex != 0) {
                        return;
                    }
                    if (locateScheduled) {
                        return;
                    }
                    checkLocatePermission();
                    showLocateDialogIfNeeded();
                    locateScheduled = true;
                }
            }
        }, 2000);
    }

    public final void locate() {
        LocationHelper.locateOnce(this, "", mtLocation -> MainActivity.this.onLocationResult(mtLocation));
    }

    public final boolean getBooleanPref(String key) {
        return PhxStorageUtils.getBooleanWithDefault(this, key, false);
    }

    public final void subscribeImUnread() {
        ImuiManager.getInstance().getSdkBridge().getUnreadCount(new ImCallback<Integer>() {
            @Override
            public void onSuccess(Integer unread) {
                if (imCallback != null && unread != null) {
                    imCallback.onValue(unread);
                }
            }
        });
    }

    public final void refreshCaches() {
        ThreadPools.executeInBackground(new Runnable() {
            @Override
            public void run() {
                CacheClearer.refreshAllRepositories(PhoenixAtom.peekInstance().getContext());
            }
        });
    }

    public final void initUserMode() {
        UserDataRepository.setUserMode(1);
    }
}
