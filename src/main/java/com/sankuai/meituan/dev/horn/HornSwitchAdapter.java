/*
 * Binds config entries to rows that show a section header, the config name and an enable switch. A
 * header is shown only at position 0 or where the section differs from the row before it, so items
 * must be grouped by section for each header to appear once. Flipping a switch by hand writes the
 * new state through HornDebugSwitch, refreshes that config, updates the item and redraws the list.
 * getPositionForSection lets a letter index jump to the first row of a section.
 */
package com.sankuai.meituan.dev.horn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.meituan.android.common.horn.HornDebugSwitch;
import com.meituan.android.common.horn.devtools.Ids;
import com.meituan.android.common.horn.devtools.Layouts;

import java.util.List;

public class HornSwitchAdapter extends BaseAdapter {
    public Context context;
    /**
     * Null until setItems is called. getCount treats null as an empty list.
     */
    public List<ConfigItem> items;
    public LayoutInflater inflater;

    public HornSwitchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Cached in the row's tag so recycled rows skip the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView header;
        public TextView typeTag;

        public Switch switchButton;
    }

    /**
     * Scans from the top and returns the first row with that section, or -1 if none matches or
     * there are no items.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getCount(); i++) {
            ConfigItem item = items.get(i);
            if (item.getSection() == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            vi = inflater.inflate(Layouts.horn_debug_setting_item, parent, false);
            holder.typeTag = (TextView) vi.findViewById(Ids.type_tag);
            holder.switchButton = (Switch) vi.findViewById(Ids.switchButton);
            holder.header = (TextView) vi.findViewById(Ids.header);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }
        final ConfigItem item = this.items.get(position);
        // The section character is shown upper-cased. For example, 'a' appears as "A".
        holder.header.setText(String.valueOf(item.section).toUpperCase());

        // With sections a, a, b, the headers are visible, gone, then visible.
        if (position == 0) {
            holder.header.setVisibility(View.VISIBLE);
        } else {
            ConfigItem preItem = this.items.get(position - 1);
            if (preItem.getSection() == item.getSection()) {
                holder.header.setVisibility(View.GONE);
            } else {
                holder.header.setVisibility(View.VISIBLE);
            }
        }

        if (item != null) {
            holder.typeTag.setText(item.getName());
            holder.switchButton.setChecked(item.isEnabled());
            // The listener is replaced on each bind so a recycled row acts on its current item.
            holder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // setChecked during binding also fires whatever listener the recycled row
                    // still holds. The pressed check ignores those programmatic changes and reacts
                    // only to a user touch.
                    if (!buttonView.isPressed()) {
                        return;
                    }

                    HornDebugSwitch.setDebugEnabled(context, item.getName(), isChecked);
                    HornDebugSwitch.refresh(context, item.getName());
                    item.setEnabled(isChecked);
                    // Redraws rows so they reflect the updated enabled flag.
                    notifyDataSetChanged();
                }
            });
        }
        return vi;
    }

    @Override
    public ConfigItem getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Does not notify by itself, so the caller must call notifyDataSetChanged.
     */
    public void setItems(List<ConfigItem> items) {
        this.items = items;
    }

    public static class ConfigItem {

        public char getSection() {
            return section;
        }

        public String getName() {
            return name;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public char section;
        public String name;
        public boolean enabled;

        public void setSection(char section) {
            this.section = section;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
