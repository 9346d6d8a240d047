/*
 * Binds MediaItem objects into square grid cells, each with a thumbnail or a camera tile, a video
 * badge with its duration, and a checkbox for selection. Cell taps go to MediaItem.onItemClick and
 * checkbox taps to MediaItem.toggleChecked, so the items' listener receives every user action
 * while the adapter only renders. The item list is the one the caller passed in. insertItem and
 * updateSelection change that list's contents or flags and then refresh the whole grid.
 */
package com.meituan.phoenix.mediapicker.gridpicker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.phoenix.mediapicker.DrawableResources;
import com.meituan.phoenix.mediapicker.LayoutIds;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表Adapter
 */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.MediaViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public List<MediaItem> items;

    public MediaGridAdapter(Context context, List<MediaItem> items) {
        if (PatchProxy.isSupport(new Object[]{context, items}, this, changeQuickRedirect, 6816268)) {
            PatchProxy.accessDispatch(new Object[]{context, items}, this, changeQuickRedirect, 6816268);
            return;
        }
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final MediaViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 5920459)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 5920459);
            return;
        }
        // Both listeners capture this item, and a rebind of a recycled holder replaces both, so
        // taps reach the item now at this position.
        final MediaItem item = items.get(position);
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.onItemClick();
            }
        });
        // A camera item hides the thumbnail and shows the camera layout instead. The load call
        // still runs, with the camera item's empty path.
        holder.image.setVisibility(item.isCamera ? View.GONE : View.VISIBLE);
        ImageLoader.load(context, item.path, holder.image, DrawableResources.vector_drawable_failure_face, 0);
        holder.cameraLayout.setVisibility(item.isCamera ? View.VISIBLE : View.GONE);
        holder.videoLayout.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
        holder.durationText.setText(item.duration);
        // setChecked runs before the listener is set, and because that listener handles clicks
        // rather than checked changes, restoring the state on bind never calls toggleChecked. A
        // box whose item is not clickable is disabled, and the box is shown only for selectable
        // items that are not the camera tile.
        holder.checkBox.setChecked(item.checked);
        holder.checkBox.setEnabled(item.clickable);
        holder.checkBox.setVisibility(item.selectable && !item.isCamera ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox flips its own state on the tap and toggleChecked flips the item's
                // flag, so the two stay equal as long as binding set them equal.
                item.toggleChecked();
            }
        });
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 7978224)) {
            return (MediaViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 7978224);
        }
        final View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.listitem_image_picker_grid, parent, false);
        // Once the cell is first laid out, its height is set to its width, so each cell is square
        // at whatever width the grid's layout manager gives it.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first because setLayoutParams requests another
                // layout, and a listener left in place would run again on every global layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = view.getWidth();
                layoutParams.width = view.getWidth();
                view.setLayoutParams(layoutParams);
            }
        });
        return new MediaViewHolder(view);
    }



    /**
     * 按选中图片的列表同步更新{@link #items}的选中状态
     *
     * @param selectedMediaBeans 选中图片的列表
     */
    public void updateSelection(ArrayList<MediaBean> selectedMediaBeans) {
        if (PatchProxy.isSupport(new Object[]{selectedMediaBeans}, this, changeQuickRedirect, 7683258)) {
            PatchProxy.accessDispatch(new Object[]{selectedMediaBeans}, this, changeQuickRedirect, 7683258);
            return;
        }
        // A null list is ignored. Otherwise each item ends up checked exactly when
        // MediaPickerUtils.containsMedia finds its media in selectedMediaBeans, whatever its flag
        // was before.
        if (items != null) {
            for (MediaItem item : items) {
                item.checked = false;
            }
            for (MediaItem item : items) {
                if (MediaPickerUtils.containsMedia(selectedMediaBeans, item.getMedia())) {
                    item.checked = true;
                } else {
                    item.checked = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 插入数据项
     */
    public void insertItem(int position, MediaItem item) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), item}, this, changeQuickRedirect, 11970394)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), item}, this, changeQuickRedirect, 11970394);
            return;
        }
        // Adds to the caller's own list, so the caller sees the new item too. The position must be
        // from 0 to the current size, or List.add throws. Inserting at 0 into 5 items gives 6, and
        // the old first item moves to position 1.
        if (items != null) {
            items.add(position, item);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4943054)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4943054);
        }
        return items.size();
    }

    /**
     * An inner holder that finds the cell's child views once, so that binding does not search for
     * them again.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public FrameLayout itemRoot;
        public ImageView image;
        public LinearLayout cameraLayout;
        public FrameLayout videoLayout;
        public TextView durationText;
        public AppCompatCheckBox checkBox;

        public MediaViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{MediaGridAdapter.this, view}, this, changeQuickRedirect, 9358082)) {
                PatchProxy.accessDispatch(new Object[]{MediaGridAdapter.this, view}, this, changeQuickRedirect, 9358082);
                return;
            }
            itemRoot = (FrameLayout) view.findViewById(ResIds.fl_item);
            image = (ImageView) view.findViewById(ResIds.iv_image);
            cameraLayout = (LinearLayout) view.findViewById(ResIds.camera_layout);
            videoLayout = (FrameLayout) view.findViewById(ResIds.fl_video);
            durationText = (TextView) view.findViewById(ResIds.tv_video_duration);
            checkBox = (AppCompatCheckBox) view.findViewById(ResIds.cb_select);
        }
    }
}
