/*
 * Abstract base for a sectioned list in which each section is one entry of a TreeMap keyed by a
 * yyyyMM string. Each section has exactly one row. The header and the row are both built from the
 * section's key, which is the key at that index in the map's ascending order. The header shows the
 * key reformatted as a month title, and subclasses build the row view from the key in getItemView.
 */
package com.meituan.android.phoenix.view.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

public abstract class SectionAdapter<T extends CalendarDay> extends SectionedListAdapter {
    /**
     * Robust
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The outer keys must parse with monthKeyFormat. The map is stored by reference here, so the
     * next view request reads its current contents.
     */
    public TreeMap<String, TreeMap<String, T>> sections;

    public LayoutInflater inflater;

    public Context context;

    /**
     * Both formats use the default time zone and locale. A key parses to midnight on the first day
     * of its month, and the title format prints the month without padding, so a key ending in 03
     * becomes 3月.
     */
    public final static SimpleDateFormat monthKeyFormat = new SimpleDateFormat("yyyyMM");
    public final static SimpleDateFormat monthTitleFormat = new SimpleDateFormat("yyyy年M月");

    public void reset() {
        // do nothing
    }

    public SectionAdapter(Context context, TreeMap<String, TreeMap<String, T>> sections) {
        if (PatchProxy.isSupport(new Object[]{context, sections}, this, changeQuickRedirect, 7261997)) {
            PatchProxy.accessDispatch(new Object[]{context, sections}, this, changeQuickRedirect, 7261997);
            return;
        }
        this.sections = sections;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCountForSection(int section) {
        // One row per section, so a whole month comes back as a single view from getItemView.
        return 1;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(section), convertView, parent}, this, changeQuickRedirect, 9496182)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(section), convertView, parent}, this, changeQuickRedirect, 9496182);
        }
        // A TreeMap's keySet is in ascending order, so section n maps to the n-th smallest key. An
        // index at or past the map size throws ArrayIndexOutOfBoundsException.
        String key = (String) sections.keySet().toArray()[section];
        return getHeaderView(key, convertView, parent);
    }

    @Override
    public View getSectionItemView(int section, int row, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(section), new Integer(row), convertView, parent}, this, changeQuickRedirect, 10093003)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(section), new Integer(row), convertView, parent}, this, changeQuickRedirect, 10093003);
        }
        String key = (String) sections.keySet().toArray()[section];
        return getItemView(key, convertView, parent);
    }

    @Override
    public Object getSectionItem(int section, int position) {
        return null;
    }

    @Override
    public long getSectionItemId(int section, int position) {
        return 0;
    }

    public abstract View getItemView(String key, View convertView, ViewGroup parent);

    /**
     * Returns a calendar in GMT+08:00 with the China locale. It is set to SntpClock's time when
     * that time is positive and otherwise keeps the device's current time.
     */
    public final Calendar getCurrentCalendar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2082127)) {
            return (Calendar) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2082127);
        }
        Calendar currentCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"), Locale.CHINA);
        if (SntpClock.currentTimeMillis() > 0) {
            currentCalendar.setTimeInMillis(SntpClock.currentTimeMillis());
        }
        return currentCalendar;
    }

    public View getHeaderView(String key, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{key, convertView, parent}, this, changeQuickRedirect, 16535766)) {
            return (View) PatchProxy.accessDispatch(new Object[]{key, convertView, parent}, this, changeQuickRedirect, 16535766);
        }
        HeaderHolder holder = null;
        // A recycled header must carry the HeaderHolder set below; any other convertView fails the
        // cast or gives a null holder.
        if (convertView != null) {
            holder = (HeaderHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(CalendarLayouts.phx_listitem_calendar_header, null);
            holder = new HeaderHolder();
            holder.dateText = (TextView) convertView.findViewById(CalendarIds.date_content);
            convertView.setTag(holder);
        }

        // The calendar only turns parseTime into a Date. setTimeInMillis replaces the clock time,
        // and formatting uses monthTitleFormat's own time zone, not the calendar's.
        Calendar instance = getCurrentCalendar();

        long parseTime = 0;
        try {
            parseTime = monthKeyFormat.parse(key).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        instance.setTimeInMillis(parseTime);
        String date = monthTitleFormat.format(instance.getTime());
        holder.dateText.setText(date);
        return convertView;
    }

    /**
     * Holds the title TextView on the header through setTag, so a reused header skips
     * findViewById.
     */
    public static class HeaderHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView dateText;
    }

}
