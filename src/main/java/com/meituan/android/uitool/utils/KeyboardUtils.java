/*
 * Hides the soft keyboard for a view at once, or focuses a view and toggles the keyboard after a
 * 300 ms delay through a Handler message. The delayed path holds the view only weakly, so a view
 * that is gone by then is skipped.
 */
package com.meituan.android.uitool.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class KeyboardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Flag 2 is HIDE_NOT_ALWAYS, so a keyboard that was shown with SHOW_FORCED stays up.
     */
    public static void hideKeyboard(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8393062)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8393062);
        } else {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }

    public static void showKeyboardDelayed(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15983600)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15983600);
        } else {
            // The no-argument Handler constructor binds to the calling thread's Looper, so this
            // must run on a thread that has one. Message 1 is the only one the handler acts on.
            new FocusHandler(view).sendEmptyMessageDelayed(1, 300);
        }
    }

    public static class FocusHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak so the pending message does not keep the view alive for the delay.
         */
        public WeakReference<View> viewRef;

        public FocusHandler(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10593112)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10593112);
            } else {
                this.viewRef = new WeakReference<>(view);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            Object[] objArr = {msg};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16482066)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16482066);
            } else {
                // toggleSoftInput shows the keyboard if hidden but hides it if already shown; hide
                // flag 2 is HIDE_NOT_ALWAYS.
                if (msg.what == 1 && this.viewRef.get() != null) {
                    this.viewRef.get().requestFocus();
                    ((InputMethodManager) this.viewRef.get().getContext().getSystemService("input_method")).toggleSoftInput(0, 2);
                }
                super.handleMessage(msg);
            }
        }
    }
}
