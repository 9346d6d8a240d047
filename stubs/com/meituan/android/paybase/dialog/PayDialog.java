package com.meituan.android.paybase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// Stands in for the payment SDK's alert dialog: a title, a message and up to two buttons. A
// button click dismisses the dialog and then runs its listener.
public class PayDialog extends Dialog {

    public interface OnClickListener {
        void onClick(Dialog dialog);
    }

    /** The same click listener under the name some pages use. */
    public interface OnDialogClickListener extends OnClickListener {
    }

    public interface DialogCallback {
        void onDialog(Dialog dialog);
    }

    public PayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        protected final Context context;
        protected String title;
        protected String subtitle;
        protected CharSequence message;
        protected String leftText;
        protected OnClickListener leftListener;
        protected String rightText;
        protected OnClickListener rightListener;
        protected boolean cancelable = true;
        protected String errorCode;
        protected boolean canceledOnTouchOutside = true;
        protected boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** A second, smaller line under the title. */
        public Builder setSubMessage(String subMessage) {
            this.subtitle = subMessage;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setLeftButton(String text, OnClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButton(String text, OnClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        /** A dialog's one button. */
        public Builder setButton(String text, OnClickListener listener) {
            return setRightButton(text, listener);
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            return setLeftButton(text, listener);
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            return setRightButton(text, listener);
        }

        /** A pay backend error code, shown under the message. */
        public Builder setErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /** False keeps the dialog up after a button's click (its listener decides). */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setButtonStyle(BaseDialog.ButtonStyle style) {
            return this;
        }

        /** Whether the right button is drawn as the one to press. */
        public Builder setRightButtonHighlighted(boolean highlighted) {
            return this;
        }

        public Builder setButtonColor(int color) {
            return this;
        }

        /** The page's theme colour, as the button colour. */
        public Builder setThemeColor(int color) {
            return setButtonColor(color);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PayDialog build() {
            PayDialog dialog = new PayDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(pad, pad, pad, pad);
            addText(layout, title, 17);
            addText(layout, subtitle, 14);
            addText(layout, message, 15);
            addText(layout, TextUtils.isEmpty(errorCode) ? null : "(" + errorCode + ")", 12);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            addButton(buttons, dialog, leftText, leftListener);
            addButton(buttons, dialog, rightText, rightListener);
            layout.addView(buttons);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
            return dialog;
        }

        public PayDialog create() {
            return build();
        }

        private void addText(LinearLayout layout, CharSequence text, float size) {
            if (!TextUtils.isEmpty(text)) {
                TextView view = new TextView(context);
                view.setText(text);
                view.setTextSize(size);
                layout.addView(view);
            }
        }

        private void addButton(LinearLayout buttons, final Dialog dialog, String text, final OnClickListener listener) {
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(v -> {
                if (autoDismiss) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClick(dialog);
                }
            });
            buttons.addView(button);
        }
    }
}
