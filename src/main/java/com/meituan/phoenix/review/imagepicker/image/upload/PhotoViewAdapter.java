/*
 * Backs a grid of picked review photos, where getCount and getResourceAt add one trailing add slot
 * until maxCount is reached. A shared InternalImageResource sentinel stands for that slot.
 * createItemView inflates a fresh cell per position, loads its thumbnail through ImageLoader for
 * local files or Picasso otherwise, sets a category label and records the cell in itemViews.
 * Upload state comes from uploader as status codes and is drawn by showProgress, hideProgress and
 * showFailed. The public showProgress and animateProgress overloads find a cell again through
 * findItemView, so callers can update it after it was built.
 */
package com.meituan.phoenix.review.imagepicker.image.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.review.imagepicker.common.ReviewCategory;
import com.meituan.phoenix.review.imagepicker.image.bean.ImageResource;
import com.meituan.phoenix.review.imagepicker.image.common.ImageLoader;
import com.meituan.phoenix.review.imagepicker.image.common.ImageTransformation;
import com.meituan.phoenix.review.imagepicker.image.common.ImageUrlUtils;
import com.meituan.phoenix.review.imagepicker.ui.widget.BaseImageAdapter;
import com.meituan.phoenix.review.imagepicker.ui.widget.CircularProgressBar;
import com.meituan.phoenix.review.imagepicker.util.ImageFileUtils;
import com.meituan.phoenix.review.imagepicker.util.ImageKeyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class PhotoViewAdapter extends BaseImageAdapter {
    private Picasso picasso;
    private View.OnClickListener deleteListener;
    /**
     * Upper bound for getCount, add slot included; also the index under which the add slot's cell
     * is recorded in itemViews.
     */
    public int maxCount;
    /**
     * Queried by localPathUri for status codes, so it must be assigned before any local resource
     * is shown or animated.
     */
    public ImageUploadManager uploader;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; hasCategory guards against that, and a null or empty list keeps every label
     * hidden.
     */
    public List<ReviewCategory> categories;
    private int itemSize;
    /**
     * Indexed like adapter positions; entries stay null until a cell is created at that index, and
     * a later creation overwrites the earlier cell.
     */
    private List<View> itemViews = new ArrayList<>();
    public int displayCount;

    public PhotoViewAdapter(Context context, List<ImageResource> list, View.OnClickListener deleteListener, int itemSize) {
        super(context, list);
        picasso = Picasso.with(context);
        this.deleteListener = deleteListener;
        this.itemSize = itemSize;
        this.itemSize = ImageFileUtils.dp2px(context, 54);
    }

    @Override
    public final Object getItem(int position) {
        // Returns the add-slot sentinel rather than a list element for the trailing position.
        return getResourceAt(position);
    }

    private String getCategoryName(int typeId) {
        // When PatchProxy reports support for this method, the call and its result go through
        // accessDispatch and the body is skipped; most methods below open with the same guard.
        if (PatchProxy.isSupport(new Object[]{new Integer(typeId)}, this, changeQuickRedirect, false, 30659, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(typeId)}, this, changeQuickRedirect, false, 30659, new Class[]{Integer.TYPE}, String.class);
        }

        // Assumes categories is non-null; in the shown code it is only reached after hasCategory
        // has confirmed that. Returns the first match's name, or null if none matches.
        for (ReviewCategory category : categories) {
            if (category.typeId == typeId) {
                return category.typeName;
            }
        }
        return null;
    }

    private boolean hasCategory(int typeId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(typeId)}, this, changeQuickRedirect, false, 30660, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(typeId)}, this, changeQuickRedirect, false, 30660, new Class[]{Integer.TYPE}, Boolean.TYPE);
        } else if (typeId > 0 && categories != null) {
            for (ReviewCategory category : categories) {
                if (category.typeId == typeId) {
                    return true;
                }
            }
        }

        return false;
    }

    @SuppressLint("ParcelCreator")
    static class InternalImageResource extends ImageResource {
        /**
         * One shared instance stands for the trailing add slot; createItemView recognises it by
         * its type.
         */
        static final InternalImageResource INSTANCE = new InternalImageResource();
    }

    @Override
    @SuppressLint("InflateParams")
    public final View createItemView(int position) {

        // A new view is inflated on every call and stored in itemViews at its position, so
        // findItemView maps a data index to the view last created at that same index.
        View convertView;
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30661, new Class[]{Integer.TYPE}, View.class)) {
            convertView = (View) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30661, new Class[]{Integer.TYPE}, View.class);
        } else {
            // Inflated without a parent, so the XML root's layout params are not applied; the
            // label's params are set explicitly below.
            convertView = LayoutInflater.from(context).inflate(R.layout.review_order_review_image, null);
            ImageResource resource = getResourceAt(position);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview);
            TextView view = (TextView) convertView.findViewById(R.id.label_text);

            // The label spans the cell width, is 30dp tall and sits at the bottom of the
            // FrameLayout.
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(itemSize, ImageFileUtils.dp2px(context, 30));
            viewParams.gravity = Gravity.BOTTOM;
            view.setLayoutParams(viewParams);

            ImageView deleteView = (ImageView) convertView.findViewById(R.id.btn_delete);
            deleteView.setOnClickListener(deleteListener);
            // The tag carries the adapter position for the shared deleteListener to read.
            deleteView.setTag(position);
            deleteView.setVisibility(View.VISIBLE);

            // upload status: 2 finished, 3 failed, -1 not tracked yet
            int imageStatus;
            // Only local resources are tracked by uploader; remote ones count as finished.
            if (resource.isLocal) {
                imageStatus = uploader.getStatus(resource.localPathUri);
            } else {
                imageStatus = 2;
            }
            if (imageStatus == 2) {
                hideProgress(convertView);
            } else if (imageStatus == 3) {
                showFailed(convertView);
            } else if (imageStatus == -1) {
                // An untracked resource that already reports isUploaded is promoted to 2 so the
                // label rule below can show its label.
                if (resource.isUploaded()) {
                    hideProgress(convertView);
                    imageStatus = 2;
                } else {
                    showProgress(convertView);
                }
            } else {
                showProgress(convertView);
            }

            // The add slot's cell is recorded in itemViews under maxCount - 1 rather than its own
            // position; its placeholder drawable stays only if the branch below does not clear it.
            if (resource instanceof InternalImageResource) {
                position = maxCount - 1;
                imageView.setImageResource(R.drawable.review_bg_comment_upload_add_selector);
            }
            String url = resource.getDisplayUrl();
            boolean applyPresetThumbnail = false;
            // If a local file is gone from disk, a non-empty preset thumbnail replaces it and is
            // fetched through Picasso instead of ImageLoader. The local display URL must be a file
            // URI, since File(URI) requires one.
            if (resource.isLocal && !TextUtils.isEmpty(url)) {
                boolean exists = new File(URI.create(url)).exists();
                if (!exists) {
                    String presetUrl = resource.getPresetThumbnail();
                    if (!TextUtils.isEmpty(presetUrl)) {
                        url = presetUrl;
                        applyPresetThumbnail = true;
                    }
                }
            }
            if (!TextUtils.isEmpty(url)) {
                // Clears any earlier bitmap before the asynchronous load fills the view.
                imageView.setImageBitmap(null);

                if (resource.isLocal && !applyPresetThumbnail) {
                    // A new ImageLoader sized to itemSize is built for each cell; ImageKeyUtils
                    // derives the key for this URL.
                    ImageLoader imageLoader = new ImageLoader(context, itemSize);
                    int imageKey = ImageKeyUtils.getKey(url);
                    ImageUrlUtils.loadImage(imageLoader, url, imageView, R.drawable.review_deallist_default_image, imageKey, null);
                } else {
                    // Picasso loads the URL that buildImageThumbnail derives with the "/200.200/"
                    // segment, then resizes it to an itemSize square.
                    RequestCreator creator = picasso.load(ImageUrlUtils.buildImageThumbnail(url, "/200.200/"));
                    creator.resize(itemSize, itemSize);
                    // center crop on the request builder
                    creator.centerCrop();
                    ImageTransformation imageTransformation = new ImageTransformation(0, ImageFileUtils.dp2px(context, 5));
                    // add the transformation to the request builder
                    creator.transform(imageTransformation);
                    creator.into(imageView, null);
                }

                // A preset title wins over the category name; a resource with no known category
                // gets the generic add label.
                if (hasCategory(resource.getCategory())) {
                    StringBuilder builder = new StringBuilder();
                    String presetTitle = resource.getPresetTitle();
                    if (!TextUtils.isEmpty(presetTitle)) {
                        builder.append(presetTitle);
                    } else {
                        builder.append(getCategoryName(resource.getCategory()));
                    }
                    view.setText(builder.toString());
                } else {
                    view.setText(R.string.review_image_add_label);
                }

                // Final label visibility is set here, after hideProgress may already have hidden
                // it. The label shows only for finished uploads when categories exist.
                if (imageStatus == 2 && !(categories == null || categories.isEmpty())) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                // With no URL, the delete button keeps its space but is invisible, and the label
                // is removed.
                deleteView.setVisibility(View.INVISIBLE);
                view.setVisibility(View.GONE);
            }
            // Pads with nulls so set works past the current size. For example, size 2 and position
            // 4 add three nulls, then index 4 is set.
            while (itemViews.size() <= position) {
                itemViews.add(null);
            }
            itemViews.set(position, convertView);
        }
        return convertView;
    }

    /**
     * The failure marker and the progress bar are shown one at a time; label visibility is left to
     * the caller.
     */
    private void showProgress(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 30662, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 30662, new Class[]{View.class}, Void.TYPE);
            return;
        }

        view.findViewById(R.id.update_failed).setVisibility(View.GONE);
        view.findViewById(R.id.image_progress).setVisibility(View.VISIBLE);
    }

    /**
     * Also hides the label, which createItemView may show again afterwards.
     */
    private void hideProgress(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 30663, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 30663, new Class[]{View.class}, Void.TYPE);
            return;
        }

        view.findViewById(R.id.update_failed).setVisibility(View.GONE);
        view.findViewById(R.id.image_progress).setVisibility(View.GONE);
        view.findViewById(R.id.label_text).setVisibility(View.GONE);
    }

    private void showFailed(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 30664, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 30664, new Class[]{View.class}, Void.TYPE);
            return;
        }

        view.findViewById(R.id.update_failed).setVisibility(View.VISIBLE);
        view.findViewById(R.id.image_progress).setVisibility(View.GONE);
    }

    /**
     * Matches through items.indexOf. The result is the cell recorded at the resource's current
     * index, or null if the resource is not listed or no cell exists there yet.
     */
    private View findItemView(ImageResource resource) {
        View itemView = null;
        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 30665, new Class[]{ImageResource.class}, View.class)) {
            itemView = (View) PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 30665, new Class[]{ImageResource.class}, View.class);
        } else {
            int position = items.indexOf(resource);
            if (position >= 0 && position < itemViews.size()) {
                itemView = itemViews.get(position);
            }
        }

        return itemView;
    }

    /**
     * Does nothing when the resource has no recorded cell.
     */
    public final void showProgress(ImageResource resource) {
        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 30666, new Class[]{ImageResource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 30666, new Class[]{ImageResource.class}, Void.TYPE);
            return;
        }

        View itemView = findItemView(resource);
        if (itemView != null) {
            showProgress(itemView);
        }
    }

    public final void animateProgress(ImageResource resource) {
        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 30667, new Class[]{ImageResource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 30667, new Class[]{ImageResource.class}, Void.TYPE);
            return;
        }

        View itemView = findItemView(resource);
        if (itemView != null) {
            CircularProgressBar bar = (CircularProgressBar) itemView.findViewById(R.id.image_progress);
            // Steps the bar every 10 ms.
            animateProgress(bar, 10, resource, itemView);
        }
    }

    /**
     * Advances the bar from 0 in steps of 0.01 on the bar's message queue, reposting every delay
     * ms while the bar's progress stays below 1. With delay 10 that is about 100 steps, roughly
     * one second. Once p exceeds 1, the cell switches to hidden or failed according to the
     * uploader status at that moment.
     */
    private void animateProgress(final CircularProgressBar bar, final int delay,
                                 final ImageResource resource, final View view) {
        if (PatchProxy.isSupport(new Object[]{bar, new Integer(delay), resource, view}, this, changeQuickRedirect, false, 30668, new Class[]{CircularProgressBar.class, Integer.TYPE, ImageResource.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bar, new Integer(delay), resource, view}, this, changeQuickRedirect, false, 30668, new Class[]{CircularProgressBar.class, Integer.TYPE, ImageResource.class, View.class}, Void.TYPE);
            return;
        }

        bar.post(new Runnable() {
            // Progress carried between runs of this Runnable, starting at 0.
            float p;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30658, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30658, new Class[0], Void.TYPE);
                    return;
                }

                bar.setProgress(p);
                // Re-read on each tick but only acted on once p passes 1.
                int status = uploader.getStatus(resource.localPathUri);
                if (p > 1) {
                    if (status == 2) {
                        hideProgress(view);
                    } else {
                        showFailed(view);
                    }
                }
                p += 0.01f;
                // The stop test uses the bar's own reported progress, not p.
                if (bar.getProgress() < 1) {
                    bar.postDelayed(this, delay);
                }
            }
        });
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 30669, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 30669, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }

        // convertView is ignored, so each call inflates a new cell and records it in itemViews
        // again.
        return createItemView(position);
    }

    private int getDataCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30670, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30670, new Class[0], Integer.TYPE);
        }

        // Number of real images, excluding the add slot.
        return super.getCount();
    }

    private ImageResource getResourceAt(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30671, new Class[]{Integer.TYPE}, ImageResource.class)) {
            return (ImageResource) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30671, new Class[]{Integer.TYPE}, ImageResource.class);
        }

        // Any position at or past the data count yields the add-slot sentinel.
        return position < getDataCount() ? (ImageResource) super.getItem(position) : InternalImageResource.INSTANCE;
    }

    @Override
    public final int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30672, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30672, new Class[0], Integer.TYPE);
        }

        // For example, 3 images with maxCount 9 give 4 cells, the last being the add slot; 9
        // images give 9 cells and no add slot.
        int count = getDataCount();
        // An empty list shows nothing, not even the add slot.
        if (count == 0) {
            return 0;
        }
        // one extra slot for the trailing add item, capped at maxCount
        return Math.min(count + 1, maxCount);
    }
}
