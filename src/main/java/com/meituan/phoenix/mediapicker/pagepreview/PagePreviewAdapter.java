/*
 * Supplies a ViewPager with one page per PagePreviewItem. Each page is inflated on demand, bound
 * to its item's image path, tap listener and video flag, and added to the pager's container. The
 * page is removed again when the pager discards it. The page view itself is the pager's key
 * object, which is why isViewFromObject compares by identity. The item list is held by reference,
 * so the page count follows whatever list the caller passed in.
 */
package com.meituan.phoenix.mediapicker.pagepreview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.phoenix.mediapicker.LayoutIds;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PagePreviewAdapter extends PagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor replaces this with the caller's list; the initial empty list remains only if
     * the constructor body is redirected.
     */
    public ArrayList<PagePreviewItem> items = new ArrayList<>();

    public LayoutInflater inflater;

    public Context context;


    /**
     * Stores the caller's list itself rather than a copy, so getCount reflects later changes the
     * caller makes to that list.
     */
    public PagePreviewAdapter(Context context, ArrayList<PagePreviewItem> itemList) {

        if (PatchProxy.isSupport(new Object[]{context, itemList},
                this, changeQuickRedirect, 10088341)) {
            PatchProxy.accessDispatch(new Object[]{context, itemList},
                    this, changeQuickRedirect, 10088341);
            return;
        }
        this.context = context;
        this.items = itemList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (PatchProxy.isSupport(new Object[]{container, position},
                this, changeQuickRedirect, 2584965)) {
            return PatchProxy.accessDispatch(new Object[]{container, position},
                    this, changeQuickRedirect, 2584965);
        }
        // With no parent given, the page is not attached during inflation; addView below attaches
        // it, and the returned view is the key later passed to destroyItem and isViewFromObject.
        View root = inflater.inflate(LayoutIds.listitem_page_preview_item, null, false);
        bindItem(root, items.get(position));
        container.addView(root);
        return root;
    }

    public final void bindItem(View root, PagePreviewItem item) {
        if (PatchProxy.isSupport(new Object[]{root, item},
                this, changeQuickRedirect, 4041990)) {
            PatchProxy.accessDispatch(new Object[]{root, item},
                    this, changeQuickRedirect, 4041990);
            return;
        }
        PhotoView photoView = (PhotoView) root.findViewById(ResIds.pv_photo);
        // Taps on the photo go to the item's own listener, which forwards them to the item's
        // callback when one is set.
        photoView.setOnPhotoTapListener(item.tapListener);
        // Loads the item's path into the photo view using its error and placeholder drawables and
        // its original-image flag.
        ImageLoader.loadImage(context, item.path,
                photoView,
                item.errorRes,
                item.placeholderRes,
                item.isOriginal);

        ImageView videoIcon = (ImageView) root.findViewById(ResIds.iv_video_icon);
        // The play icon appears only for items flagged as video; every page is freshly inflated,
        // so this single call decides the icon for that page.
        videoIcon.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);

    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {


        if (PatchProxy.isSupport(new Object[]{container, position, object},
                this, changeQuickRedirect, 11521119)) {
            PatchProxy.accessDispatch(new Object[]{container, position, object},
                    this, changeQuickRedirect, 11521119);
            return;
        }
        // The object is the view that instantiateItem returned, so removing it undoes the addView
        // made there.
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, 12461709)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, 12461709);
        }
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        if (PatchProxy.isSupport(new Object[]{view, object},
                this, changeQuickRedirect, 14607687)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{view, object},
                    this, changeQuickRedirect, 14607687);
        }
        // The identity check matches because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
