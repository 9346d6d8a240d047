/*
 * Provides a developer screen for overriding A/B test variants locally. A switch sets the static
 * local-override flag and stores it, reloads the strategies on every change, and removes saved
 * overrides when it is turned off. Loading runs in two steps: strategies are fetched and copied
 * into a field, then the full test info list is requested and shown as one spinner per test.
 * Picking a spinner value rewrites the matching strategy in that field and saves the whole list to
 * the memory and disk caches under the debug key. Both requests are bound to the activity
 * lifecycle.
 */
package com.meituan.android.phoenix.common.developer;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.repository.PhxAbTestRepository;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.RxSchedulerUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.developer.item.SpinnerItem;
import com.meituan.android.phoenix.common.developer.item.SwitchItem;
import com.meituan.android.phoenix.model.abtest.PhxAbTestInfo;
import com.meituan.android.phoenix.model.abtest.PhxAbTestParam;
import com.meituan.android.phoenix.model.abtest.PhxAbTestService;
import com.meituan.android.phoenix.model.abtest.PhxAbTestStrategy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhxDeveloperAbTestActivity extends PhxDeveloperBaseActivity implements SwitchItem.OnSwitchChangeListener, SpinnerItem.OnSpinnerItemSelectedListener {
    /**
     * Holds the per-test spinners; showAbTestList refills it and showAbTestListError empties it.
     */
    public LinearLayout abTestContainer;
    /**
     * Working copy of the fetched strategies, null until the first non-empty fetch; spinner
     * selections edit its items in place.
     */
    public ArrayList<PhxAbTestStrategy> strategies;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.phx_activity_developer_abtest);
        // Must run before loadData, because the load callbacks write into abTestContainer, which
        // is assigned here.
        initViews();
        loadData();
    }

    public final void initViews() {
        initToolbar();
        //初始化AbTest视图
        ((SwitchItem) findViewById(ResourceIds.sw_ab_test))
                .setTextAndChecked("允许本地修改AbTest", DebugUtils.useLocalAbTest)
                .setOnSwitchChangeListener(this);
        abTestContainer = (LinearLayout) this.findViewById(ResourceIds.ll_spinner);
    }

    @Override
    public void initToolbar() {
        //判断系统版本，6.0以上才有浅色状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ this asks for dark status bar icons and lets the content lay out under
            // the transparent status bar set below.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //由window绘制系统栏背景
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //清除默认的透明，不然设置颜色时无效
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The null check lets a layout without this toolbar skip the action bar setup.
        Toolbar toolbar = findViewById(ResourceIds.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void onSwitchChanged(SwitchItem view, boolean isOpen) {
        // Only the A/B test switch is handled; any other switch reaching this listener is ignored.
        if (view.getId() == ResourceIds.sw_ab_test) {
            DebugUtils.useLocalAbTest = isOpen;
            // The choice is kept both in the static flag, which the rest of this screen reads, and
            // in storage under a fixed key.
            PhxStorageUtils.putBoolean(this, "sp_dev_config_is_use_local_ab_test", isOpen);
            // Reloading rebuilds the spinners, and each one takes its enabled state from the flag
            // that was just changed.
            loadAbTestStrategies();

            // Turning the switch off drops the saved override list from both caches.
            if (!isOpen) {
                //清除本地修改的AbTest值
                PhxAbTestRepository.getMemoryCache().remove(PhxAbTestRepository.debugAbTestStrategyKey);
                PhxAbTestRepository.getDiskCache().delete(PhxAbTestRepository.debugAbTestStrategyKey);
            }
        }
    }

    @Override
    public void onSpinnerItemSelected(SpinnerItem spinnerItem, String value) {
        // Selections are ignored while local override is off.
        if (DebugUtils.useLocalAbTest) {
            if (!CollectionUtils.isEmpty(strategies)) {
                for (PhxAbTestStrategy strategy : strategies) {
                    String text = spinnerItem.getText();
                    // Labels may carry a status suffix, so they are cut at the first "(" to get
                    // the test key back; for example "home_v2(已下线)" becomes "home_v2".
                    if (text.contains("(")) {
                        text = text.substring(0, text.indexOf("("));
                    }
                    // Every strategy whose test key matches the label receives the chosen
                    // parameter key.
                    if (TextUtils.equals(strategy.getTestKey(), text)) {
                        strategy.setParamKey(value);
                    }
                }
            }
            //保存本地修改的AbTest值
            PhxAbTestRepository.getMemoryCache().put(PhxAbTestRepository.debugAbTestStrategyKey, strategies);
            // The disk copy mirrors the memory copy under the same debug key.
            PhxAbTestRepository.getDiskCache().save(PhxAbTestRepository.debugAbTestStrategyKey, strategies);
        }
    }

    public final void loadData() {
        //加载ABTestStrategy
        loadAbTestStrategies();
    }

    public final void loadAbTestStrategies() {
        // Fetches from the network with a memory-first cache and delivers on the main thread. A
        // null result shows a network toast, null or empty results are filtered out so
        // setStrategies only gets a non-empty list, and errors show the parsed message.
        PhxAbTestRepository.fetchStrategies(DataSource.NET, CachePolicy.MEMORY_FIRST).toObservable()
                .compose(RxSchedulerUtils.ioToMainTransformer())
                .compose(this.bindToLifecycle())
                .doOnNext(strategies -> checkNetworkResult(strategies))
                .filter(strategies -> hasStrategies(strategies))
                .subscribe(strategies -> setStrategies(strategies),
                        e -> showLoadStrategiesError(e));
    }

    private void checkNetworkResult(ArrayList<PhxAbTestStrategy> strategies) {
        if (strategies == null) {
            ToastUtils.showShortToast(PhxDeveloperAbTestActivity.this, "网络异常，请重试");
        }
    }

    /**
     * Returns a boxed Boolean because it serves as the filter predicate in loadAbTestStrategies.
     */
    public static Boolean hasStrategies(ArrayList<PhxAbTestStrategy> strategies) {
        return !CollectionUtils.isEmpty(strategies);
    }

    private void setStrategies(ArrayList<PhxAbTestStrategy> strategies) {
        // A fresh list is built, so this field does not point at the fetched list object itself;
        // the strategy objects inside are shared with it.
        this.strategies = new ArrayList<>();
        this.strategies.addAll(strategies);
        // The info list is only requested after strategies have been stored.
        loadStrategyInfoList();
    }

    public final void loadStrategyInfoList() {
        PhxAbTestParam phxAbTestParam = new PhxAbTestParam();
        phxAbTestParam.setToken(AppInfo.legacyToken);
        long cityId = PhoenixAtom.peekInstance().getCityManager().getCityId();
        // Sends "0" when the default city is in use, otherwise the real id, so city 10 becomes
        // "10".
        phxAbTestParam.setCityId(String.valueOf(PhoenixAtom.peekInstance().getCityManager().isUsingDefaultCity() ? 0 : cityId));
        phxAbTestParam.setLayer(PhxAbTestParam.Layer.UI_LAYER.getValue());

        // The result goes to showAbTestList, and a failure clears the container and shows a toast.
        PhoenixAtom.peekInstance()
                .getRetrofit()
                .create(PhxAbTestService.class)
                .getAllStrategyInfoList(phxAbTestParam)
                .compose(bindToLifecycle())
                .subscribe(list -> showAbTestList(list),
                        e -> showAbTestListError(e));
    }

    private void showAbTestList(List<PhxAbTestInfo> list) {
        if (!CollectionUtils.isEmpty(list)) {
            // Old spinners are cleared only when the new list is non-empty, so an empty response
            // leaves the previous ones in place.
            abTestContainer.removeAllViews();
            //已转全或已下线的AbTest排在前面
            Collections.sort(list, new Comparator<PhxAbTestInfo>() {
                @Override
                public int compare(PhxAbTestInfo o1, PhxAbTestInfo o2) {

                    // Tests that are full traffic or finished sort before the others, and two
                    // tests in the same group compare equal. Collections.sort is stable, so [A
                    // active, B finished, C active] becomes [B, A, C].
                    if (o1.isAllTraffic() || o1.isFinished()) {
                        return (o2.isAllTraffic() || o2.isFinished()) ? 0 : -1;
                    } else if (!(o2.isAllTraffic() || o2.isFinished())) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });

            SpinnerItem spinnerItem;
            for (int index = 0; index < list.size(); index++) {
                PhxAbTestInfo phxAbTestInfo = list.get(index);
                spinnerItem = new SpinnerItem(this);
                spinnerItem.setOnSpinnerItemSelectedListener(this);
                // The view id is the test's position in the sorted list, not a resource id.
                spinnerItem.setId(index);

                // Spinners can only be changed while local override is on.
                spinnerItem.setEnabled(DebugUtils.useLocalAbTest);
                // The strategy is looked up by test key and may be null when none is known.
                PhxAbTestStrategy phxAbTestStrategy = PhxAbTestRepository.getStrategy(phxAbTestInfo.getTestKey());
                StringBuilder textBuilder = new StringBuilder(phxAbTestInfo.getTestKey());

                // Adds a status suffix; a strategy that is both full traffic and finished gives
                // "key(已转全已下线)".
                if (phxAbTestStrategy != null && (phxAbTestStrategy.isAllTraffic() || phxAbTestStrategy.isFinished())) {
                    textBuilder.append("(");
                    if (phxAbTestStrategy.isAllTraffic()) {
                        textBuilder.append("已转全");
                    }
                    if (phxAbTestStrategy.isFinished()) {
                        textBuilder.append("已下线");
                    }
                    textBuilder.append(")");
                }

                // When no strategy is found, an empty string is passed as the current parameter
                // key.
                spinnerItem.setData(textBuilder.toString(),
                        phxAbTestInfo.getParamKeyList(),
                        phxAbTestStrategy == null ? "" : phxAbTestStrategy.getParamKey());
                abTestContainer.addView(spinnerItem);
            }

        }
    }

    private void showLoadStrategiesError(Throwable e) {
        // Shows the message that ApiExceptionParser extracts from the error.
        ToastUtils.showShortToast(PhxDeveloperAbTestActivity.this, ApiExceptionParser.parse(e).message);
    }

    private void showAbTestListError(Throwable e) {
        // Removes any spinners that are already shown.
        abTestContainer.removeAllViews();
        ToastUtils.showShortToast(PhxDeveloperAbTestActivity.this, "加载ABTest数据异常");
    }

}
