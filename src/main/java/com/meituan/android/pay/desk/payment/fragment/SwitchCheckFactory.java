/*
 * Binds one label switch and its label to a checked-change listener, so each discount row sends
 * its toggles back to the adapter's static handler with the toggled button and its new state.
 */
package com.meituan.android.pay.desk.payment.fragment;

import android.widget.CompoundButton;

import com.meituan.android.pay.common.promotion.bean.LabelSwitch;
import com.meituan.android.pay.common.promotion.bean.PayLabel;

/**
 * Checked-change listener for a label's switch; it forwards each change to
 * DiscountLabelAdapter.handleSwitchChanged with the switch and label it was made for.
 */
public final class SwitchCheckFactory implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kept final, so the listener always reports the adapter, switch and label it was created
     * with.
     */
    public final DiscountLabelAdapter adapter;
    public final LabelSwitch labelSwitch;
    public final PayLabel label;

    public SwitchCheckFactory(DiscountLabelAdapter adapter, LabelSwitch labelSwitch, PayLabel label) {
        this.adapter = adapter;
        this.labelSwitch = labelSwitch;
        this.label = label;
    }

    public static CompoundButton.OnCheckedChangeListener create(DiscountLabelAdapter adapter, LabelSwitch labelSwitch, PayLabel label) {
        return new SwitchCheckFactory(adapter, labelSwitch, label);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The adapter is passed in explicitly because handleSwitchChanged is static, and this
        // listener holds the only link to which switch and label the row was made for.
        DiscountLabelAdapter.handleSwitchChanged(this.adapter, this.labelSwitch, this.label, buttonView, isChecked);
    }
}
