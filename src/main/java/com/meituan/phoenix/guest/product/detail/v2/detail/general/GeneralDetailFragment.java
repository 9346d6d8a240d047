/*
 * newInstance puts the detail in the arguments; onCreateView inflates layoutId() and calls bind
 * only when a detail is there. Subclasses override layoutId and bind and call the static
 * bindBlocks, which finds each block by id, so every layout used must hold all those ids with the
 * matching view types. Some blocks get their data straight from the detail, while the brand, host
 * and recommend blocks are attached first and then told to load by host id or by the detail.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.android.phoenix.atom.base.BaseFragment;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.brand.BrandView;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.brand.BrandViewModel;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.dateprice.DatePriceView;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.dateprice.DatePriceViewModel;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.information.BaseInfoView;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.information.BaseInfoViewModel;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.location.LocationInfoView;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.location.LocationInfoViewModel;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.map.ProductRoomMapActivity;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.notice.NoticeView;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.notice.NoticeViewModel;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.owner.OwnerInfoView;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.owner.OwnerInfoViewModel;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.recommend.RecommendView;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.recommend.RecommendViewModel;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.review.ReviewView;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.review.ReviewViewModel;
import com.meituan.phoenix.guest.product.list.gallery.ProductRoomGalleryActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * A listing's detail (the entrance's general kind): its cover, which opens the listing's gallery,
 * then its blocks: what it is, its nightly price and the stay (a chosen stay goes on to booking), where it is on the map (opening the listing map), the guest's notices, its host (the avatar opening the host's avatar page) and the host's brand, its reviews and the listings recommended beside it.
 */
public class GeneralDetailFragment extends BaseFragment {
    /**
     * The same key the filbert subclass writes; onCreateView reads it.
     */
    private static final String ARG_DETAIL = "product_detail";

    public static GeneralDetailFragment newInstance(ProductDetailBean detail) {
        GeneralDetailFragment fragment = new GeneralDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DETAIL, detail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(layoutId(), container, false);
        // A missing detail leaves the inflated layout unbound instead of failing.
        ProductDetailBean detail = (ProductDetailBean) getArguments().getSerializable(ARG_DETAIL);
        if (detail != null) {
            bind(root, detail);
        }
        return root;
    }

    /**
     * Subclasses override this to use their own layout.
     */
    protected int layoutId() {
        return R.layout.phx_fragment_product_detail_general;
    }

    protected void bind(View root, final ProductDetailBean detail) {
        // Base info is bound here, apart from the shared blocks, so a subclass can bind its own
        // base-info view instead.
        BaseInfoViewModel baseInfo = new BaseInfoViewModel();
        baseInfo.setDetail(detail);
        ((BaseInfoView) root.findViewById(R.id.detail_base_info)).setViewModel(baseInfo);
        bindBlocks(root, detail);
    }

    /** The cover, date-price, location, notice, host, brand, review and recommend blocks, as the general and the filbert detail show them. */
    protected static void bindBlocks(View root, final ProductDetailBean detail) {
        ImageView cover = root.findViewById(R.id.iv_detail_cover);
        // With no media the cover stays empty and cannot be tapped.
        if (detail.productMediaInfoList != null && !detail.productMediaInfoList.isEmpty()) {
            // Starts with the first item and takes the last one flagged isCover == 1; e.g. flags
            // 0, 1, 1 pick the third item's URL, while flags that are all 0 keep the first.
            String url = detail.productMediaInfoList.get(0).mediaUrl;
            for (ProductDetailBean.ProductMediaInfoListBean media : detail.productMediaInfoList) {
                if (media.isCover == 1) {
                    url = media.mediaUrl;
                }
            }
            // An empty URL skips loading, but the cover still opens the gallery.
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(root.getContext()).load(url).into(cover);
            }
            // The gallery gets a copy of the whole media list, not just the cover.
            cover.setOnClickListener(v -> ProductRoomGalleryActivity.launch(v.getContext(), new ArrayList<>(detail.productMediaInfoList), false));
        }
        DatePriceViewModel datePrice = new DatePriceViewModel();
        datePrice.setDetail(detail);
        ((DatePriceView) root.findViewById(R.id.detail_date_price)).setViewModel(datePrice);
        // Location, notice, brand, host and recommend attach their view model before filling it;
        // date price and review fill it first.
        LocationInfoViewModel location = new LocationInfoViewModel();
        ((LocationInfoView) root.findViewById(R.id.detail_location)).setViewModel(location);
        location.setDetail(detail);
        // Tapping the location block opens the listing map with the product id and address.
        root.findViewById(R.id.detail_location).setOnClickListener(v -> ProductRoomMapActivity.start(v.getContext(), detail.productId, detail.addressInfo));
        NoticeViewModel notice = new NoticeViewModel();
        ((NoticeView) root.findViewById(R.id.detail_notice)).setViewModel(notice);
        notice.setDetail(detail);
        BrandViewModel brand = new BrandViewModel();
        ((BrandView) root.findViewById(R.id.detail_brand)).setViewModel(brand);
        // The brand and host blocks both load by the listing's host id.
        brand.load(detail.hostId);
        OwnerInfoViewModel owner = new OwnerInfoViewModel();
        ((OwnerInfoView) root.findViewById(R.id.detail_owner)).setViewModel(owner);
        owner.load(detail.hostId);
        ReviewViewModel review = new ReviewViewModel();
        review.setDetail(detail);
        ((ReviewView) root.findViewById(R.id.detail_review)).setViewModel(review);
        RecommendViewModel recommend = new RecommendViewModel();
        ((RecommendView) root.findViewById(R.id.detail_recommend)).setViewModel(recommend);
        // Recommendations load from the whole detail, not just an id.
        recommend.load(detail);
    }
}
