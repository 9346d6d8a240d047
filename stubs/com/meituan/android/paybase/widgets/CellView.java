package com.meituan.android.paybase.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

// Stands in for the payment SDK's settings row: a title with an assistant title, a description
// below, and on the right a checkbox or an arrow.
public class CellView extends LinearLayout {
    private final TextView titleView;
    private final TextView assistantTitleView;
    private final TextView descriptionView;
    private final TextView redAlertView;
    private final TextView arrowView;
    private final CheckBox checkBox;
    private final View topDivider;

    public CellView(Context context) {
        this(context, null);
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        topDivider = new View(context);
        topDivider.setBackgroundColor(0xFFE5E5E5);
        topDivider.setVisibility(GONE);
        addView(topDivider, new LayoutParams(-1, 1));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        row.addView(titleView);
        assistantTitleView = new TextView(context);
        row.addView(assistantTitleView, new LayoutParams(0, -2, 1));
        redAlertView = new TextView(context);
        redAlertView.setText("●");
        redAlertView.setTextColor(Color.RED);
        redAlertView.setVisibility(GONE);
        row.addView(redAlertView);
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        row.addView(checkBox);
        arrowView = new TextView(context);
        arrowView.setText(">");
        arrowView.setVisibility(GONE);
        row.addView(arrowView);
        addView(row);
        descriptionView = new TextView(context);
        descriptionView.setPadding(pad, 0, pad, pad);
        descriptionView.setVisibility(GONE);
        addView(descriptionView);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setAssistantTitle(CharSequence title) {
        assistantTitleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }

    /** The checkbox is shown only when used; it does not toggle itself. */
    public void setUseCheckBox(boolean use) {
        checkBox.setVisibility(use ? VISIBLE : GONE);
    }

    public void setCheckBoxStatus(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public boolean getCheckBoxStatus() {
        return checkBox.isChecked();
    }

    public void setCheckBoxClickListener(OnClickListener listener) {
        checkBox.setClickable(listener != null);
        checkBox.setOnClickListener(listener == null ? null : v -> {
            // The box's own toggle is undone: the listener decides the new state.
            checkBox.setChecked(!checkBox.isChecked());
            listener.onClick(v);
        });
    }

    public void setShowRightArrow(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowRedAlert(boolean show) {
        redAlertView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setUseTopDivider(boolean use) {
        topDivider.setVisibility(use ? VISIBLE : GONE);
    }
}
