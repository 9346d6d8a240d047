/*
 * Concrete tree adapter for a settings list: each row shows a node's title and description and,
 * when the node is checkable, a switch bound to a stored boolean. The constructor forwards row
 * clicks and long clicks to the listeners held on each TreeItem. createView reuses rows through a
 * ViewHolder kept in the row's tag. bindSwitch reads the switch state from DevelopStorage, using
 * the node's value as the key, and writes it back on each toggle unless the node's ToggleCallback
 * intercepts.
 */
package com.sankuai.waimai.alita.assistant.platform.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.assistant.LayoutIds;
import com.sankuai.waimai.alita.assistant.ResIds;
import com.sankuai.waimai.alita.assistant.platform.config.TreeItem;
import com.sankuai.waimai.alita.assistant.platform.utils.DevelopStorage;

import java.util.List;

public class SettingTreeAdapter<T> extends BaseTreeAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tag;

    public SettingTreeAdapter(ListView listView, Context context, List<TreeItem> dataList, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        super(listView, context, dataList, defaultExpandLevel);
        // This check runs after the base constructor, so the base listeners are already attached
        // even when PatchProxy takes this call and the callbacks below are skipped.
        if (PatchProxy.isSupport(new Object[]{listView, context, dataList, defaultExpandLevel}, this, changeQuickRedirect, 731533)) {
            PatchProxy.accessDispatch(new Object[]{listView, context, dataList, defaultExpandLevel}, this, changeQuickRedirect, 731533);
            return;
        }
        tag = SettingTreeAdapter.class.getSimpleName();
        setClickCallback(new OnItemClickCallback() {
            @Override
            public void onItemClick2(TreeItem item, int position) {
                // Item listeners receive null instead of a row view, so they must not use their
                // argument.
                if (item.getClickListener() != null) {
                    item.getClickListener().onClick(null);
                }
            }
        });

        setLongClickCallback(new OnItemLongClickCallback() {
            @Override
            public void onItemLongClick2(TreeItem item, int position) {
                if (item.getLongClickListener() != null) {
                    item.getLongClickListener().onLongClick(null);
                }
            }
        });
    }

    @Override
    public View createView(final TreeItem item, int i, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(i), view, viewGroup}, this, changeQuickRedirect, 15435473)) {
            return (View) PatchProxy.accessDispatch(new Object[]{item, new Integer(i), view, viewGroup}, this, changeQuickRedirect, 15435473);
        }
        ViewHolder settingAdapterViewHolder = null;
        // A new row is inflated and its child views are looked up once; a recycled row gets its
        // holder back from the tag.
        if (view == null) {
            view = inflater.inflate(LayoutIds.takeout_alita_dev_setting_list_item, viewGroup, false);
            settingAdapterViewHolder = new ViewHolder();
            settingAdapterViewHolder.labelView = view.findViewById(ResIds.id_treeTreeBean_label);
            settingAdapterViewHolder.descView = view.findViewById(ResIds.id_treeTreeBean_desc);
            settingAdapterViewHolder.switchView = view.findViewById(ResIds.id_env_switch);
            settingAdapterViewHolder.dividerView = view.findViewById(ResIds.view_divider);
            view.setTag(settingAdapterViewHolder);
        } else {
            settingAdapterViewHolder = (ViewHolder) view.getTag();
        }

        // Divider indent is 80 px per level below the first: depth 1 gives 0 and depth 3 gives
        // 160.
        settingAdapterViewHolder.dividerView.setPadding((item.getDepth() - 1) * 80, 0, 0, 0);
        settingAdapterViewHolder.labelView.setText(item.getTitle());
        settingAdapterViewHolder.descView.setText(item.getDescription());
        // A recycled row may still show a previous node's switch, so visibility is set in both
        // branches.
        if (item.isCheckable()) {
            settingAdapterViewHolder.switchView.setVisibility(View.VISIBLE);
            // value serves as the storage key, and checked is used as the default when nothing has
            // been stored under that key.
            bindSwitch(context, view, settingAdapterViewHolder.switchView, item.getValue(),
                    item.isChecked(), item.getCallback());
        } else {
            settingAdapterViewHolder.switchView.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * Caches one row's child views so they are found only when the row is inflated.
     */
    public final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ViewHolder() {
            if (PatchProxy.isSupport(new Object[]{SettingTreeAdapter.this}, this, changeQuickRedirect, 1795025)) {
                PatchProxy.accessDispatch(new Object[]{SettingTreeAdapter.this}, this, changeQuickRedirect, 1795025);
            }
        }

        public TextView labelView;
        public TextView descView;
        public Switch switchView;
        public View dividerView;
    }


    public void bindSwitch(final Context context, final View convertView, final Switch switchView, final String key, final boolean defaultValue, @Nullable final TreeItem.ToggleCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, convertView, switchView, key, new Byte(defaultValue ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, 10620450)) {
            PatchProxy.accessDispatch(new Object[]{context, convertView, switchView, key, new Byte(defaultValue ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, 10620450);
            return;
        }
        // Detach the old listener first: the row may be recycled, and setting the stored state
        // would otherwise fire the previous node's listener and write under the previous key.
        switchView.setOnCheckedChangeListener(null);
        // The stored value takes precedence; defaultValue applies only when the key has no entry.
        updateSwitch(switchView, DevelopStorage.getBoolean(context, key, defaultValue));

        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A callback that returns true takes over, so nothing is stored and the key keeps
                // its old value; a null callback never intercepts.
                boolean intercept = callback != null && callback.onToggle(key, isChecked, defaultValue);
                if (!intercept) {
                    DevelopStorage.putBoolean(context, key, isChecked);
                    // The switch already holds isChecked when this listener runs, so this call
                    // only restates it.
                    switchView.setChecked(isChecked);
                }
            }
        });
    }


    /**
     * Pushes a state into a switch; bindSwitch calls it while no listener is attached, so no
     * toggle logic runs.
     */
    public final void updateSwitch(Switch aSwitch, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{aSwitch, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7285734)) {
            PatchProxy.accessDispatch(new Object[]{aSwitch, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7285734);
            return;
        }
        aSwitch.setChecked(isChecked);
    }
}
