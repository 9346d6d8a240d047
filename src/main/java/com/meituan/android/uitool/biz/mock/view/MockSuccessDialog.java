/*
 * Shows a two-button dialog with a toggleable row, configured through a Builder that fills one
 * shared Params. onCreate inflates the layout, shows the row only when the cancelable flag is set,
 * and wires each button to a small listener object that calls back into the static click handlers.
 * Tapping the row flips the checked field and its icon; the positive handler reports that field to
 * the CheckCallback, and both handlers dismiss the dialog.
 */
package com.meituan.android.uitool.biz.mock.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.uitool.library.R;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.R;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MockSuccessDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the positive button view and whether the row was toggled on at the moment of the
     * click.
     */
    public interface CheckCallback {

        void onCheckedChanged(View v, boolean isChecked);
    }

    public Params params;

    /**
     * Bound in onCreate; these stay null until the dialog is first shown.
     */
    public ViewGroup mrnContainer;
    public ImageView checkImage;
    public TextView negativeButton;
    public TextView positiveButton;

    /**
     * Starts false and flips on each tap of the row; onPositiveClick reads it, so an untouched or
     * hidden row reports false.
     */
    public boolean checked;

    public MockSuccessDialog(Builder builder, int theme) {
        super(Params.getContext(Builder.getParams(builder)), theme);
        if (PatchProxy.isSupport(new Object[]{builder, new Integer(theme)}, this, changeQuickRedirect, 14298929)) {
            PatchProxy.accessDispatch(new Object[]{builder, new Integer(theme)}, this, changeQuickRedirect, 14298929);
            return;
        }
        // Keeps the builder's Params object itself, so later builder calls still reach onCreate
        // and the click handlers.
        this.params = Builder.getParams(builder);
    }

    /**
     * The handler for the negative button
     *
     * @param view The view param passed to onClick.
     */
    public static void onNegativeClick(MockSuccessDialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, view}, null, changeQuickRedirect, 11981700)) {
            PatchProxy.accessDispatch(new Object[]{dialog, view}, null, changeQuickRedirect, 11981700);
            return;
        }
        if (Params.getPositiveListener(dialog.params) != null) {
            Params.getPositiveListener(dialog.params).onClick(view);
        }
        // Dismissal happens with or without a listener in Params.
        dialog.dismiss();
    }

    /**
     * The handler for the positive button
     *
     * @param view The view param passed to onClick.
     */
    public static void onPositiveClick(MockSuccessDialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, view}, null, changeQuickRedirect, 15970780)) {
            PatchProxy.accessDispatch(new Object[]{dialog, view}, null, changeQuickRedirect, 15970780);
            return;
        }
        // For example, one tap on the row sets checked to true, so a positive click calls
        // onCheckedChanged(view, true) and then dismisses; without a callback it only dismisses.
        if (Params.getCheckCallback(dialog.params) != null) {
            Params.getCheckCallback(dialog.params).onCheckedChanged(view, dialog.checked);
        }
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9417620)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9417620);
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(LayoutIdRes.pxe_mock_success_dialog);

        mrnContainer = (ViewGroup) findViewById(ViewIdRes.use_newest_mrn);
        checkImage = (ImageView) findViewById(ViewIdRes.use_newest_mrn_image);
        negativeButton = (TextView) findViewById(ViewIdRes.negative);
        positiveButton = (TextView) findViewById(ViewIdRes.positive);

        // The row's visibility follows the cancelable flag: false leaves it GONE, so it cannot be
        // tapped and checked stays false.
        mrnContainer.setVisibility(Params.isCancelable(params) ? View.VISIBLE : View.GONE);
        mrnContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flip first, then pick the icon from the new value: false becomes true and shows
                // pxe_selected, and a second tap returns to pxe_unselected.
                checked = !MockSuccessDialog.this.checked;
                if (MockSuccessDialog.this.checked) {
                    checkImage.setImageResource(R.drawable.pxe_selected);
                } else {
                    checkImage.setImageResource(R.drawable.pxe_unselected);
                }
            }
        });
        // Each listener object holds this dialog and forwards clicks to the matching static
        // handler above.
        negativeButton.setOnClickListener(NegativeClickListener.create(this));
        positiveButton.setOnClickListener(PositiveClickListener.create(this));

        // The Builder has no setter for canceledOnTouchOutside, so unless the field is written
        // directly it keeps Java's default false and outside taps do not cancel.
        setCanceledOnTouchOutside(Params.isCanceledOnTouchOutside(params));
    }

    /**
     * Settings shared between Builder and dialog; the static setters store a value and return it,
     * the getters only read, and a null listener or callback means none is set.
     */
    public static class Params {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int theme;
        public Context context;
        public boolean cancelable;
        public boolean canceledOnTouchOutside;
        public View.OnClickListener positiveListener;
        public CheckCallback checkCallback;

        public Params() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2379828)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2379828);
                return;
            }
            // -1 marks no theme chosen, which makes create() use Pxe_UE_Mock_Dialog.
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

        public static boolean isCanceledOnTouchOutside(Params params) {
            return params.canceledOnTouchOutside;
        }

        public static boolean setCancelable(Params params, boolean cancelable) {
            params.cancelable = cancelable;
            return cancelable;
        }

        public static boolean isCancelable(Params params) {
            return params.cancelable;
        }

        public static CheckCallback setCheckCallback(Params params, CheckCallback listener) {
            params.checkCallback = listener;
            return listener;
        }

        public static View.OnClickListener getPositiveListener(Params params) {
            return params.positiveListener;
        }

        public static CheckCallback getCheckCallback(Params params) {
            return params.checkCallback;
        }
    }

    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Params params;

        public Builder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5522882)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5522882);
                return;
            }
            // A fresh Params per builder, seeded with the context the dialog's superclass will
            // need.
            this.params = new Params();
            Params.setContext(this.params, context);
        }

        public static Params getParams(Builder builder) {
            return builder.params;
        }

        public Builder setCheckCallback(CheckCallback listener) {
            if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 13039064)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 13039064);
            }
            Params.setCheckCallback(params, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            if (PatchProxy.isSupport(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14692178)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14692178);
            }
            Params.setCancelable(params, cancelable);
            return this;
        }

        public MockSuccessDialog create() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15506162)) {
                return (MockSuccessDialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15506162);
            }
            // A theme other than -1 is used as given; the default -1 selects
            // R.style.Pxe_UE_Mock_Dialog.
            if (Params.getTheme(params) != -1) {
                return new MockSuccessDialog(this, Params.getTheme(params));
            } else {
                return new MockSuccessDialog(this, R.style.Pxe_UE_Mock_Dialog);
            }
        }
    }
}
