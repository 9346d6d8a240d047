/*
 * Shows the media of the current album as a grid of square thumbnails in a RecyclerView, with an
 * optional camera tile at the front. The constructors set the cell size from the screen width.
 * Binding loads each thumbnail through ForkPicasso, by file path first and by URI if that fails,
 * and shows the selection state and a duration label. Taps go to the item-click, select and camera
 * listeners set by the caller. Selection state lives in the base adapter together with
 * selectedPaths, which the API 29+ path-to-URI step in selectItem updates.
 */
package com.sankuai.titans.widget.media.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.widget.MediaFilter;
import com.sankuai.titans.widget.PickerDrawableResources;
import com.sankuai.titans.widget.PickerIds;
import com.sankuai.titans.widget.PickerLayouts;
import com.sankuai.titans.widget.media.entity.Album;
import com.sankuai.titans.widget.media.entity.MediaItem;
import com.sankuai.titans.widget.media.event.OnItemClickListener;
import com.sankuai.titans.widget.media.event.OnSelectListener;
import com.sankuai.titans.widget.media.utils.MediaUtils;
import com.squareup.picasso.ForkRequestCreator;
import com.squareup.picasso.ForkPicasso;
import com.squareup.picasso.ForkImageViewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method starts with the same guard: when PatchProxy reports support for that method's id,
 * the call is forwarded through accessDispatch and the body below is skipped.
 */
