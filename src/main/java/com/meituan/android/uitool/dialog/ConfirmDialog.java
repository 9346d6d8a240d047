/*
 * A confirm dialog with an optional title, message, custom view and positive and negative buttons.
 * Each setter stores its value in a field and also applies it to the widget once the widgets
 * exist; onCreate finds the widgets and replays every stored value, so setters work both before
 * and after the dialog is created. A null or empty text hides the matching widget. show() hides
 * the UiToolManager plugin while the tool is started, and dismiss() shows it again unless
 * restoreUiToolOnDismiss is false.
 */
package com.meituan.android.uitool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.uitool.UiToolManager;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.R;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.utils.DisplayUtils;

/**
 * 带上方间距、标题和下方操作按钮的dialog
 */

public class ConfirmDialog extends Dialog {

    public View topSpace;
    public View bottomLine;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView titleView;
    public TextView messageView;
    public FrameLayout customViewContainer;
    public String positiveText;
    public String negativeText;
    public String titleText;
    public String messageText;
    public View customView;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    /**
     * Default values, kept so that onCreate can apply them when no setter was called.
     */
    public int topMargin = DisplayUtils.dpToPx(20);
    public int topSpaceHeight = DisplayUtils.dpToPx(16.5f);
    public boolean restoreUiToolOnDismiss = true;
    public boolean dismissOnPositive = true;

    public ConfirmDialog(@NonNull Context context) {
        this(context, R.style.Pxe_UE_Measure_Dialog);
    }

    public ConfirmDialog(@NonNull Context context, int theme) {
        super(context, theme);

    }

    /**
     * Before onCreate only the value is stored. Afterwards bottomLine's layout params are cast to
     * LinearLayout params, so its parent must be a LinearLayout.
     */
    public void setTopMargin(int marginPixels) {
        this.topMargin = marginPixels;
        if (bottomLine == null) {
            return;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
        params.topMargin = marginPixels;
        bottomLine.setLayoutParams(params);
    }

    /**
     * After creation, each call appends the view to the container and removes nothing already
     * there; before creation, onCreate adds the stored view.
     */
    public void setCustomView(View view) {
        this.customView = view;
        if (customView != null && customViewContainer != null) {
            customViewContainer.addView(view);
        }
    }

    public void setMessage(String message) {
        this.messageText = message;
        if (messageView != null) {
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(messageText);
            }
        }
    }

    @Override
    public void dismiss() {
        // The plugin is restored after the dialog is dismissed, mirroring show(), which hides it
        // before showing.
        super.dismiss();
        if (restoreUiToolOnDismiss && UiToolManager.isStarted()) {
            UiToolManager.getPlugin().setVisible(true);
        }
    }

    public void setNegativeButton(final String text, final View.OnClickListener listener) {
        this.negativeListener = listener;
        this.negativeText = text;
        if (negativeButton == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(text);
            // The negative button always dismisses, after the caller's listener runs; a null
            // listener just dismisses.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dismiss();
                }
            });
        }
    }

    public void setPositiveButtonDefault(String text, View.OnClickListener listener) {
        setPositiveButton(text, listener, true);
    }

    public void setPositiveButton(final String text, final View.OnClickListener listener, boolean dismissOnPositive) {
        this.positiveListener = listener;
        this.positiveText = text;
        // Stored in the field as well, because the click handler reads the field at click time,
        // not this argument.
        this.dismissOnPositive = dismissOnPositive;
        if (positiveButton == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(text);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    // The parameter shadows the field's name, so the qualified name reads the
                    // current field; a later setPositiveButton call can change whether clicks
                    // dismiss.
                    if (ConfirmDialog.this.dismissOnPositive) {
                        dismiss();
                    }
                }
            });
        }
    }

    public void setTitle(String title) {
        this.titleText = title;
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(this.titleText);
            }
        }
    }

    public void setTopSpaceHeight(int height) {
        topSpaceHeight = height;
        if (topSpace == null) {
            return;
        }
        ViewGroup.LayoutParams params = topSpace.getLayoutParams();
        params.height = height;
        topSpace.setLayoutParams(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIdRes.pxe_theme_dialog);
        positiveButton = findViewById(ViewIdRes.positiveBtn);
        negativeButton = findViewById(ViewIdRes.negativeBtn);
        customViewContainer = findViewById(ViewIdRes.customViewContainer);
        titleView = findViewById(ViewIdRes.dialogTitle);
        messageView = findViewById(ViewIdRes.dialogMessage);
        topSpace = findViewById(ViewIdRes.topSpace);
        bottomLine = findViewById(ViewIdRes.bottomLine);
        // Replays values stored before creation; now that the widgets exist, each setter also
        // updates its widget.
        setPositiveButton(positiveText, positiveListener, dismissOnPositive);
        setNegativeButton(negativeText, negativeListener);
        setTitle(titleText);
        setMessage(messageText);
        setCustomView(customView);
        setTopSpaceHeight(topSpaceHeight);
        setTopMargin(topMargin);
    }

    @Override
    public void show() {
        if (UiToolManager.isStarted()) {
            UiToolManager.getPlugin().setVisible(false);
        }
        super.show();
    }

    public void setRestoreUiToolOnDismiss(boolean restoreUiToolOnDismiss) {
        this.restoreUiToolOnDismiss = restoreUiToolOnDismiss;
    }
}
