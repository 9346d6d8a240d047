/*
 * Reads the listing's pictures from the starting intent and regroups them so that each category's
 * pictures sit together, with categories in order of first appearance. The same mediaList backs
 * the adapter, which shows one cropped picture per row loaded with Picasso. The parallel tabTitles
 * and categories lists go to the view for its tabs. start must run before the adapter has anything
 * to show, and it also sets selectedCategory.
 */
package com.meituan.phoenix.guest.product.list.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The listing's pictures (the start's "product_media_list"), grouped by their category in the
 * order the categories first come, each category a tab named by the app's media category names
 * (cover, bedroom, living room, kitchen and bath, other).
 */
public class ProductRoomGalleryPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProductRoomGalleryContract.View view;
    private final ProductRoomGalleryActivity activity;
    public final List<ProductDetailBean.ProductMediaInfoListBean> mediaList = new ArrayList<>();
    public final List<String> tabTitles = new ArrayList<>();
    public final List<String> categories = new ArrayList<>();
    /**
     * Stays -1 until start finds at least one picture, and is then the category code of
     * mediaList's first item.
     */
    public int selectedCategory = -1;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int height = parent.getResources().getDimensionPixelSize(R.dimen.phx_gallery_picture_height);
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFF2F2F2);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String url = mediaList.get(position).mediaUrl;
            holder.itemView.setTag(url);
            Picasso.with(holder.itemView.getContext()).load(url).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    };

    public ProductRoomGalleryPresenter(ProductRoomGalleryActivity activity) {
        this.activity = activity;
        this.view = activity;
    }

    @SuppressWarnings("unchecked")
    public void start() {
        // The extra is cast unchecked to a list of these beans. A missing extra gives null and
        // leaves every list empty.
        List<ProductDetailBean.ProductMediaInfoListBean> given = (List<ProductDetailBean.ProductMediaInfoListBean>) activity.getIntent().getSerializableExtra("product_media_list");
        mediaList.clear();
        categories.clear();
        tabTitles.clear();
        if (given != null) {
            for (ProductDetailBean.ProductMediaInfoListBean media : given) {
                // Categories are kept as strings of their codes, without duplicates, in order of
                // first appearance; codes 2, 0, 2, 1 give "2", "0", "1".
                if (!categories.contains(String.valueOf(media.mediaCategory))) {
                    categories.add(String.valueOf(media.mediaCategory));
                }
            }
            String[] names = activity.getResources().getStringArray(R.array.phx_product_media_categories);
            for (String category : categories) {
                int code = Integer.parseInt(category);
                // A code outside the names array takes the array's last name, so with five names
                // both 7 and -1 get names[4].
                tabTitles.add(code >= 0 && code < names.length ? names[code] : names[names.length - 1]);
                // Walks the whole given list once per category, so pictures come out grouped by
                // category and keep their original order inside each group. Codes 2a, 0, 2b, 1
                // become 2a, 2b, 0, 1.
                for (ProductDetailBean.ProductMediaInfoListBean media : given) {
                    if (media.mediaCategory == code) {
                        mediaList.add(media);
                    }
                }
            }
        }
        // The adapter is refreshed and the tabs are sent even when nothing was given, so the view
        // also learns of an empty gallery.
        adapter.notifyDataSetChanged();
        view.addTabs(tabTitles, categories);
        if (!mediaList.isEmpty()) {
            selectedCategory = mediaList.get(0).mediaCategory;
        }
    }
}
