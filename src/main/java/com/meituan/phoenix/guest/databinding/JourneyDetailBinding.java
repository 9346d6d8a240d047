/*
 * Looks up the journey detail screen's content container, the floating entrance view and eight
 * content blocks once, in the constructor. setDataHolder then gives each block its own view model
 * from a JourneyDetailDataHolder. The binding registers nothing and keeps no model, so after this
 * hand-off it never touches the blocks again.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.JourneyDetailDataHolder;
import com.meituan.phoenix.guest.journey.detail.date.DateView;
import com.meituan.phoenix.guest.journey.detail.location.LocationInfoView;
import com.meituan.phoenix.guest.journey.detail.message.HostMessageView;
import com.meituan.phoenix.guest.journey.detail.notice.OrderNoticeView;
import com.meituan.phoenix.guest.journey.detail.orderinfo.OrderInfoView;
import com.meituan.phoenix.guest.journey.detail.owner.OwnerInfoView;
import com.meituan.phoenix.guest.journey.detail.productinfo.ProductInfoView;
import com.meituan.phoenix.guest.journey.detail.review.ReviewLayoutView;

/**
 * Binding of layout activity_journey_detail: hands the data holder's models to the screen's blocks
 * (notice, listing, stay, host, host's message, location, order, reviews).
 */
public class JourneyDetailBinding extends ViewDataBinding {
    /**
     * Neither this container nor the entrance view below is bound here. Both are only exposed to
     * whoever holds the binding.
     */
    public final ViewGroup contentContainer;
    public final View suspendEntrance;
    public final OrderNoticeView orderNoticeView;
    public final ProductInfoView productInfoView;
    public final DateView dateView;
    public final OwnerInfoView ownerInfoView;
    public final HostMessageView hostMessageView;
    public final LocationInfoView locationInfoView;
    public final OrderInfoView orderInfoView;
    public final ReviewLayoutView reviewLayoutView;

    /**
     * Every id must exist in the layout. A missing one leaves its final field null, and
     * setDataHolder would then fail on it.
     */
    public JourneyDetailBinding(View root) {
        super(root);
        contentContainer = root.findViewById(R.id.content_container);
        suspendEntrance = root.findViewById(R.id.suspend_entrance);
        orderNoticeView = root.findViewById(R.id.order_notice_view);
        productInfoView = root.findViewById(R.id.product_info_view);
        dateView = root.findViewById(R.id.date_view);
        ownerInfoView = root.findViewById(R.id.owner_info_view);
        hostMessageView = root.findViewById(R.id.host_message_view);
        locationInfoView = root.findViewById(R.id.location_info_view);
        orderInfoView = root.findViewById(R.id.order_info_view);
        reviewLayoutView = root.findViewById(R.id.review_layout_view);
    }

    /**
     * Each block receives the holder field for the same topic; dateView, for example, gets
     * holder.date. The holder must already hold its models, because the blocks keep exactly the
     * references read here. A field replaced in the holder later would not reach them.
     */
    public void setDataHolder(JourneyDetailDataHolder holder) {
        orderNoticeView.setViewModel(holder.notice);
        productInfoView.setViewModel(holder.product);
        dateView.setViewModel(holder.date);
        ownerInfoView.setViewModel(holder.owner);
        hostMessageView.setViewModel(holder.hostMessage);
        locationInfoView.setViewModel(holder.location);
        orderInfoView.setViewModel(holder.orderInfo);
        reviewLayoutView.setViewModel(holder.review);
    }
}
