/*
 * Hosts an MbcFragment and wires it to an Engine page controller, which is built from the pageId
 * or path in the launch Uri. Touch, back and page events go to the fragment first. getResources
 * serves a cached copy of the base resources with fontScale 1 and xdpi set to a fifth of the
 * screen width. getTheme builds a cached theme on top of them while magic window mode is on. On a
 * configuration change the resources are rebuilt, and the magic window service may ask for the
 * fragment to be recreated with a fresh DataManager. Lifecycle callbacks send activity events on
 * the controller's event bus.
 */
package com.sankuai.meituan.mbc.business;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.sankuai.magicpage.core.protocol.PageContainer;
import com.sankuai.meituan.mbc.Engine;
import com.sankuai.meituan.mbc.MbcManager;
import com.sankuai.meituan.mbc.R;
import com.sankuai.meituan.mbc.data.DataConfig;
import com.sankuai.meituan.mbc.data.DataManager;
import com.sankuai.meituan.mbc.data.DataSourceKey;
import com.sankuai.meituan.mbc.event.Event;
import com.sankuai.meituan.mbc.event.EventBus;
import com.sankuai.meituan.mbc.service.MagicWindowService;
import com.sankuai.meituan.mbc.utils.ColorParser;
import com.sankuai.meituan.mbc.utils.DebugMode;
import com.sankuai.meituan.mbc.utils.DeviceUtils;
import com.sankuai.meituan.mbc.utils.MbcLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MbcActivity extends AppCompatActivity implements PageContainer {

    public MbcFragment mbcFragment;
    public EventBus eventBus;
    public Engine pageController;
    /**
     * Set at construction and passed unchanged to every magic window service call.
     */
    public boolean enabledFlag = DeviceUtils.isPad();
    /**
     * Updated in onCreate and onConfigurationChanged; only getTheme reads it.
     */
    public boolean magicWindowEnabled;
    public MagicWindowService magicWindowService;
    /**
     * Filled lazily by getResources and replaced in onConfigurationChanged; each replacement
     * clears cachedTheme because the theme is built from these resources.
     */
    public volatile Resources cachedResources;
    public volatile Resources.Theme cachedTheme;

    /**
     * For "?pageId=home&path=x" this returns "home"; for "?path=x" it returns "x"; with neither
     * parameter it returns null.
     */
    public static String parsePageId(@NonNull Uri uri) {
        final String pageId = uri.getQueryParameter("pageId");
        final String path = uri.getQueryParameter("path");
        return TextUtils.isEmpty(pageId) ? path : pageId;
    }

    /**
     * 显示MbcFragment
     *
     * @param isPause 为true时表示配置变化后重新创建Fragment
     * @return 页面是否已关闭
     */
    public final boolean showFragment(DataManager dataManager, boolean isPause) {
        Uri scheme = getIntent().getData();
        MbcLogger.debug("MbcActivity", "onCreate scheme:" + scheme);
        // A launch with no data Uri is reported and closes the activity; returning true tells the
        // caller to stop its setup.
        if (scheme == null) {
            DataSourceKey dataSourceKey = MbcManager.getInstance().getService(DataSourceKey.class);
            if (dataSourceKey != null) {
                dataSourceKey.report("default", "schemeNull", "", null);
            }
            finish();
            return true;
        }
        final String pageId = parsePageId(scheme);
        Bundle args = new MbcBaseFragment.Builder()
                .setData(scheme.toString())
                .build();
        mbcFragment = new MbcFragment();
        mbcFragment.setArguments(args);
        mbcFragment.setDataManager(dataManager);
        // With no pageId or path, no Engine is made, so pageController and eventBus keep their
        // current values (null on the first call).
        if (!TextUtils.isEmpty(pageId)) {
            pageController = Engine.create(this, mbcFragment, pageId);
            pageController.bindDataManager(dataManager);
            eventBus = pageController.getEventBus();
        }
        mbcFragment.setPageController(pageController);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.mbc_root_container, mbcFragment)
                .hide(mbcFragment)
                .show(mbcFragment);

        try {
            // isPause is true only when removeFragment calls this during a configuration change,
            // when state may already be saved. commitAllowingStateLoss avoids the
            // IllegalStateException that commit throws after state is saved.
            if (isPause) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        } catch (Exception e) {
            MbcLogger.error("MbcActivity", e);
            // Debug builds rethrow to fail loudly; otherwise the activity finishes and reports
            // itself closed.
            if (DebugMode.isEnabled()) {
                throw e;
            }
            finish();
            return true;
        }
        return false;
    }

    public PageInfo getCurrentPage() {
        if (mbcFragment != null) {
            return mbcFragment.getPageInfo();
        }
        return null;
    }

    @NonNull
    public final Resources createScaledResources() {
        // super.getResources is called here because the overridden getResources would call back
        // into this method.
        Resources base = super.getResources();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics.setTo(base.getDisplayMetrics());
        final Configuration configuration = new Configuration();
        configuration.setTo(base.getConfiguration());
        configuration.fontScale = 1;   // 控制字体大小
        // 以屏幕宽度的1/5作为xdpi
        displayMetrics.xdpi = displayMetrics.widthPixels / 5.0F;
        Resources resources = new Resources(base.getAssets(), displayMetrics,
                configuration);
        // Set again directly on the new object's metrics so the returned Resources reports the
        // same xdpi.
        resources.getDisplayMetrics().xdpi = displayMetrics.widthPixels / 5.0F;
        return resources;
    }

    @NonNull
    public final Resources.Theme createTheme() {
        // getResources here returns the scaled cached resources, so the theme is built against
        // them, and NoActionBar is applied over the base theme.
        Resources.Theme theme = getResources().newTheme();
        Resources.Theme contextTheme = getBaseContext().getTheme();
        if (contextTheme != null) {
            theme.setTo(contextTheme);
        }
        theme.applyStyle(R.style.NoActionBar, true);
        return theme;
    }

    /**
     * Recreates the fragment: it removes the current one, then builds a new one with a fresh
     * DataManager through showFragment's state-loss-tolerant path.
     */
    public final void removeFragment() {
        if (mbcFragment == null) {
            return;
        }
        try {
            getSupportFragmentManager().beginTransaction()
                    .remove(mbcFragment)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            MbcLogger.error("MbcActivity", e);

            if (DebugMode.isEnabled()) {
                throw e;
            }
            finish();
            return;
        }

        // The result is ignored; if showFragment finishes the activity, nothing else runs here.
        showFragment(DataManager.create(), true);
    }

    @Override
    public boolean isPageContainer() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mbcFragment != null && mbcFragment.dispatchTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageEvent(String name, String type, JSONObject options) {
        if (mbcFragment != null) {
            mbcFragment.dispatchPageEvent(name, type, options);
        }
    }

    @Override
    public Resources getResources() {
        // Clearing cachedTheme forces getTheme to rebuild against these new resources.
        if (cachedResources == null) {
            cachedResources = createScaledResources();
            cachedTheme = null;
        }
        return cachedResources;
    }

    @Override
    public Resources.Theme getTheme() {
        // With magic window mode off, the platform theme is used and no custom theme is cached.
        if (!magicWindowEnabled) {
            return super.getTheme();
        }
        if (cachedTheme == null) {
            cachedTheme = createTheme();
        }
        return cachedTheme;
    }

    @Override
    public void onBackPressed() {
        // The back press is swallowed when there is no fragment or when the fragment handles it.
        if (mbcFragment == null || mbcFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The flag is recomputed first so that later getTheme calls use the new value.
        if (magicWindowService != null) {
            magicWindowEnabled = magicWindowService.shouldEnable(this, enabledFlag);
        }
        // The old configuration is read from the cache before it is replaced, so
        // handleConfigChange can compare old with new.
        Configuration old = getResources().getConfiguration();
        cachedResources = createScaledResources();
        cachedTheme = null;
        // The incoming configuration is swapped for the scaled one (fontScale 1), so ColorParser,
        // the service and super all see the same configuration as getResources.
        newConfig = cachedResources.getConfiguration();
        ColorParser.applyConfiguration(this, newConfig);
        if (magicWindowService != null && magicWindowService.handleConfigChange(this, old, newConfig, enabledFlag)) {
            removeFragment();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Taken before any setup, so recordLaunchTime covers registration, content view creation
        // and the fragment commit.
        long startTime = System.currentTimeMillis();
        MbcLogger.debug("MbcActivity", "onCreate");
        MbcManager.getInstance().register(this);
        DataManager dataManager = DataManager.create();
        dataManager.setActive(true);
        dataManager.recordStep("start");

        // The flag is decided before super.onCreate, so theme lookups during super.onCreate and
        // setContentView already see it.
        magicWindowService = (MagicWindowService) MbcManager.getInstance().getService("MagicWindowSwitch");
        if (magicWindowService != null) {
            magicWindowEnabled = magicWindowService.shouldEnable(this, enabledFlag);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbc_activity);
        MbcManager.getInstance().getService(DataConfig.class).register(this);
        // true means the activity is finishing, so no launch time is recorded.
        if (showFragment(dataManager, false)) {
            return;
        }
        if (pageController != null) {
            pageController.recordLaunchTime(startTime);
        }
    }

    @Override
    public void onPause() {
        // onPause and onStop both call onHide, and both send their event before calling super.
        PageInfo pageInfo = getCurrentPage();
        if (pageInfo != null) {
            pageInfo.onHide();
        }
        if (eventBus != null) {
            final Map<String, Object> params = new HashMap<>();
            params.put("activity", this);
            Event event = Event.create("onActivityPause", params);
            eventBus.post(event);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Unlike pause and stop, super runs first and the resume event is sent afterwards.
        super.onResume();

        if (eventBus != null) {
            final Map<String, Object> params = new HashMap<>();
            params.put("activity", this);
            Event event = Event.create("onActivityResume", params);
            eventBus.dispatch(event);
        }
    }

    @Override
    public void onStop() {
        PageInfo pageInfo = getCurrentPage();
        if (pageInfo != null) {
            pageInfo.onHide();
        }
        if (eventBus != null) {
            final Map<String, Object> params = new HashMap<>();
            params.put("activity", this);
            Event event = Event.create("onActivityStop", params);
            eventBus.post(event);
        }
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The fragment sees touches first; the activity's default handling runs only when the
        // fragment does not consume them.
        if (mbcFragment != null && mbcFragment.onTouch(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
