/*
 * Makes one view per picked photo for the caller to place in a strip; it is not a list adapter and
 * reuses no views. The caller asks getCount, then getView for each index. Every call inflates a
 * fresh square cell, and its delete button hands the shared listener the photo's Uri through its
 * tag.
 */
package com.meituan.phoenix.guest.review.imagepicker.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.phoenix.guest.R;

import java.util.List;

/**
 * The camera screen's strip of the photos picked so far, each with a delete button that carries
 * its photo as its tag.
 */
public class PhotoThumbnailAdapter {
    private final Context context;
    private final List<Uri> photos;
    private final View.OnClickListener deleteListener;
    /**
     * Width and height of each cell in pixels, as LinearLayout.LayoutParams takes them.
     */
    private final int size;
    private final int limit;

    public PhotoThumbnailAdapter(Context context, List<Uri> photos, View.OnClickListener deleteListener, int size, int limit) {
        this.context = context;
        this.photos = photos;
        this.deleteListener = deleteListener;
        this.size = size;
        this.limit = limit;
    }

    public int getCount() {
        // Shows at most limit photos; for example, 12 photos with limit 9 give 9 cells. A null
        // list gives 0.
        return this.photos == null ? 0 : Math.min(this.photos.size(), this.limit);
    }

    public View getView(int position) {
        // Inflated without a parent, so the cell's layout params are set here rather than taken
        // from the layout file.
        View view = LayoutInflater.from(this.context).inflate(R.layout.review_photo_thumbnail, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(this.size, this.size));
        Uri photo = this.photos.get(position);
        GlideImageLoader.loadImage(this.context, photo, (ImageView) view.findViewById(R.id.imageview));
        View delete = view.findViewById(R.id.btn_delete);
        // The click listener reads the tag to learn which photo to delete.
        delete.setTag(photo);
        delete.setOnClickListener(this.deleteListener);
        return view;
    }
}
