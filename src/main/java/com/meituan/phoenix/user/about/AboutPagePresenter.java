/*
 * Runs the about screen shown by PhoenixAboutActivity: it sets the version text, builds the menu
 * list from cached and then fetched mine-config results, and preloads the data the contact dialog
 * needs. The constructor registers Messenger handlers that route jump URIs and the contact, logout
 * and copy events back into this presenter, and bindView starts the loads. Network chains
 * materialize their notifications, so failures arrive as values rather than as terminating errors.
 * Results are kept in fields that later dialog clicks read. Most methods first offer the call to
 * PatchProxy and skip their own body when a patch handles it.
 */
package com.meituan.phoenix.user.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.common.user.MineConfigCache;
import com.meituan.android.phoenix.common.user.UserEvents;
import com.meituan.android.phoenix.common.user.bean.BDInfoBean;
import com.meituan.android.phoenix.common.user.service.CommonUserService;
import com.meituan.android.phoenix.common.user.service.MineConfigServiceV2;
import com.meituan.android.phoenix.model.product.detail.CscCenteraBean;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.user.about.item.AboutItemHelper;
import com.meituan.phoenix.utils.UserInfoUtils;
import com.meituan.passport.UserCenter;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AboutPagePresenter {

    /**
     * Patch redirect checked by PatchProxy.isSupport at the top of most methods; when a patch
     * claims the call, accessDispatch runs it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PhoenixAboutActivity activity;
    public UserCenter userCenter;
    /**
     * Refreshed from the cached user info on each loadBdInfo call; showContactDialog reads it to
     * decide whether to offer the business-manager entry.
     */
    public BaseUserInfo userInfo;
    /**
     * Set only by a successful getBDinfo response; while null the contact dialog has no manager
     * entry and that click branch cannot match.
     */
    public BDInfoBean bdInfo;
    /**
     * Online service URL, overwritten only by responses whose URL is non-empty (see hasKefuUrl);
     * until one arrives, the online service item does nothing.
     */
    public String kefuUrl;
    /**
     * Set from getBusinessCooperationUrl; openBusinessCooperation ignores taps while it is empty.
     */
    public String businessCooperationUrl;
    public boolean pendingLoad;
    public Retrofit retrofit;
    /**
     * Last whitelist response, exposed through getDebugWhiteListInfo; null until the request
     * succeeds.
     */
    public WhiteListConfigService.DebugWhiteListInfo debugWhiteListInfo;

    public AboutPagePresenter(PhoenixAboutActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 13020789)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 13020789);
            return;
        }
        this.pendingLoad = false;
        this.userCenter = UserCenter.getInstance(PhoenixAtom.peekInstance().getContext());
        this.activity = activity;
        // Retrofit instance used by fetchMineConfig; the other loads fetch it from PhoenixAtom
        // again.
        this.retrofit = PhoenixAtom.peekInstance().getRetrofit();
        // Subscriptions are made here, so events posted before bindView already reach this
        // presenter.
        registerEvents();
    }


    public void bindView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14731601)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14731601);
            return;
        }
        String buildTime = "";
        // The build time is read only in debug builds; in release buildTime stays empty and no
        // suffix is added.
        if (DebugUtils.isDebug()) {
            buildTime = DeviceUtils.getBuildTime(this.activity);
        }
        // E.g. versionName 5.0 with build time T fills the string resource with '5.0 - bT';
        // without a build time, just '5.0'.
        this.activity.getAboutTextView().setText(this.activity.getString(R.string.phx_app_about, AppInfo.versionName + (TextUtils.isEmpty(buildTime) ? "" : " - b" + buildTime)));
        // The cached config for mode 1 is shown first, so the menu appears before
        // fetchMineConfig's response replaces it.
        setupMenuItems(MineConfigCache.getMineConfigList(this.activity, 1));
        fetchMineConfig();
        // Runs after the config request is issued; in host mode it loads nothing.
        loadUserSpecificData();
    }

    /**
     * 注册 event
     */
    public final void registerEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11041785)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11041785);
            return;
        }
        // Jump URIs arrive typed as String and go to openJumpUri, which ignores empty ones.
        Messenger.getInstance().subscribeTyped(this, "token_about_jump_uri", String.class, uri -> openJumpUri(uri));
        // The remaining handlers take no payload: logout is relayed as
        // PhoenixAboutActivity.EVENT_LOGOUT, and the copy events put configured account names on
        // the clipboard.
        Messenger.getInstance().subscribe(this, UserEvents.SHOW_CONTACT_DIALOG, () -> onContactEvent());
        Messenger.getInstance().subscribe(this, UserEvents.LOGOUT, () -> onLogoutEvent());
        Messenger.getInstance().subscribe(this, UserEvents.COPY_WEIBO, () -> copyWeiboId());
        Messenger.getInstance().subscribe(this, UserEvents.COPY_WEIXIN, () -> copyWeixinId());
    }

    /**
     * 弹出联系我们的对话框
     */
    private void onContactEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11903340)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11903340);
        } else {
            showContactDialog();
        }
    }

    /**
     * 成功获取在线客服的 url 后，将其缓存起来
     */
    private void setKefuUrl(CscCenteraBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 2161152)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 2161152);
        } else {
            // Reached only after hasKefuUrl passed, so bean is non-null here.
            kefuUrl = bean.getUrl();
        }
    }

    /**
     * 返回是否成功获取到在线客服的 url
     */
    public static Boolean hasKefuUrl(CscCenteraBean bean) {
        // Used as an Rx filter: null beans and empty URLs yield false and are dropped before
        // setKefuUrl. The result is boxed because the filter expects a Boolean.
        return PatchProxy.isSupport(new Object[]{bean}, null, changeQuickRedirect, 15522769) ? (Boolean) PatchProxy.accessDispatch(new Object[]{bean}, null, changeQuickRedirect, 15522769) : Boolean.valueOf(!(bean == null || TextUtils.isEmpty(bean.getUrl())));
    }

    /**
     * 获取在线客服的 url
     */
    public final void loadCustomerServiceUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16413577)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16413577);
            return;
        }
        // Logged-out users send no request, so kefuUrl keeps its prior value.
        if (!this.userCenter.isLogin()) {
            return;
        }
        // The app key and pageSource both follow the current mode: host mode gives pageSource 5,
        // and any other mode gives 6.
        String appKey = UserDataRepository.isHostMode() ? "YOUR_HOST_MODE_CSC_APP_KEY" : "YOUR_GUEST_MODE_CSC_APP_KEY";
        int pageSource = UserDataRepository.isHostMode() ? 5 : 6;
        HashMap<String, Object> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("sysName", "android");
        params.put("sysVer", Build.VERSION.RELEASE);
        params.put("appVer", AppInfo.versionName);
        City2 localCity = PhoenixAtom.peekInstance().getCityManager();
        // Sent as id and name joined by an underscore, e.g. city id 10 named X becomes '10_X'.
        params.put("locCity", localCity.getLocateCityId() + "_" + localCity.getLocateCityName());
        params.put("pageSource", pageSource);
        params.put("userId", UserDataRepository.getUserId());
        params.put("referId", 0);
        // materialize turns an error into a notification that the isOnNext filter drops, so a
        // failed call changes nothing and raises nothing; successful results must pass hasKefuUrl
        // before being cached.
        PhoenixAtom.peekInstance().getRetrofit().create(CommonUserService.class).cscAccessIn(params).observeOn(AndroidSchedulers.mainThread()).materialize().share().filter(Notification::isOnNext).map(Notification::getValue).filter(AboutPagePresenter::hasKefuUrl).subscribe(this::setKefuUrl);
    }

    /**
     * 获取商务合作的 url
     */
    public final void loadBusinessCooperationUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15054952)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15054952);
        } else {
            // As with the service URL, a failure is dropped after materialize; any emitted value,
            // an empty string included, replaces businessCooperationUrl.
            PhoenixAtom.peekInstance().getRetrofit().create(CommonUserService.class).getBusinessCooperationUrl().observeOn(AndroidSchedulers.mainThread()).materialize().share().filter(Notification::isOnNext).map(Notification::getValue).subscribe(this::setBusinessCooperationUrl);
        }
    }

    private void onMineConfigLoaded(List<MineConfigServiceV2.McResult> configs) {
        if (PatchProxy.isSupport(new Object[]{configs}, this, changeQuickRedirect, 476779)) {
            PatchProxy.accessDispatch(new Object[]{configs}, this, changeQuickRedirect, 476779);
            return;
        }
        // The refresh indicator is stopped on success just as on both error paths.
        setRefreshing(false);
        // Saved under the current user mode, so the error fallbacks that read the cache for that
        // mode get this list.
        MineConfigCache.saveToPrefs(this.activity, configs, UserDataRepository.getUserMode());
        setupMenuItems(configs);
    }

    /**
     * 拉取关于页面的配置以及调试白名单
     */
    public final void fetchMineConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13902983)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13902983);
            return;
        }
        City2 localCity = CityManager.getInstance(this.activity);
        HashMap queryMap = new HashMap();
        queryMap.put("locateCityId", String.valueOf(localCity.getLocateCityId()));
        queryMap.put("visitMode", String.valueOf(UserDataRepository.getUserMode()));
        MineConfigServiceV2.MultiMcWithKeyParam multiMcWithKeyParam = new MineConfigServiceV2.MultiMcWithKeyParam();
        ArrayList mcKeys = new ArrayList();
        // Three config keys are requested; setupMenuItems only reads the guest_about_mt_minsu
        // result.
        mcKeys.add("guest_my_wallet_v2");
        mcKeys.add("guest_about_mt_minsu");
        mcKeys.add("guest_student");
        multiMcWithKeyParam.setMcKeys(mcKeys);
        // Visit mode is fixed at 1 in the request body, whatever the current user mode.
        multiMcWithKeyParam.setVisitMode(1);
        multiMcWithKeyParam.setLocateCityId(localCity.getLocateCityId());
        // share() multicasts the materialized notifications, so the two subscriptions below use
        // one request instead of each starting one.
        Observable<Notification<List<MineConfigServiceV2.McResult>>> notifications = this.retrofit.create(MineConfigServiceV2.class).getMineConfigV2(multiMcWithKeyParam).observeOn(AndroidSchedulers.mainThread()).compose(this.activity.bindToLifecycle()).materialize().share();
        // Success path: values go to onMineConfigLoaded, and onConfigLoadError applies the cached
        // fallback if this subscriber receives an error.
        notifications.filter(Notification::isOnNext).map(Notification::getValue).subscribe(this::onMineConfigLoaded, this::onConfigLoadError);
        // Failure path: a materialized error arrives here as a value, so the cached menu for the
        // current mode is shown.
        notifications.filter(Notification::isOnError).map(Notification::getThrowable).subscribe(this::onConfigNotificationError);
        // The whitelist fetch runs independently of the config request; only successful values are
        // stored.
        this.retrofit.create(WhiteListConfigService.class).getDebugWhiteList().observeOn(AndroidSchedulers.mainThread()).materialize().share().filter(Notification::isOnNext).map(Notification::getValue).subscribe(this::onDebugWhiteList, AboutPagePresenter::onDebugWhiteListError);
    }

    private void onConfigLoadError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 13337037)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 13337037);
            return;
        }
        setRefreshing(false);
        // Falls back to the cached list for the current mode; if nothing was cached,
        // setupMenuItems returns and the current adapter stays.
        setupMenuItems(MineConfigCache.getMineConfigList(this.activity, UserDataRepository.getUserMode()));
    }

    private void onConfigNotificationError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 6805466)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 6805466);
            return;
        }
        setRefreshing(false);
        setupMenuItems(MineConfigCache.getMineConfigList(this.activity, UserDataRepository.getUserMode()));
    }

    /**
     * 根据配置生成关于页面的菜单列表
     */
    public final void setupMenuItems(List<MineConfigServiceV2.McResult> configs) {
        if (PatchProxy.isSupport(new Object[]{configs}, this, changeQuickRedirect, 1916416)) {
            PatchProxy.accessDispatch(new Object[]{configs}, this, changeQuickRedirect, 1916416);
            return;
        }
        // Empty or null configs leave the current list untouched.
        if (CollectionUtils.isEmpty(configs)) {
            return;
        }
        MineConfigServiceV2.McResult aboutMinsuConfig = null;
        Iterator<MineConfigServiceV2.McResult> it = configs.iterator();
        // Only the first result keyed guest_about_mt_minsu is used; later duplicates are ignored.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MineConfigServiceV2.McResult result = it.next();
            if (TextUtils.equals(result.getMcKey(), "guest_about_mt_minsu")) {
                aboutMinsuConfig = result;
                break;
            }
        }
        // Without that result or its plan results, the list is not rebuilt.
        if (aboutMinsuConfig == null || CollectionUtils.isEmpty(aboutMinsuConfig.getPlanResults())) {
            return;
        }
        List<MineConfigServiceV2.McPlanResult> subPlanResults = new ArrayList<>();
        Iterator<MineConfigServiceV2.McPlanResult> planIterator = aboutMinsuConfig.getPlanResults().iterator();
        while (true) {
            if (!planIterator.hasNext()) {
                break;
            }
            MineConfigServiceV2.McPlanResult planResult = planIterator.next();
            // A plan supplies the sub-plans when its id is 73, or when it has badge material and
            // its plan type differs from the about label; a null plan material counts as
            // differing. Otherwise the sub-plans picked on an earlier plan are kept.
            if (planResult.getId() == 73 || (planResult.getBadgeMaterialJson() != null && !TextUtils.equals(planResult.getPlanMaterialJson() == null ? null : planResult.getPlanMaterialJson().getPlanType(), "关于美团民宿"))) {
                subPlanResults = planResult.getSubPlanResults();
            }
            // The list and adapter are rebuilt on each plan iteration, so the adapter left in
            // place is the one from the last plan. E.g. plans [id 73 with subs s1,s2; id 5 without
            // badge] build two adapters, both holding s1 and s2.
            List<AboutItemHelper> list = new ArrayList<>();
            for (MineConfigServiceV2.McPlanResult r : subPlanResults) {
                // Null entries are always dropped. In guest mode, entries whose plan type is one
                // of the four listed labels, or whose id is 78 while plan material is present, are
                // dropped too; other modes keep every non-null entry.
                if (!(r == null || (UserDataRepository.isGuestMode() && r.getPlanMaterialJson() != null && (TextUtils.equals("停止经营", r.getPlanMaterialJson().getPlanType()) || TextUtils.equals("美团民宿规则中心", r.getPlanMaterialJson().getPlanType()) || TextUtils.equals("如何玩转美团民宿", r.getPlanMaterialJson().getPlanType()) || TextUtils.equals("营业资质", r.getPlanMaterialJson().getPlanType()) || r.getId() == 78)))) {
                    list.add(new AboutItemHelper(this.activity, r));
                }
            }
            this.activity.getRecyclerView().setAdapter(new AboutListAdapter(list));
        }
    }

    private void onDebugWhiteList(WhiteListConfigService.DebugWhiteListInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 7807698)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 7807698);
        } else {
            // Stored for getDebugWhiteListInfo; each later response overwrites it.
            this.debugWhiteListInfo = info;
        }
    }

    public static void onDebugWhiteListError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 3348327)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 3348327);
        }
    }

    /**
     * 加载当前用户的商务经理信息
     */
    public final void loadBdInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4875813)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4875813);
            return;
        }
        // Re-read from the repository cache on every call, so the host check uses current data.
        this.userInfo = UserInfoUtils.unwrapUserInfo(UserDataRepository.getCachedUserInfo());
        // Only a logged-in host triggers the request; otherwise bdInfo keeps whatever it held.
        if (this.userCenter.isLogin() && this.userInfo != null && this.userInfo.isHost()) {
            // After materialize, a failed request is dropped by the isOnNext filter and leaves
            // bdInfo unchanged.
            PhoenixAtom.peekInstance().getRetrofit().create(CommonUserService.class).getBDinfo().materialize().share().filter(Notification::isOnNext).map(Notification::getValue).subscribe(this::setBdInfo, AboutPagePresenter::onBdInfoError);
        }
    }

    /**
     * 获得商务经理信息以后，将其缓存起来
     */
    private void setBdInfo(BDInfoBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 15878339)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 15878339);
        } else {
            this.bdInfo = bean;
        }
    }

    public static void onBdInfoError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 15187810)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 15187810);
        }
    }

    /**
     * 缓存商务合作的url
     */
    private void setBusinessCooperationUrl(String uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 10436267)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 10436267);
        } else {
            this.businessCooperationUrl = uri;
        }
    }

    public final void loadUserSpecificData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16432139)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16432139);
        } else if (!UserDataRepository.isHostMode()) {
            loadBdInfo();
            loadCustomerServiceUrl();
            loadBusinessCooperationUrl();
        }
    }

    public final void showContactDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4494467)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4494467);
            return;
        }
        // The phone number is read once here and captured by the click lambda, so the dialog dials
        // the number that was current when it opened.
        String phone = PhxDynamicCfgMgr.getConfig().phxServicePhone;
        // The manager entry needs a login, a loaded bdInfo, and user info that is either missing
        // or marks a host.
        boolean hasCorrespondence = this.userCenter.isLogin() && (this.userInfo == null || this.userInfo.isHost()) && this.bdInfo != null;
        List<CharSequence> items = new ArrayList<>();
        items.add("商务合作");
        items.add("在线客服");
        items.add("电话客服");
        items.add("我要举报");
        items.add("意见反馈");
        if (hasCorrespondence) {
            // The label embeds the manager's name; the click handler rebuilds the same string to
            // recognize it.
            items.add("联系商务经理" + this.bdInfo.getName());
        }
        // Item clicks are routed with the phone captured above; cancel only dismisses.
        new MaterialDialog.Builder(this.activity).title("提示").negativeText("取消").onNegative(AboutPagePresenter::onDialogCancel).items(items).itemsCallback((dialog, view, position, text) -> onContactDialogItemClick(phone, dialog, view, position, text)).build().show();
    }

    /**
     * 关闭对话框
     */
    public static void onDialogCancel(MaterialDialog dialog, DialogAction action) {
        if (PatchProxy.isSupport(new Object[]{dialog, action}, null, changeQuickRedirect, 2036691)) {
            PatchProxy.accessDispatch(new Object[]{dialog, action}, null, changeQuickRedirect, 2036691);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * 各个对话框的选项 item 上的点击事件
     */
    private void onContactDialogItemClick(String phone, MaterialDialog dialog, View v, int position, CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{phone, dialog, v, new Integer(position), text}, this, changeQuickRedirect, 13664733)) {
            PatchProxy.accessDispatch(new Object[]{phone, dialog, v, new Integer(position), text}, this, changeQuickRedirect, 13664733);
            return;
        }
        // Items are matched by the text read back from the dialog rather than by position, so
        // reordering the list above needs no change here; positions past the end are ignored.
        ArrayList<CharSequence> menuItems = dialog.getItems();
        if (!CollectionUtils.isEmpty(menuItems) && menuItems.size() > position) {
            CharSequence menuText = menuItems.get(position);
            if (TextUtils.equals(menuText, "商务合作")) {
                // Only this branch dismisses the dialog itself before opening the page.
                dialog.dismiss();
                openBusinessCooperation();
            } else if (TextUtils.equals(menuText, "电话客服")) {
                // startActivity failures, such as a missing dialer, are caught and reported with a
                // toast instead of crashing.
                try {
                    this.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone)));
                } catch (Exception e) {
                    ToastUtils.showToast(this.activity, "启动拨号盘失败，请手动拨打客服电话~");
                }
            } else if (this.bdInfo != null && TextUtils.equals(menuText, "联系商务经理" + this.bdInfo.getName())) {
                try {
                    this.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.bdInfo.getMobile())));
                } catch (Exception e) {
                    ToastUtils.showToast(this.activity, "启动拨号盘失败，请手动拨打客服电话~");
                }
            } else if (TextUtils.equals(menuText, "在线客服")) {
                // Logged-in users open the cached URL; if loadCustomerServiceUrl has not yet
                // stored one, the tap does nothing.
                if (this.userCenter.isLogin()) {
                    if (!TextUtils.isEmpty(this.kefuUrl) && this.activity != null) {
                        UriRouter.openWebPage(this.activity, this.kefuUrl);
                    }
                } else {
                    ToastUtils.showToast(this.activity, "请先登录");
                }
            } else if (TextUtils.equals(menuText, "我要举报")) {
                // Opens the report page, then records a click event for analytics when the
                // activity is present.
                UriRouter.openWebPage(this.activity, "https://report.example/app/mobile?source=116");
                if (this.activity != null) {
                    AnalyticsHelper.sendClickById(this.activity, R.string.phx_cid_about, R.string.phx_landlord_me_report_mc);
                }
            } else if (TextUtils.equals(menuText, "意见反馈") && this.activity != null) {
                UriRouter.openWebPage(this.activity, "https://survey.example/survey/3182039");
            }
        }
    }

    /**
     * 打开商务合作
     */
    public final void openBusinessCooperation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5871200)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5871200);
        } else if (this.activity != null && !TextUtils.isEmpty(this.businessCooperationUrl)) {
            UriRouter.openWebPage(this.activity, this.businessCooperationUrl);
        }
    }

    private void openJumpUri(String uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 13682505)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 13682505);
        } else if (!TextUtils.isEmpty(uri)) {
            UriRouter.openUri(this.activity, uri);
        }
    }

    public void onLoginResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 11782998)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 11782998);
        } else if (requestCode == 9011 && resultCode == -1) {
            Messenger.getInstance().post("USERtoken_refresh_user_info");
        }
    }

    public final void setRefreshing(boolean isRefreshing) {
        // The boolean is passed to the patch hook boxed as a Byte of 1 or 0.
        if (PatchProxy.isSupport(new Object[]{new Byte(isRefreshing ? (byte) 1 : 0)}, this, changeQuickRedirect, 8429352)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isRefreshing ? (byte) 1 : 0)}, this, changeQuickRedirect, 8429352);
        } else {
            this.activity.getSwipeRefreshLayout().setRefreshing(isRefreshing);
        }
    }

    public static void onLogoutEvent() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15530021)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15530021);
        } else {
            // Static relay: the bus event is re-posted under the activity's own logout event.
            Messenger.getInstance().post(PhoenixAboutActivity.EVENT_LOGOUT);
        }
    }

    private void copyWeixinId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14808350)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14808350);
            return;
        }
        // getSystemService may return null; then nothing is copied and no toast is shown.
        ClipboardManager clipboardManager = (ClipboardManager) this.activity.getSystemService("clipboard");
        if (clipboardManager != null) {
            // The clip text comes from dynamic config, read at the moment of the copy.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("weixin", PhxDynamicCfgMgr.getConfig().phxWechatName));
            ToastUtils.showToast(this.activity, "微信公众号已复制");
        }
    }

    private void copyWeiboId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7714615)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7714615);
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) this.activity.getSystemService("clipboard");
        if (clipboardManager != null) {
            // Same flow as copyWeixinId, with the other configured account name.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("weibo", PhxDynamicCfgMgr.getConfig().phxWeiboName));
            ToastUtils.showToast(this.activity, "微博已复制");
        }
    }

    public WhiteListConfigService.DebugWhiteListInfo getDebugWhiteListInfo() {
        return this.debugWhiteListInfo;
    }
}
