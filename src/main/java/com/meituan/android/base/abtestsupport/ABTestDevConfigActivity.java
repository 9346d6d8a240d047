/*
 * Developer screen for inspecting and overriding A/B test strategies. onCreate sets up the master
 * toggle and then the list, whose beans come from the client_abtest_pref intent extra and whose
 * saved overrides come from AbTestPrefs. The overrides map is the same object handed to
 * ABTestAdapter, so spinner edits land in it directly, and onStop writes it back to AbTestPrefs.
 * The toggle stores 1 or 0 as the switcher that decides whether those overrides are shown.
 */
package com.meituan.android.base.abtestsupport;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.meituan.android.base.abtestsupport.mode.ABTestBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.abtest.IdRes;
import com.sankuai.android.abtest.LayoutRes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ABTestDevConfigActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListView listView;
    public ABTestManager abTestManager;
    //临时保存变量配置的变量map
    public Map<String, String> strategyOverrides;

    /**
     * 基于ListView+ArrayAdapter+ViewHolder的形式展示列表，使用Intent传递参数
     */
    public final void initTestList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1640157)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1640157);
            return;
        }
        // When no overrides were saved, the map is seeded from the manager's live strategy for
        // every valid bean, so rows start from the values actually in use rather than each bean's
        // first value.
        boolean resetStrategies = false;
        strategyOverrides = AbTestPrefs.getDevConfig(this);
        if (strategyOverrides == null) {
            strategyOverrides = new HashMap<>();
            resetStrategies = true;
        } else if (strategyOverrides.isEmpty()) {
            resetStrategies = true;
        }
        // Without the extra there is nothing to list, so the screen closes before any adapter is
        // set.
        if (!getIntent().hasExtra("client_abtest_pref")) {
            finish();
            return;
        }

        // The extra is expected to be a serializable List of ABTestBean; the cast is unchecked.
        List<ABTestBean> abTestList = (List<ABTestBean>) getIntent().getSerializableExtra("client_abtest_pref");

        if (abTestList != null && abTestList.size() > 0) {
            Iterator<ABTestBean> iterator = abTestList.iterator();
            while (iterator.hasNext()) {
                ABTestBean abTestBean = iterator.next();
                // Beans with no values are dropped because the adapter reads the first value and
                // fills the spinner from them; Iterator.remove lets the list shrink during the
                // loop.
                if (abTestBean == null || abTestBean.getValues() == null || abTestBean.getValues().length <= 0) {
                    //去掉错误配置Iterator.remove()
                    iterator.remove();
                } else if (resetStrategies) {
                    strategyOverrides.put(abTestBean.getKey(), abTestManager.getAbTestStrategy(abTestBean.getKey()));
                }
            }

        }
        ABTestAdapter adapter = new ABTestAdapter(ABTestDevConfigActivity.this, abTestList, strategyOverrides);
        listView.setAdapter(adapter);
    }

    /**
     * 基于ToggleButton的实现总开关
     */
    public final void initToggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15047297)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15047297);
            return;
        }
        ToggleButton toggleButton = (ToggleButton) this.findViewById(IdRes.toggle_button);
        // 1 means on; any other stored value shows the toggle as off.
        boolean isOpen = AbTestPrefs.getSwitcher(this) == 1 ? true : false;
        toggleButton.setChecked(isOpen);
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change is saved at once and confirmed with a short toast.
                if (isChecked) {
                    AbTestPrefs.setSwitcher(ABTestDevConfigActivity.this, 1);
                    Toast.makeText(ABTestDevConfigActivity.this, "已经打开abtest", Toast.LENGTH_SHORT).show();
                } else {
                    AbTestPrefs.setSwitcher(ABTestDevConfigActivity.this, 0);
                    Toast.makeText(ABTestDevConfigActivity.this, "已经关闭abtest", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8112619)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8112619);
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.abtest_config_layout);
        listView = (ListView) this.findViewById(IdRes.list);
        // The manager must be set before initTestList, which uses it to seed empty overrides.
        abTestManager = ABTestManagerFactory.getInstance(this);
        initToggle();
        initTestList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 9623423)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 9623423);
        } else if (item.getItemId() == android.R.id.home) {
            if (!isFinishing()) {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4782771)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4782771);
            return;
        }
        super.onStop();
        // Saving here also covers seeded values that no spinner change has written yet.
        AbTestPrefs.setDevConfig(this, strategyOverrides);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7207633)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7207633);
            return;
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, 392934)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, 392934);
            return;
        }
        super.onSaveInstanceState(outState);
    }
}
