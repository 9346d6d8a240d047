/*
 * Shows the review's pictures in a four-column grid backed by PhotoViewAdapter, and rebuilds the
 * adapter whenever the pictures, the upload center or the count limit change. Each tapped cell
 * carries its position as a tag, and the tap goes out to every listener in gridListeners. A
 * position inside the picture list is a picture tap, and a position past it is the add cell.
 * Delete buttons report their picture's position. uploadStateListener passes upload start and
 * finish on to the current adapter.
 */
package com.meituan.phoenix.guest.review.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.phoenix.guest.review.imagepicker.image.bean.ImageResource;
import com.meituan.phoenix.guest.review.imagepicker.image.upload.ImageUploadCenter;
import com.meituan.phoenix.guest.review.imagepicker.image.upload.PhotoViewAdapter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * The review's pictures four to a row through PhotoViewAdapter (each with its upload state and a
 * delete button, then the add cell while there is room under the limit; the add cell alone while
 * there are none). Its listeners hear of the add, picture and delete taps.
 */
public class ImageGridView extends ReviewGridLayout {
    public static ChangeQuickRedirect quickRedirect;

    public interface ImageGridListener {
        void onAddClick();

        void onImageClick(int position);

        void onDeleteClick(int position);
    }

    public interface UploadStateListener {
        void onImageUploadStart(ImageResource resource);

        void onImageUploadFinish(ImageResource resource);
    }

    public ArrayList<ImageGridListener> gridListeners;
    public UploadStateListener uploadStateListener;
    /**
     * The grid's own copy of the pictures. setContent replaces what it holds, and each adapter is
     * built over this same list.
     */
    private final List<ImageResource> images = new ArrayList<>();
    private ImageUploadCenter uploadCenter;
    /**
     * Nine unless changed; passed to each new adapter as maxCount.
     */
    private int imageCountLimit = 9;
    private PhotoViewAdapter adapter;

    public ImageGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setColumnCount(4);
        setOnItemClickListener(v -> {
            // Example: with three pictures, tags 0 to 2 give onImageClick and tag 3, the add cell,
            // gives onAddClick.
            int position = (Integer) v.getTag();
            for (ImageGridListener listener : listeners()) {
                if (position < images.size()) {
                    listener.onImageClick(position);
                } else {
                    listener.onAddClick();
                }
            }
        });
        // Reads the adapter field at call time, so it reaches the adapter refresh built most
        // recently.
        this.uploadStateListener = new UploadStateListener() {
            @Override
            public void onImageUploadStart(ImageResource resource) {
                adapter.showResourceLoading(resource);
            }

            @Override
            public void onImageUploadFinish(ImageResource resource) {
                adapter.updateProgress(resource);
            }
        };
        // Builds the first adapter, so the add cell shows before any content is set.
        refresh();
    }

    public void setImageProcessCenter(ImageUploadCenter center) {
        this.uploadCenter = center;
        refresh();
    }

    public void setImageCountLimit(int limit) {
        this.imageCountLimit = limit;
        refresh();
    }

    public void setContent(List<ImageResource> content) {
        this.images.clear();
        if (content != null) {
            this.images.addAll(content);
        }
        refresh();
    }

    private void refresh() {
        // A new adapter is built on every change. Its delete handler reads the position from the
        // tapped view's tag, and 54dp is converted to pixels for it.
        this.adapter = new PhotoViewAdapter(getContext(), this.images, v -> {
            int position = (Integer) v.getTag();
            for (ImageGridListener listener : listeners()) {
                listener.onDeleteClick(position);
            }
        }, DisplayUtils.dp2px(getContext(), 54));
        // The upload center stays null until setImageProcessCenter sets it, and it is handed to
        // each new adapter.
        this.adapter.listener = this.uploadCenter;
        this.adapter.maxCount = this.imageCountLimit;
        setAdapter(this.adapter);
        // With no pictures, a lone add cell tagged 0 is put by hand into a row of its own and
        // wired straight to onAddClick.
        if (this.images.isEmpty()) {
            View add = this.adapter.createItemView(0);
            add.setTag(0);
            add.setOnClickListener(v -> {
                for (ImageGridListener listener : listeners()) {
                    listener.onAddClick();
                }
            });
            LinearLayout row = new LinearLayout(getContext());
            row.addView(add);
            addView(row);
        }
    }

    /**
     * Iterates a copy, so a listener may change gridListeners during a callback. A null list gives
     * no calls.
     */
    private List<ImageGridListener> listeners() {
        return this.gridListeners == null ? new ArrayList<>() : new ArrayList<>(this.gridListeners);
    }
}
