/*
 * One grid cell that the grid rebinds for each position, by setThumbnail for an image or
 * setCameraItem for the camera cell. Taps on the cell and changes to the check box are passed to
 * the listener with the position, id and Uri bound last. preventSelectListener keeps programmatic
 * check changes from being reported as the user's.
 */
package com.meituan.phoenix.guest.review.imagepicker.ui.block;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.phoenix.guest.R;

/**
 * One cell of the picker's grid: an image with its check box, or the camera cell at position 0.
 */
public class ImageItemView extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public interface ItemActionListener {
        void onItemClick(View view, int position, long itemId, Uri uri);

        void onItemCheckChanged(CompoundButton buttonView, int position, long itemId, Uri uri, boolean isChecked);
    }

    private final ImageView imageView;
    private final CheckBox checkBox;
    private ItemActionListener listener;
    /**
     * While true, onCheckedChanged reports nothing.
     */
    private boolean preventSelectListener;
    private int position;
    private long itemId;
    private Uri uri;

    public ImageItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.review_image_item, this, true);
        this.imageView = (ImageView) findViewById(R.id.imageview);
        this.checkBox = (CheckBox) findViewById(R.id.select);
        setOnClickListener(this);
        this.checkBox.setOnCheckedChangeListener(this);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * setThumbnail always leaves this false when it returns, so a true set here lasts only until
     * the next image bind.
     */
    public void setPreventSelectListener(boolean prevent) {
        this.preventSelectListener = prevent;
    }

    public void setThumbnail(int position, long itemId, Uri uri, boolean checked) {
        this.position = position;
        this.itemId = itemId;
        this.uri = uri;
        this.checkBox.setVisibility(View.VISIBLE);
        // setChecked fires onCheckedChanged. Without the guard, binding a reused cell would report
        // a check change that the user never made.
        this.preventSelectListener = true;
        this.checkBox.setChecked(checked);
        this.preventSelectListener = false;
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageLoader.loadImage(getContext(), uri, this.imageView);
    }

    public void setCameraItem(int position) {
        this.position = position;
        // The camera cell reports item id -1 and a null Uri to onItemClick.
        this.itemId = -1;
        this.uri = null;
        // With the box hidden, the camera cell produces no check changes.
        this.checkBox.setVisibility(View.GONE);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER);
        this.imageView.setImageResource(R.drawable.review_ic_camera);
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            this.listener.onItemClick(this, this.position, this.itemId, this.uri);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener gets the position and Uri of the latest bind, not those in force when the
        // cell was made.
        if (!this.preventSelectListener && this.listener != null) {
            this.listener.onItemCheckChanged(buttonView, this.position, this.itemId, this.uri, isChecked);
        }
    }
}
