/*
 * Backs a grid of day cells from a TreeMap of CalendarDay values. The constructor and setItems
 * copy the map's keys, in the map's ascending order, into dateKeys, so position i in getView shows
 * the day under the i-th smallest key. getCount reads the map size, which matches dateKeys after
 * either call. getView styles each cell from the day's flags and sizes it as a square of cellWidth
 * pixels.
 */
package com.meituan.android.phoenix.view.calendar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CalendarAdapter<T extends CalendarDay> extends BaseAdapter {
    /**
     * Robust
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    public TreeMap<String, T> items;

    /**
     * Must hold exactly the keys of items in the same order; getView turns a position into a key
     * here and then looks the day up in items, so changing one without the other breaks that
     * lookup.
     */
    public List<String> dateKeys;

    /**
     * The constructor sets this to the display width in pixels, and getView uses it for both the
     * width and the height of every cell.
     */
    public int cellWidth = 0;

    public CalendarAdapter(Context context, TreeMap<String, T> items) {
        // When PatchProxy reports support for this call, accessDispatch handles it and the body
        // below is skipped, so the fields keep their defaults.
        if (PatchProxy.isSupport(new Object[]{context, items}, this, changeQuickRedirect, 6381287)) {
            PatchProxy.accessDispatch(new Object[]{context, items}, this, changeQuickRedirect, 6381287);
            return;
        }
        this.context = context;
        this.items = items;
        this.dateKeys = new ArrayList<>();
        this.cellWidth = context.getResources().getDisplayMetrics().widthPixels;

        for (String key : items.keySet()) {
            this.dateKeys.add(key);
        }
    }

    public void setItems(TreeMap<String, T> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, 2454177)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, 2454177);
            return;
        }
        this.items = items;
        // The same list object is cleared and refilled rather than replaced, so a list obtained
        // earlier from getDateKeys shows the new keys.
        this.dateKeys.clear();
        for (String key : items.keySet()) {
            this.dateKeys.add(key);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, 4532273)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, 4532273);
        }
        // A new cell is inflated on every call and convertView is ignored, so no state from a
        // recycled cell carries over.
        convertView = LayoutInflater.from(context).inflate(CalendarLayouts.phx_griditem_calendar_item, null);
        TextView textView = (TextView) convertView.findViewById(CalendarIds.tv_day_num);
        TextView tipView = (TextView) convertView.findViewById(CalendarIds.tv_selected_tip);
        tipView.setVisibility(View.GONE);

        // Both labels start dark; the selected branch below may switch them to yellow.
        textView.setTextColor(ContextCompat.getColor(context, ColorRes2.phx_black_333333));
        tipView.setTextColor(ContextCompat.getColor(context, ColorRes2.phx_black_333333));
        CalendarDay day = items.get(dateKeys.get(position));
        textView.setText(day.getText());
        // INVISIBLE, unlike GONE, keeps the cell's layout space, so disabled days still hold their
        // slot in the grid.
        if (!day.isEnabled()) {
            convertView.setVisibility(View.INVISIBLE);
            convertView.setClickable(true);
        }
        if (day.isSelected()) {
            tipView.setTextColor(ContextCompat.getColor(context, ColorRes2.phx_yellow_FECD0F));
            textView.setTextColor(ContextCompat.getColor(context, ColorRes2.phx_yellow_FECD0F));
            textView.setTextSize(13);
            tipView.setTextSize(10);
            if (!TextUtils.isEmpty(day.getTip())) {
                tipView.setText(day.getTip());
                tipView.setVisibility(View.VISIBLE);
            }
        }
        // This runs after the selected branch, so a day that is both today and selected shows the
        // fixed 今天 label in place of its tip but keeps the yellow colour.
        if (day.isToday()) {
            textView.setTextSize(13);
            tipView.setTextSize(10);
            tipView.setText("今天");
            tipView.setVisibility(View.VISIBLE);
        }
        convertView.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellWidth));
        return convertView;
    }

    public TreeMap<String, T> getItems() {
        return items;
    }

    public List<String> getDateKeys() {
        return dateKeys;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15303292)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15303292);
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 9562774)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 9562774);
        }
        // Returns the boxed position, not the CalendarDay; the day itself comes from getDateKeys
        // and getItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
