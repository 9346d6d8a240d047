/*
 * Turns a list of MediaPageItem objects into ViewPager pages. Each page inflates a photo layout,
 * loads the item's image into a zoomable PhotoView and shows a video badge when the item is a
 * video. The inflated view itself is the page key, so instantiateItem, isViewFromObject and
 * destroyItem all depend on that identity. The page count is read live from the items list.
 */
package com.meituan.phoenix.mediapicker.pagepicker;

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

public class PagePagerAdapter extends PagerAdapter {

    /**
     * This is the same PatchProxy redirect hook as in MediaPageItem; a supported method id skips
     * the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public LayoutInflater inflater;
    /**
     * The caller's list is stored by reference, so changes to it change getCount. PagerAdapter
     * expects notifyDataSetChanged after such changes.
     */
    public ArrayList<MediaPageItem> items;

    public PagePagerAdapter(Context c, ArrayList<MediaPageItem> items) {
        if(PatchProxy.isSupport(new Object[]{c, items}, this, changeQuickRedirect, 1959597)){
            PatchProxy.accessDispatch(new Object[]{c, items}, this, changeQuickRedirect, 1959597);
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        this.context = c;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if(PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 11782372)){
            return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 11782372);
        }
        // The layout is inflated without a parent and attached explicitly by addView below.
        // Because of this, the root layout params from the XML are not applied.
        final View view = inflater.inflate(LayoutIds.listitem_media_page, null, false);
        bindPageItem(view, items.get(position));
        container.addView(view);
        // Returning the view makes it the key that isViewFromObject compares by identity and that
        // destroyItem removes.
        return view;
    }

    /**
     * The view must contain both the photo id and the video icon id. Otherwise findViewById
     * returns null and the calls below throw.
     */
    public final void bindPageItem(View view, MediaPageItem item) {
        if(PatchProxy.isSupport(new Object[]{view, item}, this, changeQuickRedirect, 14516185)){
            PatchProxy.accessDispatch(new Object[]{view, item}, this, changeQuickRedirect, 14516185);
            return;
        }
        PhotoView photoView = view.findViewById(ResIds.pv_photo);
        photoView.setOnPhotoTapListener(item.tapListener);

        // The item's title string is used as the image source. The error drawable, the placeholder
        // drawable and the enabled flag go to ImageLoader unchanged.
        ImageLoader.loadImage(context, item.title, photoView, item.errorRes, item.placeholderRes, item.enabled);
        final ImageView videoIcon = (ImageView) view.findViewById(ResIds.iv_video_icon);
        // GONE rather than INVISIBLE, so the badge takes no space on pages that are not videos.
        videoIcon.setVisibility(item.video ? View.VISIBLE : View.GONE);

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if(PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, 9744156)){
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, 9744156);
            return;
        }
        // Casting the object to a View works only because instantiateItem returned the page view
        // itself as the key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8402537)){
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8402537)).intValue();
        }
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        if(PatchProxy.isSupport(new Object[]{view, o}, this, changeQuickRedirect, 4376608)){
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, o}, this, changeQuickRedirect, 4376608)).booleanValue();
        }
        // Compares by identity, matching the key returned by instantiateItem.
        return view == o;
    }
}
