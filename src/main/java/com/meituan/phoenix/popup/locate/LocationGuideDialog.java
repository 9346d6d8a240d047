/*
 * Shows a location guide dialog with a close icon, a choose-city button, an open-location button
 * and a "no more remind" row holding a checkbox. The static shouldShow() decides whether the
 * dialog should appear, using two stored values: the no-more-remind flag and the time of the last
 * dismissal. Each closing action notifies an optional listener, stores both values through
 * saveDismissState, sends a click analytics event and dismisses the dialog. show() also sends a
 * view event. Views are bound in onCreate, so the click and report methods depend on onCreate
 * having run.
 */
package com.meituan.phoenix.popup.locate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.utils.UpdateCheckUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocationGuideDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Storage key for the checkbox state saved on dismissal; once it holds true, shouldShow()
     * returns false before any other check.
     */
    public static String noMoreRemindKey = "loc_guide_dialog_no_more_remind";
    /**
     * A process-wide override: while true, shouldShow() skips the time and location checks, though
     * a stored no-more-remind flag still takes priority.
     */
    public static boolean shouldShow = false;
    public ImageView closeView;
    public Context context;
    public TextView choiceCityButton;
    public LocationGuideListener listener;
    public LinearLayout noMoreRemindLayout;
    public Checkable noMoreRemindCheckBox;
    public TextView openLocationButton;
    /**
     * Storage key for the System.currentTimeMillis() value of the last dismissal; the default 0
     * means none has been recorded.
     */
    public static String timeStatusKey = "loc_guide_dialog_time_status";

    /**
     * Each callback fires before the dialog saves its state and dismisses itself; the listener may
     * be left null.
     */
    public interface LocationGuideListener {
        void onChoiceCityClick();

        void onCloseClick();

        void onOpenLocationClick();
    }

    /**
     * Delegates to the two-argument constructor with the dialog style, then assigns context again
     * unless PatchProxy dispatched the call.
     */
    public LocationGuideDialog(@NonNull Context context) {
        this(context, R.style.Phx_Locate_Guide_Dialog);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13815596)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13815596);
        } else {
            this.context = context;
        }
    }

    public LocationGuideDialog(@NonNull Context context, int i) {
        super(context, i);
        Object[] objArr = {context, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13636492)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13636492);
        } else {
            this.context = context;
        }
    }

    /**
     * Worked cases: a stored flag of true gives false; no stored time (0) with isLocationEnabled()
     * true gives true; a dismissal 36 hours ago (129600000 ms, under 172800000) gives false unless
     * the static shouldShow flag is set.
     */
    public static boolean shouldShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean z = true;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9693532)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9693532)).booleanValue();
        }
        if (PhxStorageUtils.getBooleanWithDefault(PhoenixAtom.peekInstance().getContext(), noMoreRemindKey, false)) {
            return false;
        }
        long longWithDefault = PhxStorageUtils.getLongWithDefault(PhoenixAtom.peekInstance().getContext(), timeStatusKey, 0L);
        // shown again at the earliest two days after the last dismissal
        boolean z2 = longWithDefault <= 0 || System.currentTimeMillis() - longWithDefault >= 172800000;
        // The result is true when the static flag is set, or when the waiting period has passed
        // and UpdateCheckUtils.isLocationEnabled() returns true.
        if (!shouldShow && (!z2 || !UpdateCheckUtils.isLocationEnabled())) {
            z = false;
        }
        return z;
    }

    /**
     * "type" carries the checkbox state at click time as "1" or "0", and "button_name" carries the
     * text passed in.
     */
    public final void reportButtonClick(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12760762)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12760762);
            return;
        }
        AnalyticsHelper.sendClickByIdWithParams(this.context, R.string.phx_cid_location_permission_guide_dialog, R.string.phx_bid_location_permission_guide_dialog_click_btn, "button_name", str, "type", String.valueOf(this.noMoreRemindCheckBox.isChecked() ? 1 : 0));
    }

    public final void reportCheckClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7530828)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7530828);
            return;
        }
        AnalyticsHelper.sendClickByIdWithParams(this.context, R.string.phx_cid_location_permission_guide_dialog, R.string.phx_bid_location_permission_guide_dialog_click_check, "type", String.valueOf(this.noMoreRemindCheckBox.isChecked() ? 1 : 0));
    }

    public final void reportCloseClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13156169)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13156169);
            return;
        }
        AnalyticsHelper.sendClickByIdWithParams(this.context, R.string.phx_cid_location_permission_guide_dialog, R.string.phx_bid_location_permission_guide_dialog_click_close, "type", String.valueOf(this.noMoreRemindCheckBox.isChecked() ? 1 : 0));
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; all four
     * click targets are routed to this dialog's onClick, which tells them apart by reference.
     */
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4357103)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4357103);
            return;
        }
        this.closeView = (ImageView) findViewById(R.id.img_close_view);
        this.noMoreRemindLayout = (LinearLayout) findViewById(R.id.ll_no_more_remind);
        this.choiceCityButton = (TextView) findViewById(R.id.btn_choice_city);
        this.openLocationButton = (TextView) findViewById(R.id.btn_open_location);
        // Used only through isChecked and setChecked; its row, not the checkbox itself, carries
        // the click listener.
        this.noMoreRemindCheckBox = (Checkable) findViewById(R.id.ck_no_more_remind);
        this.closeView.setOnClickListener(this);
        this.noMoreRemindLayout.setOnClickListener(this);
        this.choiceCityButton.setOnClickListener(this);
        this.openLocationButton.setOnClickListener(this);
        // ColorDrawable(0) is fully transparent, so the window's default background does not show
        // behind the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public final void reportShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9426150)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9426150);
        } else {
            AnalyticsHelper.sendModelViewWithParams(this.context, R.string.phx_cid_location_permission_guide_dialog, R.string.phx_bid_location_permission_guide_dialog_mv);
        }
    }

    /**
     * Both values are overwritten each time, so a later dismissal with the box unchecked clears an
     * earlier no-more-remind choice.
     */
    public final void saveDismissState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13775102)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13775102);
            return;
        }
        PhxStorageUtils.putLong(this.context, timeStatusKey, System.currentTimeMillis());
        PhxStorageUtils.putBoolean(this.context, noMoreRemindKey, this.noMoreRemindCheckBox.isChecked());
    }

    /**
     * Every closing path runs in the same order: listener, saveDismissState, report, dismiss; the
     * checkbox is not changed in between, so the saved flag and the reported type agree.
     */
    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5012526)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5012526);
        } else if (view == this.closeView) {
            LocationGuideListener locationGuideListener = this.listener;
            if (locationGuideListener != null) {
                locationGuideListener.onCloseClick();
            }
            saveDismissState();
            reportCloseClick();
            dismiss();
        } else if (view == this.noMoreRemindLayout) {
            // Tapping the whole row toggles the box and reports the new state, but neither closes
            // the dialog nor saves anything.
            this.noMoreRemindCheckBox.setChecked(!this.noMoreRemindCheckBox.isChecked());
            reportCheckClick();
        } else if (view == this.choiceCityButton) {
            LocationGuideListener locationGuideListener2 = this.listener;
            if (locationGuideListener2 != null) {
                locationGuideListener2.onChoiceCityClick();
            }
            saveDismissState();
            // The button's displayed text is sent as button_name, so changing the label changes
            // the reported value.
            reportButtonClick(String.valueOf(this.choiceCityButton.getText()));
            dismiss();
        } else if (view == this.openLocationButton) {
            LocationGuideListener locationGuideListener3 = this.listener;
            if (locationGuideListener3 != null) {
                locationGuideListener3.onOpenLocationClick();
            }
            saveDismissState();
            reportButtonClick(String.valueOf(this.openLocationButton.getText()));
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13320315)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13320315);
            return;
        }
        // Order matters: the layout must be set before initViews looks up views inside it.
        super.onCreate(bundle);
        setContentView(R.layout.phx_locate_guide_dialog);
        initViews();
    }

    public void setListener(LocationGuideListener locationGuideListener) {
        this.listener = locationGuideListener;
    }

    @Override
    public void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 891726)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 891726);
            return;
        }
        // Sends one view event per show() call after the window appears; shouldShow() is not
        // consulted here, so the display rules apply only if the caller checks it.
        super.show();
        reportShow();
    }
}
