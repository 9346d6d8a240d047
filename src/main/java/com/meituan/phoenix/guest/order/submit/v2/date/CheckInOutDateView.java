/*
 * A RelativeLayout that inflates the check-in and check-out date layout into itself and binds it
 * to a CheckInOutViewModel. setViewModel gives that model a back reference to this view, so code
 * holding the model can reach showCalendar. showCalendar builds the CalendarPopup and its
 * PopupWindow once, on first use, and on every call shows it with the given type and dates.
 */
package com.meituan.phoenix.guest.order.submit.v2.date;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.meituan.android.phoenix.atom.utils.PopupUtils;
import com.meituan.android.phoenix.model.calendar.CalendarPriceStock;
import com.meituan.phoenix.guest.databinding.CheckInOutDateBinding;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.dateprice.CalendarPopup;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.dateprice.DatePriceSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CheckInOutDateView extends RelativeLayout {
    /**
     * Shared by every instance; each guarded method hands its call to PatchProxy.accessDispatch
     * and returns when isSupport reports true.
     */
    public static ChangeQuickRedirect patchRedirect;

    private CheckInOutDateBinding binding;

    /**
     * Null until the first showCalendar call creates it, then reused by every later call.
     */
    private CalendarPopup calendarPopup;

    public CheckInOutDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "4d76a6ec98b1ab6eaac2efd3a63c8ea9", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "4d76a6ec98b1ab6eaac2efd3a63c8ea9", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // attachToRoot true adds the inflated layout as a child of this view instead of returning
        // it detached.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.phx_view_order_submit_check_in_out_date,
                this, true);

    }

    public void setViewModel(CheckInOutViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, "c30009126be6cfc365632fc90b7df5fa", 4611686018427387904L, new Class[]{CheckInOutViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, "c30009126be6cfc365632fc90b7df5fa", new Class[]{CheckInOutViewModel.class}, Void.TYPE);
            return;
        }
        // Stored before binding so the model already holds this view when the bound layout first
        // reads it.
        viewModel.view = this;
        binding.setViewModel(viewModel);
    }

    public final void showCalendar(final int type, DatePriceSource source, CalendarPriceStock.CalendarPriceStockList priceStockList,
                             long checkIn, long checkOut,CalendarPopup.Listener listener) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), source, priceStockList, new Long(checkIn), new Long(checkOut), listener}, this, patchRedirect, false, "8896fb8e171649ac98cf4092a4f5ae0e", 4611686018427387904L, new Class[]{Integer.TYPE, DatePriceSource.class, CalendarPriceStock.CalendarPriceStockList.class, Long.TYPE, Long.TYPE, CalendarPopup.Listener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), source, priceStockList, new Long(checkIn), new Long(checkOut), listener}, this, patchRedirect, false, "8896fb8e171649ac98cf4092a4f5ae0e", new Class[]{Integer.TYPE, DatePriceSource.class, CalendarPriceStock.CalendarPriceStockList.class, Long.TYPE, Long.TYPE, CalendarPopup.Listener.class}, Void.TYPE);
            return;
        }
        // Only the first call's source, priceStockList and listener build the popup; later calls
        // reuse that popup and pass only type and dates to show.
        if (calendarPopup == null) {
            calendarPopup = new CalendarPopup(getContext(), source,
                    priceStockList, checkIn, checkOut, listener);
            // PopupUtils wraps calendarPopup in a PopupWindow, which is then stored on the popup.
            PopupWindow popupWindow = PopupUtils.createPopupWindow(getContext(), calendarPopup);
            calendarPopup.setPopupWindow(popupWindow);
        }
        // Runs on every call, the first included, with the latest type, checkIn and checkOut.
        calendarPopup.show(type, checkIn, checkOut);
    }
}
