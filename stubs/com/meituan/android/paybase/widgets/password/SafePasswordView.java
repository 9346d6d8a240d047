package com.meituan.android.paybase.widgets.password;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

// Stands in for the payment SDK's password boxes: six boxes, one dot per digit typed; the
// listener hears the digits so far and whether all six are in.
public class SafePasswordView extends LinearLayout {
    public static final int LENGTH = 6;

    public interface OnPasswordListener {
        void onPasswordChanged(String password, boolean complete);
    }

    public interface OnAnimationFinishListener {
        void onAnimationFinish();
    }

    private final StringBuilder password = new StringBuilder();
    private final View[] dots = new View[LENGTH];
    private OnPasswordListener listener;
    private OnAnimationFinishListener animationFinishListener;
    private boolean inputLocked;

    public SafePasswordView(Context context) {
        this(context, null);
    }

    public SafePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < LENGTH; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFF333333);
            dots[i] = new View(context);
            dots[i].setBackground(dot);
            LayoutParams params = new LayoutParams((int) (10 * density), (int) (10 * density));
            params.setMargins((int) (12 * density), (int) (16 * density), (int) (12 * density), (int) (16 * density));
            addView(dots[i], params);
        }
        refreshState();
    }

    public void setListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    public void setOnAnimationFinish(OnAnimationFinishListener listener) {
        this.animationFinishListener = listener;
    }

    public String getPassword() {
        return password.toString();
    }

    public boolean isInputLocked() {
        return inputLocked;
    }

    public void setInputLocked(boolean locked) {
        inputLocked = locked;
    }

    public void appendInput(String digit) {
        if (inputLocked || password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        changed();
    }

    public void deleteInput() {
        if (inputLocked || password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        changed();
    }

    public void clearInput() {
        password.setLength(0);
        changed();
    }

    public void reset() {
        inputLocked = false;
        clearInput();
        if (animationFinishListener != null) {
            animationFinishListener.onAnimationFinish();
        }
    }

    public void refreshState() {
        for (int i = 0; i < LENGTH; i++) {
            dots[i].setVisibility(i < password.length() ? VISIBLE : INVISIBLE);
        }
    }

    private void changed() {
        refreshState();
        if (listener != null) {
            listener.onPasswordChanged(password.toString(), password.length() == LENGTH);
        }
    }
}
