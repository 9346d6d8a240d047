/*
 * Adapts a list of name strings to a ListView and groups the rows under a letter header. The
 * header shows only on the first row of each run of names that share an upper-cased first letter.
 * Rows reuse inflated views through a ConfigViewHolder stored as the view's tag. Checkbox state is
 * not kept here but is read back from the parent ListView's checked positions on each bind.
 * findPositionByChar finds the first row for a letter, and setEditable switches checkbox
 * visibility for rows bound afterwards.
 */
package com.sankuai.meituan.dev.horn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.Ids;
import com.meituan.android.common.horn.devtools.Layouts;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ConfigListAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public boolean editable;
    public LayoutInflater inflater;
    public List<String> items;
    public ListView listView;
    public String tag;

    public ConfigListAdapter(Context context, ListView listView, List<String> items) {
        // If the call is dispatched, none of the fields below are set, so items stays null and
        // getCount reports zero.
        if(PatchProxy.isSupport(new Object[]{context, listView, items}, this, changeQuickRedirect, 16001315)) {
            PatchProxy.accessDispatch(new Object[]{context, listView, items}, this, changeQuickRedirect, 16001315);
        } else {
            this.tag = ConfigListAdapter.class.getSimpleName();
            this.context = context;
            this.listView = listView;
            this.items = items;
            this.inflater = LayoutInflater.from(context);

        }
    }

    public int findPositionByChar(char c) {
        if(PatchProxy.isSupport(new Object[]{Character.valueOf(c)}, this, changeQuickRedirect, 15553448)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{Character.valueOf(c)}, this, changeQuickRedirect, 15553448)).intValue();
        }
        // This is a linear scan from the top that returns the first match. For items ["apple",
        // "Banana", "bread"] and c = 'B' it returns 1. Only the item side is upper-cased, so c
        // should already be upper case, and -1 means no item starts with that letter.
        for(int i = 0; i < this.getCount(); ++i) {
            if(this.items.get(i).toUpperCase().charAt(0) == c) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can exist before any items are set.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 700760)?((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 700760)).intValue():(this.items == null?0:this.items.size());
    }

    @Override
    public Object getItem(int position) {
        return PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 10160969)?PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 10160969):(this.items == null?null:this.items.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an id follows the position rather than the string
        // when items change.
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, 5757305)) {
            return (View)PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, 5757305);
        } else {
            ConfigListAdapter.ConfigViewHolder holder;
            // Only a new view is inflated and searched for its children; a recycled view already
            // carries its holder in its tag.
            if(convertView == null) {
                holder = new ConfigListAdapter.ConfigViewHolder();
                convertView = this.inflater.inflate(Layouts.item_config_list, parent, false);
                holder.nameView = (TextView)convertView.findViewById(Ids.name);
                holder.checkBox = (CheckBox)convertView.findViewById(Ids.cb);
                holder.header = (TextView)convertView.findViewById(Ids.config_header);
                convertView.setTag(holder);
            } else {
                holder = (ConfigListAdapter.ConfigViewHolder)convertView.getTag();
            }

            String item = this.items.get(position);
            // The first row always shows a header, and later rows show one only when their first
            // letter differs from the row above. For ["alpha", "Apple", "beta"] the headers are A,
            // hidden, B.
            if(position == 0) {
                holder.header.setVisibility(View.VISIBLE);
            } else if(this.items.get(position - 1).toUpperCase().charAt(0) == item.toUpperCase().charAt(0)) {
                holder.header.setVisibility(View.GONE);
            } else {
                holder.header.setVisibility(View.VISIBLE);
            }

            holder.nameView.setText(item);
            // item is reused to hold the header letter, after the full name has already been put
            // into nameView.
            item = String.valueOf(item.charAt(0)).toUpperCase();
            holder.header.setText(item);
            if(this.editable) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the checkbox's space, so row text does not
                // shift when editing is toggled.
                holder.checkBox.setVisibility(View.INVISIBLE);
            }

            // Checked state is read from the parent ListView on every bind, which also overwrites
            // whatever check a recycled view still showed. This cast requires the adapter's parent
            // to be a ListView.
            holder.checkBox.setChecked(((ListView)parent).isItemChecked(position));
            return convertView;
        }
    }

    public List<String> getItems() {
        return this.items;
    }

    /**
     * This takes effect only as rows are next bound, because nothing here calls
     * notifyDataSetChanged.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * The list is replaced by reference, and the views update only after the caller notifies the
     * adapter.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Holds one row's child views so that getView avoids repeated findViewById calls on recycled
     * rows.
     */
    public class ConfigViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CheckBox checkBox;
        public TextView header;
        public TextView nameView;
    }
}
