/*
 * Frame layout that inflates a bound gallery layout holding a view pager and a page indicator. At
 * construction it picks one adapter for good: a multi-image adapter when the config flag forces it
 * or the network is not slow, otherwise a placeholder adapter. Callers push image URLs through
 * setData, which refills that adapter, hands it to the pager again and shows the indicator only
 * for more than one image. Click handling is forwarded to the same adapter. Every method except
 * the getter first asks PatchProxy about its id and, on support, dispatches there instead of
 * running its body.
 */
package com.meituan.phoenix.product.list.item.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.kelin.mvvmlight.command.ReplyCommand;
import com.meituan.phoenix.R;
import com.meituan.phoenix.ResourceIds;
import com.meituan.phoenix.construction.config.ConstructionConfig;
import com.meituan.phoenix.databinding.ProductListItemGalleryBinding;
import com.meituan.phoenix.utils.DensityUtils;
import com.meituan.phoenix.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ProductListItemGalleryView extends FrameLayout {
    /**
     * Read by each method's patch check; when PatchProxy reports support for that method's id,
     * accessDispatch runs and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductListItemGalleryBinding galleryBinding;
    /**
     * Set once in the constructor and never replaced, so the network test only reflects conditions
     * when the view was built; stays null if the constructor took the patch path.
     */
    private GalleryPagerAdapter galleryAdapter;

    public ProductListItemGalleryView(Context context,
                                      AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, 27996, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, 27996, new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // attachToRoot is true, so the inflated gallery layout becomes this frame's child.
            galleryBinding = DataBindingUtil.inflate(LayoutInflater.from(context)
                    , R.layout.gallery_product_list_item, this, true);
            // Keeps one page on each side of the current one alive in the pager.
            galleryBinding.viewPager.setOffscreenPageLimit(1);
            // The config flag overrides the network test; with the flag false and a network type
            // other than Wifi or Net4G, the placeholder adapter is chosen.
            boolean freeFlowMode = ConstructionConfig.forceMultiImageGallery || !isSlowNetwork(context);
            if (freeFlowMode) {
                galleryAdapter = new MultiImageGalleryAdapter(context, 1);
            } else {
                galleryAdapter = new PlaceholderGalleryAdapter(context);
            }
            galleryBinding.viewPager.setAdapter(galleryAdapter);
            // The indicator is bound only after the pager has its adapter, so it can read the page
            // count.
            galleryBinding.pageIndicator.setViewPager(galleryBinding.viewPager);
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, ResourceIds.Styleable.ProductListItemGalleryView, 0, 0);
            // Reads index 0 of the styleable array; when the attribute is absent the default 60 /
            // 2 = 30 is used, and dp2px below treats the value as dp.
            float circleYOffsets = typedArray.getDimension(0, 60.0f / 2);
            // The typed array must not be touched after recycle, so the value is read first.
            typedArray.recycle();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) galleryBinding.pageIndicator.getLayoutParams();
            // The bottom margin lifts the page indicator up from the frame's bottom edge.
            lp.setMargins(0, 0, 0, DensityUtils.dp2px(context, circleYOffsets));
            galleryBinding.pageIndicator.setLayoutParams(lp);
        }
    }

    // Anything other than Wi-Fi or 4G counts as slow.
    private boolean isSlowNetwork(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 27997, new Class[]{Context.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 27997, new Class[]{Context.class}, Boolean.TYPE);
        }
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context);
        return networkType != NetworkUtils.NetworkType.Wifi && networkType != NetworkUtils.NetworkType.Net4G;
    }

    /**
     * Setting the same adapter on the pager again makes it rebuild its pages from the new URLs
     * instead of keeping old ones.
     */
    public void setData(List<String> imageUrls) {
        if (PatchProxy.isSupport(new Object[]{imageUrls}, this, changeQuickRedirect, false, 27998, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageUrls}, this, changeQuickRedirect, false, 27998, new Class[]{List.class}, Void.TYPE);
        } else {
            galleryAdapter.setImageUrls(imageUrls);
            galleryBinding.viewPager.setAdapter(galleryAdapter);
            galleryBinding.pageIndicator.invalidate();
            // getImageCount of 0 or 1, such as an empty list or a single URL, hides the indicator
            // since there is nothing to page through.
            if (galleryAdapter.getImageCount() <= 1) {
                galleryBinding.pageIndicator.setVisibility(GONE);
            } else {
                galleryBinding.pageIndicator.setVisibility(VISIBLE);
                galleryBinding.pageIndicator.invalidate();
            }
        }
    }

    public void setReplyCommand(ReplyCommand replyCommand) {
        if (PatchProxy.isSupport(new Object[]{replyCommand}, this, changeQuickRedirect, false, 27999, new Class[]{ReplyCommand.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{replyCommand}, this, changeQuickRedirect, false, 27999, new Class[]{ReplyCommand.class}, Void.TYPE);
        } else if (galleryAdapter != null) {
            galleryAdapter.setReplyCommand(replyCommand);
        }
    }

    public GalleryPagerAdapter getmAdapter() {
        return galleryAdapter;
    }
}
