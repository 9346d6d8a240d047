package com.meituan.passport.addifun.information.address;

import android.widget.CheckBox;

import com.meituan.passport.clickaction.Param;

/**
 * The "default address" box as a request value: 1 when ticked.
 */
final class DefaultCheckListener {
    private DefaultCheckListener() {
    }

    static Param<Integer> create(final CheckBox checkBox) {
        return () -> checkBox.isChecked() ? 1 : 0;
    }
}
