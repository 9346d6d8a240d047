package com.meituan.android.paybase.widgets.actionsheetdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

// Stands in for the payment SDK's action sheet: a dialog at the bottom with one button per entry
// and a cancel button.
public class ActionSheetDialog extends Dialog {
    public interface OnItemClickListener {
        void onItemClick(int position, ActionItem item);
    }

    public static class Params {
        public List<ActionItem> items = new ArrayList<>();
        public OnItemClickListener onItemClickListener;
        public DialogInterface.OnCancelListener onCancelListener;
    }

    private final Params params;

    public ActionSheetDialog(Context context, Params params) {
        super(context);
        this.params = params;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < params.items.size(); i++) {
            final int position = i;
            final ActionItem item = params.items.get(i);
            Button button = new Button(context);
            button.setText(item.getTitle());
            button.setOnClickListener(v -> {
                dismiss();
                if (params.onItemClickListener != null) {
                    params.onItemClickListener.onItemClick(position, item);
                }
            });
            list.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> cancel());
        list.addView(cancel);
        setContentView(list);
        setOnCancelListener(params.onCancelListener);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public List<ActionItem> getItems() {
        return params.items;
    }

    public static class Builder {
        private final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItems(List<ActionItem> items) {
            params.items = items != null ? items : new ArrayList<>();
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            params.onItemClickListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            params.onCancelListener = listener;
            return this;
        }

        public ActionSheetDialog create() {
            return new ActionSheetDialog(context, params);
        }
    }
}
