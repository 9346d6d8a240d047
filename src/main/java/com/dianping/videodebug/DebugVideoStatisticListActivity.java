/*
 * Lists video statistic records from StatisticRegistry, filters them by a chosen timing field, and
 * opens a detail screen for a tapped record. onCreate wires two spinners, a value input and a
 * select button, then calls refreshList. refreshList builds a ClickFilter from the title and
 * compare spinners and the parsed input, collectRecords runs it over the registry's records, and
 * RecordAdapter.setRecords pushes the result into the ListView. Each row is drawn by a
 * RecordHolder, which reads the title spinner again to highlight the chosen field. Most methods
 * first ask PatchProxy.isSupport and, when it answers true, hand the call to
 * PatchProxy.accessDispatch instead of running their own body.
 */
package com.dianping.videodebug;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dianping.imagemanager.videoview.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DebugVideoStatisticListActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Per-row view holder kept in the row's tag, so a recycled row reuses its looked-up views and
     * its click listener; only record changes on each bind.
     */
    class RecordHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView dataView;
        public StatisticRecord record;
        public TextView titleView;

        /**
         * Only the PatchProxy check runs here; the fields are filled later by bindViews and bind.
         */
        public RecordHolder() {
            Object[] objArr = new Object[]{DebugVideoStatisticListActivity.this};
            ChangeQuickRedirect changeQuickRedirect = RecordHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e4572205dc22df9f2440c09fecf4488", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e4572205dc22df9f2440c09fecf4488");
            }
        }

        /**
         * Static accessor the anonymous click listener uses to read the holder's current record at
         * click time rather than at bind time.
         */
        public static StatisticRecord getRecord(RecordHolder holder) {
            return holder.record;
        }

        /**
         * Called once per inflated row, before any bind call; bind assumes titleView and dataView
         * are already set here, or it would throw on the first setText.
         */
        public void bindViews(View view) {
            Object[] objArr = new Object[]{view};
            ChangeQuickRedirect changeQuickRedirect = RecordHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "712206ce5b06605097709164282010c6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "712206ce5b06605097709164282010c6");
                return;
            }
            this.titleView = view.findViewById(R.id.first_line);
            this.titleView.setVisibility(View.VISIBLE);
            this.dataView = view.findViewById(R.id.data);
            this.titleView.setTextIsSelectable(false);
            this.dataView.setTextIsSelectable(false);
            // The listener is attached once, but it reads record when clicked, so a recycled row
            // opens the record it shows now; a row never bound (record still null) does nothing.
            view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    Object[] objArr = new Object[]{view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9de20a52bc49d4856be167739f26802b", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9de20a52bc49d4856be167739f26802b");
                    } else if (RecordHolder.getRecord(RecordHolder.this) != null) {
                        Intent intent = new Intent(DebugVideoStatisticListActivity.this, DebugVideoStatisticDetailActivity.class);
                        // The detail screen receives only the pid, not the record object.
                        intent.putExtra("pid", RecordHolder.getRecord(RecordHolder.this).pid);
                        DebugVideoStatisticListActivity.this.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Stores the record for the click listener, shows pid as the title and the record's
         * toString as the body, tinting the part that matches the field picked in the title
         * spinner.
         */
        public void bind(StatisticRecord statisticRecord) {
            Object[] objArr = new Object[]{statisticRecord};
            ChangeQuickRedirect changeQuickRedirect = RecordHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bfe8840c6b0838ee40f532d7db7e075b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bfe8840c6b0838ee40f532d7db7e075b");
                return;
            }
            this.record = statisticRecord;
            this.titleView.setText(statisticRecord.pid);
            SpannableString spannableString = new SpannableString(statisticRecord.toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(DebugVideoStatisticListActivity.this.getResources().getColor(android.R.color.holo_red_light));
            String str = "";
            // Spinner positions 1 to 4 must match the cases in refreshList; position 0 or any
            // other leaves str empty, so nothing is tinted. The spinner is read at bind time, so
            // after the user changes the title spinner, rows bound afterwards already tint the new
            // field even before the list is refreshed.
            int selectedItemPosition = DebugVideoStatisticListActivity.getTitleSpinner(DebugVideoStatisticListActivity.this).getSelectedItemPosition();
            if (selectedItemPosition == 1) {
                str = "prepareTime=" + statisticRecord.prepareTime;
            } else if (selectedItemPosition == 2) {
                str = "renderTime=" + statisticRecord.renderTime;
            } else if (selectedItemPosition == 3) {
                str = "absoluteStartupTime=" + statisticRecord.absoluteStartupTime;
            } else if (selectedItemPosition == 4) {
                str = "userRenderTime=" + statisticRecord.getUserRenderTime();
            }
            // highlight the value of the selected filter field
            int indexOf = statisticRecord.toString().indexOf(str);
            // Example: title spinner at 2 and renderTime 120 give str "renderTime=120"; if
            // toString holds it starting at index 40, characters 40 to 54 turn red. When the text
            // is not found indexOf is -1 and no span is set; a match at index 0 is also left
            // untinted.
            if (!TextUtils.isEmpty(str) && indexOf > 0) {
                spannableString.setSpan(foregroundColorSpan, indexOf, str.length() + indexOf, 33);
            }
            this.dataView.setText(spannableString);
        }
    }

    /**
     * Adapter over a plain list of records; row ids are positions and rows are built and recycled
     * through RecordHolder.
     */
    class RecordAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Starts as an empty list so getCount works before the first setRecords.
         */
        public List<StatisticRecord> records;

        public RecordAdapter() {
            Object[] objArr = new Object[]{DebugVideoStatisticListActivity.this};
            ChangeQuickRedirect changeQuickRedirect = RecordAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f9f0d93b35c80b7c3f440c0edebc2dff", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f9f0d93b35c80b7c3f440c0edebc2dff");
            } else {
                this.records = new ArrayList<>();
            }
        }

        /**
         * A null or empty list clears the current list in place; any other list is kept by
         * reference, not copied, so later changes made to it by the caller show up here. Either
         * way the ListView is told to redraw.
         */
        public void setRecords(List<StatisticRecord> list) {
            Object[] objArr = new Object[]{list};
            ChangeQuickRedirect changeQuickRedirect = RecordAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "346eaad07a0c620c0981be767a58bdc5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "346eaad07a0c620c0981be767a58bdc5");
                return;
            }
            if (list == null || list.isEmpty()) {
                this.records.clear();
            } else {
                this.records = list;
            }
            notifyDataSetChanged();
        }

        @Override
        // android.widget.Adapter
        public int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = RecordAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d8e2fe1bd43cca3bd6d59bb0b4ab67c", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d8e2fe1bd43cca3bd6d59bb0b4ab67c")).intValue();
            }
            return this.records.size();
        }

        @Override
        // android.widget.Adapter
        public Object getItem(int i) {
            Object[] objArr = {new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect = RecordAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfc39ab379fc04c0b6c5712d7d66d278", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfc39ab379fc04c0b6c5712d7d66d278");
            }
            return this.records.get(i);
        }

        @Override
        // android.widget.Adapter
        public long getItemId(int i) {
            // Position doubles as the id, so ids are not stable across refreshes.
            return i;
        }

        @Override
        // android.widget.Adapter
        public View getView(int i, View view, ViewGroup viewGroup) {
            RecordHolder recordHolder;
            Object[] objArr = {new Integer(i), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect = RecordAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d49dad7bfbcae0e28f115e89b49ee89", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d49dad7bfbcae0e28f115e89b49ee89");
            }
            // No recycled view: inflate a row, create and wire its holder once, and store it in
            // the tag for reuse.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.debug_data_list_item, viewGroup, false);
                recordHolder = new RecordHolder();
                recordHolder.bindViews(view);
                view.setTag(recordHolder);
            } else {
                // A recycled view already carries the holder set in the branch above.
                recordHolder = (RecordHolder) view.getTag();
            }
            recordHolder.bind((StatisticRecord) getItem(i));
            return view;
        }
    }

    /**
     * Predicate used by collectRecords; threshold is the parsed value from the input field.
     */
    interface ClickFilter {
        boolean matches(StatisticRecord statisticRecord, long threshold);
    }

    /**
     * Static accessor so RecordHolder can read which field the title spinner currently selects.
     */
    public static Spinner getTitleSpinner(DebugVideoStatisticListActivity activity) {
        return activity.titleSpinner;
    }

    @Override
    // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its selected position picks the field to filter and highlight: 0 means all records, 1 to 4
     * pick prepareTime, renderTime, absoluteStartupTime and user render time.
     */
    public Spinner titleSpinner;
    public Spinner funcSpinner;
    public EditText valueInput;
    public RecordAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = DebugVideoStatisticListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f23c57f87b3a51bea070569dbbc6c85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f23c57f87b3a51bea070569dbbc6c85");
            return;
        }
        // The action bar is hidden because the layout supplies its own title bar with a back
        // button.
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_debug_list);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("详细监控数据");
        // 8 is View.GONE and 0 is View.VISIBLE: the button row and right button are removed and
        // the filter row is shown.
        findViewById(R.id.lyt_buttons).setVisibility(8);
        findViewById(R.id.right_btn).setVisibility(8);
        findViewById(R.id.lyt_spinner).setVisibility(0);
        this.funcSpinner = (Spinner) findViewById(R.id.select_func);
        this.titleSpinner = (Spinner) findViewById(R.id.select_title);
        this.valueInput = (EditText) findViewById(R.id.select_value);
        // Only the title spinner gets the selection listener; changing the compare spinner or the
        // text has no effect until the select button is pressed.
        this.titleSpinner.setOnItemSelectedListener(this);
        findViewById(R.id.btn_select).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.list_view);
        this.adapter = new RecordAdapter();
        listView.setAdapter(this.adapter);
        // First fill happens here, with whatever positions the spinners start at.
        refreshList();
    }

    /**
     * Rebuilds the list from the registry using the current spinner positions and input text, then
     * hands it to the adapter.
     */
    private void refreshList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DebugVideoStatisticListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05528499e5cec52b33b49f0d6d39d06f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05528499e5cec52b33b49f0d6d39d06f");
            return;
        }
        List<StatisticRecord> list = null;
        final int selectedItemPosition = this.titleSpinner.getSelectedItemPosition();
        // 0: greater than, 1: less than, otherwise: equal to
        final int compareMode = this.funcSpinner.getSelectedItemPosition();
        // Stays 0 when the title spinner is at 0 or when the input does not parse. Example: title
        // 1, compare 0, input "500" keeps records whose prepareTime is above 500; input "abc" or
        // an empty field compares against 0 instead.
        long value = 0;
        if (selectedItemPosition != 0) {
            try {
                value = Long.parseLong(this.valueInput.getText().toString());
            } catch (Exception unused) {
            }
        }
        switch (selectedItemPosition) {
            // No filtering: every record passes and the threshold is ignored.
            case 0:
                list = collectRecords(new ClickFilter() {
                    @Override
                    public boolean matches(StatisticRecord statisticRecord, long threshold) {
                        return true;
                    }
                }, value);
                break;
            case 1:
                // Filters 1 to 4 share one shape: they compare one field against threshold using
                // compareMode, captured once per refresh.
                list = collectRecords(new ClickFilter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean matches(StatisticRecord statisticRecord, long threshold) {
                        Object[] objArr2 = {statisticRecord, new Long(threshold)};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "9ebac1d92228a23eb4bd7eb840b992b9", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "9ebac1d92228a23eb4bd7eb840b992b9")).booleanValue();
                        }
                        if (compareMode == 0) {
                            return statisticRecord.prepareTime > threshold;
                        }
                        return compareMode == 1 ? statisticRecord.prepareTime < threshold : statisticRecord.prepareTime == threshold;
                    }
                }, value);
                break;
            case 2:
                list = collectRecords(new ClickFilter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean matches(StatisticRecord statisticRecord, long threshold) {
                        Object[] objArr2 = {statisticRecord, new Long(threshold)};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "769fb477551b2c188d2f68a666cca902", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "769fb477551b2c188d2f68a666cca902")).booleanValue();
                        }
                        if (compareMode == 0) {
                            return statisticRecord.renderTime > threshold;
                        }
                        return compareMode == 1 ? statisticRecord.renderTime < threshold : statisticRecord.renderTime == threshold;
                    }
                }, value);
                break;
            case 3:
                list = collectRecords(new ClickFilter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean matches(StatisticRecord statisticRecord, long threshold) {
                        Object[] objArr2 = {statisticRecord, new Long(threshold)};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "36a825b25652b03d9dde85fdd6227f4c", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "36a825b25652b03d9dde85fdd6227f4c")).booleanValue();
                        }
                        if (compareMode == 0) {
                            return statisticRecord.absoluteStartupTime > threshold;
                        }
                        return compareMode == 1 ? statisticRecord.absoluteStartupTime < threshold : statisticRecord.absoluteStartupTime == threshold;
                    }
                }, value);
                break;
            case 4:
                // Filter on user render time, which only some records have.
                list = collectRecords(new ClickFilter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean matches(StatisticRecord statisticRecord, long threshold) {
                        Object[] objArr2 = {statisticRecord, new Long(threshold)};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "049f591efcb59e5c6e75de1a0404a3d3", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "049f591efcb59e5c6e75de1a0404a3d3")).booleanValue();
                        } else if (!statisticRecord.hasUserRenderTime()) {
                            return false;
                        } else {
                            long userRenderTime = statisticRecord.getUserRenderTime();
                            if (compareMode == 0) {
                                return userRenderTime > threshold;
                            }
                            return compareMode == 1 ? userRenderTime < threshold : userRenderTime == threshold;
                        }
                    }
                }, value);
                break;
        }
        // A title position outside 0 to 4 leaves list null, which setRecords treats as empty.
        this.adapter.setRecords(list);
    }

    /**
     * Runs filter over all records currently in the registry's map, in the map's iteration order,
     * and returns a new list of the matches.
     */
    private List<StatisticRecord> collectRecords(ClickFilter filter, long threshold) {
        Object[] objArr = {filter, new Long(threshold)};
        ChangeQuickRedirect changeQuickRedirect = DebugVideoStatisticListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8924649b8c284b01f795a06d03c0c749", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8924649b8c284b01f795a06d03c0c749");
        } else if (StatisticRegistry.getInstance().getRecords() == null) {
            return null;
        } else {
            List<StatisticRecord> list = new ArrayList<>();
            // The registry is asked again here, so the map read is not the object tested above;
            // each pass reads whatever it holds at that moment.
            for (StatisticRecord statisticRecord : StatisticRegistry.getInstance().getRecords().values()) {
                if (filter.matches(statisticRecord, threshold)) {
                    list.add(statisticRecord);
                }
            }
            return list;
        }
    }

    /**
     * Shared handler for the back button, which closes the screen, and the select button, which
     * reruns the filter.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = DebugVideoStatisticListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e120955541a955a5dd50d2436b8fac8", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e120955541a955a5dd50d2436b8fac8");
        } else if (R.id.back == view.getId()) {
            finish();
        } else if (R.id.btn_select == view.getId()) {
            refreshList();
        }
    }

    /**
     * Shows the compare spinner and value input only when a field is chosen in the title spinner;
     * it does not refresh the list.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        Object[] objArr = {adapterView, view, new Integer(i), new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = DebugVideoStatisticListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c141e7920e51c2a3a4a3eaa94aa626c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c141e7920e51c2a3a4a3eaa94aa626c");
        } else if (adapterView.getId() == R.id.select_title) {
            // Position 0 lists all records, so there is nothing to compare; 4 is View.INVISIBLE,
            // which hides the controls but keeps their space in the layout.
            if (i == 0) {
                this.funcSpinner.setVisibility(4);
                this.valueInput.setVisibility(4);
                return;
            }
            this.funcSpinner.setVisibility(0);
            this.valueInput.setVisibility(0);
        }
    }
}
