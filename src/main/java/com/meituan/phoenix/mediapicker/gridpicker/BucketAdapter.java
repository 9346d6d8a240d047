/*
 * Shows media folders in a RecyclerView, one row per BucketItem, with a cover image, the folder
 * name, an item count, and a radio button that only the selected row shows. The adapter keeps the
 * list the caller passed in, so flag changes made through selectBucket appear after its notify
 * call. A row tap goes to BucketItem.onClick, which forwards to that item's listener; the adapter
 * does not change the selection on a tap itself.
 */
package com.meituan.phoenix.mediapicker.gridpicker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.phoenix.mediapicker.DrawableResources;
import com.meituan.phoenix.mediapicker.LayoutIds;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class BucketAdapter extends RecyclerView.Adapter<BucketAdapter.BucketViewHolder> {
    /**
     * Every method here first asks PatchProxy.isSupport with this field; when that returns true,
     * the method hands its arguments to PatchProxy.accessDispatch, returns that result and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public List<BucketItem> buckets;

    public BucketAdapter(Context context, List<BucketItem> buckets) {
        if (PatchProxy.isSupport(new Object[]{context, buckets}, this, changeQuickRedirect, 13187153)) {
            PatchProxy.accessDispatch(new Object[]{context, buckets}, this, changeQuickRedirect, 13187153);
            return;
        }
        this.context = context;
        this.buckets = buckets;
    }

    @NonNull
    @Override
    public BucketViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 2182412)) {
            return (BucketViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 2182412);
        }
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // row still gets the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.listitem_image_picker_bucket, parent, false);
        return new BucketViewHolder(itemView);
    }

    public void selectBucket(BucketItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 14268902)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 14268902);
            return;
        }
        // With a null list nothing changes, not even the passed item's flag. Otherwise every flag
        // is cleared before the passed item is set, so at most one list item stays flagged. An
        // item that is not in the list is still flagged, but no row shows it.
        if (buckets != null) {
            for (BucketItem b : buckets) {
                b.selected = false;
            }
            item.selected = true;
            // A full refresh is used because both the old and the new selected rows change.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BucketViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 9566767)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 9566767);
            return;
        }
        final BucketItem item = buckets.get(position);
        // The listener captures the item at this position, and each rebind replaces it, so a
        // recycled row never calls a stale item.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.onClick();
            }
        });
        // GONE rather than INVISIBLE, so unselected rows keep no space for the radio button.
        holder.radioButton.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        holder.folderName.setText(item.name);
        holder.imageCount.setText(item.countText);
        // coverPath is an empty string when the bucket had no cover URI, as BucketItem sets it.
        ImageLoader.load(context, item.coverPath, holder.cover, DrawableResources.vector_drawable_failure_face, 0);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5808296)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5808296);
        }
        return buckets.size();
    }

    /**
     * An inner holder, so each instance keeps a reference to its adapter. It looks up the row's
     * child views once so that binding does not search the view tree again.
     */
    public class BucketViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LinearLayout rootLayout;
        public AppCompatRadioButton radioButton;
        public ImageView cover;
        public TextView folderName;
        public TextView imageCount;

        public BucketViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{BucketAdapter.this, view}, this, changeQuickRedirect, 15525947)) {
                PatchProxy.accessDispatch(new Object[]{BucketAdapter.this, view}, this, changeQuickRedirect, 15525947);
                return;
            }
            rootLayout = (LinearLayout) view.findViewById(ResIds.ll_bucket_item_root);
            radioButton = (AppCompatRadioButton) view.findViewById(ResIds.rb_check);
            cover = (ImageView) view.findViewById(ResIds.iv_cover);
            folderName = (TextView) view.findViewById(ResIds.tv_folder_name);
            imageCount = (TextView) view.findViewById(ResIds.tv_image_count);
        }
    }
}
