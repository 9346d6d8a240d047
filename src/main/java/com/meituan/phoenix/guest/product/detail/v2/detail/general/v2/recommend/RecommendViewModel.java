/*
 * Fetches the listings recommended beside this one and fills two lists from a single response.
 * load posts the product id to the brand recommend service. The brand products go to brandAdapter
 * and the common products to commonAdapter, and each row opens the tapped listing's detail page
 * through the router.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.model.product.detail.ProductBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.hotel.room.RoomFlatInfoViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The listings recommended beside this one (its brand's and the city's others), from the brand
 * recommend service; a row opens that listing's detail.
 */
public class RecommendViewModel {
    /**
     * Both adapters are created with the view model, so views can bind them before load returns.
     */
    public final ProductAdapter brandAdapter = new ProductAdapter();
    public final ProductAdapter commonAdapter = new ProductAdapter();

    public void load(ProductDetailBean detail) {
        HashMap<String, String> body = new HashMap<>();
        // The request body carries only the product id, as a string.
        body.put("productId", String.valueOf(detail.productId));
        PhoenixAtom.peekInstance().getRetrofit().create(BrandRecommendService.class).getBrandRecommendProductList(body, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(recommend -> {
                    // Both adapters are replaced from the same response. On an error neither is
                    // touched, so they keep their last rows.
                    brandAdapter.show(recommend.getBrandProducts());
                    commonAdapter.show(recommend.getCommonProducts());
                }, error -> { });
    }

    /** Listings, a row each: title, what and where, nightly price. */
    public static class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<ProductBean> products = new ArrayList<>();

        /**
         * The rows are replaced, not appended. A null list leaves the adapter empty.
         */
        void show(List<ProductBean> list) {
            products.clear();
            if (list != null) {
                products.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the hotel room row layout, which bindRow knows how to fill.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phx_listitem_product_detail_room, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ProductBean product = products.get(position);
            // Title, location text and formatted price go into the room row's three text views; a
            // missing location is shown as "".
            RoomFlatInfoViewModel.bindRow(holder.itemView, product.title, product.locationDesc == null ? "" : product.locationDesc, "¥" + NumberUtils.formatPrice(product.price));
            // The click handler captures this row's product, so each tap opens the listing bound
            // at that moment.
            holder.itemView.setOnClickListener(v -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("productId", String.valueOf(product.productId));
                // The detail page is opened through the router with the productId parameter, the
                // same route that GoodsFlatInfoViewModel uses.
                UriRouter.openPage(v.getContext(), "product/detail", params);
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
