// Stand-in for the ride UI library's dialog builder: a content dialog from its view, title, width
// and whether it can be cancelled.
package com.meituan.android.qcsc.business.widget.dialog;

import android.view.View;

import com.meituan.android.qcsc.widget.dialog.CommonDialog;

public class DialogBuilder {
    private DialogBuilder() {
    }

    public static class Builder {
        private View contentView;
        private boolean cancelable = true;
        private String title;
        private int width;

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog();
            dialog.contentView = contentView;
            dialog.title = title;
            if (width > 0) {
                dialog.width = width;
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
