/*
 * Shows a one-tap list of date strings and reports the tapped one. onCreateDialog builds the list
 * from yesterday onward, checks the entry whose day matches the "current_date" argument, and hands
 * the tapped string to the listener before dismissing. A cancel by back or outside tap goes to the
 * listener's onCancel instead.
 */
package com.meituan.android.qcsc.business.basebizmodule.jsj;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the date of the flight to meet: yesterday, today and the days to come, the date given as
 * "current_date" (milliseconds) checked. The choice goes to the listener as yyyy-MM-dd.
 */
public class FlightDateDialogFragment extends DialogFragment {
    /**
     * The number of list entries. Starting from yesterday, 32 entries cover yesterday, today and
     * the 30 days after.
     */
    static final int DAYS = 32;

    public interface OnDateSelectListener {
        void onDateSelected(String date);

        void onCancel();
    }

    private OnDateSelectListener listener;

    public void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both the list and the "current_date" value go through this one format, so the match
        // below is by calendar day in the device time zone, and the time of day is ignored.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        // The list starts one day back. If "current_date" is today, it matches entry 1; if it is
        // yesterday, it matches entry 0.
        day.add(Calendar.DAY_OF_MONTH, -1);
        String current = null;
        Bundle args = getArguments();
        if (args != null && args.containsKey("current_date")) {
            current = format.format(args.getLong("current_date"));
        }
        final String[] dates = new String[DAYS];
        // Stays -1 when there is no argument or its day falls outside the 32 entries. The dialog
        // then opens with nothing checked.
        int checked = -1;
        for (int i = 0; i < DAYS; i++) {
            dates[i] = format.format(day.getTime());
            if (dates[i].equals(current)) {
                checked = i;
            }
            // The calendar moves on after the entry is formatted, so entry i is yesterday plus i
            // days.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(dates, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDateSelected(dates[which]);
                        }
                        // dismiss does not run onCancel, so a tap reaches only onDateSelected and
                        // never both listener methods.
                        dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the dialog is cancelled by back or an outside tap, not when a date is picked.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
