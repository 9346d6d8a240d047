/*
 * Inflates a panel layout into this FrameLayout, caches its child views and wires three click
 * listeners in initViews, which both constructors call. bindData stores the partner ids and shows
 * either a one-line or a two-line layout, hiding the other. The static click handlers later read
 * the stored ids and tipUrl: two of them report a click and open a service-rights page built from
 * the ids, and the third opens tipUrl. Until bindData runs, the ids are 0 and tipUrl is null, so
 * clicks before binding use those values.
 */
package com.meituan.android.qcsc.business.transaction.waitrider.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.StringRes2;
import com.meituan.android.qcsc.business.util.MessageHelper;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 等待司机接驾 机场预约 功能面板
 */
public class AirPortAppointmentTip extends FrameLayout {
    /**
     * Patch redirect shared by every PatchProxy check in this class, including the static
     * handlers.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initViews; bindData uses it to read string resources, and the click handlers use it
     * for the base URL and for opening tipUrl.
     */
    public Context context;
    public RelativeLayout oneLineLayout;
    public RelativeLayout twoLineLayout;
    public LinearLayout twoLineOneLayout;
    public LinearLayout twoLineTwoLayout;
    public TextView oneLineTipsView;
    public TextView oneLineDesView;
    public TextView twoLineOneUpView;
    public TextView twoLineOneBelowView;
    public TextView twoLineTwoUpView;
    public TextView twoLineTwoBelowView;
    /**
     * Set only in bindData's two-line branch; the one-line branch leaves any earlier value in
     * place.
     */
    public String tipUrl;
    /**
     * Copied in bindData and placed into the service-rights URL query.
     */
    public int partnerId;
    public int partnerCarTypeId;
    /**
     * Read by trackClickEvent for the reported order_id and transfer_jiesongji values.
     */
    public String orderId;
    public int transferType;