public class PhotoAdapter extends BaseMediaAdapter<PhotoAdapter.PhotoViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Side length in pixels of each thumbnail request. It is set only by initColumns.
     */
    private int imageSize;

    private OnSelectListener selectListener = null;
    private OnItemClickListener itemClickListener = null;
    private View.OnClickListener cameraClickListener = null;

    private boolean showCamera = true;
    private boolean itemClickEnabled = true;

    private LayoutInflater inflater;
    private int spanCount = 3;
    private ForkPicasso picasso;

    /**
     * Caches the three child views of the item layout so binding avoids repeated findViewById
     * lookups. Camera and photo cells use this same layout.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView image;
        private View selectedMask;
        private TextView duration;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            Object[] args = {itemView};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15866220)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15866220);
                return;
            }
            image = (ImageView) itemView.findViewById(PickerIds.iv_photo);
            selectedMask = itemView.findViewById(PickerIds.v_selected);
            duration = (TextView) itemView.findViewById(PickerIds.duration);
        }
    }

    public PhotoAdapter(Context context, ForkPicasso picasso, List<Album> albums) {
        Object[] args = {context, picasso, albums};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2838217)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2838217);
            return;
        }
        this.albums = albums;
        this.picasso = picasso;
        inflater = LayoutInflater.from(context);
        // Sizes cells for the default span of 3. The five-argument constructor runs this again
        // with its own span.
        initColumns(context, spanCount);
    }

    public PhotoAdapter(Context context, ForkPicasso picasso, List<Album> albums,
                        ArrayList<String> selectedPaths,
                        int spanCount) {
        // The delegated constructor has already sized cells for 3 columns. The second initColumns
        // call below replaces that size with one based on the given span.
        this(context, picasso, albums);
        Object[] args = {context, picasso, albums, selectedPaths, Integer.valueOf(spanCount)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7115388)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7115388);
            return;
        }
        initColumns(context, spanCount);
        // Copies the caller's list, so later changes on either side do not affect the other. A
        // null argument gives an empty list.
        this.selectedPaths = new ArrayList<>();
        if (selectedPaths != null) {
            this.selectedPaths.addAll(selectedPaths);
        }
    }

    @Override
    public boolean selectItem(MediaItem album) {
        Object[] args = {album};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13683128)) {
            return (boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13683128);
        }
        // On API 29+, an item the base class does not see as selected still counts if its file
        // path is among the selected items. In that case selectedPaths swaps the path for the URI
        // string, so later checks match. This call therefore can change state, and binding and
        // select-taps both go through it.
        boolean result = super.selectItem(album);
        // API 29+: a selection recorded by path is replaced by the item's URI string and counts as selected
        if (!result && MediaFilter.getSdkVersion() >= 29 && getSelectedItems().contains(album.getPath())) {
            selectedPaths.remove(album.getPath());
            selectedPaths.add(album.getUriString());
            result = true;
        }
        return result;
    }

    public ArrayList<String> getSelectedPaths() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11000446)) {
            return (ArrayList<String>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11000446);
        }
        // Builds a new list: the base class's photo paths followed by every entry of
        // selectedPaths. Entries present in both appear twice.
        ArrayList<String> path = new ArrayList<>(getSelectedPhotoPaths());
        for (String s : selectedPaths) {
            path.add(s);
        }
        return path;
    }

    @Override
    public int getItemViewType(int position) {
        Object[] args = {Integer.valueOf(position)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4246383)) {
            return (int) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4246383);
        }
        // 100: camera item, 101: photo item
        if (hasCameraItem() && position == 0) {
            return 100;
        } else {
            return 101;
        }
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        Object[] args = {holder, Integer.valueOf(position)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7640287)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7640287);
            return;
        }
        if (getItemViewType(position) == 101) {
            final List<MediaItem> photos = getCurrentPhotos();
            // With a camera tile the photo list is shifted by one. For example, adapter position 3
            // shows photos.get(2).
            final MediaItem photo = hasCameraItem() ? photos.get(position - 1) : photos.get(position);
            // Skips the image load when the view's context is not valid, but the selection state
            // and listeners below are still bound.
            if (MediaUtils.isContextValid(holder.image.getContext())) {
                String imgPath = photo.getPath();
                // Items with no file path go straight to URI loading. Otherwise a failed path
                // load, reported by the callback or thrown, falls back to the URI.
                if (TextUtils.isEmpty(imgPath)) {
                    loadUri(photo.getUri(), holder.image);
                } else {
                    try {
                        loadImageByPath(imgPath, holder.image, new ForkImageViewCallback() {
                            @Override
                            public void onLoadFailed(Exception exception, Drawable drawable) {
                                super.c(exception, drawable);
                                loadUri(photo.getUri(), holder.image);
                            }
                        });
                    } catch (Exception e) {
                        loadUri(photo.getUri(), holder.image);
                    }
                }
            }
            // The mask and the image both get the selected flag, so either one can style itself by
            // selected state.
            boolean isSelected = selectItem(photo);
            holder.selectedMask.setSelected(isSelected);
            holder.image.setSelected(isSelected);
            // Media type 2 shows a formatted duration. Every other type hides the label, because a
            // recycled view may still show it from an earlier item.
            if (photo.getMediaType() == 2) {
                holder.duration.setText(MediaFilter.formatDuration(photo.getDuration()));
                holder.duration.setVisibility(View.VISIBLE);
            } else {
                holder.duration.setVisibility(View.GONE);
            }
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reads the position at tap time, because the bound position may be out of
                        // date after inserts or removals.
                        int pos = holder.getAdapterPosition();
                        if (itemClickEnabled) {
                            itemClickListener.onItemClick(v, pos, hasCameraItem());
                        } else {
                            // With item clicks disabled, tapping the image acts as tapping the
                            // selection mask. This happens only while an item-click listener is
                            // set.
                            holder.selectedMask.performClick();
                        }
                    }
                }
            });
            final MediaItem current = photo;
            holder.selectedMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    boolean changed;
                    if (selectListener != null) {
                        // The third argument is the selection count after the toggle. For example,
                        // with 4 selected, tapping an unselected item passes 5, and tapping a
                        // selected one passes 3. The listener can veto the change by returning
                        // false.
                        changed = selectListener.onSelect(pos,
                                current,
                                getSelectedItems().size() + (selectItem(current) ? -1 : 1));
                    } else {
                        changed = true;
                    }
                    if (changed) {
                        toggleSelection(current);
                        // Rebinds only this cell so its mask reflects the new state.
                        notifyItemChanged(pos);
                    }
                }
            });
        } else {
            // Camera cells only get the camera icon. Their click handling and hidden mask are set
            // once in onCreateViewHolder.
            holder.image.setImageResource(PickerDrawableResources.__picker_camera);
        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] args = {parent, Integer.valueOf(viewType)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 337219)) {
            return (PhotoViewHolder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 337219);
        }
        View itemView = inflater.inflate(PickerLayouts.titans_picker_item_photo, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(itemView);
        // Camera cells are set up here once. The listener is read at tap time, so a listener set
        // after creation still takes effect.
        if (viewType == 100) {
            holder.selectedMask.setVisibility(View.GONE);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cameraClickListener != null) {
                        cameraClickListener.onClick(v);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onViewRecycled(PhotoViewHolder holder) {
        Object[] args = {holder};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15475538)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15475538);
            return;
        }
        // Cancels any load still pending for this ImageView, so a late result cannot land in the
        // view once it is reused for another item.
        picasso.cancelRequest(holder.image);
        super.onViewRecycled(holder);
    }

    private void applyRequest(ForkRequestCreator creator, ImageView imageView, ForkImageViewCallback callback) {
        Object[] args = {creator, imageView, callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4650810)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4650810);
            return;
        }
        // Every thumbnail is center-cropped to an imageSize square, showing a placeholder while it
        // loads and a broken-image drawable on error.
        creator.centerCrop().resize(imageSize, imageSize)
                .placeholder(PickerDrawableResources.__picker_ic_photo_black_48dp)
                .error(PickerDrawableResources.__picker_ic_broken_image_black_48dp)
                .into(imageView, callback);
    }

    private void initColumns(Context context, int spanCount) {
        Object[] args = {context, Integer.valueOf(spanCount)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8367223)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8367223);
            return;
        }
        this.spanCount = spanCount;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Integer division, so spanCount must be positive. For example, a 1080-pixel-wide screen
        // with 3 columns gives 360-pixel cells.
        imageSize = metrics.widthPixels / spanCount;
    }

    @Override
    public int getItemCount() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11337926)) {
            return (int) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11337926);
        }
        // Returns 0 when there are no albums, without asking for the current photos. The camera
        // tile adds one to the photo count.
        int size = albums.size() == 0 ? 0 : getCurrentPhotos().size();
        return hasCameraItem() ? size + 1 : size;
    }

    public void notifyPageChanged(int page) {
        Object[] args = {Integer.valueOf(page)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5426511)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5426511);
            return;
        }
        // each page holds 200 items
        int start = page > 0 ? (page * 200 + 1) : 0;
        notifyItemRangeChanged(start, 200);
    }

    public void setCameraClickListener(View.OnClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemClickEnabled(boolean itemClickEnabled) {
        this.itemClickEnabled = itemClickEnabled;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean hasCameraItem() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3004743)) {
            return (boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3004743);
        }
        // The camera tile appears only when enabled and only on page 0. Item types, the photo
        // index shift and the item count all depend on this.
        return showCamera && page == 0;
    }

    private void loadImageByPath(String path, ImageView imageView, ForkImageViewCallback callback) {
        Object[] args = {path, imageView, callback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15383512)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15383512);
            return;
        }
        // Passes the caller's callback, so a failure here can trigger the URI fallback in
        // onBindViewHolder.
        applyRequest(picasso.load(path), imageView, callback);
    }

    private void loadUri(Uri uri, ImageView imageView) {
        Object[] args = {uri, imageView};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 459478)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 459478);
            return;
        }
        // No callback is given, so a failed URI load just leaves the error drawable and nothing is
        // retried.
        applyRequest(picasso.load(uri), imageView, null);
    }
}
