/*
 * A date-picking screen that lets the user choose a check-in and a check-out day on a scrolling
 * month calendar, then returns the chosen days to the caller as day-start millisecond values. The
 * caller launches it through start with a CalendarMode. START_END builds a plain range calendar.
 * PRICE builds one whose day cells carry price and stock entries from a serialized list and which
 * enforces minimum and maximum night counts. Both modes keep the selection in startTime and
 * endTime, update it through adapter listeners, and mirror it in the header views. Most methods
 * first ask PatchProxy for a redirect and, if one exists, dispatch through it instead of running
 * their own body.
 */
package com.meituan.phoenix.product.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.time.Clock;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.calendar.list.calendar.service.CalendarPriceStock;
import com.meituan.phoenix.calendar.list.calendar.service.CalendarService;
import com.meituan.phoenix.chat.msg.util.CollectionUtils;
import com.meituan.phoenix.product.calendar.list.BaseCalendarListAdapter;
import com.meituan.phoenix.product.calendar.list.CalendarListView;
import com.meituan.phoenix.product.calendar.list.DateRangeCalendarAdapter;
import com.meituan.phoenix.product.detail.calendar.CalendarDayCell;
import com.meituan.phoenix.product.detail.calendar.PriceCalendarAdapter;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.phoenix.utils.DateUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.joda.time.Chronology;
import org.joda.time.DateTime;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The selection state lives in the fields below, and the layout views are looked up once in
 * onCreate. calendarAdapter and calendarMode are both set in onCreate and decide how clearDates
 * and onResume behave.
 */
public class SelectDateCalendarActivity extends BaseActivity {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call of this class, together with a
     * per-method id.
     */
    public static ChangeQuickRedirect patchRedirect;
    private CalendarMode calendarMode;
    private CalendarListView calendarListView;
    private TextView saveButton;
    private TextView checkinText;
    private TextView checkoutText;
    /**
     * Holds whichever adapter the mode built, a DateRangeCalendarAdapter or a
     * PriceCalendarAdapter. clearDates branches on its runtime type, so it must be set before the
     * clear menu item or a price-mode reset reaches clearDates.
     */
    private BaseCalendarListAdapter calendarAdapter;
    private TextView nightCountText;
    /**
     * Shows a minimum or maximum night warning in price mode. While it is visible, the save button
     * only toasts its text, so its visibility acts as the gate on saving.
     */
    TextView tipsText;
    /**
     * Selected check-in instant in milliseconds. The intent default -1, or any value of zero or
     * below, counts as no selection, and getDayStartMillis turns such values into -1 in the
     * result.
     */
    long startTime;
    long endTime;

    /**
     * START_END shows a plain range picker. PRICE shows a calendar filled with price and stock
     * data and enforces booking-length limits.
     */
    public enum CalendarMode {
        START_END, PRICE;

        public static ChangeQuickRedirect patchRedirect;
    }

