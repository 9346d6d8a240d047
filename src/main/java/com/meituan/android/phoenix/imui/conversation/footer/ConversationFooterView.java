/*
 * Shows a footer bar of four chat shortcuts: bookable dates, location map, coupon and weekly or
 * monthly rent. The bar is shown only when the bound order is in consultation status and the
 * current user is its guest. bindBizInfo stores the order info and the host avatar URL, which
 * every shortcut then reads, so it has to run before a tap. The coupon, map and long-rent taps
 * open a bottom dialog fragment with a router name and product parameters. The date tap opens a
 * price calendar; a confirmed change is sent to the server by one of two request builders, then
 * written back into bizInfo and announced with a DATE_CHANGED event.
 */
package com.meituan.android.phoenix.imui.conversation.footer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.o;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.messenger.MessengerCenter;
import com.meituan.android.phoenix.atom.mrn.MRNBottomDialogFragment;
import com.meituan.android.phoenix.atom.order.OrderStatus;
import com.meituan.android.phoenix.atom.singleton.AtomSingleton;
import com.meituan.android.phoenix.atom.utils.AtomUtils;
import com.meituan.android.phoenix.common.calendar.price.DatePriceSelectionWindow;
import com.meituan.android.phoenix.common.calendar.price.SelectedDatesInfo;
import com.meituan.android.phoenix.imui.IMContext;
import com.meituan.android.phoenix.imui.bean.phoenix.OrderPairBean;
import com.meituan.android.phoenix.imui.business.ImBusiness;
import com.meituan.android.phoenix.imui.conversation.ConversationEvents;
import com.meituan.android.phoenix.imui.data.ImDataManager;
import com.meituan.android.phoenix.imui.util.ImEventTracker;
import com.meituan.android.phoenix.model.im.bizBean.UserInfoBean;
import com.meituan.android.phoenix.model.im.service.IMService;
import com.meituan.android.phoenix.model.product.detail.ProductDetailStatus;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class ConversationFooterView extends FrameLayout {

    /**
     * Static hook read by every PatchProxy.isSupport check below. Where a method's check passes,
     * its work is handed to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Order info from the last bindBizInfo call that passed the consultation and guest check. When
     * the check fails, the older value is kept. saveDates changes this same object in place, so
     * the caller that passed it in sees the new dates.
     */
    public OrderPairBean.BizInfoBean bizInfo;
    /**
     * Host avatar URL forwarded to every shortcut. It is set to an empty string when ImDataManager
     * has no user info for the host.
     */
    public String hostAvatarUrl;

    /**
     * Code constructor. It delegates to the two-argument constructor, so the layout is already
     * inflated before the PatchProxy check here runs.
     */
    public ConversationFooterView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false,
                "53e7b879e849e6e78048aab283d07d46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false,
                    "53e7b879e849e6e78048aab283d07d46");
        }
    }

    /**
     * Constructor also used for XML inflation. It inflates the footer layout through initView
     * unless the PatchProxy check takes over.
     */
    public ConversationFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false,
                "9a81ff3f343848db675592037a788f85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false,
                    "9a81ff3f343848db675592037a788f85");
            return;
        }
        initView();
    }

    /**
     * Decides the footer's visibility and caches the data the shortcuts need. showCoupon controls
     * both the coupon view's visibility and whether a coupon exposure event is logged.
     */
    public void bindBizInfo(OrderPairBean.BizInfoBean bizInfo, boolean showCoupon) {
        if (PatchProxy.isSupport(new Object[]{bizInfo, new Byte(showCoupon ? (byte) 1 : (byte) 0)}, this, quickRedirect, false,
                "cf9186737d72aa235b8a43cef5442caa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bizInfo, new Byte(showCoupon ? (byte) 1 : (byte) 0)}, this, quickRedirect, false,
                    "cf9186737d72aa235b8a43cef5442caa");
            return;
        }
        // Both conditions must hold: the order status is CONSULT, and the order's guest uid equals
        // the logged-in uid. A host looking at the same order, or any other status, hides the
        // whole footer.
        if (bizInfo.getOrderStatus() == OrderStatus.CONSULT && bizInfo.getGuestUid() == IMContext.getInstance().getCurrentUid()) {
            setVisibility(VISIBLE);
            // Exposure is logged each time a qualifying bind happens, so binding again logs the
            // items again.
            trackItemsExposure(showCoupon);
            findViewById(R.id.tv_coupon).setVisibility(showCoupon ? VISIBLE : GONE);
            // 加载房源信息
            this.bizInfo = bizInfo;
            // 获取房东信息
            UserInfoBean userInfoBean = ImDataManager.getInstance().getUserInfo(bizInfo.getHostUid());
            // A missing host profile gives an empty string rather than null for hostAvatarUrl.
            hostAvatarUrl = userInfoBean != null ? userInfoBean.getAvatarUrl() : "";
        } else {
            // Hiding the footer does not clear bizInfo or hostAvatarUrl.
            setVisibility(GONE);
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "e88d142c55ac6ee7a10e2d22f39012cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "e88d142c55ac6ee7a10e2d22f39012cf");
            return;
        }
        // attachToRoot is true, so the layout's views become children of this FrameLayout, and the
        // findViewById lookups below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_conversation_footer, this, true);
        // 日期
        findViewById(R.id.tv_date).setOnClickListener(v -> {
            openDatePicker();
            // Each listener runs its action first and then logs a click with the same event ids.
            // Only the title string differs, and it matches the title used for that item's
            // exposure.
            ImEventTracker.trackClick(getContext(), R.string.phx_cid_im_chat_page, R.string.phx_bid_im_click_chat_page_footer_item, "title", "查询可订日期");
        });
        // 地图
        findViewById(R.id.tv_map).setOnClickListener(v -> {
            openMap();
            ImEventTracker.trackClick(getContext(), R.string.phx_cid_im_chat_page, R.string.phx_bid_im_click_chat_page_footer_item, "title", "看位置&周边");
        });
        // 优惠券
        findViewById(R.id.tv_coupon).setOnClickListener(v -> {
            openCoupon();
            ImEventTracker.trackClick(getContext(), R.string.phx_cid_im_chat_page, R.string.phx_bid_im_click_chat_page_footer_item, "title", "领折扣优惠");
        });
        // 周租或月租
        findViewById(R.id.tv_long_rent).setOnClickListener(v -> {
            openLongRent();
            ImEventTracker.trackClick(getContext(), R.string.phx_cid_im_chat_page, R.string.phx_bid_im_click_chat_page_footer_item, "title", "周租或者月租");
        });
    }

    /**
     * Logs one view event per visible item. There are three fixed items, and the coupon item is
     * logged only when showCoupon is true, which mirrors the coupon view's visibility set in
     * bindBizInfo.
     */
    private void trackItemsExposure(boolean showCoupon) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showCoupon ? (byte) 1 : (byte) 0)}, this, quickRedirect, false,
                "fdd78bc480ea52089072bac598f61532", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showCoupon ? (byte) 1 : (byte) 0)}, this, quickRedirect,
                    false,
                    "fdd78bc480ea52089072bac598f61532");
            return;
        }
        ImEventTracker.trackView(getContext(), R.string.phx_cid_im_chat_page, R.string.phx_bid_im_mv_chat_page_footer_item, "title", "查询可订日期");
        ImEventTracker.trackView(getContext(), R.string.phx_cid_im_chat_page, R.string.phx_bid_im_mv_chat_page_footer_item, "title", "看位置&周边");
        ImEventTracker.trackView(getContext(), R.string.phx_cid_im_chat_page, R.string.phx_bid_im_mv_chat_page_footer_item, "title", "周租或者月租");
        if (showCoupon) {
            ImEventTracker.trackView(getContext(), R.string.phx_cid_im_chat_page, R.string.phx_bid_im_mv_chat_page_footer_item, "title", "领折扣优惠");
        }
    }

    /**
     * Opens the coupon page in a bottom dialog. It does nothing until bizInfo has been bound.
     */
    private void openCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "7b5bb28d3c3e8a6eb1f4f79a211d79f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "7b5bb28d3c3e8a6eb1f4f79a211d79f3");
            return;
        }
        if (bizInfo != null) {
            // getContext() is cast so that getSupportFragmentManager can be called. If this view
            // is hosted in a context of another type, the cast throws ClassCastException.
            o fragmentTransaction =
                    ((android.support.v7.app.c) getContext()).getSupportFragmentManager().a();
            MRNBottomDialogFragment mrnFragment = new MRNBottomDialogFragment();
            HashMap<String, String> params = new HashMap<>();
            // 优惠券
            params.put("router", "IMGetCoupon");
            params.put("productId", bizInfo.getProductId() + "");
            // -1 means no host id. The id is added only when the profile exists and its user id is
            // positive, so a missing profile or a user id of 0 leaves hostId out of params.
            long hostId = -1;
            UserInfoBean hostInfo = ImDataManager.getInstance().getUserInfo(bizInfo.getHostUid());
            if (hostInfo != null) {
                hostId = hostInfo.getUserId();
            }
            if (hostId > 0) {
                params.put("hostId", String.valueOf(hostId));
            }
            // The stay dates come straight from bizInfo. After a date change, saveDates has
            // already replaced them, so the page opened here gets the updated range.
            params.put("avatarUrl", hostAvatarUrl);

            params.put("checkinDate", bizInfo.getCheckinDate());
            params.put("checkoutDate", bizInfo.getCheckoutDate());

            // The same bundle and component arguments are shared with the map and long-rent pages.
            // Only the router value and the parameter set select the page.
            mrnFragment.setMRNParams(getContext(), "zhenguo", "product", "zhenguo-product-im", params);
            mrnFragment.show(fragmentTransaction, "MRNBottomDialogFragment");
        }
    }

    /**
     * Opens the surrounding-area map. Unlike the coupon and long-rent handlers, it reads bizInfo
     * directly, so it relies on bindBizInfo having stored it.
     */
    private void openMap() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "8dcfa89c189ccab9fc7ab60284446a21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "8dcfa89c189ccab9fc7ab60284446a21");
            return;
        }
        o fragmentTransaction =
                ((android.support.v7.app.c) getContext()).getSupportFragmentManager().a();
        MRNBottomDialogFragment mrnFragment = new MRNBottomDialogFragment();
        HashMap<String, String> params = new HashMap<>();
        // 周边信息地图
        params.put("router", "IMAroundMap");
        // The product id is turned into a string by concatenating it with "", the same as in the
        // other shortcuts.
        params.put("productId", bizInfo.getProductId() + "");
        params.put("avatarUrl", hostAvatarUrl);

        mrnFragment.setMRNParams(getContext(), "zhenguo", "product", "zhenguo-product-im", params);
        mrnFragment.show(fragmentTransaction, "MRNBottomDialogFragment");
    }

    /**
     * Opens the weekly or monthly rent page. The parameters are the same as for the coupon page,
     * minus the check-in and check-out dates.
     */
    private void openLongRent() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "d5391a73c8125dd8cde3bb8acf17b581", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "d5391a73c8125dd8cde3bb8acf17b581");
            return;
        }
        if (bizInfo != null) {
            o fragmentTransaction =
                    ((android.support.v7.app.c) getContext()).getSupportFragmentManager()
                            .a();
            MRNBottomDialogFragment mrnFragment = new MRNBottomDialogFragment();
            HashMap<String, String> params = new HashMap<>();
            // 周租月租
            params.put("router", "IMLongRent");
            params.put("productId", bizInfo.getProductId() + "");
            params.put("avatarUrl", hostAvatarUrl);
            // Same host id rule as in openCoupon: hostId is sent only when a positive user id is
            // found.
            long hostId = -1;
            UserInfoBean hostInfo = ImDataManager.getInstance().getUserInfo(bizInfo.getHostUid());
            if (hostInfo != null) {
                hostId = hostInfo.getUserId();
            }
            if (hostId > 0) {
                params.put("hostId", String.valueOf(hostId));
            }
            mrnFragment.setMRNParams(getContext(), "zhenguo", "product", "zhenguo-product-im", params);
            mrnFragment.show(fragmentTransaction, "MRNBottomDialogFragment");
        }
    }

    /**
     * Opens the price calendar prefilled with the current stay dates. bizInfo must already be
     * bound.
     */
    private void openDatePicker() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false,
                "199c1c986c69accd7102a1bb22add0e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false,
                    "199c1c986c69accd7102a1bb22add0e7");
            return;
        }
        android.support.v7.app.c activity = (android.support.v7.app.c) getContext();
        DatePriceSelectionWindow.ProductInfo info = new DatePriceSelectionWindow.ProductInfo();
        info.productId = bizInfo.getProductId();
        // The listing is always passed as online, and the source marks the footer as the entry
        // point. The same source is passed again to show().
        info.verifyStatus = ProductDetailStatus.ONLINE.getCode();
        info.source = DatePriceSelectionWindow.EntranceSource.PRODUCT_IM_FOOTER;
        info.hostAvatarUrl = hostAvatarUrl;


        DatePriceSelectionWindow selectionWindow = new DatePriceSelectionWindow(activity, null,
                bizInfo.getCheckinDate(),
                bizInfo.getCheckoutDate(),
                AtomUtils.getDefault(), info, new DatePriceSelectionWindow.OnDateSelectListener() {
            @Override
            public void onConfirm(SelectedDatesInfo selectedDatesInfo) {
                // A request is sent only if the start date or the end date differs from the stored
                // value. For example, keeping the same check-in but moving the check-out one day
                // still triggers the update. TextUtils.equals treats two nulls as equal.
                if (!TextUtils.equals(selectedDatesInfo.getStartDate(), bizInfo.getCheckinDate()) || !TextUtils
                        .equals(selectedDatesInfo.getEndDate(), bizInfo.getCheckoutDate())) {
                    // 修改日期
                    updateDatesOnServer(selectedDatesInfo.getStartDate(), selectedDatesInfo.getEndDate());
                }
            }

            // Intermediate selections and cancels are ignored; only onConfirm has an effect.
            @Override
            public void onChange(SelectedDatesInfo selectedDatesInfo) {

            }

            @Override
            public void onCancel(SelectedDatesInfo selectedDatesInfo) {

            }
        });
        selectionWindow.show(info.source, bizInfo.getCheckinDate(), bizInfo.getCheckoutDate());
    }

    /**
     * Commits new dates locally after the server chain reaches its last step. If either date is
     * null or empty, nothing is stored and no event is posted.
     */
    private void saveDates(String startDate, String endDate) {
        if (PatchProxy.isSupport(new Object[]{startDate, endDate}, this, quickRedirect, false,
                "8756d9c84178316d5122f3a23c3b9c77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{startDate, endDate}, this, quickRedirect, false,
                    "8756d9c84178316d5122f3a23c3b9c77");
            return;
        }
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            // Writes into the shared bizInfo so later shortcut taps and the calendar's next
            // opening use the new range. The DATE_CHANGED post then lets other subscribers to
            // MessengerCenter react.
            bizInfo.setCheckinDate(startDate);
            bizInfo.setCheckoutDate(endDate);
            MessengerCenter.getInstance().post(ConversationEvents.DATE_CHANGED);
        }
    }

    /**
     * Picks the request builder by conversation type: isPubAccount selects the hostPubId variant,
     * and otherwise the hostDxUid variant is used. Both are given the peer uid and the bound
     * product id.
     */
    private void updateDatesOnServer(String startDate, String endDate) {
        if (PatchProxy.isSupport(new Object[]{startDate, endDate}, this, quickRedirect, false,
                "19d786f16076de99a68d43c7dd0f091c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{startDate, endDate}, this, quickRedirect, false,
                    "19d786f16076de99a68d43c7dd0f091c");
            return;
        }
        // The final step calls saveDates with the dates passed into this method, not with values
        // read from the response.
        if (bizInfo != null) {
            (ImBusiness.getInstance().isPubAccount() ? requestUpdateCounselPub(ImBusiness.getInstance().getPeerUid(), bizInfo.getProductId(), startDate, endDate)
                : requestUpdateCounsel(ImBusiness.getInstance().getPeerUid(), bizInfo.getProductId(), startDate, endDate))
                    .c(e.a())
                    .e(f.a())
                    .c(result -> saveDates(startDate, endDate));
        }
    }

    /**
     * Builds the form body for a date update in a regular conversation. The peer uid goes in as
     * hostDxUid, and sendDateUpdateNotice is always the string "true".
     */
    private rx.Observable<rx.Notification<Object>> requestUpdateCounsel(long hostId, long productId, String startDate, String endDate) {
        if (PatchProxy.isSupport(new Object[]{new Long(hostId), new Long(productId), startDate, endDate}, this,
                quickRedirect, false,
                "b77ebc12dbeab52c0bdc8a89ecf66e72", 4611686018427387904L)) {
            return (rx.Observable<rx.Notification<Object>>) PatchProxy.accessDispatch(new Object[]{new Long(hostId), new Long(productId), startDate, endDate}, this,
                    quickRedirect, false,
                    "b77ebc12dbeab52c0bdc8a89ecf66e72");
        }
        HashMap<String, String> body = new HashMap<>();
        body.put("hostDxUid", String.valueOf(hostId));
        body.put("productId", String.valueOf(productId));
        body.put("startDate", startDate);
        body.put("endDate", endDate);
        body.put("sendDateUpdateNotice", String.valueOf(true));

        // Creates the IMService from the shared Retrofit instance on each call and passes the
        // Android main-thread scheduler into the chain. The stream's items are RxJava Notification
        // wrappers.
        return AtomSingleton.getInstance().getRetrofit().create(IMService.class)
                .updateCounsel(body)
                .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .e()
                .i();
    }

    /**
     * Same as requestUpdateCounsel, but the id is posted under hostPubId and sent to
     * updateCounselPub. The parameter is named hostDxUid, yet it holds whatever peer uid the
     * caller passes.
     */
    private rx.Observable<rx.Notification<Object>> requestUpdateCounselPub(long hostDxUid, long productId, String startDate, String endDate) {
        if (PatchProxy.isSupport(new Object[]{new Long(hostDxUid), new Long(productId), startDate, endDate}, this,
                quickRedirect, false,
                "80439fab1e6a396732a541a942c0d45d", 4611686018427387904L)) {
            return (rx.Observable<rx.Notification<Object>>) PatchProxy.accessDispatch(new Object[]{new Long(hostDxUid), new Long(productId), startDate, endDate}, this,
                    quickRedirect, false,
                    "80439fab1e6a396732a541a942c0d45d");
        }
        HashMap<String, String> body = new HashMap<>();
        body.put("hostPubId", String.valueOf(hostDxUid));
        body.put("productId", String.valueOf(productId));
        body.put("startDate", startDate);
        body.put("endDate", endDate);
        // The notice flag is always sent as the string "true", the same as in the regular variant.
        body.put("sendDateUpdateNotice", String.valueOf(true));

        return AtomSingleton.getInstance().getRetrofit().create(IMService.class)
                .updateCounselPub(body)
                .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .e()
                .i();
    }
}
