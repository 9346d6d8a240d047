package com.meituan.android.paybase.dialog.progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

// Stands in for the payment SDK's loading dialog: a spinner with an optional icon and message.
public class PayProgressDialog extends Dialog {

    public PayProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private Drawable icon;
        private String message;
        private float messageTextSize = 14;
        private boolean cancelable = true;
        private boolean showLoading = true;
        private int width;
        private int height;
        private int iconSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidth(int dp) {
            this.width = dp;
            return this;
        }

        public Builder setHeight(int dp) {
            this.height = dp;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setIconSize(int dp) {
            this.iconSize = dp;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageTextSize(float sp) {
            this.messageTextSize = sp;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowLoading(Boolean showLoading) {
            this.showLoading = showLoading == null || showLoading;
            return this;
        }

        public PayProgressDialog build() {
            PayProgressDialog dialog = new PayProgressDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            if (width > 0) {
                layout.setMinimumWidth((int) (width * density));
            }
            if (height > 0) {
                layout.setMinimumHeight((int) (height * density));
            }
            if (icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                int size = (int) (iconSize * density);
                layout.addView(iconView, new LinearLayout.LayoutParams(size > 0 ? size : -2, size > 0 ? size : -2));
            }
            if (showLoading) {
                layout.addView(new ProgressBar(context));
            }
            if (!TextUtils.isEmpty(message)) {
                TextView text = new TextView(context);
                text.setText(message);
                text.setTextSize(messageTextSize);
                layout.addView(text);
            }
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