    /**
     * Launches the picker for a result. The context is cast to Activity, so it must be one or the
     * cast throws ClassCastException. The price list is attached only when non-null, yet PRICE
     * mode reads it without a null check, so PRICE callers must pass one.
     */
    public static void start(Context context, CalendarService.CalendarPriceStockList priceStockList,
                             long startTime, long endTime, CalendarMode mode,
                             int maxDistanceDays, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, priceStockList, new Long(startTime), new Long(endTime), mode, 1024, new Integer(requestCode)}, null, patchRedirect, true, 26787, new Class[]{Context.class, CalendarService.CalendarPriceStockList.class, Long.TYPE, Long.TYPE, CalendarMode.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, priceStockList, new Long(startTime), new Long(endTime), mode, 1024, new Integer(requestCode)}, null, patchRedirect, true, 26787, new Class[]{Context.class, CalendarService.CalendarPriceStockList.class, Long.TYPE, Long.TYPE, CalendarMode.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // These extras are read back by key in onCreate and initPriceCalendar, so the key strings
        // must match there.
        Intent intent = new Intent(context, SelectDateCalendarActivity.class);
        intent.putExtra("extra_start_time", startTime);
        intent.putExtra("extra_end_time", endTime);
        intent.putExtra("extra_start_end_max_distance", 1024);
        intent.putExtra("extra_calendar_type", mode);
        if (priceStockList != null) {
            intent.putExtra("extra_date_price", priceStockList);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Inflates the layout, binds the header views and the save handler, then reads the mode and
     * builds the matching adapter. The save handler is installed before the mode is known, so it
     * serves both modes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 26788, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 26788, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26792, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26792, new Class[0], Void.TYPE);
        } else {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            getSupportActionBar().b(true);
            getSupportActionBar().a(true);
            getSupportActionBar().c(false);
            // These view fields are looked up once. updateDates, the show methods and the
            // listeners all write to them, so binding must finish before the mode switch calls
            // updateDates.
            this.calendarListView = (CalendarListView) findViewById(R.id.calendar_listview);
            this.checkinText = (TextView) findViewById(R.id.checkin_date);
            this.checkoutText = (TextView) findViewById(R.id.checkout_date);
            this.nightCountText = (TextView) findViewById(R.id.night_count);
            this.tipsText = (TextView) findViewById(R.id.tips);
            this.saveButton = (TextView) findViewById(R.id.save);
            // The handler reads startTime and endTime at click time, so it returns whatever the
            // latest listener or clearDates call left there.
            this.saveButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 26782, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 26782, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // The click is logged before the gate check, so blocked saves are tracked too.
                    AnalyticsUtils.trackClick(SelectDateCalendarActivity.this, SelectDateCalendarActivity.this.getString(R.string.phx_cid_guest_date_picker_page), SelectDateCalendarActivity.this.getString(R.string.phx_act_click_guest_date_page_save));
                    // A visible tip means the price range broke a booking-length rule, so the tip
                    // is toasted and the screen stays open. Example: with minBookingDays 2 and a
                    // one-night pick the minimum tip is showing, so tapping save only shows it
                    // again.
                    if (SelectDateCalendarActivity.this.tipsText.getVisibility() == View.VISIBLE) {
                        Toast.makeText(SelectDateCalendarActivity.this, SelectDateCalendarActivity.this.tipsText.getText(), Toast.LENGTH_SHORT).show();
                    } else {
                        // Persisting has its own redirect id, so it can be replaced without
                        // changing the returned result.
                        if (PatchProxy.isSupport(new Object[0], SelectDateCalendarActivity.this, SelectDateCalendarActivity.patchRedirect, false, 26793, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], SelectDateCalendarActivity.this, SelectDateCalendarActivity.patchRedirect, false, 26793, new Class[0], Void.TYPE);
                        } else {
                            // Stores the selection, normalized to the start of each day, plus the
                            // save time in private preferences. apply writes asynchronously, so
                            // the result does not wait on disk.
                            SharedPreferences sharedPreferences = SelectDateCalendarActivity.this.getSharedPreferences("date_note", Context.MODE_PRIVATE);
                            sharedPreferences.edit()
                                    .putLong("extra_reserve_start_result", getDayStartMillis(SelectDateCalendarActivity.this.startTime))
                                    .putLong("extra_reserve_end_result", getDayStartMillis(SelectDateCalendarActivity.this.endTime))
                                    .putLong("current_time_stamp", DateUtils2.now())
                                    .apply();
                        }

                        // The same day-start values go back to the caller. An unset time comes
                        // back as -1 because getDayStartMillis maps non-positive input to -1.
                        Intent intent = new Intent();
                        intent.putExtra("extra_reserve_start_result",
                                getDayStartMillis(SelectDateCalendarActivity.this.startTime));
                        intent.putExtra("extra_reserve_end_result",
                                getDayStartMillis(SelectDateCalendarActivity.this.endTime));
                        SelectDateCalendarActivity.this.setResult(Activity.RESULT_OK, intent);
                        SelectDateCalendarActivity.this.finish();
                    }
                }
            });
        }
        // The mode arrives as a serializable extra. A missing extra leaves it null and the switch
        // below throws NullPointerException, so callers must always supply it.
        this.calendarMode = (CalendarMode) getIntent().getSerializableExtra("extra_calendar_type");
        CalendarMode calendarMode1 = this.calendarMode;
        if (PatchProxy.isSupport(new Object[]{calendarMode1}, this, patchRedirect, false, 26795, new Class[]{CalendarMode.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{calendarMode1}, this, patchRedirect, false, 26795, new Class[]{CalendarMode.class}, Void.TYPE);
            return;
        }
        switch (calendarMode1) {
            case START_END:
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26797, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26797, new Class[0], Void.TYPE);
                    return;
                }
                // Range mode starts from the caller's times, using -1 when they are absent, and
                // styles save as enabled because an empty range can be saved here.
                this.startTime = getIntent().getLongExtra("extra_start_time", -1);
                this.endTime = getIntent().getLongExtra("extra_end_time", -1);
                this.saveButton.setBackgroundResource(R.drawable.phx_selector_btn_bg_yellow);
                this.saveButton.setTextColor(getResources().getColor(R.color.phx_color_selector_btn_text_black));
                // Fills the header from the incoming range. With only a start time,
                // showCheckinSelecting greys out and disables the save button styled just above.
                // With both times, showCheckoutSelected enables it again.
                updateDates(this.startTime, this.endTime);
                // Builds seven months from the current one, each keyed by its yyyyMM string, so
                // the TreeMap keeps them in calendar order.
                long today = Clock.currentTimeMillis();
                TreeMap<String, TreeMap<String, CalendarDay>> treeMap = new TreeMap<>();
                String month = DateUtils2.formatMillis(today, "yyyyMM");
                for (int i = 0; i < 7; i++) {
                    TreeMap days = CalendarDataFactory.createMonth(this, month, CalendarDataFactory.CalendarDataMode.SELECT);
                    // Only the first month is trimmed, dropping its days before the Sunday that
                    // starts the previous week.
                    if (i == 0) {
                        days = removePastMonths(days);
                    }
                    treeMap.put(month, days);
                    // The next key comes from parsing the current key and adding one month, so a
                    // December key rolls into January of the following year.
                    month = DateUtils2.formatDateTime(DateUtils2.parseDateTime(month, "yyyyMM").plusMonths(1), "yyyyMM");
                }
                DateRangeCalendarAdapter dateRangeCalendarAdapter = new DateRangeCalendarAdapter(this, treeMap, this.startTime, this.endTime);
                // Every selection change from the adapter goes through updateDates, which updates
                // both the fields and the header.
                dateRangeCalendarAdapter.dateRangeListener = new DateRangeCalendarAdapter.DateRangeListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void dateSelect(long start, long end) {
                        if (PatchProxy.isSupport(new Object[]{new Long(start), new Long(end)}, this, patchRedirect, false, 26781, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Long(start), new Long(end)}, this, patchRedirect, false, 26781, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
                        } else {
                            SelectDateCalendarActivity.this.updateDates(start, end);
                        }
                    }
                };
                this.calendarAdapter = dateRangeCalendarAdapter;
                this.calendarListView.setBaseCalendarListAdapter(dateRangeCalendarAdapter);
                getIntent().getIntExtra("extra_start_end_max_distance", -1);
                return;
            // Price mode does its own setup, including reading the price list extra.
            case PRICE:
                initPriceCalendar();
                return;
            default:
                return;
        }
    }

    /**
     * Logs a page view before super.onResume. Price mode sends the parameters from getCIDMap; any
     * other mode sends a plain page view.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26789, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26789, new Class[0], Void.TYPE);
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26790, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26790, new Class[0], Void.TYPE);
        } else if (CalendarMode.PRICE.equals(this.calendarMode)) {
            AnalyticsUtils.trackPageViewWithParams(this, R.string.phx_mpt_select_price_calendar, getCIDMap());
        } else {
            AnalyticsUtils.trackPageView(this, R.string.phx_mpt_select_set_date, new String[0]);
        }
        super.onResume();
    }

    /**
     * Builds analytics parameters for price mode: refer_element from the list's comeFrom code and
     * goods_id from the first date entry's productId. Outside price mode, or without the extra,
     * the map stays empty.
     */
    private Map<String, String> getCIDMap() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26791, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26791, new Class[0], Map.class);
        }
        Map<String, String> map = new HashMap<>();
        if (CalendarMode.PRICE.equals(this.calendarMode)) {
            CalendarService.CalendarPriceStockList priceStockList =
                    (CalendarService.CalendarPriceStockList) getIntent().getSerializableExtra("extra_date_price");
            String referElement = "";
            if (priceStockList != null) {
                // Maps the comeFrom code to a referrer label. Codes 5 and 6 share one label, and
                // any other code leaves referElement empty; the empty value is still put in the
                // map.
                switch (priceStockList.comeFrom) {
                    case 1:
                        referElement = "price_calendar_in_detail";
                        break;
                    case 2:
                        referElement = "order_btn_in_detail";
                        break;
                    case 3:
                        referElement = "reset_date_in_order_edit_page";
                        break;
                    case 4:
                        referElement = "consult_btn_in_detail";
                        break;
                    case 5:
                    case 6:
                        referElement = "reset_date_btn_in_tip_detail";
                        break;
                    default:
                        break;
                }
                map.put("refer_element", referElement);
                // goods_id is added only when dateInfos has entries, and only the first entry's
                // product is used.
                if (!CollectionUtils.isEmpty(priceStockList.dateInfos)) {
                    map.put("goods_id", String.valueOf(priceStockList.dateInfos.get(0).productId));
                }
            }
        }
        return map;
    }

    /**
     * Returns a new map holding only the days on or after the Sunday that starts the previous
     * week, leaving the input map untouched.
     */
    private TreeMap<String, CalendarDay> removePastMonths(TreeMap<String, CalendarDay> calendar) {
        if (PatchProxy.isSupport(new Object[]{calendar}, this, patchRedirect, false, 26796, new Class[]{TreeMap.class}, TreeMap.class)) {
            return (TreeMap) PatchProxy.accessDispatch(new Object[]{calendar}, this, patchRedirect, false, 26796, new Class[]{TreeMap.class}, TreeMap.class);
        }
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTimeInMillis(DateUtils2.now());
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting
        // day-of-week minus one lands on this week's Sunday. Example: on a Wednesday (4) it moves
        // back 3 days.
        todayCal.add(Calendar.DAY_OF_WEEK, -(todayCal.get(Calendar.DAY_OF_WEEK) - 1));
        // Moving back 7 more days keeps the whole previous week visible. A Wednesday start
        // therefore ends 10 days earlier.
        todayCal.add(Calendar.DAY_OF_MONTH, -7);
        // Keys are compared as strings, which follows date order only when they share this
        // yyyyMMdd form.
        String keep = DateUtils2.formatMillis(todayCal.getTimeInMillis(), "yyyyMMdd");
        TreeMap<String, CalendarDay> tree = new TreeMap<>();
        for (String day : calendar.keySet()) {
            if (day.compareTo(keep) >= 0) {
                tree.put(day, calendar.get(day));
            }
        }
        return tree;
    }

    /**
     * Applies a new start and end from the adapter or the intent. Each part takes effect only when
     * positive, so an end of -1 keeps the old endTime and leaves the checkout view as it was.
     */
    final void updateDates(long start, long end) {
        if (PatchProxy.isSupport(new Object[]{new Long(start), new Long(end)}, this, patchRedirect, false, 26798, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(start), new Long(end)}, this, patchRedirect, false, 26798, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        if (start > 0) {
            this.startTime = start;
            String startDate = DateUtils2.formatMillis(start, "M月d日");
            this.checkinText.setText(startDate);
            // Switches the header to choosing a checkout and disables save. When end is also
            // positive, showCheckoutSelected below re-enables it, so the order of these two calls
            // decides the final button state.
            showCheckinSelecting();
        }
        if (end > 0) {
            this.endTime = end;
            // The night count uses the start argument rather than the field, so callers pass the
            // start again together with the end. Example: an end three days after start formats
            // the night label with 3.
            int i = DateUtils2.daysBetween(start, end);
            String endDate = DateUtils2.formatMillis(end, "M月d日");
            this.checkoutText.setText(endDate);
            String nightCountText = String.format("共%d晚", i);
            this.nightCountText.setText(nightCountText);
            showCheckoutSelected();
        }
    }

    /**
     * Sets up price mode. It enables save only when both incoming times are positive, builds seven
     * months of price cells, and attaches each CalendarPriceStock to its day cell. It then creates
     * the PriceCalendarAdapter with booking-limit checks in its listener and scrolls to the month
     * of the start date. The extra_date_price list is dereferenced, so it must be present.
     */
    private void initPriceCalendar() {
        CalendarService.CalendarPriceStockList priceStockList;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26799, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26799, new Class[0], Void.TYPE);
            return;
        }
        this.startTime = getIntent().getLongExtra("extra_start_time", -1);
        this.endTime = getIntent().getLongExtra("extra_end_time", -1);
        // Save stays grey and unclickable until a full range exists. updateDates overwrites this
        // styling right after whenever either time is positive.
        if (this.startTime <= 0 || this.endTime <= 0) {
            this.saveButton.setTextColor(getResources().getColor(R.color.phx_white_ffffff));
            this.saveButton.setBackgroundResource(R.color.phx_light_gray_979797);
            this.saveButton.setClickable(false);
        } else {
            this.saveButton.setTextColor(getResources().getColor(R.color.phx_color_selector_btn_text_black));
            this.saveButton.setBackgroundResource(R.drawable.phx_selector_btn_bg_yellow);
            this.saveButton.setClickable(true);
        }
        updateDates(this.startTime, this.endTime);
        CalendarService.CalendarPriceStockList calendarPriceStockList =
                (CalendarService.CalendarPriceStockList) getIntent().getSerializableExtra("extra_date_price");
        long today = Clock.currentTimeMillis();
        TreeMap treeMap = new TreeMap<>();
        String month = DateUtils2.formatMillis(today, "yyyyMM");
        int scrollIndex = 0;
        // Each pass stores one month and advances the key. scrollIndex ends as the number of
        // following-month starts that fall before startTime, which is the index of the month
        // holding the start. Example: a start in the third month has the first days of months two
        // and three before it, giving 2.
        for (int i = 0; i < 7; i++) {
            treeMap.put(month, CalendarDataFactory.createMonth(this, month, CalendarDataFactory.CalendarDataMode.PRICE));
            DateTime dateTime = DateUtils2.parseDateTime(month, "yyyyMM").plusMonths(1);
            month = DateUtils2.formatDateTime(dateTime, "yyyyMM");
            if (this.startTime > 0 && DateUtils2.isBefore(dateTime.getMillis(), this.startTime)) {
                scrollIndex = i + 1;
            }
        }
        // Stock entries are matched by their date's string form: the first six characters give the
        // month key and the whole string gives the day key. Entries outside the seven months, or
        // without a matching cell, are ignored.
        for (CalendarPriceStock priceStock : calendarPriceStockList.dateInfos) {
            String yearMonth = String.valueOf(priceStock.date).substring(0, 6);
            if (treeMap.containsKey(yearMonth)) {
                TreeMap priceTreeMap = (TreeMap) treeMap.get(yearMonth);
                if (priceTreeMap.containsKey(String.valueOf(priceStock.date))) {
                    ((CalendarDayCell) priceTreeMap.get(String.valueOf(priceStock.date))).priceInfoPopup = priceStock;
                }
            }
        }
        // The adapter's reference time defaults to now. When clickableStartDate is positive, it is
        // replaced by that value parsed as yyyyMMdd.
        long now = DateUtils2.now();
        if (calendarPriceStockList.clickableStartDate > 0) {
            priceStockList = calendarPriceStockList;
            now = DateUtils2.parseMillis(String.valueOf(calendarPriceStockList.clickableStartDate), "yyyyMMdd");
        } else {
            priceStockList = calendarPriceStockList;
        }
        PriceCalendarAdapter priceCalendarAdapter = new PriceCalendarAdapter(this, treeMap, this.startTime, this.endTime, now);
        getIntent().getIntExtra("extra_start_end_max_distance", -1);
        // Unlike range mode, this listener updates the fields and header itself, so it can check
        // booking limits and clear the selection when both values are negative.
        priceCalendarAdapter.priceRangeListener = new PriceCalendarAdapter.PriceRangeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void dateSelect(long start, long end) {
                if (PatchProxy.isSupport(new Object[]{new Long(start), new Long(end)}, this, patchRedirect, false, 26779, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(start), new Long(end)}, this, patchRedirect, false, 26779, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                if (start > 0) {
                    SelectDateCalendarActivity.this.startTime = start;
                    // A new start hides any earlier tip; a limit check on the following end may
                    // show it again.
                    SelectDateCalendarActivity.this.tipsText.setVisibility(View.GONE);
                    String startDate = DateUtils2.formatMillis(start, "M月d日");
                    SelectDateCalendarActivity.this.checkinText.setText(startDate);
                    SelectDateCalendarActivity.this.showCheckinSelecting();
                }
                if (end > 0) {
                    SelectDateCalendarActivity.this.endTime = end;
                    int night = DateUtils2.daysBetween(start, end);
                    // A range shorter than minBookingDays shows the minimum tip, which then blocks
                    // save.
                    if (night < priceStockList.minBookingDays) {
                        SelectDateCalendarActivity.this.tipsText.setText(String.format("最少订%d晚", priceStockList.minBookingDays));
                        SelectDateCalendarActivity.this.tipsText.setVisibility(View.VISIBLE);
                    }
                    // A maxBookingDays of 0 or less means no upper limit. Example: with a maximum
                    // of 7, an 8-night range shows the maximum tip.
                    if (night > priceStockList.maxBookingDays && priceStockList.maxBookingDays > 0) {
                        SelectDateCalendarActivity.this.tipsText.setText(String.format("最多订%d晚", priceStockList.maxBookingDays));
                        SelectDateCalendarActivity.this.tipsText.setVisibility(View.VISIBLE);
                    }
                    String endDate = DateUtils2.formatMillis(end, "M月d日");
                    SelectDateCalendarActivity.this.checkoutText.setText(endDate);
                    String nightCountText = String.format("共%d晚", night);
                    SelectDateCalendarActivity.this.nightCountText.setText(nightCountText);
                    SelectDateCalendarActivity.this.showCheckoutSelected();
                }
                // When both values are negative, the header and save button are reset through
                // clearDates.
                if (end < 0 && start < 0) {
                    SelectDateCalendarActivity.this.clearDates();
                }
            }
        };
        this.calendarAdapter = priceCalendarAdapter;
        this.calendarListView.setBaseCalendarListAdapter(priceCalendarAdapter);
        int finalScrollIndex = scrollIndex;
        // The selection is posted so it runs after the list has taken the new adapter. The list
        // position is twice the month index, so a start in the third month selects position 4.
        this.calendarListView.getListView().post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26780, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26780, new Class[0], Void.TYPE);
                } else {
                    SelectDateCalendarActivity.this.calendarListView.getListView().setSelection(finalScrollIndex * 2);
                }
            }
        });
        // comeFrom codes 2 and 5 replace the save label with the list's btnText.
        if (priceStockList.comeFrom == 2 || priceStockList.comeFrom == 5) {
            this.saveButton.setText(priceStockList.btnText);
        }
    }

    /**
     * Header state after a check-in is chosen: the check-in date and checkout placeholder show,
     * the night count is hidden but keeps its space, and save is disabled and greyed out.
     */
    private void showCheckinSelecting() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26800, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26800, new Class[0], Void.TYPE);
            return;
        }
        findViewById(R.id.checkin_date_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.checkin_date_center).setVisibility(View.GONE);
        this.nightCountText.setVisibility(View.INVISIBLE);
        findViewById(R.id.checkout_date_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.checkout_date_center).setVisibility(View.VISIBLE);
        this.saveButton.setBackgroundResource(R.color.phx_light_gray_979797);
        this.saveButton.setTextColor(getResources().getColor(R.color.phx_white_ffffff));
        this.saveButton.setClickable(false);
    }

    /**
     * Header state once a checkout is chosen: the night count and checkout date show and save is
     * enabled. The check-in views stay as showCheckinSelecting left them.
     */
    private void showCheckoutSelected() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26801, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26801, new Class[0], Void.TYPE);
            return;
        }
        this.nightCountText.setVisibility(View.VISIBLE);
        findViewById(R.id.checkout_date_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.checkout_date_center).setVisibility(View.GONE);
        this.saveButton.setBackgroundResource(R.drawable.phx_selector_btn_bg_yellow);
        this.saveButton.setTextColor(getResources().getColor(R.color.phx_color_selector_btn_text_black));
        this.saveButton.setClickable(true);
    }

    /**
     * Returns the first instant of the local day containing millis, in that instant's own time
     * zone, or -1 for non-positive input.
     */
    private long getDayStartMillis(long millis) {
        if (PatchProxy.isSupport(new Object[]{new Long(millis)}, this, patchRedirect, false, 26802, new Class[]{Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{new Long(millis)}, this, patchRedirect, false, 26802, new Class[]{Long.TYPE}, Long.TYPE)).longValue();
        }
        if (millis <= 0) {
            return -1L;
        }
        DateTime givenDateTime = new DateTime(millis);
        Chronology chronology = givenDateTime.getChronology();
        // Builds midnight of the same year, month and day as local wall-clock millis, using the
        // UTC form of the chronology so no zone shift applies yet.
        long localMillis = chronology.withUTC().getDateTimeMillis(givenDateTime.getYear(), givenDateTime.getMonthOfYear(), givenDateTime.getDayOfMonth(), 0, 0, 0, 0);
        // Converts that local midnight back to a real instant in the zone. Passing strict false
        // avoids an exception when midnight falls in a daylight-saving gap, and the original
        // millis serve as the reference for choosing an offset.
        return givenDateTime.withMillis(chronology.getZone().convertLocalToUTC(localMillis, false, givenDateTime.getMillis())).getMillis();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, patchRedirect, false, 26803, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, patchRedirect, false, 26803, new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.menu_calendar_select_date, menu);
        return true;
    }

    /**
     * Clear empties the selection and keeps the screen open; home cancels with RESULT_CANCELED.
     * Both still fall through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, 26804, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, 26804, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (item.getItemId()) {
            case R.id.action_clear:
                clearDates();
                break;
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets the header to both placeholders, hides the tip and night count, and clears the
     * adapter's selection.
     */
    private void clearDates() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26805, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26805, new Class[0], Void.TYPE);
            return;
        }
        findViewById(R.id.checkin_date_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.checkin_date_center).setVisibility(View.VISIBLE);
        findViewById(R.id.checkout_date_layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.checkout_date_center).setVisibility(View.VISIBLE);
        this.tipsText.setVisibility(View.GONE);
        this.calendarAdapter.clearSelection();
        this.nightCountText.setVisibility(View.INVISIBLE);
        this.nightCountText.setText("");
        // Range mode allows saving an empty range, so save stays enabled and both times drop to
        // -1, making save return -1 for each.
        if (this.calendarAdapter instanceof DateRangeCalendarAdapter) {
            this.saveButton.setBackgroundResource(R.drawable.phx_selector_btn_bg_yellow);
            this.saveButton.setTextColor(getResources().getColor(R.color.phx_color_selector_btn_text_black));
            this.saveButton.setClickable(true);
            this.startTime = -1;
            this.endTime = -1;
        } else if (this.calendarAdapter instanceof PriceCalendarAdapter) {
            this.saveButton.setClickable(false);
            this.saveButton.setBackgroundResource(R.color.phx_light_gray_979797);
            this.saveButton.setTextColor(getResources().getColor(R.color.phx_white_ffffff));
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26806, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26806, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Unregisters this activity from the default Messenger after the base teardown.
        com.kelin.mvvmlight.messenger.Messenger.getDefault().unregister(this);
    }

    /**
     * Does no work of its own beyond the redirect check.
     */
    @Override
    public final void onLoadComplete() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26807, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26807, new Class[0], Void.TYPE);
        }
    }
}
