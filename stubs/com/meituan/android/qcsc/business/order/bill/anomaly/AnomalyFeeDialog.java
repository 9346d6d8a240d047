// Stand-in for the ride order SDK's unusual-fee dialog (a detour, type 2, or a short trip, type 1):
// the tips, the estimated price and the fee's values, a left button that cancels and a right one
// that confirms.
package com.meituan.android.qcsc.business.order.bill.anomaly;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its view in code on each show(data): non-empty tips, price and values become text rows,
 * then the left button calls the cancel listener and the right one the confirm listener, each
 * dismissing first; type is only stored.
 */
public class AnomalyFeeDialog extends Dialog {
    public final int type;
    private View.OnClickListener onConfirmListener;
    private View.OnClickListener onCancelListener;

    public static class AnomalyFeeData {
        public String tips;
        public String estimatePrice;
        public String[] values;
        public String leftButtonText;
        public String rightButtonText;
    }

    public AnomalyFeeDialog(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.onConfirmListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        this.onCancelListener = listener;
    }

    public void show(AnomalyFeeData data) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        addText(content, data.tips);
        addText(content, data.estimatePrice);
        if (data.values != null) {
            for (String value : data.values) {
                addText(content, value);
            }
        }
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(button(data.leftButtonText, onCancelListener));
        buttons.addView(button(data.rightButtonText, onConfirmListener));
        content.addView(buttons);
        setContentView(content);
        show();
    }

    private void addText(LinearLayout content, String text) {
        if (!TextUtils.isEmpty(text)) {
            TextView view = new TextView(getContext());
            view.setText(text);
            content.addView(view);
        }
    }

    private Button button(String text, final View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return button;
    }
}
