/*
 * Builds the thumbnail grid for images picked for a review, with each shown image followed by one
 * "add image" placeholder slot, up to maxCount slots. For each position, createItemView inflates a
 * fresh cell and sets its upload indicator from the state that listener reports. It loads a local
 * file with LocalImageLoader, or loads a remote thumbnail url through ForkImageLoader, and labels
 * the cell with a title or category name. Every cell is kept in itemViews at its item's index.
 * That lets showResourceLoading and updateProgress later find the cell for an ImageResource and
 * change its progress ring or failure mark in place.
 */
package com.meituan.phoenix.guest.review.imagepicker.image.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.review.imagepicker.common.AppSettings;
import com.meituan.phoenix.guest.review.imagepicker.common.ReviewCategory;
import com.meituan.phoenix.guest.review.imagepicker.image.bean.ImageResource;
import com.meituan.phoenix.guest.review.imagepicker.image.common.ImageLoadHelper;
import com.meituan.phoenix.guest.review.imagepicker.image.common.LoadCallback;
import com.meituan.phoenix.guest.review.imagepicker.image.common.LocalImageLoader;
import com.meituan.phoenix.guest.review.imagepicker.ui.widget.BasePhotoAdapter;
import com.meituan.phoenix.guest.review.imagepicker.ui.widget.CircularProgressBar;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.phoenix.guest.review.imagepicker.util.ImageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.NetworkUtils;
import com.squareup.picasso.ForkImageLoader;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose count and items add a trailing placeholder to the list held by BasePhotoAdapter;
 * getView always builds a new cell rather than reusing convertView.
 */
public final class PhotoViewAdapter extends BasePhotoAdapter {
    /**
     * Consulted by the PatchProxy.isSupport checks at the top of the methods; when a check
     * succeeds the work is done through PatchProxy.accessDispatch and the body that follows is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Categories used to label cells; a typeId matches when it equals a category's typeId.
     */
    public List<ReviewCategory> categories;
    /**
     * Source of upload states, queried by localPathUri both when a cell is built and on each
     * progress tick.
     */
    public ImageUploadCenter listener;
    private int itemWidth;
    /**
     * Upper bound on getCount, so the placeholder slot disappears once the data alone fills
     * maxCount.
     */
    public int maxCount;
    /**
     * Cells indexed like items, with the placeholder's cell at index getSourceCount(); gaps are
     * padded with null until a cell is created there.
     */
    private List<View> itemViews;
    /**
     * Shared by every delete button; the button's tag carries its position so one listener can
     * tell the cells apart.
     */
    private View.OnClickListener deleteClickListener;
    public int uploadCount;

    /**
     * Marker type; the shared placeholder instance is recognised with instanceof to tell the add
     * slot from real images.
     */
    @SuppressLint({"ParcelCreator"})
    static class InternalImageResource extends ImageResource {
        public static final InternalImageResource placeholder = new InternalImageResource();

        public InternalImageResource() {
        }
    }

