/*
 * Shows the statistics stored for one player, looked up by the pid passed in the launching Intent,
 * as a list of selectable text rows. onCreate reads the pid, then loadStatistics fills the items
 * list with a summary line followed by that record's events. StatisticAdapter uses that list as
 * its backing data, and each StatisticViewHolder formats a row by its type. An event row also
 * shows how long it came after the event on the row above it. Each method defers to a PatchProxy
 * replacement when one is installed.
 */
package com.dianping.videodebug;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dianping.imagemanager.videoview.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DebugVideoStatisticDetailActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    public String pid;
    public StatisticAdapter adapter;
    /**
     * Mixed list: a String summary at index 0, then StatisticRecord.StatisticEvent entries; bind
     * tells them apart by type.
     */
    public List<Object> items;

    public DebugVideoStatisticDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8d41c65f36d6d0620a46c2e9a98452a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8d41c65f36d6d0620a46c2e9a98452a3");
        } else {
            items = new ArrayList<Object>();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "7d2841066ad4fa4b8bbf916e2eedeb71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "7d2841066ad4fa4b8bbf916e2eedeb71");
            return;
        }
        super.onCreate(savedInstanceState);

        // Must be read before loadStatistics, which looks the record up by this pid.
        pid = getIntent().getStringExtra("pid");

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.hide();
        }

        setContentView(R.layout.activity_debug_list);
        findViewById(R.id.lyt_buttons).setVisibility(View.GONE);
        findViewById(R.id.right_btn).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("详细监控数据");
        TextView back = (TextView) findViewById(R.id.back);
        // Filled before the adapter is attached, so the list is complete when first drawn.
        loadStatistics();
        ListView list = (ListView) findViewById(R.id.list_view);
        adapter = new StatisticAdapter(this, R.layout.debug_data_list_item, items);
        list.setAdapter(adapter);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "2699155a07a73c36ac38447503e5159f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "2699155a07a73c36ac38447503e5159f");
            return;
        }

        if (v.getId() == R.id.back) {
            finish();
        }
    }

    private void loadStatistics() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9d905df3afa83d9c1a531a3884ce7111", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9d905df3afa83d9c1a531a3884ce7111");
            return;
        }

        // Clearing first keeps a repeated call from listing the summary and events twice.
        items.clear();

        // When no record is found, items stays empty and the screen shows an empty list.
        StatisticRecord record = StatisticRegistry.getInstance().getRecords().get(pid);
        if (null != record) {
            // The summary row is a plain String, so it is bound differently from the event rows
            // that follow it.
            items.add("【摘要】\n" + record.toString());
            // expand runs before the events are copied, so the rows hold whatever events contains
            // after that call.
            record.expand();
            items.addAll(record.events);
        }
    }

    class StatisticAdapter extends ArrayAdapter<Object> {
        public static ChangeQuickRedirect quickRedirect;
        public int itemLayout;

        public StatisticAdapter(Context context, int resource, List<Object> records) {
            super(context, resource, records);
            if (PatchProxy.isSupport(new Object[]{DebugVideoStatisticDetailActivity.this, context, Integer.valueOf(resource), records}, this, quickRedirect, false, "2de22eb78364254d89eaea6988546e6b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{DebugVideoStatisticDetailActivity.this, context, Integer.valueOf(resource), records}, this, quickRedirect, false, "2de22eb78364254d89eaea6988546e6b");
                return;
            }
            itemLayout = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, parent}, this, quickRedirect, false, "ece3d924d5ff2a8c022927207b3a606c", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, parent}, this, quickRedirect, false, "ece3d924d5ff2a8c022927207b3a606c");
            }

            StatisticViewHolder holder;
            if (null == convertView) {
                convertView = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
                holder = new StatisticViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (StatisticViewHolder) convertView.getTag();
            }
            holder.bind(position);
            return convertView;
        }

        class StatisticViewHolder {
            public static ChangeQuickRedirect quickRedirect;
            public TextView dataView;
            public Object item;

            public StatisticViewHolder(View view) {
                if (PatchProxy.isSupport(new Object[]{StatisticAdapter.this, view}, this, quickRedirect, false, "555eb2f38c4fea503c1add18caa45776", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{StatisticAdapter.this, view}, this, quickRedirect, false, "555eb2f38c4fea503c1add18caa45776");
                    return;
                }

                dataView = (TextView) view.findViewById(R.id.data);
                // Selectable so the statistics text can be copied from the screen.
                dataView.setTextIsSelectable(true);
            }

            public void bind(int position) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "57f00a2865524d2c2a01682d3b1497d6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "57f00a2865524d2c2a01682d3b1497d6");
                    return;
                }
                // Strings are shown as they are; events are formatted with their value and detail.
                this.item = getItem(position);
                if (item instanceof String) {
                    dataView.setText(item.toString());
                } else if (item instanceof StatisticRecord.StatisticEvent) {
                    StatisticRecord.StatisticEvent se = (StatisticRecord.StatisticEvent) item;
                    // The time difference uses the previous row only when it is also an event with
                    // a positive timestamp. Example: previous timestamp 1000, this one 1250, value
                    // 3 gives "【va=3, timediff=250】". The first event follows the summary String,
                    // so ts stays 0 and no timediff is shown.
                    long ts = 0;
                    if (position > 0) {
                        Object po = getItem(position - 1);
                        if (po instanceof StatisticRecord.StatisticEvent) {
                            ts = ((StatisticRecord.StatisticEvent) po).timestamp;
                        }
                    }
                    String detail = "【va=" + se.value + (ts > 0 ? ", timediff=" + (se.timestamp - ts) : "") + "】";
                    // The event's detail goes on its own line under the bracketed header.
                    detail = detail + "\n" + se.detail;
                    dataView.setText(detail);
                }
            }
        }
    }

}
