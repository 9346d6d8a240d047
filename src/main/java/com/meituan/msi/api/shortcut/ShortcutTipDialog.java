/*
 * Builds a plain dialog entirely in code. The title goes to the dialog window, and the message and
 * a single button are stacked vertically in a LinearLayout that becomes the content. The Builder
 * only collects values and passes them to the constructor in build(), so all wiring happens at
 * construction. A button tap reports onConfirm but does not close the dialog, so it stays open
 * unless the listener dismisses it. Cancelling, for example with the back key, reports onCancel.
 */
package com.meituan.msi.api.shortcut;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tip shown after a shortcut is asked for: a title, a message and one button.
 */
public class ShortcutTipDialog extends Dialog {
    /**
     * Both callbacks receive the dialog itself, so the receiver can dismiss it. A null listener
     * makes taps and cancels do nothing beyond the default behaviour.
     */
    public interface OnButtonClickListener {
        void onConfirm(ShortcutTipDialog fragment);

        void onCancel(ShortcutTipDialog fragment);
    }

    public ShortcutTipDialog(Context context, String title, String message, String buttonText, final OnButtonClickListener listener) {
        super(context);
        setTitle(title);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        content.addView(messageView);
        Button button = new Button(context);
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(ShortcutTipDialog.this);
                }
            }
        });
        content.addView(button);
        setContentView(content);
        // Fires only when the dialog is cancelled. A plain dismiss() call, such as a listener
        // might make after onConfirm, does not reach onCancel.
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel(ShortcutTipDialog.this);
            }
        });
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String buttonText;
        private OnButtonClickListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * No field is checked here. The context must be set before build(), because the dialog and
         * its views are created from it. Title, message, button text and listener may be left
         * null.
         */
        public ShortcutTipDialog build() {
            return new ShortcutTipDialog(context, title, message, buttonText, listener);
        }
    }
}
