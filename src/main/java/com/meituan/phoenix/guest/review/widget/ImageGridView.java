package com.meituan.phoenix.guest.review.widget;

import com.meituan.robust.ChangeQuickRedirect;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.review.imagepicker.image.bean.ImageResource;
import com.meituan.phoenix.guest.review.imagepicker.image.upload.ImageUploadCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The review's pictures four to a row, each with its upload state and a delete button, then an add
 * cell while there is room under the limit. Its listeners hear of the add, picture and delete taps.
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
    private final List<ImageResource> images = new ArrayList<>();
    private ImageUploadCenter uploadCenter;
    private int imageCountLimit = 9;

    public ImageGridView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setColumnCount(4);
        this.uploadStateListener = new UploadStateListener() {
            @Override
            public void onImageUploadStart(ImageResource resource) {
                refresh();
            }

            @Override
            public void onImageUploadFinish(ImageResource resource) {
                refresh();
            }
        };
        refresh();
    }

    public void setImageProcessCenter(ImageUploadCenter center) {
        this.uploadCenter = center;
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
        setAdapter(new GridAdapter());
    }

    private final class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() < imageCountLimit ? images.size() + 1 : images.size();
        }

        @Override
        public Object getItem(int position) {
            return position < images.size() ? images.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View cell = LayoutInflater.from(getContext()).inflate(R.layout.review_upload_image_item, null);
            ImageView image = (ImageView) cell.findViewById(R.id.imageview);
            TextView label = (TextView) cell.findViewById(R.id.label_text);
            View delete = cell.findViewById(R.id.btn_delete);
            if (position >= images.size()) {
                label.setText(R.string.review_image_add_label);
                delete.setVisibility(View.GONE);
                cell.setOnClickListener(v -> {
                    for (ImageGridListener listener : listeners()) {
                        listener.onAddClick();
                    }
                });
                return cell;
            }
            ImageResource resource = images.get(position);
            GlideImageLoader.loadImage(getContext(), resource.isLocal ? Uri.parse(resource.localPathUri)
                    : (resource.imageInfo == null ? null : resource.imageInfo.url), image);
            int state = resource.isLocal && uploadCenter != null ? uploadCenter.getUploadState(resource.getUploadKey()) : 0;
            label.setText(state == ImageUploadCenter.STATE_UPLOADING ? getContext().getString(R.string.review_image_uploading)
                    : state == ImageUploadCenter.STATE_FAILED ? getContext().getString(R.string.update_failed) : "");
            cell.setOnClickListener(v -> {
                for (ImageGridListener listener : listeners()) {
                    listener.onImageClick(position);
                }
            });
            delete.setOnClickListener(v -> {
                for (ImageGridListener listener : listeners()) {
                    listener.onDeleteClick(position);
                }
            });
            return cell;
        }
    }

    private List<ImageGridListener> listeners() {
        return this.gridListeners == null ? new ArrayList<>() : new ArrayList<>(this.gridListeners);
    }
}
