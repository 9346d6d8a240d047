/*
 * Shows a loading message in a Dialog built through a small builder. Builder fills one Params with
 * the context, message and cancel flag; create() hands the builder to the constructor, which takes
 * the context from those Params for the Dialog superclass and keeps the same Params object.
 * onCreate, run when the dialog is first shown, inflates the layout and applies the message and
 * touch-outside setting. Each method first asks PatchProxy whether a redirect exists for its id
 * and, if so, lets accessDispatch run instead of the body.
 */
package com.meituan.android.uitool.biz.mock.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.R;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MockLoadingDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the builder's own Params instance, not a copy, so builder calls made after create()
     * but before the dialog's onCreate still change what it displays.
     */
    public Params params;
    public TextView messageView;

    public MockLoadingDialog(Builder builder, int theme) {
        // super must come first, so the context is read from the builder's Params before the patch
        // check can run; the theme is whatever create() chose.
        super(Params.getContext(Builder.getParams(builder)), theme);
        if (PatchProxy.isSupport(new Object[]{builder, new Integer(theme)}, this, changeQuickRedirect, 8993988)) {
            PatchProxy.accessDispatch(new Object[]{builder, new Integer(theme)}, this, changeQuickRedirect, 8993988);
            return;
        }
        this.params = Builder.getParams(builder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9300678)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9300678);
            return;
        }
        super.onCreate(savedInstanceState);

        // The layout must contain a TextView with the message id; otherwise messageView is null
        // and setText below throws.
        setContentView(LayoutIdRes.pxe_mock_loading_dialog);
        messageView = (TextView) findViewById(ViewIdRes.message);

        messageView.setText(Params.getMessage(params));
        // The cancel flag only drives tapping outside; Dialog.setCancelable is not called here, so
        // back-key cancelling keeps the Dialog default.
        setCanceledOnTouchOutside(Params.isCancelable(params));
    }

    /**
     * Plain holder shared by Builder and dialog; each static setter writes one field and returns
     * the value it wrote, and each getter only reads it.
     */
    public static class Params {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public String message;
        public boolean cancelable;

        public int theme;

        public Params() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12432729)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12432729);
                return;
            }
            // -1 means no theme chosen; create() then falls back to the Pxe_UE_Mock_Dialog style.
            theme = -1;
        }

        public static Context setContext(Params params, Context context) {
            params.context = context;
            return context;
        }

        public static Context getContext(Params params) {
            return params.context;
        }

        public static int getTheme(Params params) {
            return params.theme;
        }

        public static String setMessage(Params params, String message) {
            params.message = message;
            return message;
        }

        public static String getMessage(Params params) {
            return params.message;
        }

        public static boolean setCancelable(Params params, boolean cancelable) {
            params.cancelable = cancelable;
            return cancelable;
        }

        public static boolean isCancelable(Params params) {
            return params.cancelable;
        }
    }

    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Params params;

        public Builder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8346531)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8346531);
                return;
            }
            // Each builder owns a fresh Params seeded with the context; the chaining setters below
            // only write into it.
            this.params = new Params();
            Params.setContext(this.params, context);
        }

        public static Params getParams(Builder builder) {
            return builder.params;
        }

        public Builder setMessage(String message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 3109692)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 3109692);
            }
            Params.setMessage(params, message);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            if (PatchProxy.isSupport(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3370740)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3370740);
            }
            Params.setCancelable(params, cancelable);
            return this;
        }

        public MockLoadingDialog create() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5148020)) {
                return (MockLoadingDialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5148020);
            }
            // With the default theme of -1 the dialog is built with R.style.Pxe_UE_Mock_Dialog;
            // any other value is passed through as the theme.
            if (Params.getTheme(params) != -1) {
                return new MockLoadingDialog(this, Params.getTheme(params));
            } else {
                return new MockLoadingDialog(this, R.style.Pxe_UE_Mock_Dialog);
            }
        }
    }
}
