/*
 * Drives the guest "mine" screen. It looks up header and list views from the fragment's root view,
 * shows the login state and profile, builds the menu list from config results, and routes clicks
 * and bus messages to pages such as orders, wallet, coupons, settings, scan and identity
 * verification. start() is the refresh entry point: it binds cached user info and cached menu
 * config first, then fetches fresh data asynchronously, whose handlers rewrite the shared fields
 * isLoggedIn, userInfo, bdInfo and onlineServiceUrl that later clicks and the service dialog read.
 * initViews() has to run before start(), because bindUserInfo and renderMenu write to the views it
 * stores. Actions that need an account open the login screen with request code 9004, and
 * onActivityResult handles that result.
 */
package com.meituan.phoenix.guest.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.PhxLoginBlankActivity;
import com.meituan.android.phoenix.atom.base.mvvm.BasePresenter;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.common.glide.transformation.CropCircleTransformation;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.repository.HostRoleRepository;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.user.MineConfigCache;
import com.meituan.android.phoenix.common.user.UserEvents;
import com.meituan.android.phoenix.common.user.bean.BDInfoBean;
import com.meituan.android.phoenix.common.user.service.CommonUserService;
import com.meituan.android.phoenix.common.user.service.MineConfigServiceV2;
import com.meituan.android.phoenix.model.product.detail.CscCenteraBean;
import com.meituan.android.phoenix.model.user.InvitedHostList;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.passport.UserCenter;
import com.meituan.phoenix.LandlordMainActivity;
import com.meituan.phoenix.R;
import com.meituan.phoenix.guest.user.group.BottomSloganLoader;
import com.meituan.phoenix.guest.user.group.LandlordSwitchHandler;
import com.meituan.phoenix.guest.user.group.StudentCertItem;
import com.meituan.phoenix.user.group.UserGroup;
import com.meituan.phoenix.user.group.UserGroupable;
import com.meituan.phoenix.user.service.UserService;
import com.meituan.phoenix.utils.UserInfoUtils;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for MeFragment: it is the click listener for the header views and a bus subscriber
 * from construction onward.
 */
public class MinePresenter extends BasePresenter implements MePresenter, View.OnClickListener {

    public MeFragment fragment;
    public MeModel dataSource;
    /**
     * Written only by loadBdInfo for host users; when it is non-null, the service dialog adds a
     * business-manager entry that dials its mobile number.
     */
    public BDInfoBean bdInfo;
    public RecyclerView recyclerView;
    public TextView usernameView, creditTagView;
    public LinearLayout loginLayout;
    public ImageView qrCodeView, avatarView;

    /**
     * Becomes true after the first full render; from then on renderMenu skips any list equal to
     * the cached guest list.
     */
    public boolean isMenuLoaded;
    /**
     * Copied from the last non-null user info that was bound; the switch-mode click uses it when
     * the role repository reports neither host nor steward.
     */
    public boolean isHost = false;
    /**
     * Filled by loadCscAccess only when the response carries a non-empty URL; the online service
     * entry does nothing while it is empty.
     */
    public String onlineServiceUrl;
    /**
     * Obtained when the field is initialized, from the application-wide context, so PhoenixAtom
     * must be set up before this presenter is built.
     */
    public UserCenter userCenter = UserCenter.getInstance(PhoenixAtom.peekInstance().getContext());

    /**
     * Written only by refreshUserInfo, so it can lag behind userCenter.isLogin() until start()
     * runs; click handlers and menu items read this copy.
     */
    public boolean isLoggedIn = false;
    public BaseUserInfo userInfo;

    /**
     * Set by updateInvitedState from the invited-hosts query.
     */
    public boolean hasInvitedHosts = false;


    /**
     * Registers bus handlers right away, so they can fire before initViews; those handlers use the
     * fragment and flags, not the stored views.
     */
    public MinePresenter(MeFragment fragment, MeModel dataSource) {
        this.isMenuLoaded = false;
        this.fragment = fragment;
        this.dataSource = dataSource;

        registerMessages();
    }


