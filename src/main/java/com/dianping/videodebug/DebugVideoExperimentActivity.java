/*
 * Shows a read-only debug list of the player experiments declared on SkrPlayerTestConfig and
 * PlayerTestConfig, together with their current values. loadExperiments finds fields marked with
 * SKRExperiment by reflection and turns each into an ExperimentItem with a type and a key. It then
 * fills in the value from HornCache for type 1 or from ABTestManager for type 2. ExperimentAdapter
 * wraps the same items list and renders each entry as a bracketed source label, the key and the
 * value. The only click handled is back.
 */
package com.dianping.videodebug;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dianping.abtest.ABTestManager;
import com.dianping.imagemanager.videoview.R;
import com.dianping.model.Experiment;
import com.dianping.videoview.strategy.PlayerTestConfig;
import com.dianping.videoview.strategy.SKRExperiment;
import com.dianping.videoview.strategy.SkrPlayerTestConfig;
import com.meituan.android.common.horn.HornCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DebugVideoExperimentActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Filled in place by loadExperiments and wrapped as-is by the adapter, so both always see the
     * same entries.
     */
    public List<ExperimentItem> items;
    public ExperimentAdapter adapter;

    public DebugVideoExperimentActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20cd139f021605bc73e3f8f9634679d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20cd139f021605bc73e3f8f9634679d0");
        } else {
            this.items = new ArrayList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1556d0d2e300987f60726a71e8d2ce8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1556d0d2e300987f60726a71e8d2ce8f");
            return;
        }
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_debug_list);
        findViewById(R.id.right_btn).setVisibility(8);
        // Both the right button and the button row are hidden (8 is View.GONE), since this screen
        // has no actions besides back.
        findViewById(R.id.lyt_buttons).setVisibility(8);
        ((TextView) findViewById(R.id.title)).setText("播放器实验数据");
        // Items are loaded before the adapter is built, so the list shows them on first layout.
        loadExperiments();
        ListView listView = (ListView) findViewById(R.id.list_view);
        this.adapter = new ExperimentAdapter(this, R.layout.debug_data_list_item, this.items);
        listView.setAdapter(this.adapter);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d6cb7f6b0b20a098efdd289ab9412bb3", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d6cb7f6b0b20a098efdd289ab9412bb3");
        } else if (view.getId() == R.id.back) {
            finish();
        }
    }

    private void loadExperiments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "53d76cdd1c809c29336cf94bbec0a8f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "53d76cdd1c809c29336cf94bbec0a8f0");
            return;
        }
        this.items.clear();
        // A reflection failure is printed and swallowed; items collected before it are kept, and a
        // failure while scanning SkrPlayerTestConfig also skips PlayerTestConfig.
        try {
            collectFields(SkrPlayerTestConfig.class);
            collectFields(PlayerTestConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // type 1 is a Horn config key, type 2 an AB test key
        for (ExperimentItem item : this.items) {
            if (item.type == 1) {
                item.value = HornCache.getValue(item.key);
            } else if (item.type == 2) {
                // If no experiment exists for the key, value stays null, and items of any type
                // other than 1 or 2 also keep a null value; the row then prints the text null.
                Experiment experiment = ABTestManager.getExperiment(item.key);
                if (experiment != null) {
                    String value = experiment.strategy;
                    // Example: strategy A with strategyContent x gives the value A, a newline,
                    // then x; a null or empty strategyContent leaves just A.
                    if (!TextUtils.isEmpty(experiment.strategyContent)) {
                        value = value + "\n" + experiment.strategyContent;
                    }
                    item.value = value;
                }
            }
        }
    }

    // Adds one item per field annotated with SKRExperiment, using the field's value as key
    private void collectFields(Class<?> target) throws Exception {
        Object[] objArr = {target};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "10f7cd94c4a3691cb12e0ab275d648b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "10f7cd94c4a3691cb12e0ab275d648b8");
            return;
        }
        // getDeclaredFields covers private fields of this class only, not inherited ones.
        Field[] fields = target.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                // Made accessible before reading, so private constants can be read by field.get
                // below.
                field.setAccessible(true);
                if (field.isAnnotationPresent(SKRExperiment.class)) {
                    SKRExperiment experiment = field.getAnnotation(SKRExperiment.class);
                    ExperimentItem item = new ExperimentItem();
                    // The annotation's type picks the lookup later done in loadExperiments.
                    item.type = experiment.type();
                    // Passing the Class object as receiver reads the field as a static one, and
                    // the cast requires the field to hold a String.
                    item.key = (String) field.get(target);
                    this.items.add(item);
                }
            }
        }
    }

    /**
     * type selects the lookup (1 Horn, 2 AB test), key comes from the annotated field, and value
     * is filled later by loadExperiments and may stay null.
     */
    class ExperimentItem {
        public int type;
        public String key;
        public String value;

        public ExperimentItem() {
        }
    }

    class ExperimentAdapter extends ArrayAdapter<ExperimentItem> {
        public static ChangeQuickRedirect patchRedirect;
        public int layoutResId;

        /**
         * The superclass constructor must run first in Java; layoutResId is stored because getView
         * inflates rows itself.
         */
        public ExperimentAdapter(Context context, int layoutResId, List<ExperimentItem> objects) {
            super(context, layoutResId, objects);
            Object[] objArr = {DebugVideoExperimentActivity.this, context, new Integer(layoutResId), objects};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f278ba062b7b7f5b973c48db04c3560", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f278ba062b7b7f5b973c48db04c3560");
                return;
            }
            this.layoutResId = layoutResId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object[] objArr = {new Integer(position), convertView, parent};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a981e771720a9162a0856e606338d56b", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a981e771720a9162a0856e606338d56b");
            }
            View view = convertView;
            // Views are recycled: a view and its holder are made only when convertView is null,
            // with the holder kept as the view's tag.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(this.layoutResId, parent, false);
                view.setTag(new ExperimentViewHolder(view));
            }
            ExperimentViewHolder holder = (ExperimentViewHolder) view.getTag();
            holder.bind(position);
            return view;
        }

        class ExperimentViewHolder {
            public static ChangeQuickRedirect patchRedirect;
            public TextView titleText;
            public ExperimentItem item;

            public ExperimentViewHolder(View view) {
                Object[] objArr = {ExperimentAdapter.this, view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d0a6c4d2e11701b558525789b86f7aa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d0a6c4d2e11701b558525789b86f7aa");
                } else {
                    this.titleText = (TextView) view.findViewById(R.id.data);
                }
            }

            public void bind(int position) {
                Object[] objArr = {new Integer(position)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0be784bdb72bde15415ce2b33944eca5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0be784bdb72bde15415ce2b33944eca5");
                    return;
                }
                this.item = ExperimentAdapter.this.getItem(position);
                // Example: a type 1 item with key k and value v renders as 【Horn】k, a blank line,
                // then v; every type other than 1 is labelled Abtest.
                String title = "【" + (this.item.type == 1 ? "Horn" : "Abtest") + "】" + this.item.key + "\n\n" + this.item.value;
                this.titleText.setText(title);
            }
        }
    }
}
