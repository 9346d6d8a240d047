package com.meituan.android.identifycardrecognizer.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.identifycardrecognizer.bean.ChooseImageInfo;

import java.util.ArrayList;

// Stands in for the ID card recognizer's photo grid: square cells, a page of photos at a time; an
// empty path is the camera's cell; each photo can be ticked, up to the given count.
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.Holder> {
    public interface OnPhotoActionListener {
        void onPhotoClick(int position, String path);

        void onCameraClick();

        void onSelectChanged(int position);
    }

    private static final int PAGE = 60;
    private final Context context;
    private ArrayList<String> photos;
    private final int maxCount;
    private final ArrayList<String> selected = new ArrayList<>();
    private int shown;
    private OnPhotoActionListener listener;

    public PhotoGridAdapter(Context context, ArrayList<String> photos, int maxCount, ChooseImageInfo info) {
        this.context = context;
        this.photos = photos != null ? photos : new ArrayList<>();
        this.maxCount = maxCount;
        this.shown = Math.min(PAGE, this.photos.size());
    }

    public void setOnPhotoActionListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    public ArrayList<String> getSelectedPhotos() {
        return selected;
    }

    public void setPhotoList(ArrayList<String> list) {
        photos = list != null ? list : new ArrayList<>();
        shown = Math.min(PAGE, photos.size());
        notifyDataSetChanged();
    }

    public void loadMore() {
        if (shown < photos.size()) {
            shown = Math.min(shown + PAGE, photos.size());
            notifyDataSetChanged();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int side = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        CheckBox check = new CheckBox(context);
        cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new Holder(cell, image, check);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String path = photos.get(position);
        if (TextUtils.isEmpty(path)) {
            holder.image.setImageResource(android.R.drawable.ic_menu_camera);
            holder.check.setVisibility(android.view.View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCameraClick();
                }
            });
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        holder.image.setImageBitmap(BitmapFactory.decodeFile(path, options));
        holder.check.setVisibility(android.view.View.VISIBLE);
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(selected.contains(path));
        holder.check.setOnCheckedChangeListener((button, checked) -> {
            if (checked && !selected.contains(path)) {
                if (selected.size() >= maxCount) {
                    button.setChecked(false);
                    return;
                }
                selected.add(path);
            } else if (!checked) {
                selected.remove(path);
            }
            if (listener != null) {
                listener.onSelectChanged(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhotoClick(holder.getAdapterPosition(), path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox check;

        Holder(FrameLayout cell, ImageView image, CheckBox check) {
            super(cell);
            this.image = image;
            this.check = check;
        }
    }
}
