/*
 * Lists A/B tests, one row per ABTestBean, each showing its title, key, the strategy now in effect
 * and a spinner of its allowed values. The strategyOverrides map is shared with the caller:
 * picking a new value in a spinner writes it into the map, saves the map through AbTestPrefs and
 * refreshes the list. Which strategy a row shows depends on the AbTestPrefs switcher: at 0 it
 * comes from getStrategy, otherwise from the ABTestManager.
 */
package com.meituan.android.base.abtestsupport;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.sankuai.android.abtest.IdRes;
import com.sankuai.android.abtest.LayoutRes;
import com.sankuai.android.abtest.StringRes2;
import com.meituan.android.base.abtestsupport.mode.ABTestBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public class ABTestAdapter extends AbTestBaseAdapter<ABTestBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ABTestManager abTestManager;
    public Map<String, String> strategyOverrides;
    /**
     * The manager is the shared instance from ABTestManagerFactory; strategyOverrides is kept by
     * reference, so the caller sees every change made here.
     */
    public ABTestAdapter(Context context, List<ABTestBean> list, Map<String, String> strategyOverrides) {
        super(context, list);
        if (PatchProxy.isSupport(new Object[]{context, list, strategyOverrides}, this, changeQuickRedirect, 8457890)) {
            PatchProxy.accessDispatch(new Object[]{context, list, strategyOverrides}, this, changeQuickRedirect, 8457890);
            return;
        }
        abTestManager = ABTestManagerFactory.getInstance(context);
        this.strategyOverrides = strategyOverrides;
    }

    /**
     * Prefers a non-empty override for the bean's key and falls back to the bean's first value, so
     * the map must be non-null and the bean must have at least one value. With values A, B, C and
     * no override, the result is A.
     */
    public final String getStrategy(ABTestBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 1453288)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 1453288);
        }
        if (!TextUtils.isEmpty(strategyOverrides.get(bean.getKey()))) {
            return strategyOverrides.get(bean.getKey());
        }
        return bean.getValues()[0];
    }

    /**
     * Fills the spinner with the bean's values and preselects the entry equal to the strategy in
     * effect; if none matches, the first entry stays selected. With values A, B, C and strategy B,
     * the selection is 1.
     */
    public final void bindSpinner(Spinner spinner, final ABTestBean bean) {
        if (PatchProxy.isSupport(new Object[]{spinner, bean}, this, changeQuickRedirect, 10710601)) {
            PatchProxy.accessDispatch(new Object[]{spinner, bean}, this, changeQuickRedirect, 10710601);
            return;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, bean.getValues());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        String strategy;
        int selection = 0;
        int switcher = AbTestPrefs.getSwitcher(context);
        for (int i = 0; i < bean.getValues().length; i++) {
            //当总开关打开时，用户设置的AB测试分支不起作用
            if (switcher == 0) {
                strategy = getStrategy(bean);
            } else {
                strategy = abTestManager.getAbTestStrategy(bean.getKey());
            }
            if (TextUtils.equals(strategy, bean.getValues()[i])) {
                selection = i;
                break;
            }
        }
        spinner.setSelection(selection);
        final int initialSelection = selection;
        // Android spinners fire onItemSelected for their starting selection after layout;
        // returning early for that position keeps the initial bind from saving or redrawing
        // anything.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == initialSelection) {
                    return;
                }
                String selectValue = bean.getValues()[position];
                // The change is saved at once, and refreshing the list redraws every row so the
                // strategy text follows the new choice.
                if (strategyOverrides != null) {
                    strategyOverrides.put(bean.getKey(), selectValue);
                    AbTestPrefs.setDevConfig(context, strategyOverrides);
                }
                ABTestAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, 3213444)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, 3213444);
        }
        ViewHolder viewHolder;
        // Views are inflated only when no recycled row is given; the holder stored in the tag
        // spares repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.abtest_title, null);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(IdRes.abtest_title);
            viewHolder.strategyView = (TextView) convertView.findViewById(IdRes.abtest_strategy);
            viewHolder.nameView = (TextView) convertView.findViewById(IdRes.abtest_name);
            viewHolder.spinner = (Spinner) convertView.findViewById(IdRes.abtest_spinner);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ABTestBean bean = this.getItem(position);
        viewHolder.titleView.setText(bean.getTitle());
        viewHolder.nameView.setText(bean.getKey());
        //当总开关打开时，用户设置的AB测试分支不起作用
        int abTestSwitcher = AbTestPrefs.getSwitcher(context);
        String displayStrategy;
        if (abTestSwitcher == 0) {
            displayStrategy = getStrategy(bean);
        } else {
            displayStrategy = abTestManager.getAbTestStrategy(bean.getKey());
        }
        viewHolder.strategyView.setText(String.format(context.getString(StringRes2.abtest_current_strategy), displayStrategy));
        // The spinner is rebound on every call, including for recycled rows, which replaces its
        // previous adapter and listener.
        bindSpinner(viewHolder.spinner, bean);
        return convertView;
    }

    public static class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView titleView;
        public TextView strategyView;
        public TextView nameView;
        public Spinner spinner;

    }
}