    /**
     * Each subscription is keyed on this presenter. URL_MESSAGE and URL_EVENT deliver a String;
     * the other events carry no payload.
     */
    public final void registerMessages() {
        Messenger.getInstance()
                .subscribeTyped(this, UserEvents.URL_MESSAGE, String.class, this::openUrlFromMessage);
        Messenger.getInstance()
                .subscribe(this, UserEvents.LOGIN_OR_ORDERS, this::openLoginOrOrders);
        Messenger.getInstance()
                .subscribe(this, UserEvents.WALLET, this::openWallet);
        Messenger.getInstance()
                .subscribe(this, UserEvents.COUPONS, this::openCoupons);
        Messenger.getInstance()
                .subscribe(this, UserEvents.SERVICE, this::onServiceClick);
        Messenger.getInstance()
                .subscribe(this, UserEvents.ABOUT, this::openAbout);
        Messenger.getInstance()
                .subscribeTyped(this, UserEvents.URL_EVENT, String.class, this::openUrlFromEvent);

    }

    /**
     * A null or empty URL is ignored; anything else goes to the URI router.
     */
    private void openUrlFromMessage(String url) {
        if (!TextUtils.isEmpty(url)) {
            UriRouter.openUri(fragment.getContext4(), url);
        }
    }

    /**
     * When not logged in, opens login with request 9004 so that onActivityResult can show the
     * first-login guide; otherwise opens the guest order list.
     */
    private void openLoginOrOrders() {
        if (!isLoggedIn) {
            PhxLoginBlankActivity.startFromFragment(fragment, 9004);
        } else {
            UriRouter.openGuestOrderList(fragment.getContext4());
        }
    }

    /**
     * Chooses the wallet URL. It starts from the "mt-wallet-url" entry of the dynamic config
     * string map. In debug builds, an API base URL that matches one of the two listed hosts
     * overrides that value. Release builds keep the config value and use the default pay page only
     * when it is empty. Example: a debug build pointed at the test API opens the test pay page
     * even when the config has a URL.
     */
    private void openWallet() {
        AnalyticsHelper.sendClickById(fragment.getContext4(),
                R.string.phx_cid_user_center,
                R.string.phx_act_user_center_click_wallet);
        if (!isLoggedIn) {
            PhxLoginBlankActivity.startFromFragment(fragment, 9004);
        } else {
            String wallet = "";
            if (PhxDynamicCfgMgr.getConfig().getStringMap() != null) {
                // get returns null when the key is absent; TextUtils.isEmpty treats null as empty,
                // so the default page is used later.
                wallet = PhxDynamicCfgMgr.getConfig().getStringMap().get("mt-wallet-url");
            }
            boolean debug = DebugUtils.isDebugMode();
            String wallet1;
            if (debug) {
                // 调试版本按接口域名选择钱包地址
                if (TextUtils.equals("https://api.example", DebugUtils.apiBaseUrl)) {
                    wallet = "https://pay-stable.example/resource/conch-hybrid/index.html";
                } else if (TextUtils.equals("http://api-test.example", DebugUtils.apiBaseUrl)) {
                    wallet = "http://pay-stable-test.example/resource/conch-hybrid/index.html";
                }

                // Falls back to the default page when neither the config nor the host match gave a
                // URL.
                if (!TextUtils.isEmpty(wallet)) {
                    wallet1 = wallet;

                } else {
                    wallet1 = " https://pay.example/resource/conch-hybrid/index.html";
                }
                UriRouter.openWebPageWithFlag(fragment.getContext4(),
                        wallet1,
                        "1");
            } else {
                // Release path: only an empty or missing config value is replaced by the default.
                if (TextUtils.isEmpty(wallet)){
                    wallet = " https://pay.example/resource/conch-hybrid/index.html";
                }
                //线上版本
                UriRouter.openWebPageWithFlag(fragment.getContext4(),
                        wallet,
                        "1");
            }
        }
    }

