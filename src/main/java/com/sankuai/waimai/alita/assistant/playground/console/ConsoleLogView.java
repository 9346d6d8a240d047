/*
 * Log console page that lists lines in a ListView backed by an ArrayAdapter over entries.
 * appendLog builds each line from an optional tag, a timestamp and the content, and the line is
 * drawn in its own color. A scroll listener records whether the list sits exactly at the bottom,
 * and new lines scroll into view only then. print maps direction 0 to defaultTag, 1 to errorTag,
 * and any other value to no tag.
 */
package com.sankuai.waimai.alita.assistant.playground.console;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.waimai.alita.assistant.LayoutIds;
import com.sankuai.waimai.alita.assistant.ResIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 输出日志的控制台
 */
public class ConsoleLogView extends FrameLayout implements AlitaPlaygroundConsole {
    public ListView logList;
    /**
     * Reused for every line and emptied first, so appendLog calls must not overlap.
     */
    public StringBuilder builder = new StringBuilder();
    /**
     * hh is a 12-hour field with no AM/PM marker, so 14:05:09.123 prints as [02:05:09.123].
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("[hh:mm:ss.SSS] ", Locale.getDefault());
    /**
     * The adapter wraps this list directly, so adapter.add and adapter.clear change it.
     */
    public List<LogEntry> entries = new ArrayList<>();
    /**
     * Written only by the scroll listener. It stays false until the list reports a scroll position
     * exactly at the bottom.
     */
    public boolean autoScroll;
    public String defaultTag;
    public String errorTag;
    public ArrayAdapter<LogEntry> adapter;

    public ConsoleLogView(@NonNull Context context, String defaultTag, String errorTag) {
        super(context);
        this.defaultTag = defaultTag;
        this.errorTag = errorTag;
        FrameLayout.inflate(context, LayoutIds.wm_page_alita_console_tab_layout, this);
        setupViews();
    }

    public ConsoleLogView(@NonNull Context context) {
        // Empty tags make appendLog skip the tag prefix, because TextUtils.isEmpty is true for
        // them.
        this(context, "", "");
    }

    public final void setupViews() {
        logList = (ListView)findViewById(ResIds.tv_console_screen);
        adapter = new ArrayAdapter<LogEntry>(getContext(),
                LayoutIds.wm_alita_console_layout_log_item,
                ResIds.tv_log_item,
                entries) {
            @Override
            public @NonNull View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                LogEntry entry = getItem(position);
                if (entry != null) {
                    TextView tvLogItem = (TextView) view.findViewById(ResIds.tv_log_item);
                    // The color is set on every bind because recycled rows would otherwise keep
                    // the previous entry's color.
                    tvLogItem.setTextColor(entry.color);
                }
                return view;
            }
        };

        logList.setAdapter(adapter);
        logList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 仅当列表已完全滚动到底部时才自动跟随新日志
                if(firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastChild = view.getChildAt(view.getChildCount() - 1);
                    // A partly cut-off last row does not count: with height 1000 and padding 0, a
                    // last child bottom of 1000 enables auto-scroll, but 1040 does not.
                    autoScroll = (lastChild != null &&
                            (lastChild.getBottom() + view.getPaddingBottom() == view.getHeight()));
                } else {
                    autoScroll = false;
                }
            }
        });

    }


    public final void appendLog(final String content, final int color, final String tag) {
        builder.delete(0, builder.length());
        if(!TextUtils.isEmpty(tag)) {
            builder.append(tag);
        }
        // A line reads tag, timestamp, then content; with no tag and content "ok" it becomes
        // "[02:05:09.123] ok".
        builder.append(timeFormat.format(new Date())).append(content);
        LogEntry entry = new LogEntry();
        entry.text = builder.toString();
        entry.color = color;
        adapter.add(entry);

        if(autoScroll) {
            // Posting defers the scroll until the list has processed the added row, so the
            // selection can reach the new last item.
            post(new Runnable() {
                @Override
                public void run() {
                    scrollToBottom();
                }
            });
        }

    }


    @Override
    public void print(String info, int color, int tagType) {
        appendLog(info, color, tagType == 0 ? defaultTag : (tagType == 1 ? errorTag : ""));
    }

    @Override
    public void clear() {
        adapter.clear();
    }

    @Override
    public void scrollToBottom() {
        // Selecting the last row scrolls it into view; the index comes from the adapter's current
        // count.
        logList.setSelection(adapter.getCount() - 1);
    }

    /**
     * toString returns text because ArrayAdapter writes toString() into tv_log_item for each row.
     */
    public static class LogEntry {
        public String text;
        @ColorInt public int color;

        @Override
        public String toString() {
            return text;
        }
    }
}
