/*
 * Forwards a click to the edit activity's static validateAndSubmit, passing the activity and the
 * tapped view. The private constructor leaves create as the only way to get an instance.
 */
package com.meituan.passport.addifun.information.address;

import android.view.View;

/**
 * A tap that the edit screen answers with {@code validateAndSubmit}.
 */
final class SaveClickListener implements View.OnClickListener {
    private final AddressEditActivity activity;

    private SaveClickListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    static View.OnClickListener create(AddressEditActivity activity) {
        return new SaveClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        AddressEditActivity.validateAndSubmit(activity, view);
    }
}
