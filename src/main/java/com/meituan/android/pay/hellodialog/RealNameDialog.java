/*
 * Shows a dialog built from a DisplayDialog: a title, a tip, up to two real-name info rows, and
 * either two action buttons or a single close button. The constructor stores the data and the
 * callback, sizes the window and calls bindViews. bindViews fills the views and sets
 * FirstButtonClickListener and SecondButtonClickListener, or CloseClickListener, on the buttons.
 * Those listeners route taps back to the static handlers, which may call Callback.onConfirm and
 * then dismiss. Each method first asks PatchProxy whether to redirect the call.
 */
package com.meituan.android.pay.hellodialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.android.pay.LayoutRes2;
import com.meituan.android.pay.Styles;
import com.meituan.android.pay.model.bean.ActionButton;
import com.meituan.android.pay.model.bean.DisplayDialog;
import com.meituan.android.pay.model.bean.RealNameInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class RealNameDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of all texts and buttons; bindViews reads it, so it must be set before that call.
     */
    public DisplayDialog displayDialog;
    /**
     * May be null; the button handlers then only dismiss.
     */
    public Callback callback;

    /**
     * Called with the dialog itself when a tapped button has a non-empty action, just before the
     * dialog is dismissed.
     */
    public interface Callback {
        void onConfirm(RealNameDialog dialog);
    }

    public RealNameDialog(@NonNull Context context, @NonNull DisplayDialog displayDialog, Callback callback) {

        super(context, Styles.paycommon__transparent_dialog);
        // When a patch takes this constructor, the fields stay unset and no views are bound here.
        if (PatchProxy.isSupport(new Object[]{context, displayDialog, callback}, this, changeQuickRedirect, 7522687)) {
            PatchProxy.accessDispatch(new Object[]{context, displayDialog, callback}, this, changeQuickRedirect, 7522687);
            return;
        }
        this.displayDialog = displayDialog;
        this.callback = callback;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes2.mpay__real_name_dialog, null);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // 83.3% of the display width, truncated; e.g. a 720 px display gives (int) 599.76 = 599
        // px.
        int width = (int) (0.833 * display.getWidth());

        setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs after setContentView and after both fields are set, because bindViews reads
        // displayDialog and finds views in the new content.
        bindViews();
    }

    public final void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7402931)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7402931);
            return;
        }
        DisplayDialog display = displayDialog;

        TextView title = (TextView) findViewById(com.meituan.android.pay.ViewIds.title);
        title.setText(display.getTitle());
        TextView tip = (TextView) findViewById(com.meituan.android.pay.ViewIds.tip);
        tip.setText(display.getTip());
        List<RealNameInfo> infos = display.getRealNameInfo();
        // Only the first two entries are shown and any others are ignored. With a null list or a
        // single entry, the whole info block is hidden rather than showing one row.
        if (infos != null && infos.size() > 1) {
            TextView name1 = (TextView) findViewById(com.meituan.android.pay.ViewIds.info_name1);
            name1.setText(infos.get(0).getName());
            TextView content1 = (TextView) findViewById(com.meituan.android.pay.ViewIds.info_content1);
            content1.setText(infos.get(0).getMsg());
            // The mark view is made visible only for a non-empty mark; otherwise it keeps the
            // visibility set in the layout.
            if (!TextUtils.isEmpty(infos.get(0).getMark())) {
                findViewById(com.meituan.android.pay.ViewIds.mark1).setVisibility(View.VISIBLE);
                TextView mark1 = (TextView) findViewById(com.meituan.android.pay.ViewIds.mark1);
                mark1.setText(infos.get(0).getMark());
            }

            TextView name2 = (TextView) findViewById(com.meituan.android.pay.ViewIds.info_name2);
            name2.setText(infos.get(1).getName());
            TextView content2 = (TextView) findViewById(com.meituan.android.pay.ViewIds.info_content2);
            content2.setText(infos.get(1).getMsg());
            if (!TextUtils.isEmpty(infos.get(1).getMark())) {
                findViewById(com.meituan.android.pay.ViewIds.mark2).setVisibility(View.VISIBLE);
                TextView mark2 = (TextView) findViewById(com.meituan.android.pay.ViewIds.mark2);
                mark2.setText(infos.get(1).getMark());
            }
        } else {
            findViewById(com.meituan.android.pay.ViewIds.real_name_infos).setVisibility(View.GONE);
        }

        List<ActionButton> buttons = display.getButtons();
        // With two or more buttons, the left and right views take the names of entries 0 and 1,
        // and any further entries are ignored.
        if (buttons != null && buttons.size() > 1) {
            TextView left = (TextView) findViewById(com.meituan.android.pay.ViewIds.left_btn);
            left.setText(buttons.get(0).getButtonName());
            left.setOnClickListener(FirstButtonClickListener.create(this, buttons));

            TextView right = (TextView) findViewById(com.meituan.android.pay.ViewIds.right_btn);
            right.setText(buttons.get(1).getButtonName());
            right.setOnClickListener(SecondButtonClickListener.create(this, buttons));
        } else {
            // With fewer than two buttons, the divider and the left view are hidden. The right
            // view gets a close listener, and its text is not set here, so the layout's text is
            // shown.
            findViewById(com.meituan.android.pay.ViewIds.alert_divider).setVisibility(View.GONE);
            findViewById(com.meituan.android.pay.ViewIds.left_btn).setVisibility(View.GONE);
            findViewById(com.meituan.android.pay.ViewIds.right_btn).setOnClickListener(CloseClickListener.create(this));
        }
    }

    /**
     * 点击按钮的回调事件
     */
    public static void onFirstButtonClick(RealNameDialog dialog, List buttons, final View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, buttons, view}, null, changeQuickRedirect, 10436492)) {
            PatchProxy.accessDispatch(new Object[]{dialog, buttons, view}, null, changeQuickRedirect, 10436492);
            return;
        }
        // Both button handlers raise the same onConfirm and differ only in which entry's action
        // must be non-empty. The dialog is dismissed whether or not the callback fires.
        if (null != dialog.callback && !TextUtils.isEmpty(((ActionButton) buttons.get(0)).getButtonAction())) {
            dialog.callback.onConfirm(dialog);
        }
        dialog.dismiss();
    }

    public static void onSecondButtonClick(RealNameDialog dialog, List buttons, final View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, buttons, view}, null, changeQuickRedirect, 15749586)) {
            PatchProxy.accessDispatch(new Object[]{dialog, buttons, view}, null, changeQuickRedirect, 15749586);
            return;
        }
        if (null != dialog.callback && !TextUtils.isEmpty(((ActionButton) buttons.get(1)).getButtonAction())) {
            dialog.callback.onConfirm(dialog);
        }
        dialog.dismiss();
    }

    /**
     * 点击关闭
     */
    public static void onRightButtonClick(RealNameDialog dialog, final View view) {
        // Closes without calling the callback.
        if (PatchProxy.isSupport(new Object[]{dialog, view}, null, changeQuickRedirect, 11140926)) {
            PatchProxy.accessDispatch(new Object[]{dialog, view}, null, changeQuickRedirect, 11140926);
            return;
        }
        dialog.dismiss();
    }
}