    private void openCoupons() {
        AnalyticsHelper.sendClickById(fragment.getContext4(),
                R.string.phx_cid_user_center,
                R.string.phx_act_user_center_click_coupon);
        // Coupons need an account; a logged-in user gets the coupon page opened through the MRN
        // router with no extra parameters.
        if (!isLoggedIn) {
            PhxLoginBlankActivity.startFromFragment(fragment, 9004);
        } else {
            MrnRouter.openPage(fragment.getContext4(), "zhenguo", "coupon", "coupon", new HashMap<>());
        }
    }

    private void openAbout() {
        UriRouter.openPage(fragment.getContext4(), "phoenix/about", new HashMap<>());
    }

    private void openUrlFromEvent(String url) {
        if (!TextUtils.isEmpty(url)) {
            UriRouter.openUri(fragment.getContext4(), url);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9004) {
            if (resultCode == Activity.RESULT_OK) {
                // A null result intent counts as not a first login.
                boolean isFirstLogin = null != data && data.getBooleanExtra("extra_key_is_first_login", false);
                if (isFirstLogin) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("iaphx://app.example/phoenix/setting/info/guide"));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setAction(Intent.ACTION_VIEW);
                    // The guide is started only when the fragment is a support Fragment; otherwise
                    // the first-login guide is skipped.
                    if (fragment instanceof Fragment) {
                        fragment.startActivityForResult(intent, 100);
                    }
                }
            }
        } else if (requestCode == 100) {
            start();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; any id not listed here does nothing.
        int i = v.getId();
        if (i == R.id.iv_qrcode) {
            AnalyticsHelper.sendClickById(fragment.getContext4(),
                    R.string.phx_cid_user_center,
                    R.string.phx_act_user_center_scan_code);
            Map<String, String> params = new HashMap<>();
            params.put("ignore_check", "1");
            UriRouter.openPage(fragment.getContext4(), "scan/qrcode", params);

        } else if (i == R.id.ll_has_login) {
            if (isLoggedIn) {
                AnalyticsHelper.sendClickById(fragment.getContext4(),
                        R.string.phx_cid_user_center,
                        R.string.phx_act_user_center_user_home);
                // The profile opens only once userInfo is set; a tap before any user info is bound
                // does nothing.
                if (userInfo != null) {
                    UriRouter.openProfile(fragment.getContext4(), userInfo.getUserId(), UserDataRepository.isGuestMode());
                }
            } else {
                AnalyticsHelper.sendClickById(fragment.getContext4(),
                        R.string.phx_cid_user_center,
                        R.string.phx_act_user_center_login);
                if (!isLoggedIn) {
                    PhxLoginBlankActivity.startFromFragment(fragment, 9004);
                }
            }

        } else if (i == R.id.iv_setting) {
            AnalyticsHelper.sendClickById(fragment.getContext4(),
                    R.string.phx_cid_user_center,
                    R.string.phx_act_user_center_setting);
            UriRouter.openPage(fragment.getContext4(), "phoenix/user/setting", new HashMap<>());

        } else if (i == R.id.ll_switch_mode) {
            if (!isLoggedIn) {
                PhxLoginBlankActivity.startFromFragment(fragment, 9004);
            } else if (HostRoleRepository.isHost() || HostRoleRepository.isSteward()) {
                AnalyticsHelper.sendClickById(fragment.getContext4(),
                        R.string.phx_cid_user_center,
                        R.string.phx_act_user_center_switch_host_mode);
                LandlordMainActivity.startMainTab(fragment.getContext4(), 0, "mine");
                fragment.getActivity().finish();
            } else {
                // Otherwise isHost, taken from the last bound user info, decides between opening
                // the landlord main screen and the become-host flow.
                if (isHost) {
                    AnalyticsHelper.sendClickById(fragment.getContext4(),
                            R.string.phx_cid_user_center,
                            R.string.phx_act_user_center_switch_host_mode);
                    fragment.getContext4().startActivity(UriRouter.buildLandlordMainIntent(4));
                fragment.getActivity().finish();
                } else {
                    //转房东
                    AnalyticsHelper.sendClickById(fragment.getContext4(),
                            R.string.phx_cid_user_center,
                            R.string.phx_act_user_center_become_host);
                    MrnRouter.openLandlordForProduct(fragment.getContext4(), -1L, 0);
                }
            }

        } else if (i == R.id.ll_verify) {
            // 实名认证页
            if (isLoggedIn) {
                AnalyticsHelper.sendClickById(fragment.getContext4(),
                        R.string.phx_cid_user_center,
                        R.string.phx_act_user_center_verify);
                // The page URL is DebugUtils.hybridH5Url followed by a fixed auth path tagged
                // from=mine.
                MrnRouter.openUserVerify(fragment.getContext4(),
                        DebugUtils.hybridH5Url + "/native/auth?from=mine", null);

            } else {
                PhxLoginBlankActivity.startFromFragment(fragment, 9004);
            }
        }
    }

    // 初始化视图，并监听登录/登出事件
    public void initViews() {
        // The fragment's root view must already exist. The references stored here are later
        // written by bindUserInfo, renderMenu and onMtCreditLoaded.
        View view = fragment.getRootView();

        recyclerView = view.findViewById(R.id.rv_op_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false));
        // username view
        usernameView = view.findViewById(R.id.tv_username);
        creditTagView = view.findViewById(R.id.tv_credit_tag);

        loginLayout = view.findViewById(R.id.ll_has_login);
        loginLayout.setOnClickListener(this);

        // register user login/logout event
        qrCodeView = view.findViewById(R.id.iv_qrcode);
        // Login events go through the fragment's transformer. Errors go to the empty ignoreError
        // handler, so a failing stream does not raise an unhandled error.
        userCenter.loginEventObservable().compose(fragment.getTransformer()).subscribe(this::onLoginEvent, MinePresenter::ignoreError);
        qrCodeView.setVisibility(PhxDynamicCfgMgr.getConfig().isEnableScanQRCode()?View.VISIBLE:View.GONE);
        qrCodeView.setOnClickListener(this);

        avatarView = view.findViewById(R.id.iv_avatar);
        view.findViewById(R.id.iv_setting).setOnClickListener(this);
        view.findViewById(R.id.ll_switch_mode).setOnClickListener(this);
        view.findViewById(R.id.ll_verify).setOnClickListener(this);
        // Pull-to-refresh shows the spinner and runs start(); refreshUserInfo turns the spinner
        // off again at once in both of its branches.
        fragment.getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setRefreshing2(true);
                start();
            }
        });

    }

    /**
     * On login, reloads after a 1000 ms delay on the main thread, unless the login screen reports
     * a user switch. On logout, reloads at once. Other event types are ignored.
     */
    private void onLoginEvent(UserCenter.LoginEvent event) {
        UserCenter.LoginEventType type = event.type;
        if (type == UserCenter.LoginEventType.login) {
            if (!PhxLoginBlankActivity.isUserSwitched(fragment.getContext4())) {
                ThreadPools.postToMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start();
                    }
                }, 1000L);
            }
        } else if (type == UserCenter.LoginEventType.logout) {
            start();
        }
    }

    /**
     * Order matters: refreshUserInfo sets isLoggedIn and userInfo from cache first, and
     * refreshMenu's item builders and loadBdInfo's host check read those values. Network results
     * arrive later and update state asynchronously.
     */
    @Override
    public void start() {
        refreshUserInfo();
        refreshMenu();
        loadExtraInfo();
    }

    private void onServiceClick() {
        showServiceDialog();
    }

    /**
     * Success path of loadUserData: stops the spinner, stores the fresh info for the profile click
     * and later menu renders, and rebinds the header.
     */
    private void showUserInfo(BaseUserInfo baseUserInfo) {
        setRefreshing2(false);
        userInfo = baseUserInfo;
        bindUserInfo(baseUserInfo);
    }

    /**
     * Saves under the same key 1 that refreshMenu and the error fallbacks read back, so the next
     * cold render shows this list.
     */
    private void showMcResults(List<MineConfigServiceV2.McResult> results) {
        // 缓存
        MineConfigCache.saveToPrefs(fragment.getContext4(), results, 1);
        // 渲染
        renderMenu(results);
    }

    /**
     * Used as the error handler of the menu config request; it redraws from the cached list, which
     * renderMenu skips if it is unchanged or empty.
     */
    private void onInvitedHostsError(Throwable throwable) {
        renderMenu(MineConfigCache.getMineConfigList(fragment.getContext4(), 1));
    }

    // 渲染菜单列表
    public final void renderMenu(List<MineConfigServiceV2.McResult> results) {
        if (CollectionUtils.isEmpty(results)) {
            return;
        }
        // Skips the render only after a first one has happened, so the very first list always
        // draws even when it matches the cache.
        if(isMenuLoaded && MineConfigCache.isSameList(results,MineConfigCache.getCachedGuestList())){
            //配置无变更，无需更新
            return;
        }

        // The flag and the cached list are updated before the build, so a later identical list is
        // skipped.
        isMenuLoaded=true;
        MineConfigCache.setCachedGuestList(results);
        final List<UserGroupable> userGroups = new ArrayList<>();

        final UserCenterAdapter adapter = new UserCenterAdapter(fragment.getContext4(), userGroups);

        // Wallet results are collected first but added after the student items. Student entries
        // therefore stay above wallets whatever their order in results.
        List<MineConfigServiceV2.McResult> wallets = new ArrayList<>();

        for (MineConfigServiceV2.McResult result : results) {
            if (TextUtils.equals(result.getMcKey(), "guest_my_wallet_v2")) {
                wallets.add(result);
            }
        }

        for (MineConfigServiceV2.McResult result : results) {
            if (TextUtils.equals(result.getMcKey(), "guest_student")) {
                userGroups.add(new StudentCertItem(fragment.getContext4(), isLoggedIn, result));
            }
        }

        for (int i = 0; i < wallets.size(); i++) {
            MineConfigServiceV2.McResult wallet = wallets.get(i);
            userGroups.add(new UserGroup(fragment.getContext4(), wallet));
        }

        // Receives the current userInfo and isLoggedIn, so a render that runs before user data is
        // loaded passes the cached or null values.
        userGroups.add(new LandlordSwitchHandler(fragment.getContext4(), fragment,
                userInfo, isLoggedIn));
        // The slogan arrives later; a non-null slogan triggers a full adapter refresh so the item
        // can redraw with it.
        userGroups.add(new BottomSloganLoader(fragment.getContext4(), new BottomSloganLoader.SloganCallback() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void call(String slogan) {
                if (slogan != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Three independent requests. Each checks the login state itself, and their results only set
     * fields or show the credit tag.
     */
    public final void loadExtraInfo() {
        loadBdInfo();
        loadCscAccess();
        loadMtCredit();
    }

    /**
     * Draws the cached config at once so the list is not blank, then requests invited hosts and
     * fresh config; the fresh result passes through renderMenu again.
     */
    public final void refreshMenu() {
        List<MineConfigServiceV2.McResult> results = MineConfigCache.getMineConfigList(fragment.getContext4(), 1);
        renderMenu(results);
        // 是否有推荐房源
        loadInvitedHosts();
        loadMcConfig();

    }


    /**
     * Only non-null values delivered as onNext notifications reach updateInvitedState; error
     * notifications are filtered out.
     */
    public final void loadInvitedHosts() {
        if (!userCenter.isLogin()) {
            return;
        }
        dataSource.queryStewardInvitedList()
                .filter(Notification::isOnNext).map(Notification::getValue)
                .filter(invitedHostList -> invitedHostList != null)
                .subscribe(invitedHostList -> updateInvitedState(invitedHostList));
    }

    private void updateInvitedState(InvitedHostList invitedHostList) {
        // True when the invited host model list is non-empty; a null or empty list gives false.
        hasInvitedHosts = !CollectionUtils.isEmpty(invitedHostList.getInvitedHostModels());
    }

    /**
     * When logged in, binds the cached user info at once and then fetches fresh data. If the cache
     * returns null, the logged-out header shows until a fetch delivers. When logged out, it clears
     * the header. Both branches stop the spinner.
     */
    public final void refreshUserInfo() {
        if (userCenter.isLogin()) {
            isLoggedIn = true;
            setRefreshing2(false);
            bindUserInfo(userInfo = UserDataRepository.getCachedUserInfo());
            loadUserData();
        } else {
            isLoggedIn = false;
            setRefreshing2(false);
            bindUserInfo(null);
        }
    }

    /**
     * Null means the logged-out header: the avatar and credit tag are hidden and the default name
     * is shown. Non-null input is unwrapped by UserInfoUtils before its name, avatar and host flag
     * are read. This branch leaves the credit tag to onMtCreditLoaded.
     */
    public final void bindUserInfo(BaseUserInfo baseUserInfo) {
        if (baseUserInfo != null) {
            avatarView.setVisibility(View.VISIBLE);
            baseUserInfo = UserInfoUtils.unwrapUserInfo(baseUserInfo);
            usernameView.setText(baseUserInfo.getNickName());
            // Loads a square thumbnail of the avatar URL, cropped to a circle, and passes the two
            // default avatar drawables to the loader.
            ImageLoader.load(fragment.getContext(), ImageUrlUtils.getSquareThumbnailUrl(baseUserInfo.getAvatarUrl()), avatarView
                    , R.mipmap.phx_ic_me_default_avatar, R.mipmap.phx_ic_me_default_yellow_avatar, false,
                    ImageLoader.ScaleType.FIT_CENTER, new CropCircleTransformation(), null);
            // Overwrites isHost on every non-null bind; a logged-out bind leaves the previous
            // value.
            isHost = baseUserInfo.isHost();
        } else {
            avatarView.setVisibility(View.GONE);
            usernameView.setText(usernameView.getContext().getString(R.string.phx_string_unlogin_default));
            creditTagView.setVisibility(View.GONE);
        }
    }

    /**
     * Boxed Boolean predicate that loadUserData uses to drop null user info.
     */
    public static Boolean isUserInfoPresent(BaseUserInfo item) {
        return item != null;
    }

    /**
     * Only stops the spinner; the header keeps whatever was bound from cache.
     */
    private void onUserInfoError(Throwable throwable) {
        setRefreshing2(false);
    }

    // 更新用户信息
    public final void loadUserData() {
        // Results are observed on the main thread because showUserInfo touches views. Null items
        // are filtered out, so the cached header is never cleared here.
        UserDataRepository.fetchUserInfoIgnoringError(1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.getTransformer())
                .compose(bindTo(fragment.getContext4()))
                .filter(MinePresenter::isUserInfoPresent)
                .subscribe(this::showUserInfo, this::onUserInfoError);

        // 房东角色数据拉取
        HostRoleRepository.getHostRoleObservable()
                .materialize().share().subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Requests three config keys for the located city. A non-empty success is cached and rendered.
     * An error notification reaches onMcError, which falls back to the cached list.
     */
    public final void loadMcConfig() {
        City2 current = CityManager.getInstance(fragment.getContext4());
        MineConfigServiceV2.MultiMcWithKeyParam mcWithKeyParam = new MineConfigServiceV2.MultiMcWithKeyParam();
        List<String> mcKeys = new ArrayList<>();
        mcKeys.add("guest_my_wallet_v2");
        mcKeys.add("guest_about_mt_minsu");
        mcKeys.add("guest_student");
        mcWithKeyParam.setMcKeys(mcKeys);
        mcWithKeyParam.setVisitMode(1);
        mcWithKeyParam.setLocateCityId(current.getLocateCityId());


        Observable<Notification<List<MineConfigServiceV2.McResult>>> observable = dataSource.getMineConfig(mcWithKeyParam);

        // The success path: values are unwrapped from onNext notifications, and empty lists are
        // dropped, so they never overwrite the cache.
        observable.filter(Notification::isOnNext).map(Notification::getValue)
                .filter(MinePresenter::isListNotEmpty)
                .subscribe(this::showMcResults, this::onInvitedHostsError);

        observable.filter(Notification::isOnError).map(Notification::getThrowable)
                .subscribe(this::onMcError);
    }

    /**
     * Predicate for the config stream: a null or empty list gives false.
     */
    public static Boolean isListNotEmpty(List<MineConfigServiceV2.McResult> results) {
        return !CollectionUtils.isEmpty(results);
    }

    private void onMcError(Throwable throwable) {
        renderMenu(MineConfigCache.getMineConfigList(fragment.getContext4(), 1));
    }


    /**
     * Runs only for logged-in users whose stored userInfo is already a host. start() calls this
     * right after binding cached info, so a user with no cached info skips it; a later
     * showUserInfo does not call it again.
     */
    public final void loadBdInfo() {
        if (userCenter.isLogin() && userInfo != null && userInfo.isHost()) {
            PhoenixAtom.peekInstance().getRetrofit().create(CommonUserService.class).getBDinfo()
                    .materialize().share()
                    .filter(Notification::isOnNext).map(Notification::getValue)
                    .subscribe(this::setBdInfo, MinePresenter::ignoreErrorStatic);
        }
    }

    private void setBdInfo(BDInfoBean bdInfo) {
        this.bdInfo = bdInfo;
    }

    /**
     * Empty error handlers passed to subscribe, so a failed request is dropped instead of raising
     * an unhandled error.
     */
    public static void ignoreErrorStatic(Throwable throwable) {

    }

    public static void ignoreError(Throwable throwable) {

    }


    public final void loadCscAccess() {
        if (!userCenter.isLogin()) {
            return;
        }
        // The located city is sent as id and name joined by an underscore: city id 1 named Beijing
        // becomes "1_Beijing".
        HashMap<String, Object> params = new HashMap<>();
        params.put("appKey", "YOUR_CSC_APP_KEY");
        params.put("sysName", "android");
        params.put("sysVer", Build.VERSION.RELEASE);
        params.put("appVer", AppInfo.versionName);
        City2 city = PhoenixAtom.peekInstance().getCityManager();
        params.put("locCity", city.getLocateCityId() + "_" + city.getLocateCityName());
        params.put("pageSource", 5);
        params.put("userId", UserDataRepository.getUserId());
        params.put("referId", 0);

        PhoenixAtom.peekInstance().getRetrofit().create(CommonUserService.class)
                .cscAccessIn(params).observeOn(AndroidSchedulers.mainThread())
                .materialize().share().filter(Notification::isOnNext).map(Notification::getValue)
                .filter(MinePresenter::isValidCsc).subscribe(this::saveOnlineServiceUrl);

    }

    public static Boolean isValidCsc(CscCenteraBean v) {
        return !(v == null || TextUtils.isEmpty(v.getUrl()));
    }

    private void saveOnlineServiceUrl(CscCenteraBean cscCentral) {
        onlineServiceUrl = cscCentral.getUrl();
    }


    /**
     * Requires a login. Results are unwrapped from onNext notifications on the main thread, so
     * onMtCreditLoaded can change view visibility.
     */
    public final void loadMtCredit() {
        if (!userCenter.isLogin()) {
            return;
        }
        PhoenixAtom.peekInstance().getRetrofit().create(UserService.class)
                .queryMtCreditInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .materialize().share().filter(Notification::isOnNext).map(Notification::getValue)
                .subscribe(this::onMtCreditLoaded);
    }

    /**
     * Any non-null credit info shows the tag. Only bindUserInfo(null), on logout, hides it again.
     */
    private void onMtCreditLoaded(UserService.MtCreditInfo v) {
        if (v != null) {
            creditTagView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the dialog list: the online entry always, the phone entry when the config switch is
     * true, and a business-manager entry when the host check passes and bdInfo is loaded. The
     * dialog always has the cancel button.
     */
    public final void showServiceDialog() {
        String phone = PhxDynamicCfgMgr.getConfig().getPhxServicePhone(); // 客服电话
        //已登录且不是非房东用户,并且分配了专员,则展示专员信息
        boolean isHost = userCenter.isLogin() && (userInfo == null || userInfo.isHost());
        boolean showBDInfo = isHost && bdInfo != null;
        //“电话客服” 是否展示由后台下发开关控制
        List<CharSequence> list = new ArrayList<>();
        list.add("\u5728\u7ebf\u5ba2\u670d");//在线客服
        boolean showServicePhone = false;
        // If the switch map or the key is absent, the exception is caught and the phone entry
        // stays hidden.
        try {
            showServicePhone = PhxDynamicCfgMgr.getConfig().getSwitchMap().get("showServicePhone");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (showServicePhone) {
            list.add("电话客服");
        }
        if (showBDInfo) {
            list.add("联系商务经理" + bdInfo.getName());
        }
        new MaterialDialog.Builder(fragment.getContext4())
                .title("\u63d0\u793a")
                .negativeText("取消")
                .onNegative((dialog, action) -> dialog.dismiss())
                .items(list)
                .itemsCallback((dialog, itemView, position, text) -> {
                    // Items are matched by their text, not their position, because the list length
                    // depends on which optional entries were added. A position outside the list is
                    // ignored.
                    ArrayList<CharSequence> items = dialog.getItems();
                    if (CollectionUtils.isEmpty(items) || items.size() <= position) {
                        return;
                    }
                    CharSequence selected = items.get(position);
                    if (TextUtils.equals(selected, "\u7535\u8bdd\u5ba2\u670d")) {
                        try {
                            AnalyticsHelper.sendClickById(fragment.getContext4(),
                                    R.string.phx_cid_user_center,
                                    R.string.phx_act_click_phone_service);
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call; if it cannot start, a toast asks the user to dial by
                            // hand.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            fragment.getContext4().startActivity(callIntent);
                        } catch (Exception e) {
                            ToastUtils.showShortToast(fragment.getContext4(), "启动拨号盘失败，请手动拨打客服电话~");
                        }
                    } else if (bdInfo != null && TextUtils.equals(selected, "联系商务经理" + bdInfo.getName())) {
                        try {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bdInfo.getMobile()));
                            fragment.getContext4().startActivity(callIntent);
                        } catch (Exception e) {
                            ToastUtils.showShortToast(fragment.getContext4(), "启动拨号盘失败，请手动拨打客服电话~");
                        }
                    } else if (TextUtils.equals(selected, "在线客服")) {
                        AnalyticsHelper.sendClickById(fragment.getContext4(),
                                R.string.phx_cid_user_center,
                                R.string.phx_act_click_online_service);
                        // The online entry needs a login and a loaded URL; a logged-in user
                        // without a URL gets no feedback.
                        if (userCenter.isLogin()) {
                            if (!TextUtils.isEmpty(onlineServiceUrl)) {
                                UriRouter.openWebPage(fragment.getContext4(), onlineServiceUrl);
                            }
                        } else {
                            ToastUtils.showShortToast(fragment.getContext4(), "请先登录");
                        }
                    }
                })
                .build().show();

    }

    /**
     * Does nothing when the fragment has no swipe layout, so it is safe to call before or without
     * one.
     */
    public final void setRefreshing2(boolean value) {
        if (fragment.getSwipeRefreshLayout() != null) {
            fragment.getSwipeRefreshLayout().setRefreshing(value);
        }
    }

}
