/*
 * Builds a single-choice dialog from the arguments bundle. It parses the airport JSON with Gson,
 * lists the terminal names, pre-checks the one equal to "current_data" and titles the dialog with
 * the flight number and date. A tap reports the terminal's index to the listener and dismisses the
 * dialog; a cancel reports onCancel instead, so each showing ends in at most one of the two.
 */
package com.meituan.android.qcsc.business.basebizmodule.jsj;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.meituan.android.qcsc.basesdk.GsonHolder;

/**
 * Picks the terminal where the flight lands: "data" holds the airport's terminals (a
 * FlightAirportInfo as JSON), "current_data" the terminal's name chosen before; the flight's number
 * and date make the title. The index of the choice goes to the listener.
 */
public class AirportSelectDialogFragment extends DialogFragment {

    public interface OnAirportSelectListener {
        void onAirportSelected(int index);

        void onCancel();
    }

    private OnAirportSelectListener listener;

    public void setListener(OnAirportSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments act as an empty bundle, which leads to an empty list and a blank
        // title.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        FlightAirportInfo info = null;
        // Bad or missing JSON is logged and leaves info null, which gives zero items rather than a
        // crash.
        try {
            info = GsonHolder.getGson().fromJson(args.getString("data"), FlightAirportInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int count = info == null || info.terminals == null ? 0 : info.terminals.size();
        String[] names = new String[count];
        // -1 tells the AlertDialog that no item is checked; with duplicate names, the last match
        // is the one checked.
        int checked = -1;
        for (int i = 0; i < count; i++) {
            names[i] = info.terminals.get(i).terminalName;
            if (names[i] != null && names[i].equals(args.getString("current_data"))) {
                checked = i;
            }
        }
        // Blank parts become empty strings and trim drops the spare space: number "AB12" with no
        // date gives the title "AB12".
        String title = TextUtils.join(" ", new String[]{
                TextUtils.isEmpty(args.getString("flight_number")) ? "" : args.getString("flight_number"),
                TextUtils.isEmpty(args.getString("flight_date")) ? "" : args.getString("flight_date")}).trim();
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // which is the position in info.terminals, since the names were built
                            // in that order.
                            listener.onAirportSelected(which);
                        }
                        // dismiss does not fire onCancel, so after a pick the listener does not
                        // also hear a cancel.
                        dismiss();
                    }
                })
                .create();
    }

    /**
     * Fires on a back press or a touch outside the dialog, not on the dismiss that follows a pick.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
