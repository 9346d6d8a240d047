// Stand-in for the ride module's change-destination dialog (its package is in no file): a plain
// dialog that names the new destination chosen for the order.
package com.meituan.android.qcsc.business.transaction.onroad.changeDes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.meituan.android.qcsc.business.model.location.LocationInfo;

public class ChangeDestinationDialog extends DialogFragment {
    public void show(FragmentManager manager, String tag, Bundle arguments) {
        if (manager == null) {
            return;
        }
        setArguments(arguments);
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LocationInfo destination = (LocationInfo) getArguments().getSerializable("extra_arg_destination_geolatlng");
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("extra_arg_order_id"))
                .setMessage(destination == null ? "" : destination.address)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
