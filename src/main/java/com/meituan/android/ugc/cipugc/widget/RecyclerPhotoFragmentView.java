/*
 * Shows the chosen upload photos, an optional video tile and "add" tiles in a RecyclerView, with
 * the photo list capped at maxSelectedCount. The inner PhotoAdapter reads the owner's photos,
 * video, videoSwitch and limit on every count, type and bind call. Any change to that state must
 * therefore be followed by notifyDataSetChanged, as setPhotos, setVideos and the delete path do. A
 * delete tap opens a confirmation dialog; confirming edits the owner's list or clears its video,
 * then notifies the count or video listener. Every non-trivial method first offers its call to
 * PatchProxy and skips its own body when a patch handles it.
 */
package com.meituan.android.ugc.cipugc.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianping.imagemanager.DPNetworkImageView;
import com.meituan.android.ugc.R;
import com.meituan.android.ugc.cipugc.model.UploadPhotoData;
import com.meituan.android.ugc.model.VideoData;
import com.meituan.android.ugc.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.spawn.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPhotoFragmentView extends RecyclerView {
    /**
     * Backing list shared with PhotoAdapter, which indexes into it and removes from it directly.
     * setPhotos refills this same instance rather than replacing it, so a reference obtained from
     * getPhotos stays live.
     */
    public ArrayList<UploadPhotoData> photos;
    public OnVideoChangeListener videoChangeListener;
    public OnAddVideoListener addVideoListener;
    /**
     * Must be set before setPhotos, setVideos, getCount or getItemWidth run, since each of them
     * dereferences it.
     */
    public PhotoAdapter photoAdapter;
    public OnPhotoCountChangedListener photoCountListener;
    public OnAddListener addListener;
    public OnSelectListener selectListener;
    public OnViewItemClickListener viewItemClickListener;
    /**
     * Cap used in two places: setPhotos truncates to it, and isUnderLimit compares against it to
     * decide whether an add-photo tile exists. Defaults to 9.
     */
    public int maxSelectedCount;
    /**
     * The single video behind the video tile; null means no video. Item count, view types and
     * photo index shifts all depend on it.
     */
    public VideoData video;
    public OnMgeClickListener mgeClickListener;
    /**
     * When true the grid reserves a slot for video: a video tile at position 0 if video info
     * exists, otherwise a trailing add-video tile.
     */
    public boolean videoSwitch;
    /**
     * Last visibility passed to updateVideoState, compared with the next call so that only changes
     * are reported after the first call.
     */
    public boolean videoVisible;
    /**
     * Receives the exchange-position listener in setonExchangePositionListener; while it is null
     * that listener is dropped.
     */
    public ContentChangeListener exchanger;
    public boolean showDefaultSummary;
    public int columnCount;
    /**
     * True until the first updateVideoState call, which reports first=true to the listener once
     * and then clears it.
     */
    public boolean initialized;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps the owner's state onto four item kinds and binds them; it keeps no data of its own
     * beyond the item size.
     */
    public class PhotoAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * View whose photos, video and listeners this adapter reads and edits; must be set before
         * the adapter is asked for counts or views.
         */
        public RecyclerPhotoFragmentView owner;
        /**
         * Pixel size given to every item's layout params in onCreateViewHolder and to the image
         * loaders when binding.
         */
        public int itemWidth;
        public int itemHeight;

        public final void bindPhotoViewHolder(final PhotoViewHolder holder, int position) {
            Object[] objArr = {holder, new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13369635)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13369635);
                return;
            }
            // The video item takes the first position, so photo indices are shifted by one
            UploadPhotoData photo = (this.owner.isVideoSwitchOn() && this.owner.hasAnyVideoInfo()) ? this.owner.photos.get(position - 1) : this.owner.photos.get(position);
            // Tag and listener are set again on every bind because holders are recycled across
            // positions. The delete tap reads the holder's adapter position when tapped, not this
            // bind-time position.
            holder.deleteIcon.setTag("delete");
            holder.deleteIcon.setOnClickListener(v -> onPhotoDeleteClick(this, holder, v));
            holder.photoImage.setImageSize(this.itemWidth, this.itemHeight);
            // A non-empty showPhotoPath wins; otherwise the raw photoPath is loaded.
            holder.photoImage.setImage(TextUtils.isEmpty(photo.showPhotoPath) ? photo.photoPath : photo.showPhotoPath);
            // The item listener is looked up at click time, so a listener set after binding still
            // receives the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (RecyclerPhotoFragmentView.getItemClickListener(PhotoAdapter.this.owner) != null) {
                        RecyclerPhotoFragmentView.getItemClickListener(PhotoAdapter.this.owner).onItemClick(holder);
                    }
                }
            });
            // The long click is consumed by returning true even when no listener is set, so no
            // plain click follows it.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    if (RecyclerPhotoFragmentView.getItemClickListener(PhotoAdapter.this.owner) == null) {
                        return true;
                    }
                    RecyclerPhotoFragmentView.getItemClickListener(PhotoAdapter.this.owner).onItemLongClick(holder);
                    return true;
                }
            });
        }

        /**
         * Asks for confirmation before deleting. isPhoto picks between removing the photo at
         * position and clearing the video, and messageId supplies the dialog body.
         */
        public final void showDeleteDialog(final int position, final boolean isPhoto, int messageId) {
            Object[] objArr = {new Integer(position), new Byte(isPhoto ? (byte) 1 : 0), new Integer(messageId)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1499556)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1499556);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.getContext());
            builder.setTitle(R.string.ugc_dialog_hint);
            builder.setMessage(messageId);
            // Confirm routes to onDeleteConfirmed with the position captured when the dialog
            // opened; cancel only closes the dialog.
            builder.setPositiveButton(R.string.ugc_dialog_delete, (dialog, which) -> onDeleteConfirmed(this, isPhoto, position, dialog, which));
            builder.setNegativeButton(R.string.ugc_cancle, (dialog, which) -> onDeleteCancelled(dialog, which));
            AlertDialog dialog = builder.show();
            // -1 and -2 are the positive and negative button ids. The buttons exist only once
            // show() has run, hence the recolouring after it and the null checks.
            if (dialog.getButton(-1) != null) {
                dialog.getButton(-1).setTextColor(this.owner.getResources().getColor(R.color.ugc_mt_yellow));
            }
            if (dialog.getButton(-2) != null) {
                dialog.getButton(-2).setTextColor(this.owner.getResources().getColor(R.color.ugc_mt_yellow));
            }
        }

        public final void bindVideoViewHolder(final VideoViewHolder holder, int position) {
            Object[] objArr = {holder, new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4934549)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4934549);
                return;
            }
            holder.videoImage.setImageSize(this.itemWidth, this.itemHeight);
            // With a thumbnail URL or a local path, the tile shows the play icon. Otherwise the
            // else branch shows the compressing state; there isVideoUrlEmpty is true for any
            // non-null video. When video is null, neither branch runs and the image, icon and text
            // are left as they were.
            if (hasVideoUrlOf(this.owner) || hasVideoFileOf(this.owner)) {
                holder.videoImage.setImage(getVideo(this.owner) != null ? getVideo(this.owner).title : "");
                holder.broadcastIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.ugc_ic_video_play));
                if (getVideo(this.owner) != null) {
                    // A non-empty url becomes the label. Otherwise createdTime is multiplied by
                    // the long literal 1000L, which keeps the product in long arithmetic, and then
                    // formatted; for example 65 is passed to formatDuration as 65000.
                    if (!TextUtils.isEmpty(getVideo(this.owner).url)) {
                        holder.durationText.setText(getVideo(this.owner).url);
                    } else {
                        holder.durationText.setText(TimeFormatUtils.formatDuration(getVideo(this.owner).createdTime * 1000L));
                    }
                }
            } else if (isVideoUrlEmptyOf(this.owner)) {
                holder.videoImage.setImage(getVideo(this.owner) != null ? getVideo(this.owner).title : "");
                holder.broadcastIcon.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.ugc_video_compress_loading));
                holder.durationText.setText(R.string.ugc_video_compress_tag);
            }
            // Delete on the video tile opens the dialog with isPhoto false, so confirming clears
            // the video instead of removing a photo.
            holder.deleteIcon.setTag("delete");
            holder.deleteIcon.setOnClickListener(v -> onVideoDeleteClick(this, holder, v));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (RecyclerPhotoFragmentView.getItemClickListener(PhotoAdapter.this.owner) != null) {
                        RecyclerPhotoFragmentView.getItemClickListener(PhotoAdapter.this.owner).onItemClick(holder);
                    }
                }
            });
        }

        /**
         * Add tiles only forward clicks; the listener tells add-photo from add-video by the
         * holder's class.
         */
        public final void bindPhotoAddViewHolder(final PhotoAddViewHolder holder, int position) {
            Object[] objArr = {holder, new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15161175)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15161175);
                return;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (RecyclerPhotoFragmentView.getItemClickListener(PhotoAdapter.this.owner) != null) {
                        RecyclerPhotoFragmentView.getItemClickListener(PhotoAdapter.this.owner).onItemClick(holder);
                    }
                }
            });
        }

        public final void bindVideoAddViewHolder(final VideoAddViewHolder holder, int position) {
            Object[] objArr = {holder, new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12189576)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12189576);
                return;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (RecyclerPhotoFragmentView.getItemClickListener(PhotoAdapter.this.owner) != null) {
                        RecyclerPhotoFragmentView.getItemClickListener(PhotoAdapter.this.owner).onItemClick(holder);
                    }
                }
            });
        }

        public int getItemWidth2() {
            return this.itemWidth;
        }

        /**
         * Reads the holder's adapter position at tap time, which may differ from its bind-time
         * position after earlier removals. It is still an adapter index, with the video tile
         * counted.
         */
        public static void onPhotoDeleteClick(PhotoAdapter adapter, PhotoViewHolder holder, View view) {
            Object[] objArr = {adapter, holder, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 417497)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 417497);
                return;
            }
            adapter.showDeleteDialog(holder.getAdapterPosition(), true, R.string.ugc_dialog_delete_photo);
        }

        /**
         * Same flow as photo deletion, but marks the target as the video, so onDeleteConfirmed
         * ignores the position.
         */
        public static void onVideoDeleteClick(PhotoAdapter adapter, VideoViewHolder holder, View view) {
            Object[] objArr = {adapter, holder, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14333809)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14333809);
                return;
            }
            adapter.showDeleteDialog(holder.getAdapterPosition(), false, R.string.ugc_dialog_delete_video);
        }

        /**
         * Applies a confirmed deletion to the owner, refreshes the adapter and notifies the
         * matching listener.
         */
        public static void onDeleteConfirmed(PhotoAdapter adapter, boolean isTypePhoto, int position, DialogInterface dialog, int which) {
            Object[] objArr = {adapter, new Byte(isTypePhoto ? (byte) 1 : 0), new Integer(position), dialog, new Integer(which)};
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1206440)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1206440);
            } else if (isTypePhoto) {
                // Converts the adapter position to a list index when the video tile occupies
                // position 0. For example, with a video present, confirming on position 3 removes
                // photos[2].
                if (adapter.owner.isVideoSwitchOn() && adapter.owner.hasAnyVideoInfo()) {
                    position--;
                }
                // A position outside the list, such as RecyclerView.NO_POSITION (-1) from a holder
                // that is no longer bound, removes nothing. The refresh and the count callback
                // still run.
                if (position >= 0 && position < adapter.owner.photos.size()) {
                    adapter.owner.photos.remove(position);
                }
                adapter.notifyDataSetChanged();
                if (RecyclerPhotoFragmentView.getPhotoCountListenerOf(adapter.owner) != null) {
                    RecyclerPhotoFragmentView.getPhotoCountListenerOf(adapter.owner).onPhotoCountChanged(adapter.owner.photos, adapter.owner.photos.size());
                }
            } else {
                // Order matters. The video is cleared before the refresh so getItemCount and
                // getItemViewType no longer see video info. The listener then hears
                // onVideoCleared(true), and updateVideoState(false) reports the hidden tile.
                RecyclerPhotoFragmentView.clearVideoOf(adapter.owner);
                adapter.notifyDataSetChanged();
                if (RecyclerPhotoFragmentView.getVideoChangeListenerOf(adapter.owner) != null) {
                    RecyclerPhotoFragmentView.getVideoChangeListenerOf(adapter.owner).onVideoCleared(true);
                }
                RecyclerPhotoFragmentView.updateVideoStateOf(adapter.owner, false);
            }
        }

        /**
         * Nothing to undo on cancel; AlertDialog dismisses itself when either button is pressed.
         */
        public static void onDeleteCancelled(DialogInterface dialog, int which) {
            Object[] objArr = {dialog, new Integer(which)};
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14151580)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14151580);
            }
        }

        // View types: 0 photo, 1 add photo, 2 add video, 3 video
        @Override
        public int getItemViewType(int position) {
            Object[] objArr = {new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3560758)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3560758)).intValue();
            }
            // The item count tells which extra tiles exist (see getItemCount). size+2 means an
            // add-photo tile plus a video or add-video tile, size+1 means exactly one extra tile,
            // and any other count means photos only.
            int length = getItemCount();
            if (length == this.owner.photos.size() + 2) {
                // With video info: video at 0, photos at 1..size, add-photo last. Without it:
                // photos at 0..size-1, add-photo at size, add-video at size+1, so 2 photos give
                // types 0,0,1,2.
                if (this.owner.hasAnyVideoInfo()) {
                    if (position == 0) {
                        return 3;
                    }
                    return position == length + -1 ? 1 : 0;
                } else if (position == length - 1) {
                    return 2;
                } else {
                    if (position == length - 2) {
                        return 1;
                    }
                    return 0;
                }
            } else if (length != this.owner.photos.size() + 1) {
                return 0;
            } else {
                // Only one extra tile exists here. It is the video tile at 0 when video info is
                // present. Otherwise it is a trailing add-video tile (switch on, list full) or
                // add-photo tile (switch off, below the limit).
                if (this.owner.isVideoSwitchOn() && this.owner.hasAnyVideoInfo()) {
                    return position == 0 ? 3 : 0;
                } else if (this.owner.isVideoSwitchOn()) {
                    return position < length - 1 ? 0 : 2;
                } else {
                    return position < length - 1 ? 0 : 1;
                }
            }
        }

        @Override
        public int getItemCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Switch on and below the limit gives size+2: a video or add-video tile plus an
            // add-photo tile. Switch on at the limit gives size+1, for the video or add-video
            // tile. Switch off below the limit gives size+1, for the add-photo tile. Switch off at
            // the limit gives size. For example, switch on with 9 photos and max 9 gives 10.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6995901) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6995901)).intValue() : (!this.owner.isVideoSwitchOn() || !this.owner.isUnderLimit()) ? (this.owner.isVideoSwitchOn() || this.owner.isUnderLimit()) ? this.owner.photos.size() + 1 : this.owner.photos.size() : this.owner.photos.size() + 2;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object[] objArr = {holder, new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11798736)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11798736);
            } else if (holder instanceof PhotoViewHolder) {
                bindPhotoViewHolder((PhotoViewHolder) holder, position);
            } else if (holder instanceof VideoViewHolder) {
                bindVideoViewHolder((VideoViewHolder) holder, position);
            } else if (holder instanceof PhotoAddViewHolder) {
                bindPhotoAddViewHolder((PhotoAddViewHolder) holder, position);
            } else {
                bindVideoAddViewHolder((VideoAddViewHolder) holder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            Object[] objArr = {parent, new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14228221)) {
                return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14228221);
            }
            // The second argument carries the view type from getItemViewType, not an adapter
            // position. Each item is inflated without a parent and given a fixed itemWidth by
            // itemHeight size. The two add tiles share one layout and differ only in the icon
            // their holders set.
            if (position == 0) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ugc_photo_upload_item, null, false);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
                // Holders are inner classes of the view, so they are created through the owner
                // instance.
                return this.owner.new PhotoViewHolder(itemView);
            } else if (position == 1) {
                View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ugc_photo_add_item, null, false);
                itemView2.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
                return this.owner.new PhotoAddViewHolder(itemView2);
            } else if (position == 2) {
                View itemView3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ugc_photo_add_item, null, false);
                itemView3.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
                return this.owner.new VideoAddViewHolder(itemView3);
            } else {
                View itemView4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ugc_video_upload_item, null, false);
                itemView4.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
                return this.owner.new VideoViewHolder(itemView4);
            }
        }
    }

    public interface OnAddListener {
    }

    public interface OnAddVideoListener {
    }

    public interface OnExchangePositionListener {
    }

    public interface OnMgeClickListener {
    }

    public class PhotoAddViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView uploadIcon;

        public PhotoAddViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {RecyclerPhotoFragmentView.this, itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8354001)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8354001);
                return;
            }
            this.uploadIcon = (ImageView) itemView.findViewById(R.id.upload_img);
            // Sets the photo upload icon; VideoAddViewHolder inflates the same layout but shows
            // the video icon.
            this.uploadIcon.setImageDrawable(RecyclerPhotoFragmentView.this.getResources().getDrawable(R.drawable.ugc_ic_upload_picture));
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView deleteIcon;
        public DPNetworkImageView photoImage;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {RecyclerPhotoFragmentView.this, itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3475616)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3475616);
                return;
            }
            // Delete button and network image that bindPhotoViewHolder fills on every bind.
            this.deleteIcon = (ImageView) itemView.findViewById(R.id.delete);
            this.photoImage = (DPNetworkImageView) itemView.findViewById(R.id.photo_upload_view);
        }
    }

    public class VideoAddViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView uploadIcon;

        public VideoAddViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {RecyclerPhotoFragmentView.this, itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6920106)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6920106);
                return;
            }
            this.uploadIcon = (ImageView) itemView.findViewById(R.id.upload_img);
            this.uploadIcon.setImageDrawable(RecyclerPhotoFragmentView.this.getResources().getDrawable(R.drawable.ugc_ic_upload_video));
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView broadcastIcon;
        public ImageView deleteIcon;
        public TextView durationText;
        public DPNetworkImageView videoImage;

        public VideoViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {RecyclerPhotoFragmentView.this, itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1453968)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1453968);
                return;
            }
            // Views filled by bindVideoViewHolder: thumbnail, play or compressing icon, delete
            // button and label text.
            this.videoImage = (DPNetworkImageView) itemView.findViewById(R.id.video_upload_view);
            this.broadcastIcon = (ImageView) itemView.findViewById(R.id.video_broadcast_icon);
            this.deleteIcon = (ImageView) itemView.findViewById(R.id.video_delete);
            this.durationText = (TextView) itemView.findViewById(R.id.video_duration_zip);
        }
    }

    public RecyclerPhotoFragmentView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3931621)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3931621);
            return;
        }
        // Defaults: up to 9 photos and 3 columns, with the summary shown. initialized is true, so
        // the first updateVideoState reports first=true.
        this.photos = new ArrayList<>();
        this.maxSelectedCount = 9;
        this.showDefaultSummary = true;
        this.columnCount = 3;
        this.initialized = true;
    }

    public RecyclerPhotoFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16510914)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16510914);
            return;
        }
        // Same defaults as the single-argument constructor, for inflation from a layout with
        // attributes.
        this.photos = new ArrayList<>();
        this.maxSelectedCount = 9;
        this.showDefaultSummary = true;
        this.columnCount = 3;
        this.initialized = true;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Object[] objArr = {new Byte(changed ? (byte) 1 : 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9652322)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9652322);
        } else {
            // Layout itself is left to RecyclerView; this override only adds the patch hook.
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        Object[] objArr = {new Integer(widthSpec), new Integer(heightSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9036402)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9036402);
            return;
        }
        // Measure with the largest AT_MOST height so every row is laid out
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }

    /**
     * Static accessors through which the adapter and its callbacks read or change the owner's
     * state.
     */
    public static VideoData getVideo(RecyclerPhotoFragmentView view) {
        return view.video;
    }

    public static OnViewItemClickListener getItemClickListener(RecyclerPhotoFragmentView view) {
        return view.viewItemClickListener;
    }

    public static OnPhotoCountChangedListener getPhotoCountListenerOf(RecyclerPhotoFragmentView view) {
        return view.photoCountListener;
    }

    public static OnVideoChangeListener getVideoChangeListenerOf(RecyclerPhotoFragmentView view) {
        return view.videoChangeListener;
    }

    public static boolean hasVideoFileOf(RecyclerPhotoFragmentView view) {
        return view.hasVideoFile();
    }

    public static boolean hasVideoUrlOf(RecyclerPhotoFragmentView view) {
        return view.hasVideoUrl();
    }

    public static boolean isVideoUrlEmptyOf(RecyclerPhotoFragmentView view) {
        return view.isVideoUrlEmpty();
    }

    public static void clearVideoOf(RecyclerPhotoFragmentView view) {
        view.clearVideo();
    }

    public static void updateVideoStateOf(RecyclerPhotoFragmentView view, boolean haveVideo) {
        view.updateVideoState(haveVideo);
    }

    public void setOnVideoChangeListener(OnVideoChangeListener videoChangeListener) {
        this.videoChangeListener = videoChangeListener;
    }

    /**
     * True only for a non-null video with a non-empty thumbnailUrl.
     */
    public final boolean hasVideoUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4914981) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4914981)).booleanValue() : this.video == null ? false : !TextUtils.isEmpty(this.video.thumbnailUrl);
    }

    /**
     * True only for a non-null video with a non-empty local path.
     */
    public final boolean hasVideoFile() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15881024) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15881024)).booleanValue() : this.video == null ? false : !TextUtils.isEmpty(this.video.path);
    }

    public boolean hasAnyVideoInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Checks references only, not emptiness, so a video whose path is "" counts as having info
        // here while hasVideoFile reports false. This result decides whether the video tile takes
        // position 0, so every adapter index shift depends on it.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 150441) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 150441)).booleanValue() : this.video != null && (this.video.path != null || this.video.thumbnailUrl != null || this.video.format != null);
    }

    public final boolean isVideoUrlEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // For a non-null video this is the negation of hasVideoUrl; for a null video both are
        // false.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6177387) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6177387)).booleanValue() : this.video == null ? false : TextUtils.isEmpty(this.video.thumbnailUrl);
    }

    /**
     * Reports visibility to videoChangeListener. The first call always reports with first=true;
     * later calls report only when visible differs from the last value. For example, false, false,
     * true yields (true,false), nothing, then (false,true). videoVisible is updated even with no
     * listener set.
     */
    public final void updateVideoState(boolean visible) {
        Object[] objArr = {new Byte(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 181970)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 181970);
            return;
        } else if (this.initialized) {
            if (this.videoChangeListener != null) {
                this.videoChangeListener.onVideoStateChanged(true, visible);
            }
            this.initialized = false;
        } else if (visible != this.videoVisible && this.videoChangeListener != null) {
            this.videoChangeListener.onVideoStateChanged(false, visible);
        }
        this.videoVisible = visible;
    }

    /**
     * Callers must refresh the adapter afterwards, since item count and types depend on video.
     */
    public final void clearVideo() {
        this.video = null;
    }

    public boolean isVideoSwitchOn() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11104090) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11104090)).booleanValue() : this.videoSwitch;
    }

    /**
     * The adapter is not notified here; counts and types change on the next refresh.
     */
    public void setVideoSwitch(boolean videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    /**
     * Photos already held are not trimmed here. The cap applies on the next setPhotos, while
     * isUnderLimit uses it at once.
     */
    public void setMaxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
    }

    public boolean isUnderLimit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // For example, 9 photos with max 9 gives false, so no add-photo tile is counted.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6743387) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6743387)).booleanValue() : CollectionUtils.size(this.photos) < this.maxSelectedCount;
    }

    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Counts adapter items, tiles included, unlike getCurrentCount, which counts photos only.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14291348) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14291348)).intValue() : this.photoAdapter.getItemCount();
    }

    public int getCurrentCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2792867) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2792867)).intValue() : this.photos.size();
    }

    public int getItemWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12062808) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12062808)).intValue() : this.photoAdapter.getItemWidth2();
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setOnAddListener(OnAddListener addListener) {
        this.addListener = addListener;
    }

    public ArrayList<UploadPhotoData> getPhotos() {
        return this.photos;
    }

    public void setPhotos(ArrayList<UploadPhotoData> newPhotos) {
        Object[] objArr = {newPhotos};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6448668)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6448668);
            return;
        }
        // The old size is taken before clear() so the count check below compares against the
        // previous list.
        int oldN = this.photos.size();
        this.photos.clear();
        // Keeps only the first maxSelectedCount entries, so 12 photos with max 9 keeps indices 0
        // to 8. Entries go into this view's own list, so later changes to the newPhotos list are
        // not seen.
        if (newPhotos.size() > this.maxSelectedCount) {
            for (int i = 0; i < this.maxSelectedCount; i++) {
                this.photos.add(newPhotos.get(i));
            }
        } else {
            this.photos.addAll(newPhotos);
        }
        this.photoAdapter.notifyDataSetChanged();
        // Fires only when the size changed, so swapping 3 photos for 3 others does not call the
        // listener.
        if (this.photoCountListener != null && oldN != this.photos.size()) {
            this.photoCountListener.onPhotoCountChanged(this.photos, this.photos.size());
        }
    }

    public void setVideos(List<VideoData> videos) {
        Object[] objArr = {videos};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9919518)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9919518);
            return;
        }
        // Only the first video in the list is used.
        VideoData instance = !CollectionUtils.isEmpty(videos) ? videos.get(0) : null;
        // Identity check: passing the same VideoData object again skips the listener call.
        // onVideoCleared(false) fires only when the new video has a thumbnail URL.
        if (this.video != instance) {
            this.video = instance;
            if (hasVideoUrl() && this.videoChangeListener != null) {
                this.videoChangeListener.onVideoCleared(false);
            }
        }
        // Visibility is passed on every call, so the first setVideos delivers first=true even when
        // nothing changed.
        updateVideoState(isVideoSwitchOn() && hasAnyVideoInfo());
        this.photoAdapter.notifyDataSetChanged();
    }

    public void setOnAddVideoListener(OnAddVideoListener addVideoListener) {
        this.addVideoListener = addVideoListener;
    }

    public void setonExchangePositionListener(OnExchangePositionListener exchangePositionListener) {
        Object[] objArr = {exchangePositionListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 928940)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 928940);
        } else if (this.exchanger != null) {
            this.exchanger.setExchangeListener(exchangePositionListener);
        }
    }

    public void setShowDefaultSummary(boolean showDefaultSummary) {
        this.showDefaultSummary = showDefaultSummary;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setOnViewItemClickListener(OnViewItemClickListener viewItemClickListener) {
        this.viewItemClickListener = viewItemClickListener;
    }

    /**
     * Receives the live photo list and its size after setPhotos changes the size or a photo is
     * deleted.
     */
    public interface OnPhotoCountChangedListener {
        void onPhotoCountChanged(ArrayList<UploadPhotoData> photos, int count);
    }

    public interface OnSelectListener {
    }

    public void setOnMgeClickListener(OnMgeClickListener mgeClickListener) {
        this.mgeClickListener = mgeClickListener;
    }

    public void setOnPhotoCountChangedListener(OnPhotoCountChangedListener photoCountChangedListener) {
        this.photoCountListener = photoCountChangedListener;
    }

    /**
     * Receives clicks from all four tile kinds and long clicks from photo tiles only; the holder's
     * class identifies the tile.
     */
    public interface OnViewItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder);

        void onItemLongClick(RecyclerView.ViewHolder holder);
    }

    /**
     * onVideoCleared(true) follows a confirmed delete, and onVideoCleared(false) follows a new
     * video with a thumbnail from setVideos. onVideoStateChanged carries updateVideoState's first
     * flag and visibility.
     */
    public interface OnVideoChangeListener {
        void onVideoCleared(boolean removed);

        void onVideoStateChanged(boolean first, boolean visible);
    }
}
