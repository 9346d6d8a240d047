/*
 * Hosts the home screen: it picks a theme, wires a map fragment, tab controller, fragment
 * switcher, main process manager and home controller, and routes launch URIs to a business tab.
 * When ImHelper recognizes the launch intent, onCreate hands the intent to ImHelper and returns
 * before any of this is built. mainProcess is then left null, and isInitialized makes the
 * lifecycle forwards, back handling and state saving do nothing. When the home controller loads
 * tabs, its listener keeps the earlier selection and offers the launch URI to that tab's business
 * bundle before switching. Teardown in onDestroy releases the controllers and resets shared
 * singletons.
 */
package com.meituan.android.qcsc.cab.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.android.privacy.aop.ActivityResultAop;
import com.meituan.android.qcsc.R;
import com.meituan.android.qcsc.bizcommon.BizCommonManager;
import com.meituan.android.qcsc.bizcommon.bizinterface.ActivityCallback;
import com.meituan.android.qcsc.bizcommon.bizinterface.BackPressHandler;
import com.meituan.android.qcsc.bizcommon.bizinterface.BizHost;
import com.meituan.android.qcsc.bizcommon.bizinterface.BizSwitchListener;
import com.meituan.android.qcsc.bizcommon.bizinterface.BusinessBundle;
import com.meituan.android.qcsc.bizcommon.bizinterface.CityListener;
import com.meituan.android.qcsc.bizcommon.bizinterface.OnBackPressedListener;
import com.meituan.android.qcsc.bizcommon.bizinterface.RatifyChainHost;
import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.bizcommon.bizinterface.ratifychain.RatifyChain;
import com.meituan.android.qcsc.bizcommon.bizinterface.ratifychain.RatifyItem;
import com.meituan.android.qcsc.bizcommon.model.BizModel;
import com.meituan.android.qcsc.bizcommon.model.City;
import com.meituan.android.qcsc.business.base.BaseActivity2;
import com.meituan.android.qcsc.business.bizmodule.home.preview.plane.PlanePreviewFragment;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.MapFragment;
import com.meituan.android.qcsc.business.mainprocess.BizState;
import com.meituan.android.qcsc.business.mainprocess.MainProcessHost;
import com.meituan.android.qcsc.business.mainprocess.MainProcessManager;
import com.meituan.android.qcsc.business.mainprocess.MainProcessState;
import com.meituan.android.qcsc.business.mainprocess.ModeRouter;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.business.ws.WsManager;
import com.meituan.android.qcsc.cab.im.ImHelper;
import com.meituan.android.qcsc.cab.popdialog.PopDialogController;
import com.meituan.android.qcsc.cab.popdialog.common.callback.PopDialogCallback;
import com.meituan.android.qcsc.cab.ui.navi.QcscTitleBarLayout;
import com.meituan.android.qcsc.cab.ui.navi.QcscTitleBarMoreLayout;
import com.meituan.android.qcsc.cab.util.InitTrace;
import com.meituan.android.qcsc.log.QcscLogger;
import com.meituan.android.qcsc.share.ShareManager;
import com.meituan.android.qcsc.util.Logger2;
import com.meituan.qcs.android.map.QcsMapView;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CabHomeActivity extends BaseCabActivity implements BizState, MainProcessHost, RatifyChainHost, BizHost,
    BackPressHandler, CityListener, ActivityCallback, TabController.TabListener {

    /**
     * Consulted only in onActivityResult: when PatchProxy reports support for this method through
     * it, the call is dispatched there and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RelativeLayout contentLayout;
    public MapFragment mapFragment;
    public TabController tabController;
    public HomeController homeController;
    public FragmentSwitcher fragmentSwitcher;
    /**
     * Serves as the initialization flag read by isInitialized; it is assigned only on the
     * non-ImHelper path of onCreate.
     */
    public MainProcessManager mainProcess;
    public View maskView;
    public PopDialogController popDialog;
    /**
     * Non-null only after an intent was recognized by ImHelper.isImIntent, either in onCreate or
     * onNewIntent.
     */
    public ImHelper imHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper is created before super.onCreate, but handleIntent runs only after it, once
        // the activity base is set up.
        if (ImHelper.isImIntent(getIntent())) {
            imHelper = new ImHelper();
        }
        // skip_source is stored before the theme is chosen; an absent or empty parameter leaves
        // ModeRouter's current value unchanged.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uriData = getIntent().getData();
            if (!TextUtils.isEmpty(uriData.getQueryParameter("skip_source"))) {
                ModeRouter.setSkipSource(uriData.getQueryParameter("skip_source"));
            }
        }
        // setTheme must precede super.onCreate and setContentView, or the layout would inflate
        // with the manifest theme instead.
        if (ModeRouter.useQcscTheme()) {
            setTheme(R.style.QcscTheme);
        } else {
            setTheme(R.style.QcscTheme1);
        }
        super.onCreate(savedInstanceState);
        // Returning here leaves mainProcess null, so every later callback guarded by isInitialized
        // becomes a no-op for this instance.
        if (imHelper != null) {
            imHelper.handleIntent(this, true);
            return;
        }

        checkThemeAttributes(this);

        setContentView(R.layout.qcsc_activity_cab_home);
        // mainProcess.init runs before the views exist, while mainProcess.onCreate gets the saved
        // state only after views, the dialog controller and WsManager are ready.
        mainProcess = new MainProcessManager(this);
        mainProcess.init();

        initViews();

        popDialog = new PopDialogController(this, new PopDialogCallback() {});
        WsManager.getInstance().init(getApplicationContext());

        mainProcess.onCreate(savedInstanceState);
        homeController = new HomeController(this);
        homeController.init();
        homeController.setListener(new HomeController.HomeListener() {

            @Override
            public void onTabsLoaded(List<TabController.TabItem> tabList) {
                // The tab load can complete after the activity has finished, so nothing is touched
                // in that case.
                if (!NavigationUtils.isActivityAlive(CabHomeActivity.this)) {
                    QcscLogger.getInstance().info(CabHomeActivity.TAG, "activity not alive", null);
                    return;
                }
                // Captured before setTabs replaces the list, so the previous selection survives a
                // reload.
                TabController.TabItem selectedTab = CabHomeActivity.this.tabController.getSelectedTab();
                CabHomeActivity.this.tabController.setTabs(tabList);
                if (selectedTab == null) {
                    // On the first load there is no prior selection, and an empty key is passed to
                    // selectTab.
                    CabHomeActivity.this.tabController.selectTab("");
                } else {
                    String bizLineType = selectedTab.bizLineType;
                    BusinessBundle businessBundle = CabHomeActivity.this.homeController.getBusinessBundle(bizLineType);
                    Intent intent = getIntent();
                    // Example: if the previously selected key now sits at index 2 while the
                    // current index is 0, isSame is false. The code calls beforeSwitch(2), then
                    // switchTo(key) unless the URI was handled, and then afterSwitch(0).
                    int bizType = tabController.getCurrentIndex();
                    int preBizType = tabController.indexOf(selectedTab.bizLineType);
                    boolean isSame = bizType == preBizType;
                    if (!isSame) {
                        tabController.beforeSwitch(preBizType);
                    } else {
                        tabController.reselect(preBizType);
                    }

                    QcscLogger.getInstance().info(TAG, "uri:" + intent.getData() + " biz:" + bizType + " preBiz:" + preBizType, null);
                    // A missing bundle for the bizLineType counts as "not processed". The URI
                    // comes from getIntent, which onNewIntent updates.
                    boolean processUri = businessBundle != null && businessBundle
                        .handleUri(intent.getData(), intent.getExtras(), CabHomeActivity.this, fragmentSwitcher, true);
                    if (processUri) {
                        QcscLogger.getInstance().info(TAG, "CabHomeActivity tab loaded url process", null);
                    } else {
                        QcscLogger.getInstance().info(TAG, "CabHomeActivity tab not process uri switchto:" + selectedTab.key + " isSame:" + isSame, null);
                        // With an equal index only reselect was called above, so no switch is
                        // needed.
                        if (!isSame) {
                            tabController.switchTo(selectedTab.key);
                        }
                    }
                    if (!isSame) {
                        tabController.afterSwitch(bizType);
                    }
                }
            }
        });
        // Runs after the listener is registered and before refresh, so a URI-chosen business is
        // selected before the tab list is requested.
        processUri(this.getIntent(), true);
        this.homeController.refresh();
    }

    public final void initViews() {
        // The map fragment is declared in the layout; getMap, getMapView and getMapFragment all
        // read this field.
        this.mapFragment = (MapFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        QcscTitleBarLayout titleBar = (QcscTitleBarLayout)findViewById(R.id.ll_tab);
        QcscTitleBarMoreLayout tabMoreLayout = (QcscTitleBarMoreLayout)this.findViewById(R.id.ll_tab_more_layout);
        View navi_bar_title_shadow_view = this.findViewById(R.id.navi_bar_title_shadow_view);
        this.contentLayout = (RelativeLayout)this.findViewById(R.id.ll_content);
        this.maskView = findViewById(R.id.v_mask);
        // The tab controller is built before the fragment switcher because the switcher takes it.
        // bindViews then receives the switcher, so the two reference each other.
        this.tabController = new TabController(this);
        tabController.setTabListener(this);
        fragmentSwitcher = new FragmentSwitcher(this, this.maskView, this.tabController);
        tabController.bindViews(titleBar, tabMoreLayout, navi_bar_title_shadow_view, fragmentSwitcher);
    }

    /**
     * Returns the selected business name, or null when there is no URI data, when the channel is
     * excluded, or when switchto=finish. Example: a URI without bizLineType selects "dache", at
     * the index homeController.getBizIndex gives for it.
     */
    public final String processUri(Intent intent, boolean createFromIntent) {
        if (!hasUri(intent)) {
            Logger2.debug("CabHomeActivity tab has not url");
            return null;
        }
        Uri dataUri = intent.getData();
        if (!shouldProcessChannel(dataUri.getQueryParameter("qcs_channel"))) {
            Logger2.debug("CabHomeActivity tab not need to sub");
            return null;
        }
        String switchto = dataUri.getQueryParameter("switchto");
        // switchto=finish closes the activity without selecting any tab.
        if ("finish".equals(switchto)) {
            finish();
            return null;
        }
        QcscLogger.getInstance().info(TAG, "CabHomeActivity tab processUri uri:" + dataUri + " isFromCreate:" + createFromIntent, null);
        String businessName = dataUri.getQueryParameter("bizLineType");
        if (TextUtils.isEmpty(businessName)) {
            businessName = "dache";
        }

        int merchantType = this.homeController.getBizIndex(businessName);
        tabController.selectBiz(merchantType);
        return businessName;
    }

    public final boolean isInitialized() {
        return mainProcess != null;
    }

    public final boolean hasUri(Intent intent) {
        return intent != null && intent.getData() != null;
    }


    @Override
    public void registerListener(BizSwitchListener listener) {
        tabController.registerListener(listener);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * The current fragment gets the first chance to consume the press. Only when it declines, or
     * does not implement OnBackPressedListener, is ModeRouter told of the exit and the activity
     * finished.
     */
    public final void handleBackPress() {
        if (!isInitialized()) {
            return;
        }
        if (!NavigationUtils.isActivityAlive(this)) {
            return;
        }
        Fragment frag = fragmentSwitcher.getCurrentFragment();
        if (frag != null && (frag instanceof OnBackPressedListener)) {
            if (((OnBackPressedListener)frag).handleBackPressed(this, fragmentSwitcher)) {
                return;
            }
        }
        ModeRouter.onExit(this);
        super.onBackPressed();
        finish();
    }

    public final boolean shouldProcessChannel(String channel) {
        // A null channel passes, since equals on a constant against null is false. Only these two
        // channels are excluded.
        return !"group_category".equals(channel) && !"group_search".equals(channel);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInitialized()) {
            // Keeps the switcher's resumed flag in step with the activity, before the main process
            // is paused.
            fragmentSwitcher.setResumed(false);
            mainProcess.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitialized()) {
            fragmentSwitcher.setResumed(true);
            mainProcess.onResume();
            InitTrace.trace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInitialized()) {
            mainProcess.onStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInitialized()) {
            mainProcess.onStart();
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        if (isInitialized()) {
            mainProcess.onResumeFragments();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (isInitialized()) {
            mainProcess.onRestart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The global cleanups (WsManager release, MainProcessState reset, BizCommonManager clear)
        // are skipped for an instance that stopped at the ImHelper path.
        if (isInitialized()) {
            if (tabController != null) {
                tabController.destroy();
            }
            if (homeController != null) {
                homeController.destroy();
            }
            mainProcess.onDestroy();
            WsManager.getInstance().release();
            MainProcessState.reset();
            BizCommonManager.getInstance().clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isInitialized()) {
            mainProcess.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls, including the tab-loaded
        // listener, see the new URI.
        setIntent(intent);
        // 处理新的im拉起页面
        if (ImHelper.isImIntent(intent)) {
            this.imHelper = new ImHelper();
            this.imHelper.handleIntent(this, false);
            // Clearing the data means a later tab load finds no URI in this intent to hand to a
            // business bundle.
            if (intent != null) {
                intent.setData(null);
            }
            return;
        }
        // A refresh happens only when processUri selected a business, so excluded channels, finish
        // requests or data-less intents change nothing.
        if (isInitialized() && !TextUtils.isEmpty(processUri(intent, false))) {
            homeController.refresh();
        }
    }

    @Override
    public MainProcessManager getMainProcess() {
        return mainProcess;
    }

    @Override
    public void updateCity(City city) {
        if (!NavigationUtils.isActivityAlive(this)) {
            return;
        }
        Logger2.debug("CabHomeActivity tab updateCity city:" + (city != null ? city.cityId : " null"));
        // The update is forwarded only when the tab controller allows it and the city has a
        // non-empty id; a null city is only logged.
        if (tabController.canUpdateCity() && this.homeController != null && city != null
            && !TextUtils.isEmpty(city.cityId)) {
            this.homeController.updateCity(city.cityId);
        }
    }

    @SuppressLint("PrivateResource")
    public final void checkThemeAttributes(Context context) {
        if (context == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
        if (typedArray.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
        } else {
            try {
                Method m = (this.getClass()).getMethod("getThemeResId");
                m.setAccessible(true);
                int themeResId = (int)m.invoke(this);
                QcscLogger.getInstance()
                    .error(TAG,
                        "CabHomeActivity theme themeResId:" + themeResId + " qcsctheme:" + R.style.QcscTheme1,
                        null);
                Logger2.info(TAG,
                    "CabHomeActivity theme themeResId:" + themeResId + " qcsctheme:" + R.style.QcscTheme1);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        typedArray.recycle();
    }

    private static final String TAG = "homepage";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // before and after bracket every exit path, including the dispatched one.
        ActivityResultAop.before();
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 2937403)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 2937403);
            ActivityResultAop.after();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // For the airticket and trainticket businesses the result goes straight to the visible
        // fragment. Every other business routes it to ShareManager instead.
        BizModel model = getCurrentBizModel();
        if ("airticket".equals(model.key) || "trainticket".equals(model.key)) {
            Fragment child = getFragmentSwitcher().getCurrentFragment();
            QcscLogger.getInstance()
                    .info(TAG, "CabHomeActivity onActivityResult requestCode:" + requestCode + " " + model.key + " fragment:" + (child != null ? child
                            .getClass().getName() : null), null);
            if (child != null) {
                child.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
            Logger2.debug("CabHomeActivity onActivityResult requestCode " + model.key);
        }
        Fragment child = getFragmentSwitcher().getCurrentFragment();
        // The exact class comparison excludes subclasses of PlanePreviewFragment. Ticket
        // businesses already delivered the result to the current fragment above.
        if (child != null && child.getClass() == PlanePreviewFragment.class
            && !"airticket".equals(model.key) && !"trainticket".equals(model.key)) {
            child.onActivityResult(requestCode, resultCode, data);
        }
        ActivityResultAop.after();
    }

    @Override
    public StateEvent getFragmentSwitcher() {
        return fragmentSwitcher;
    }

    @Override
    public void showRatifyChains(final String title, final ArrayList<RatifyItem> ratifyChains) {
        // Ratify requests are dropped when popDialog was never created, as on the ImHelper path.
        if (popDialog != null) {
            popDialog.showRatifyChains(title, ratifyChains);
        }
    }

    @Override
    public void showRatifyChain(final RatifyChain ratifyChain) {
        if (popDialog != null) {
            popDialog.showRatifyChain(ratifyChain);
        }
    }

    @Override
    public BaseActivity2 asBaseActivity() {
        return this;
    }

    @Override
    public QcsMap getMap() {
        // Delegates to the layout's map fragment; the field is set in initViews and never cleared.
        return mapFragment.getMap();
    }

    @Override
    public QcsMapView getMapView() {
        return mapFragment.getMapView();
    }

    @Override
    public void onPageReady() {

    }

    public BizModel getCurrentBizModel() {
        // Tab state is owned by tabController; these accessors read it directly and need initViews
        // to have run.
        return tabController.getCurrentBizModel();
    }

    @Override
    public int getBizType() {
        return tabController.getBizType();
    }

    @Override
    public boolean isBizActive() {
        return tabController.isBizActive();
    }

    @Override
    public MapFragment getMapFragment() {
        return this.mapFragment;
    }
}
