/*
 * Lets the user enter an event's title, location, start, end and reminder, then hands them back to
 * the caller as the activity result. Two shared Time objects, startTime and endTime, hold the
 * chosen range. updateView binds the date and time buttons to them through click listeners that
 * open picker dialogs, and the set-listeners change those same objects in place and refresh the
 * button texts. The title bar's right button is enabled only while the title field has text, and
 * the listener installed on it runs saveEvent, which checks the fields and finishes with
 * RESULT_OK.
 */
package com.meituan.phoenix.chat.msg.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.meituan.phoenix.R;
import com.meituan.phoenix.chat.msg.titlebar.TitleBar;
import com.meituan.phoenix.chat.msg.util.ChatStateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Registered as the title field's TextWatcher; only afterTextChanged does any work.
 */
public class CalendarActivity extends BaseActivity implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TitleBar titleBar;
    /**
     * Start of the event. The date and time listeners change its fields in place, so this must
     * remain the same object after updateView binds them.
     */
    private Time startTime;
    private Time endTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy.isSupport reports a dispatch target for this method, accessDispatch runs
        // instead and the rest of the body is skipped; the guarded methods below open the same
        // way.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29043, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29043, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        titleBar = new TitleBar(this);
        // The title bar's before and after calls bracket setContentView, so the layout has to be
        // set between them.
        titleBar.beforeSetContentView();
        setContentView(R.layout.chat_activity_calendar);
        titleBar.afterSetContentView();
        titleBar.setTitle(R.string.title_text_calendar);
        titleBar.setRightText(R.string.right_text_calendar);
        EditText title = (EditText) findViewById(R.id.title);
        title.addTextChangedListener(this);
        // Sets the button's starting state from the current text, since the watcher only fires on
        // later edits.
        titleBar.setRightEnabled(!TextUtils.isEmpty(title.getText().toString()));
        titleBar.rightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 29031, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 29031, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                findViewById(R.id.title);
                saveEvent();
            }
        };
        //初始化开始和结束时间
        startTime = new Time();
        startTime.setToNow();

        // Start defaults to the top of the next hour. At 14:37 it becomes 15:00:00, and at 23:37
        // the hour becomes 24, which normalize(true) below rolls to 00:00 on the next day.
        startTime.hour++;
        startTime.minute = 0;
        startTime.second = 0;

        startTime.normalize(true);
        // Copied only after normalize, so end starts from valid fields; its own hour++ is
        // normalized right away so an hour of 24 rolls over to the next day.
        endTime = new Time(startTime);
        endTime.hour++;
        endTime.normalize(true);

        // initUI reads startTime and endTime through updateView, so both must be set before this
        // call.
        initUI();
    }

    /**
     * Assigned in initUI. The set-listeners compare a dialog's anchor view against these buttons
     * to tell a start edit from an end edit.
     */
    private Button startDateButton;
    private Button startTimeButton;
    private Button endDateButton;
    private Button endTimeButton;

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29045, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29045, new Class[0], Void.TYPE);
            return;
        }
        startDateButton = (Button) findViewById(R.id.start_date);
        startTimeButton = (Button) findViewById(R.id.start_time);
        endDateButton = (Button) findViewById(R.id.end_date);
        endTimeButton = (Button) findViewById(R.id.end_time);
        Spinner reminders = (Spinner) findViewById(R.id.reminder_minutes_value);
        setSpinnerAdapter(reminders);
        // Position 2 is the default reminder. saveEvent reads the same position from
        // reminder_minutes_duration_values, so that array must line up with
        // reminder_minutes_labels entry for entry.
        reminders.setSelection(2);
        updateView();
    }

    private void setSpinnerAdapter(Spinner spinner) {
        if (PatchProxy.isSupport(new Object[]{spinner}, this, changeQuickRedirect, false, 29046, new Class[]{Spinner.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{spinner}, this, changeQuickRedirect, false, 29046, new Class[]{Spinner.class}, Void.TYPE);
            return;
        }
        spinner.setPrompt(getResources().getString(R.string.calendar_reminder_label));
        ArrayAdapter<?> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.reminder_minutes_labels));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void updateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29047, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29047, new Class[0], Void.TYPE);
            return;
        }
        // toMillis(false) uses each Time's own DST flag rather than recomputing it.
        long startMillis = startTime.toMillis(false);
        long endMillis = endTime.toMillis(false);
        setDateText(startDateButton, startMillis);
        setDateText(endDateButton, endMillis);
        setTimeText(startTimeButton, startMillis);
        setTimeText(endTimeButton, endMillis);
        // Each listener holds a reference to the Time, not a copy, so a picker opened later starts
        // at the value left by the previous edit.
        startDateButton.setOnClickListener(new DateClickListener(startTime));
        endDateButton.setOnClickListener(new DateClickListener(endTime));
        startTimeButton.setOnClickListener(new TimeClickListener(startTime));
        endTimeButton.setOnClickListener(new TimeClickListener(endTime));
    }

    private void setDateText(TextView view, long millis) {
        if (PatchProxy.isSupport(new Object[]{view, new Long(millis)}, this, changeQuickRedirect, false, 29048, new Class[]{TextView.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Long(millis)}, this, changeQuickRedirect, false, 29048, new Class[]{TextView.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // Shows the date with the year and an abbreviated weekday and month, formatted for the
        // device locale.
        view.setText(DateUtils.formatDateTime(this, millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY));
    }

    private void setTimeText(TextView view, long millis) {
        if (PatchProxy.isSupport(new Object[]{view, new Long(millis)}, this, changeQuickRedirect, false, 29049, new Class[]{TextView.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Long(millis)}, this, changeQuickRedirect, false, 29049, new Class[]{TextView.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // Follows the device's 12/24-hour setting, so the button text matches the TimePickerDialog
        // opened from it.
        view.setText(DateUtils.formatDateTime(this, millis, DateUtils.FORMAT_SHOW_TIME | (DateFormat.is24HourFormat(this) ? DateUtils.FORMAT_24HOUR : 0)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 29050, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 29050, new Class[]{Editable.class}, Void.TYPE);
            return;
        }
        // Re-checked on every edit: clearing the title disables the button and typing any
        // character enables it. A title of only spaces counts as non-empty here and in saveEvent.
        titleBar.setRightEnabled(!TextUtils.isEmpty(s.toString()));
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29051, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29051, new Class[0], Void.TYPE);
            return;
        }
        // ChatStateUtils is notified before the platform finish runs; saveEvent also ends through
        // this method.
        ChatStateUtils.onActivityFinish(this);
        super.finish();
    }

    private final class DateClickListener implements View.OnClickListener {
        /**
         * Instance Variables
         */
        private Time time;

        public DateClickListener(Time time) {
            this.time = time;
        }

        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 29032, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 29032, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Seeds the dialog from the bound Time. Time.month is 0-based like the dialog's month,
            // so no conversion is needed. The clicked view becomes the anchor that tells the
            // set-listener which end was edited.
            DatePickerDialog dp =
                    new DatePickerDialog(CalendarActivity.this, new DateSetListener(v), time.year, time.month, time.monthDay);
            dp.setCanceledOnTouchOutside(true);
            dp.show();
        }
    }

    private final class TimeClickListener implements View.OnClickListener {
        /**
         * Instance Variables
         */
        private Time time;

        public TimeClickListener(Time time) {
            this.time = time;
        }

        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 28886, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 28886, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Works like DateClickListener but for hour and minute, and uses the device's 24-hour
            // setting for the picker.
            TimePickerDialog dp = new TimePickerDialog(CalendarActivity.this, new TimeSetListener(v), time.hour, time.minute, DateFormat.is24HourFormat(CalendarActivity.this));
            dp.setCanceledOnTouchOutside(true);
            dp.show();
        }
    }

    /**
     * Applies a picked time. A new start shifts the end by the old hour and minute offsets so the
     * length is kept. A new end is set directly, and if it lands before the start it moves to the
     * day after the start's day.
     */
    private final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

        private View anchor;

        TimeSetListener(View view) {
            this.anchor = view;
        }

        @Override
        public void onTimeSet(TimePicker timePicker, int i, int i1) {
            if (PatchProxy.isSupport(new Object[]{timePicker, new Integer(i), new Integer(i1)}, this, changeQuickRedirect, false, 28889, new Class[]{TimePicker.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{timePicker, new Integer(i), new Integer(i1)}, this, changeQuickRedirect, false, 28889, new Class[]{TimePicker.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            Time start = startTime;
            Time end = endTime;
            long startMillis = 0;
            long endMillis = 0;
            if (anchor == startTimeButton) {
                // the start time changed
                int hourDuration = end.hour - start.hour;
                int minuteDuration = end.minute - start.minute;

                start.hour = i;
                start.minute = i1;
                startMillis = start.normalize(true);

                end.hour = i + hourDuration;
                end.minute = i1 + minuteDuration;
            } else {
                // Start is not edited in this branch, so its millis are read without normalizing.
                startMillis = start.toMillis(true);
                end.hour = i;
                end.minute = i1;
                if (end.before(start)) {
                    // With the start at 10:00, picking 09:00 for the end on the same day falls
                    // before the start, so the end moves to the day after the start's day at
                    // 09:00. A day past the month's end is rolled over by normalize below.
                    end.monthDay = start.monthDay + 1;
                }
            }
            // Normalizing after both branches folds any hour, minute or day overflow and yields
            // the millis used for the texts.
            endMillis = end.normalize(true);
            // The end date text is refreshed because either branch can move the end onto another
            // day.
            setDateText(endDateButton, endMillis);
            setTimeText(startTimeButton, startMillis);
            setTimeText(endTimeButton, endMillis);
        }
    }

    /**
     * Applies a picked date, following the same pattern as TimeSetListener. A new start date
     * shifts the end by the old year, month and day offsets. A new end date before the start is
     * replaced by a copy of the start.
     */
    private final class DateSetListener implements DatePickerDialog.OnDateSetListener {

        private View anchor;

        DateSetListener(View view) {
            this.anchor = view;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
            if (PatchProxy.isSupport(new Object[]{datePicker, new Integer(i), new Integer(i1), new Integer(i2)}, this, changeQuickRedirect, false, 28880, new Class[]{DatePicker.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{datePicker, new Integer(i), new Integer(i1), new Integer(i2)}, this, changeQuickRedirect, false, 28880, new Class[]{DatePicker.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            Time start = startTime;
            Time end = endTime;
            long startMillis = 0;
            long endMillis = 0;
            if (anchor == startDateButton) {
                // Offsets come from the fields before start changes. With the end one day after
                // the start the day offset is 1, so picking day 31 of a 31-day month for the start
                // gives end day 32, which normalize turns into the 1st of the next month.
                int yearDuration = end.year - start.year;
                int monthDduration = end.month - start.month;
                int monthDayDuration = end.monthDay - start.monthDay;
                start.year = i;
                start.month = i1;
                start.monthDay = i2;
                startMillis = start.normalize(true);
                end.year = i + yearDuration;
                end.month = i1 + monthDduration;
                end.monthDay = i2 + monthDayDuration;
                endMillis = end.normalize(true);
            } else {
                startMillis = start.toMillis(true);
                end.year = i;
                end.month = i1;
                end.monthDay = i2;
                endMillis = end.normalize(true);
                if (end.before(start)) {
                    // Clamps the range: the end takes all of the start's fields, time included, so
                    // the event becomes zero length.
                    end.set(start);
                    endMillis = startMillis;
                }
            }
            // The start time text is left alone because a date pick never changes its hour or
            // minute. The end time text is refreshed because clamping can change it.
            setDateText(startDateButton, startMillis);
            setDateText(endDateButton, endMillis);
            setTimeText(endTimeButton, endMillis);
        }
    }

    /**
     * Checks the title first and then the location, showing a toast for the first empty one and
     * leaving the screen open. Otherwise it returns both instants, the title, the location and the
     * reminder to the caller and finishes.
     */
    private void saveEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 29044, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 29044, new Class[0], Void.TYPE);
            return;
        }
        // normalize returns epoch millis for the current fields; these become DTSTART and DTEND.
        long startMillis = startTime.normalize(true);
        long endMillis = endTime.normalize(true);

        String mProductTitle = ((EditText) findViewById(R.id.title))
                .getText().toString();
        String location = ((EditText) findViewById(R.id.location)).getText()
                .toString();
        // 开始提醒时间
        Spinner remindersBefore = ((Spinner) findViewById(R.id.reminder_minutes_value));
        String[] reminderValues = getResources().getStringArray(
                R.array.reminder_minutes_duration_values);
        // The index comes from the spinner, so the duration array needs at least as many entries
        // as the label array. The value is passed on as a string.
        String reminder = reminderValues[remindersBefore
                .getSelectedItemPosition()];
        if (TextUtils.isEmpty(mProductTitle)) {
            Toast.makeText(CalendarActivity.this, "标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(location)) {
            Toast.makeText(CalendarActivity.this, "地点不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The launching intent is reused as the result, so its existing extras go back along
            // with these keys.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putLong(CalendarContract.Events.DTSTART, startMillis);
            bundle.putLong(CalendarContract.Events.DTEND, endMillis);
            bundle.putString("mProductTitle", mProductTitle);
            bundle.putString("location", location);
            bundle.putString("remind", reminder);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
