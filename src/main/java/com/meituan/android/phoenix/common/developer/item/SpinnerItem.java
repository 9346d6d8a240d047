/*
 * Horizontal row pairing a label with a drop-down list. initView inflates the layout and finds
 * both views, then setData fills the spinner from a string list and preselects a matching entry.
 * Each selection is forwarded as its string to an optional listener. setData relies on the views
 * that initView found, which the constructor guarantees.
 */
package com.meituan.android.phoenix.common.developer.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.Layout2;

import java.util.ArrayList;
import java.util.List;

public class SpinnerItem extends LinearLayout implements AdapterView.OnItemSelectedListener {

    public TextView textView;
    public Spinner spinner;

    /**
     * The only constructor takes just a Context, so initView gets null attributes.
     */
    public SpinnerItem(Context context) {
        super(context);
        initView(context, null);
    }

    public final void initView(Context context, @Nullable AttributeSet attrs) {

        setOrientation(HORIZONTAL);
        // Attaching to this view makes the label and spinner children here, which is what lets
        // findViewById below find them.
        LayoutInflater.from(context).inflate(Layout2.phx_listitem_developer_spinner_item, this, true);

        this.textView = (TextView) findViewById(ResourceIds.tv_text);
        this.spinner = (Spinner) findViewById(ResourceIds.spinner);
    }

    public SpinnerItem setData(String text, List<String> data, String selected) {

        this.textView.setText(text == null ? "" : text);

        // Null data becomes an empty list so the adapter and indexOf below still work.
        if (data == null) {
            data = new ArrayList<>();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), Layout2.phx_listitem_developer_spinner_select, data);

        adapter.setDropDownViewResource(Layout2.phx_listitem_developer_spinner_popup);

        this.spinner.setAdapter(adapter);

        // indexOf compares with equals: a null or absent selected gives -1 and leaves the default
        // position; with duplicates the first match wins.
        int position = data.indexOf(selected);
        if (position >= 0) {

            this.spinner.setSelection(position, true);
        }

        // Attached only after the preselection above.
        this.spinner.setOnItemSelectedListener(this);

        return this;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (this.listener != null) {

            // The item's toString is sent, which for this adapter is the string taken from the
            // data list at that position.
            this.listener.onSpinnerItemSelected(this, parent.getItemAtPosition(position).toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void setEnabled(boolean enabled) {

        // Disabling the layout alone does not disable its children, so the spinner is switched off
        // explicitly.
        super.setEnabled(enabled);

        this.spinner.setEnabled(enabled);
    }

    /**
     * Optional; while null, selections are ignored.
     */
    public OnSpinnerItemSelectedListener listener;

    public SpinnerItem setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnSpinnerItemSelectedListener {
        void onSpinnerItemSelected(SpinnerItem view, String selected);
    }

    /**
     * Returns the label text, not the selected spinner value.
     */
    public String getText() {

        return this.textView.getText() == null ? "" : this.textView.getText().toString();
    }
}
