package com.meituan.android.phoenix.view.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;

import java.util.TreeMap;

/**
 * One month of the calendar: an optional week bar over a seven-column grid of the month's days.
 * Tapping a day cell reports the day's key; cells that are clickable themselves (hidden or
 * disabled days) keep the tap.
 */
public class MonthCalendarView extends LinearLayout {
    public WeekBarHeaderView weekBar;
    public GridView gridView;
    public CalendarAdapter adapter;
    public OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onDateSelected(MonthCalendarView calendarView, View dayView, int which, String date);
    }

    public MonthCalendarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(Layout2.phx_view_calendar_view, this, true);
        weekBar = (WeekBarHeaderView) findViewById(ResourceIds.week_bar_header_view);
        gridView = (GridView) findViewById(ResourceIds.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null && adapter != null) {
                    listener.onDateSelected(MonthCalendarView.this, view, position, (String) adapter.getDateKeys().get(position));
                }
            }
        });
    }

    /**
     * In a list row the height is unbounded; the grid is then measured to its full height, so that
     * every week of the month shows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setShowWeekBar(boolean show) {
        weekBar.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCalendarListAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
        gridView.setAdapter(adapter);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public TreeMap getDayModelList() {
        return adapter.getItems();
    }

    public void setDayModel(TreeMap dayModel) {
        adapter.setItems(dayModel);
        adapter.notifyDataSetChanged();
    }
}