    /**
     * Needs itemWidth in pixels, since it sizes both the label width and the LocalImageLoader
     * request.
     */
    public PhotoViewAdapter(Context context, List<ImageResource> list, View.OnClickListener deleteClickListener, int itemWidth) {
        super(context, list);
        if (PatchProxy.isSupport(new Object[]{context, list, deleteClickListener, new Integer(itemWidth)}, this, changeQuickRedirect, false, "bce179c1f9e3274dcdda9ea7d491eaf6", 4611686018427387904L, new Class[]{Context.class, List.class, View.OnClickListener.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, list, deleteClickListener, new Integer(itemWidth)}, this, changeQuickRedirect, false, "bce179c1f9e3274dcdda9ea7d491eaf6", new Class[]{Context.class, List.class, View.OnClickListener.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.itemViews = new ArrayList();
        this.deleteClickListener = deleteClickListener;
        this.itemWidth = itemWidth;
        this.itemWidth = DisplayUtils.dp2px(context, 54);
    }

    /**
     * Number of real images, excluding the placeholder that getCount adds.
     */
    private int getSourceCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9d3a1def2ddd16dffbb25c65d00c22a", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9d3a1def2ddd16dffbb25c65d00c22a", new Class[0], Integer.TYPE)).intValue();
        }
        return super.getCount();
    }

    /**
     * Shows the progress ring and hides the failure mark; the label's visibility is left
     * unchanged.
     */
    private void showLoading(View itemView) {
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "58cbb4dc8e363056b30d6b65b1523e55", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "58cbb4dc8e363056b30d6b65b1523e55", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // 8 and 0 are View.GONE and View.VISIBLE.
        itemView.findViewById(R.id.update_failed).setVisibility(8);
        itemView.findViewById(R.id.image_progress).setVisibility(0);
    }

    /**
     * Returns the name of the first category whose typeId matches, or null if there is none.
     */
    private String getCategoryName(int typeId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(typeId)}, this, changeQuickRedirect, false, "ec14333b87967ff07b86078367b7118a", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(typeId)}, this, changeQuickRedirect, false, "ec14333b87967ff07b86078367b7118a", new Class[]{Integer.TYPE}, String.class);
        }
        for (ReviewCategory category : this.categories) {
            if (category.typeId == typeId) {
                return category.typeName;
            }
        }
        return null;
    }

    /**
     * Hides the failure mark, the progress ring and the label, leaving just the image.
     */
    private void resetItemState(View itemView) {
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "25d05e92b010ad0b67fb4c53d98efe10", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "25d05e92b010ad0b67fb4c53d98efe10", new Class[]{View.class}, Void.TYPE);
            return;
        }
        itemView.findViewById(R.id.update_failed).setVisibility(8);
        itemView.findViewById(R.id.image_progress).setVisibility(8);
        itemView.findViewById(R.id.label_text).setVisibility(8);
    }

    /**
     * Returns null when the resource is not in items or its cell has not been created yet, so
     * callers simply skip the update.
     */
    private View findItemView(ImageResource info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "c20f2116e40f6bd98e70d4eda71a091e", 4611686018427387904L, new Class[]{ImageResource.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "c20f2116e40f6bd98e70d4eda71a091e", new Class[]{ImageResource.class}, View.class);
        }
        // indexOf depends on ImageResource equality, so the resource passed in must equal the one
        // in items.
        int index = this.items.indexOf(info);
        // Guards against items that are present but whose cell was never built, such as positions
        // not yet shown.
        if (index < 0 || index >= this.itemViews.size()) {
            return null;
        }
        return this.itemViews.get(index);
    }

    /**
     * Opposite of showLoading: the failure mark is shown and the progress ring is hidden.
     */
    private void showUploadFailed(View itemView) {
        if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "c588b0035562f40bf0d0f209dbb3b450", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "c588b0035562f40bf0d0f209dbb3b450", new Class[]{View.class}, Void.TYPE);
            return;
        }
        itemView.findViewById(R.id.update_failed).setVisibility(0);
        itemView.findViewById(R.id.image_progress).setVisibility(8);
    }

    /**
     * Non-positive ids never match, even if a category happens to use such an id.
     */
    private boolean hasCategory(int typeId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(typeId)}, this, changeQuickRedirect, false, "b7dd427668f4dc3225fee5f9faa9fdac", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(typeId)}, this, changeQuickRedirect, false, "b7dd427668f4dc3225fee5f9faa9fdac", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (typeId <= 0) {
            return false;
        } else {
            for (ReviewCategory category : this.categories) {
                if (category.typeId == typeId) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * For example, with 3 images, positions 0 to 2 return those images and position 3 returns the
     * placeholder.
     */
    private ImageResource getResource(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "e8cee2fc144b2380f51cb05f7846de44", 4611686018427387904L, new Class[]{Integer.TYPE}, ImageResource.class)) {
            return (ImageResource) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "e8cee2fc144b2380f51cb05f7846de44", new Class[]{Integer.TYPE}, ImageResource.class);
        }
        // Positions past the data hold the "add image" placeholder
        return position < getSourceCount() ? (ImageResource) super.getItem(position) : InternalImageResource.placeholder;
    }

    /**
     * Builds one cell; the steps run in order: upload indicator, image source, image load, label,
     * then recording the cell in itemViews.
     */
    @Override
    public final View createItemView(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "ad48e47b27cbc34119d5201cf4662c54", 4611686018427387904L, new Class[]{Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "ad48e47b27cbc34119d5201cf4662c54", new Class[]{Integer.TYPE}, View.class);
        }
        int state;
        // A new view is inflated on every call, so any earlier cell for this position stops being
        // updated once it is replaced in itemViews.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.review_order_review_image, null);
        ImageResource info = getResource(position);
        ImageView image = (ImageView) itemView.findViewById(R.id.imageview);
        TextView labelText = (TextView) itemView.findViewById(R.id.label_text);
        // The label is itemWidth wide and 30 dp tall; gravity 80 is Gravity.BOTTOM, which pins it
        // to the bottom edge of the cell.
        FrameLayout.LayoutParams layoutLabelText = new FrameLayout.LayoutParams(this.itemWidth, DisplayUtils.dp2px(this.context, 30));
        layoutLabelText.gravity = 80;
        labelText.setLayoutParams(layoutLabelText);
        ImageView btnDelete = (ImageView) itemView.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this.deleteClickListener);
        // The tag is the adapter position, set before the placeholder branch below changes
        // position.
        btnDelete.setTag(Integer.valueOf(position));
        btnDelete.setVisibility(0);
        // Remote images have no local upload, so they start in state 2, the state that gets the
        // plain, reset look.
        if (info.isLocal) {
            state = this.listener.getUploadState(info.localPathUri);
        } else {
            state = 2;
        }
        // State 2 resets the cell, 3 shows the failure mark, -1 depends on isUploaded, and any
        // other value shows the progress ring.
        if (state == 2) {
            resetItemState(itemView);
        } else if (state == 3) {
            showUploadFailed(itemView);
        } else if (state == -1) {
            if (info.isUploaded()) {
                resetItemState(itemView);
                state = 2;
            } else {
                showLoading(itemView);
            }
        } else {
            showLoading(itemView);
        }
        // The placeholder always shows the add drawable, whatever loading happens afterwards.
        if (info instanceof InternalImageResource) {
            position = this.maxCount - 1;
            image.setImageResource(R.drawable.review_bg_comment_upload_add_selector);
        }
        // For local images this path is expected to be a file URI; URI.create and new File(URI)
        // throw IllegalArgumentException on malformed or non-file URIs.
        String url = info.getImagePath();
        String filePath;
        boolean useRemoteUrl;
        // A local file that no longer exists falls back to its uploaded url
        if (info.isLocal && !TextUtils.isEmpty(url) && !new File(URI.create(url)).exists()) {
            String remoteUrl;
            if (PatchProxy.isSupport(new Object[0], info, ImageResource.changeQuickRedirect, false, "89b9b3d23e96e54cc07991eaa221e8e4", 4611686018427387904L, new Class[0], String.class)) {
                remoteUrl = (String) PatchProxy.accessDispatch(new Object[0], info, ImageResource.changeQuickRedirect, false, "89b9b3d23e96e54cc07991eaa221e8e4", new Class[0], String.class);
            } else {
                // The remote url comes from imageInfo, and is null when imageInfo is absent.
                remoteUrl = info.imageInfo != null ? info.imageInfo.url : null;
            }
            // If no uploaded url exists either, the missing local path is kept and the local
            // loader tries it anyway.
            if (!TextUtils.isEmpty(remoteUrl)) {
                filePath = remoteUrl;
                useRemoteUrl = true;
            } else {
                filePath = url;
                useRemoteUrl = false;
            }
        } else {
            filePath = url;
            useRemoteUrl = false;
        }
        // Items with an empty path skip loading and labelling and go to the branch at the end.
        if (!TextUtils.isEmpty(filePath)) {
            // Clears the ImageView before the new image is loaded into it.
            image.setImageBitmap(null);
            if (info.isLocal && !useRemoteUrl) {
                // The local file is loaded at the cell width and turned by the rotation that
                // ImageUtils reads from the file.
                LocalImageLoader loader = new LocalImageLoader(this.context, this.itemWidth);
                int defaultImage = R.drawable.review_deallist_default_image;
                int rotation = ImageUtils.getRotateDegree(filePath);
                if (PatchProxy.isSupport(new Object[]{loader, filePath, image, new Integer(defaultImage), new Integer(rotation), null}, null, ImageLoadHelper.changeQuickRedirect, true, "a6719e3ea66c6d005b9e1468b744f0ff", 4611686018427387904L, new Class[]{LocalImageLoader.class, Object.class, ImageView.class, Integer.TYPE, Integer.TYPE, LoadCallback.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{loader, filePath, image, new Integer(defaultImage), new Integer(rotation), null}, null, ImageLoadHelper.changeQuickRedirect, true, "a6719e3ea66c6d005b9e1468b744f0ff", new Class[]{LocalImageLoader.class, Object.class, ImageView.class, Integer.TYPE, Integer.TYPE, LoadCallback.class}, Void.TYPE);
                } else if (filePath != null && !TextUtils.isEmpty(String.valueOf(filePath))) {
                    loader.load(filePath, image, rotation, null);
                } else if (defaultImage != 0) {
                    image.setImageResource(defaultImage);
                }
            } else {
                // Remote path: an existing uploaded image, or a local image whose file is gone but
                // which has an uploaded url.
                Context context = this.context;
                ForkImageLoader picasso = ForkImageLoader.with(this.context);
                String thumbUrl;
                if (PatchProxy.isSupport(new Object[]{filePath, "/200.200/"}, null, ImageLoadHelper.changeQuickRedirect, true, "6836f433f511cfc66821d25eb5555594", 4611686018427387904L, new Class[]{String.class, String.class}, String.class)) {
                    thumbUrl = (String) PatchProxy.accessDispatch(new Object[]{filePath, "/200.200/"}, null, ImageLoadHelper.changeQuickRedirect, true, "6836f433f511cfc66821d25eb5555594", new Class[]{String.class, String.class}, String.class);
                } else if (TextUtils.isEmpty(filePath)) {
                    thumbUrl = "";
                } else {
                    // Swaps the size segment for a 200x200 one; for example "/w.h/a.jpg" becomes
                    // "/200.200/a.jpg".
                    thumbUrl = filePath.replace("/w.h/", "/200.200/");
                    if (PatchProxy.isSupport(new Object[]{thumbUrl}, null, ImageLoadHelper.changeQuickRedirect, true, "2a821d4e2883e24e7d39d354a684c6c8", 4611686018427387904L, new Class[]{String.class}, String.class)) {
                        thumbUrl = (String) PatchProxy.accessDispatch(new Object[]{thumbUrl}, null, ImageLoadHelper.changeQuickRedirect, true, "2a821d4e2883e24e7d39d354a684c6c8", new Class[]{String.class}, String.class);
                    } else if (Build.VERSION.SDK_INT >= 18 && !"Nokia_X".equals(Build.MODEL)) {
                        if (TextUtils.isEmpty(thumbUrl)) {
                            thumbUrl = "";
                        } else if (!thumbUrl.toLowerCase().endsWith(".webp")) {
                            String host = Uri.parse(thumbUrl).getHost();
                            // Only the two listed image hosts get the ".webp" suffix, for example
                            // "/200.200/a.jpg" becomes "/200.200/a.jpg.webp"; urls already ending
                            // in .webp are left alone.
                            if (!TextUtils.isEmpty(host) && (host.contains("p0.cdn.example") || host.contains("p1.cdn.example"))) {
                                thumbUrl = thumbUrl + ".webp";
                            }
                        }
                    }
                }
                int defaultImage = R.drawable.review_deallist_default_image;
                if (PatchProxy.isSupport(new Object[]{context, picasso, thumbUrl, new Integer(defaultImage), image}, null, ImageLoadHelper.changeQuickRedirect, true, "47e5781e1f5608aebc27cf779f499a80", 4611686018427387904L, new Class[]{Context.class, ForkImageLoader.class, String.class, Integer.TYPE, ImageView.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, picasso, thumbUrl, new Integer(defaultImage), image}, null, ImageLoadHelper.changeQuickRedirect, true, "47e5781e1f5608aebc27cf779f499a80", new Class[]{Context.class, ForkImageLoader.class, String.class, Integer.TYPE, ImageView.class}, Void.TYPE);
                } else if (PatchProxy.isSupport(new Object[]{context, picasso, thumbUrl, new Integer(defaultImage), image, new Byte((byte) 1)}, null, ImageLoadHelper.changeQuickRedirect, true, "7b2edb0935cc3d9f5964770edc2e22e7", 4611686018427387904L, new Class[]{Context.class, ForkImageLoader.class, String.class, Integer.TYPE, ImageView.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, picasso, thumbUrl, new Integer(defaultImage), image, new Byte((byte) 1)}, null, ImageLoadHelper.changeQuickRedirect, true, "7b2edb0935cc3d9f5964770edc2e22e7", new Class[]{Context.class, ForkImageLoader.class, String.class, Integer.TYPE, ImageView.class, Boolean.TYPE}, Void.TYPE);
                } else if (PatchProxy.isSupport(new Object[]{context, picasso, thumbUrl, new Integer(defaultImage), image, new Byte((byte) 1), new Byte((byte) 0)}, null, ImageLoadHelper.changeQuickRedirect, true, "489e11c0597c598d6a8c54b9e38868c4", 4611686018427387904L, new Class[]{Context.class, ForkImageLoader.class, String.class, Integer.TYPE, ImageView.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, picasso, thumbUrl, new Integer(defaultImage), image, new Byte((byte) 1), new Byte((byte) 0)}, null, ImageLoadHelper.changeQuickRedirect, true, "489e11c0597c598d6a8c54b9e38868c4", new Class[]{Context.class, ForkImageLoader.class, String.class, Integer.TYPE, ImageView.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
                } else {
                    // Cancels any pending request for this ImageView and clears its load flag tag
                    // before starting a new one.
                    ForkImageLoader.cancelRequest(image);
                    image.setTag(R.id.load_image_flag, null);
                    // An empty thumbnail url shows the default image instead of starting a
                    // request.
                    if (TextUtils.isEmpty(thumbUrl)) {
                        if (defaultImage != 0) {
                            image.setImageResource(defaultImage);
                        }
                    } else {
                        AppSettings settings = AppSettings.getInstance(context);
                        // Images load unless no-picture mode is on and the device is off wifi
                        boolean shouldLoad = PatchProxy.isSupport(new Object[0], settings, AppSettings.changeQuickRedirect, false, "64d260a4665a4c1656d38a69b5ffb9a4", 4611686018427387904L, new Class[0], Boolean.TYPE)
                                ? ((Boolean) PatchProxy.accessDispatch(new Object[0], settings, AppSettings.changeQuickRedirect, false, "64d260a4665a4c1656d38a69b5ffb9a4", new Class[0], Boolean.TYPE)).booleanValue()
                                : ((PatchProxy.isSupport(new Object[0], settings, AppSettings.changeQuickRedirect, false, "6fcd22bc054ef434f956060ecf3912cd", 4611686018427387904L, new Class[0], Boolean.TYPE)
                                        ? !((Boolean) PatchProxy.accessDispatch(new Object[0], settings, AppSettings.changeQuickRedirect, false, "6fcd22bc054ef434f956060ecf3912cd", new Class[0], Boolean.TYPE)).booleanValue()
                                        : !settings.preferences.getBoolean("settings_no_pic_mode", false)) || NetworkUtils.isWifiConnected(settings.context));
                        // The negated shouldLoad is given to the request; load(false) then starts
                        // it unless PatchProxy handles the call.
                        ImageLoadHelper.LoadRequest request = new ImageLoadHelper.LoadRequest(image, picasso, thumbUrl, defaultImage, true, !shouldLoad, null);
                        if (PatchProxy.isSupport(new Object[0], request, ImageLoadHelper.LoadRequest.changeQuickRedirect, false, "2b4bc982cc5f5b97a927c14c9a1c0f12", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], request, ImageLoadHelper.LoadRequest.changeQuickRedirect, false, "2b4bc982cc5f5b97a927c14c9a1c0f12", new Class[0], Void.TYPE);
                        } else {
                            request.load(false);
                        }
                    }
                }
            }
            // The label is built even when it ends up hidden, so its text is ready if the cell is
            // rebuilt.
            if (hasCategory(info.getTypeId())) {
                StringBuilder stringBuilder = new StringBuilder();
                String title;
                if (PatchProxy.isSupport(new Object[0], info, ImageResource.changeQuickRedirect, false, "5864b319cb683b5f639200116f64c74b", 4611686018427387904L, new Class[0], String.class)) {
                    title = (String) PatchProxy.accessDispatch(new Object[0], info, ImageResource.changeQuickRedirect, false, "5864b319cb683b5f639200116f64c74b", new Class[0], String.class);
                } else {
                    title = info.imageInfo != null ? info.imageInfo.title : null;
                }
                // A non-empty title wins over the category name.
                if (TextUtils.isEmpty(title)) {
                    // Never null here, because hasCategory has just found a matching category.
                    stringBuilder.append(getCategoryName(info.getTypeId()));
                } else {
                    stringBuilder.append(title);
                }
                labelText.setText(stringBuilder.toString());
            } else {
                // Images with no known category get the generic add-label text.
                labelText.setText(R.string.review_image_add_label);
            }
            // Shown only for finished (state 2) cells while categories exist; this overrides the
            // hiding done by resetItemState above.
            if (state != 2 || this.categories == null || this.categories.isEmpty()) {
                labelText.setVisibility(8);
            } else {
                labelText.setVisibility(0);
            }
        } else {
            // 4 is View.INVISIBLE, so the button keeps its space in the layout but cannot be seen.
            btnDelete.setVisibility(4);
            labelText.setVisibility(8);
        }
        // Every created view is stored at its item's index, replacing any earlier view there.
        // findItemView depends on this order.
        int slot = info instanceof InternalImageResource ? getSourceCount() : position;
        // Pads with nulls so that set() works even when cells are created out of order, for
        // example position 5 before position 3.
        while (this.itemViews.size() <= slot) {
            this.itemViews.add(null);
        }
        this.itemViews.set(slot, itemView);
        return itemView;
    }

    /**
     * Switches an existing cell back to its progress ring; nothing happens if the cell is not
     * found.
     */
    public final void showResourceLoading(ImageResource resource) {
        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, "38e1dbc93a5e1c7068d8066744dd839c", 4611686018427387904L, new Class[]{ImageResource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, "38e1dbc93a5e1c7068d8066744dd839c", new Class[]{ImageResource.class}, Void.TYPE);
            return;
        }
        // The lookup uses the cell last recorded by createItemView for this resource.
        View itemView = findItemView(resource);
        if (itemView != null) {
            showLoading(itemView);
        }
    }

    /**
     * Plays a fixed progress animation on the resource's cell and then shows the upload result;
     * nothing happens if the cell is not found.
     */
    public final void updateProgress(ImageResource info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "6b438f14c6192fb5bee68bb972ea0837", 4611686018427387904L, new Class[]{ImageResource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "6b438f14c6192fb5bee68bb972ea0837", new Class[]{ImageResource.class}, Void.TYPE);
            return;
        }
        View itemView = findItemView(info);
        if (itemView != null) {
            // The progress ring is the same view that showLoading and showUploadFailed toggle.
            CircularProgressBar imageProgress = (CircularProgressBar) itemView.findViewById(R.id.image_progress);
            if (PatchProxy.isSupport(new Object[]{imageProgress, new Integer(10), info, itemView}, this, changeQuickRedirect, false, "c41e484be82e0c72d6f1536df5a420ce", 4611686018427387904L, new Class[]{CircularProgressBar.class, Integer.TYPE, ImageResource.class, View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{imageProgress, new Integer(10), info, itemView}, this, changeQuickRedirect, false, "c41e484be82e0c72d6f1536df5a420ce", new Class[]{CircularProgressBar.class, Integer.TYPE, ImageResource.class, View.class}, Void.TYPE);
                return;
            }
            // Copies are declared final so the anonymous Runnable can capture them.
            final CircularProgressBar circularProgressBar = imageProgress;
            final ImageResource imageResource = info;
            final View view = itemView;
            // Animates the progress ring, then shows the upload result once it passes full
            imageProgress.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;
                // Starts at 0 and belongs to this one Runnable, so each call to updateProgress
                // animates separately.
                public float progress;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dfee559326b21a4c5a5593811cfbd259", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dfee559326b21a4c5a5593811cfbd259", new Class[0], Void.TYPE);
                        return;
                    }
                    // The progress value is set before it is checked, so the ring shows the value
                    // first reached each tick.
                    circularProgressBar.setProgress(this.progress);
                    // The state is read again on every tick, so the result reflects the listener
                    // at the moment the animation ends.
                    int state = PhotoViewAdapter.this.listener.getUploadState(imageResource.localPathUri);
                    // Once progress passes 1.0, state 2 gives the reset look and any other state
                    // shows the failure mark.
                    if (this.progress > 1.0f) {
                        if (state == 2) {
                            PhotoViewAdapter.this.resetItemState(view);
                        } else {
                            PhotoViewAdapter.this.showUploadFailed(view);
                        }
                    }
                    // Steps of 0.01 every 10 ms take about 100 ticks, roughly a second, to go from
                    // 0 to 1.0.
                    this.progress += 0.01f;
                    // Rescheduling stops as soon as the bar reports at least 1.0.
                    if (circularProgressBar.getProgress() < 1.0f) {
                        circularProgressBar.postDelayed(this, 10);
                    }
                }
            });
        }
    }

    /**
     * Real images plus the placeholder, capped at maxCount.
     */
    @Override
    public final int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4cc66138d1d8671f049a449c21eed978", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4cc66138d1d8671f049a449c21eed978", new Class[0], Integer.TYPE)).intValue();
        }
        // Zero when there are no images, so an empty list shows no cells at all, not even the
        // placeholder.
        int sourceCount = getSourceCount();
        // For example, with 3 images and maxCount 9 the count is 4; with 9 images and maxCount 9
        // it is 9, so the placeholder is dropped.
        if (sourceCount == 0) {
            return 0;
        }
        // One extra slot for the "add image" placeholder, capped at maxCount
        return Math.min(sourceCount + 1, this.maxCount);
    }

    /**
     * Uses getResource, so positions beyond the data return the placeholder rather than going to
     * the base list.
     */
    @Override
    public final Object getItem(int position) {
        return getResource(position);
    }

    /**
     * convertView is ignored and each call builds a new cell through createItemView, which also
     * records it in itemViews.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "23432af89c9ad9ed0e5d3e42fcde121a", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, "23432af89c9ad9ed0e5d3e42fcde121a", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class) : createItemView(position);
    }
}