    /**
     * If a patch claims the constructor, initViews is skipped and the view fields stay null.
     */
    public AirPortAppointmentTip(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 187826)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 187826);
            return;
        }
        initViews(context);
    }

    public AirPortAppointmentTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 10040644)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 10040644);
            return;
        }
        initViews(context);
    }

    /**
     * The two-argument inflate attaches the layout to this view, so the layout must contain all
     * ten ids with these view types, or the casts and the setOnClickListener calls fail.
     */
    public final void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5035662)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5035662);
            return;
        }
        this.context = context;
        LayoutInflater.from(context).inflate(LayoutRes2.qcsc_bar_appointment_airport, this);
        oneLineLayout = (RelativeLayout) findViewById(IdRes.oneline_rl);
        twoLineLayout = (RelativeLayout) findViewById(IdRes.twoline_rl);
        twoLineOneLayout = (LinearLayout) findViewById(IdRes.twoline_one_ll);
        twoLineTwoLayout = (LinearLayout) findViewById(IdRes.twoline_two_ll);
        oneLineTipsView = (TextView) findViewById(IdRes.oneline_tips_tv);
        oneLineDesView = (TextView) findViewById(IdRes.oneline_des_tv);
        twoLineOneUpView = (TextView) findViewById(IdRes.twoline_one_up);
        twoLineOneBelowView = (TextView) findViewById(IdRes.twoline_one_below);
        twoLineTwoUpView = (TextView) findViewById(IdRes.twoline_two_up);
        twoLineTwoBelowView = (TextView) findViewById(IdRes.twoline_two_below);

        // The first column of the two-line layout and the whole one-line layout both lead to the
        // service-rights page; the second column opens tipUrl and reports no click.
        twoLineOneLayout.setOnClickListener(v -> openServiceRights(this, context, v));

        twoLineTwoLayout.setOnClickListener(v -> openTipUrl(this, v));

        oneLineLayout.setOnClickListener(v -> openServiceRightsAlt(this, context, v));
    }

    /**
     * transfer_jiesongji is 2 only when transferType equals 4; any other value, including the
     * default 0, reports 1.
     */
    public final void trackClickEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4354764)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4354764);
            return;
        }

        Map<String, Object> hashMap = new HashMap<>(2);
        hashMap.put("order_id", orderId);
        hashMap.put("transfer_jiesongji", transferType != 4 ? 1 : 2);
        EventReporter.reportClick("c_qblta0y", "b_qcs_y1kibdql_mc", hashMap);
    }

    /**
     * The two-line layout is chosen only when isDoubleTips is true and imageUrl is non-empty. For
     * example, isDoubleTips true with an empty imageUrl still shows the one-line layout and leaves
     * tipUrl unchanged.
     */
    public void bindData(boolean isDoubleTips, int time, String info, String imageUrl, int partnerId, int partnerCarTypeId, String orderId, int transferType) {
        // The boolean is boxed as a Byte, 1 or 0, to go into the patch argument array.
        if (PatchProxy.isSupport(new Object[]{new Byte(isDoubleTips ? (byte) 1 : (byte) 0), time, info, imageUrl, partnerId, partnerCarTypeId, orderId, transferType}, this, changeQuickRedirect, 9321888)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isDoubleTips ? (byte) 1 : (byte) 0), time, info, imageUrl, partnerId, partnerCarTypeId, orderId, transferType}, this, changeQuickRedirect, 9321888);
            return;
        }
        this.partnerId = partnerId;
        this.partnerCarTypeId = partnerCarTypeId;
        if (isDoubleTips && !TextUtils.isEmpty(imageUrl)) {
            this.tipUrl = imageUrl;
            // Hiding one layout while showing the other keeps exactly one layout visible after
            // each bind, whatever the previous state.
            oneLineLayout.setVisibility(GONE);
            twoLineLayout.setVisibility(VISIBLE);
            // time fills the format argument of the wait-tips string; the same string and argument
            // are used in the one-line branch.
            twoLineOneUpView.setText(context.getResources().getString(StringRes2.qcsc_wait_driver_airport_wait_tips, time));
            twoLineOneBelowView.setText(context.getResources().getString(StringRes2.qcsc_wait_driver_airport_server_tips));
            // info is shown as given, with no empty check.
            twoLineTwoUpView.setText(info);
            twoLineTwoBelowView.setText(context.getResources().getString(StringRes2.qcsc_wait_driver_airport_show_path_tips));
        } else {
            oneLineLayout.setVisibility(VISIBLE);
            twoLineLayout.setVisibility(GONE);
            oneLineTipsView.setText(context.getResources().getString(StringRes2.qcsc_wait_driver_airport_wait_tips, time));
            oneLineDesView.setText(context.getResources().getString(StringRes2.qcsc_wait_driver_airport_server_tips));
        }
    }

    /**
     * Reports the click first, then opens the base URL plus the service-rights path. For example,
     * partnerId 12 and partnerCarTypeId 3 give base +
     * "/serviceRights?partnerId=12&parterCarTypeId=3". Through the listener, context and
     * airPortAppointmentTip.context are the same object from initViews.
     */
    public static void openServiceRights(AirPortAppointmentTip airPortAppointmentTip, Context context, View view) {
        if (PatchProxy.isSupport(new Object[]{airPortAppointmentTip, context, view}, null, changeQuickRedirect, 11516245)) {
            PatchProxy.accessDispatch(new Object[]{airPortAppointmentTip, context, view}, null, changeQuickRedirect, 11516245);
            return;
        }
        airPortAppointmentTip.trackClickEvent();
        NavigationUtils.openUrl(context, MessageHelper.instance.getBaseUrl(airPortAppointmentTip.context) + "/serviceRights?partnerId=" + airPortAppointmentTip.partnerId + "&parterCarTypeId=" + airPortAppointmentTip.partnerCarTypeId);
    }

    /**
     * Does nothing when tipUrl is null or empty, which is the case before any two-line bind.
     */
    public static void openTipUrl(AirPortAppointmentTip airPortAppointmentTip, View view) {
        if (PatchProxy.isSupport(new Object[]{airPortAppointmentTip, view}, null, changeQuickRedirect, 8668684)) {
            PatchProxy.accessDispatch(new Object[]{airPortAppointmentTip, view}, null, changeQuickRedirect, 8668684);
            return;
        }
        if (!TextUtils.isEmpty(airPortAppointmentTip.tipUrl)) {
            NavigationUtils.openUrl(airPortAppointmentTip.context, airPortAppointmentTip.tipUrl);
        }
    }

    /**
     * Same report-and-open steps as openServiceRights, bound here to the one-line layout's click.
     */
    public static void openServiceRightsAlt(AirPortAppointmentTip airPortAppointmentTip, Context context, View view) {
        if (PatchProxy.isSupport(new Object[]{airPortAppointmentTip, context, view}, null, changeQuickRedirect, 2369683)) {
            PatchProxy.accessDispatch(new Object[]{airPortAppointmentTip, context, view}, null, changeQuickRedirect, 2369683);
            return;
        }
        airPortAppointmentTip.trackClickEvent();
        NavigationUtils.openUrl(context, MessageHelper.instance.getBaseUrl(airPortAppointmentTip.context) + "/serviceRights?partnerId=" + airPortAppointmentTip.partnerId + "&parterCarTypeId=" + airPortAppointmentTip.partnerCarTypeId);
    }
}
