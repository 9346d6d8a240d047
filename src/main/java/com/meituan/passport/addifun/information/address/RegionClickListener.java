/*
 * Forwards a click to the edit activity's static showRegionPicker, passing the activity and the
 * tapped view. The private constructor leaves create as the only way to get an instance.
 */
package com.meituan.passport.addifun.information.address;

import android.view.View;

/**
 * A tap that the edit screen answers with {@code showRegionPicker}.
 */
final class RegionClickListener implements View.OnClickListener {
    private final AddressEditActivity activity;

    private RegionClickListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    static View.OnClickListener create(AddressEditActivity activity) {
        return new RegionClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        AddressEditActivity.showRegionPicker(activity, view);
    }
}
