/*
 * Horizontal row with a label and a Switch; a tap anywhere on the row toggles the switch. Each
 * checked-state change, whether it comes from a tap, the switch itself, setChecked or
 * setTextAndChecked, goes through onCheckedChanged to an optional listener. Changes made before a
 * listener is set are not reported.
 */
package com.meituan.android.phoenix.common.developer.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.Layout2;

public class SwitchItem extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public TextView textView;
    public Switch switchView;

    public SwitchItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public final void initView(Context context, @Nullable AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(Layout2.phx_listitem_developer_switch_item, this, true);

        this.textView = (TextView) findViewById(ResourceIds.tv_text);
        this.switchView = (Switch) findViewById(ResourceIds.swh_switch);

        // The row listens to its own clicks so the whole row acts as the toggle target.
        setOnClickListener(this);
        this.switchView.setOnCheckedChangeListener(this);
    }

    public SwitchItem setTextAndChecked(String text, boolean checked) {

        this.textView.setText(text == null ? "" : text);

        // Fires onCheckedChanged, and so the listener, only when checked differs from the current
        // state.
        this.switchView.setChecked(checked);

        return this;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // With no listener, the change still happens but nobody is told.
        if (this.listener != null) {
            this.listener.onSwitchChanged(this, isChecked);
        }
    }

    public OnSwitchChangeListener listener;

    public SwitchItem setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(SwitchItem view, boolean isChecked);
    }

    public SwitchItem setChecked(boolean checked) {

        // Not silent: a real state change reaches the listener, while setting the current value
        // reports nothing.
        this.switchView.setChecked(checked);

        return this;
    }

    @Override
    public void onClick(View v) {

        // Flipping through setChecked means row taps reach the listener the same way as taps on
        // the switch.
        this.switchView.setChecked(!this.switchView.isChecked());
    }
}
