/*
 * Shows the check-in and check-out dates of the order form and owns two pop-ups tied to them: a
 * date and price selection window and a tooltip under the date row. setViewModel binds the date
 * view model and hands it a reference to this view, which is how same-package code holding the
 * model can reach showTooltip, dismissTooltip and showDatePriceSelection. The selection window is
 * created lazily on the first show and kept in a field. The tooltip field holds at most one
 * tooltip, which is replaced or cleared as tooltips are shown and dismissed, and detaching the
 * view dismisses it.
 */
package com.meituan.phoenix.guest.order.submit.v3.info.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.meituan.android.phoenix.atom.common.model.TypeData;
import com.meituan.android.phoenix.atom.repository.MemoryCache;
import com.meituan.android.phoenix.atom.utils.DensityUtils;
import com.meituan.android.phoenix.common.calendar.price.DatePriceSelectionWindow;
import com.meituan.android.phoenix.model.calendar.CalendarPriceStock;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.CheckInOutDateBinding;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.dateprice.DatePriceViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.TimeZone;

public class CheckInOutDateView extends RelativeLayout {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Null until the first showDatePriceSelection; afterwards it keeps the settings of that first
     * call.
     */
    private DatePriceSelectionWindow datePriceWindow;
    private CheckInOutDateBinding binding;
    /**
     * The current tooltip, or null after a dismiss; a tooltip that closed by itself stays
     * referenced until the next show replaces it.
     */
    private Tooltip.TooltipView tooltip;

    public CheckInOutDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "c9aaf98767a2b6d7d3857de9b0ab3dc5", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "c9aaf98767a2b6d7d3857de9b0ab3dc5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.binding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_submit_order_check_in_out_date_v3, this, true);
        }
    }

    public void setViewModel(CheckInOutDateViewModel checkInOutDateViewModel) {
        if (PatchProxy.isSupport(new Object[]{checkInOutDateViewModel}, this, quickRedirect, false, "9601117b5ae27268102ca1af95cb83b8", 4611686018427387904L, new Class[]{CheckInOutDateViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{checkInOutDateViewModel}, this, quickRedirect, false, "9601117b5ae27268102ca1af95cb83b8", new Class[]{CheckInOutDateViewModel.class}, Void.TYPE);
            return;
        }
        // This back-reference lets the model open the selection window and tooltips on this view,
        // and it keeps the view reachable for as long as the model is.
        checkInOutDateViewModel.dateView = this;
        this.binding.setViewModel(checkInOutDateViewModel);
    }

    /**
     * str and str2 go to both the window constructor and show, so on later calls only show sees
     * new values; the calendar list, time zone, product info and callback of the first call stay
     * in use.
     */
    public final void showDatePriceSelection(DatePriceViewModel datePriceViewModel, CalendarPriceStock.CalendarPriceStockList calendarPriceStockList, String str, String str2, TimeZone timeZone, DatePriceSelectionWindow.Callback callback) {
        if (PatchProxy.isSupport(new Object[]{datePriceViewModel, calendarPriceStockList, str, str2, timeZone, callback}, this, quickRedirect, false, "bb6c1dcde86a1042c2b8f460d6114e50", 4611686018427387904L, new Class[]{DatePriceViewModel.class, CalendarPriceStock.CalendarPriceStockList.class, String.class, String.class, TimeZone.class, DatePriceSelectionWindow.Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{datePriceViewModel, calendarPriceStockList, str, str2, timeZone, callback}, this, quickRedirect, false, "bb6c1dcde86a1042c2b8f460d6114e50", new Class[]{DatePriceViewModel.class, CalendarPriceStock.CalendarPriceStockList.class, String.class, String.class, TimeZone.class, DatePriceSelectionWindow.Callback.class}, Void.TYPE);
            return;
        }
        // The selection window is built once from the product details and reused afterwards
        if (this.datePriceWindow == null) {
            // The product detail is read only while the window is built, and a null productDetail
            // here would throw.
            ProductDetailBean productDetailBean = datePriceViewModel.productDetail;
            DatePriceSelectionWindow.ProductInfo productInfo = new DatePriceSelectionWindow.ProductInfo();
            productInfo.productId = productDetailBean.productId;
            productInfo.verifyStatus = productDetailBean.verifyStatus;
            productInfo.price = productDetailBean.price;
            productInfo.discountPrice = productDetailBean.discountPrice;
            // Without rate plan info, the booking-day limits, booking type and last check-in time
            // keep ProductInfo's defaults.
            if (productDetailBean.productRpInfo != null) {
                productInfo.minBookingDays = productDetailBean.productRpInfo.minBookingDays;
                productInfo.maxBookingDays = productDetailBean.productRpInfo.maxBookingDays;
                productInfo.bookingType = productDetailBean.productRpInfo.bookingType;
                // The last check-in time comes from a type table in the shared memory cache,
                // looked up by the plan's curDayBookingTimeCode; if the cache has no entry or no
                // table, the field stays unset.
                TypeData typeData = (TypeData) MemoryCache.getInstance().get("memory_key_type_data", TypeData.class);
                if (!(typeData == null || typeData.getRpCurDayBookingTime() == null)) {
                    productInfo.lastCheckinTimeStr = (String) typeData.getRpCurDayBookingTime().get(productDetailBean.productRpInfo.curDayBookingTimeCode);
                }
            }
            this.datePriceWindow = new DatePriceSelectionWindow(getContext(), calendarPriceStockList, str, str2, timeZone, productInfo, callback);
        }
        // The entrance source marks this window as opened from the submit-order date row.
        this.datePriceWindow.show(DatePriceSelectionWindow.EntranceSource.SUBMIT_ORDER_DATE, str, str2);
    }

    void showTooltip(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, "6ba1d0ac0a94083cf70598619c987144", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, "6ba1d0ac0a94083cf70598619c987144", new Class[]{String.class}, Void.TYPE);
        } else if (this.tooltip == null || !this.tooltip.isShown()) {
            // A new tooltip is built whenever none exists or the previous one is no longer shown,
            // anchored below the binding's dateLayout and carrying the given text and
            // CommonToolTipStyle.
            this.tooltip = Tooltip.make(getContext(), new Tooltip.Builder(100).anchor(this.binding.dateLayout, Tooltip.Gravity.BOTTOM).closePolicy(new Tooltip.ClosePolicy().a(true, true).b(true, true), 2147483647L).text(str).b(DensityUtils.dp2px(320.0f)).a(1000L).a(false).b(true).a(R.style.CommonToolTipStyle).a());
            this.tooltip.a();
        } else {
            // A visible tooltip only gets its text replaced
            this.tooltip.setText(str);
        }
    }

    void dismissTooltip() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "abcaf44d5cfaa3ad00cb161114bece10", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "abcaf44d5cfaa3ad00cb161114bece10", new Class[0], Void.TYPE);
        } else if (this.tooltip != null && this.tooltip.isShown()) {
            // Clearing the field after hiding makes the next showTooltip build a fresh tooltip
            // instead of reusing this one.
            this.tooltip.b();
            this.tooltip = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bc7fb1464f3d02e619ffc42c2e38d7ff", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bc7fb1464f3d02e619ffc42c2e38d7ff", new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        // Dismissing on detach keeps a tooltip anchored to this view from staying on screen after
        // the view leaves the window.
        dismissTooltip();
    }
}
