/*
 * An overlay that inflates the loading layout into itself and shows an image in its ImageView. The
 * image is either a frame animation started by setImage or a picture that Glide loads from a URL
 * or a resource id. The view is clickable by default, so it takes touches that would otherwise
 * reach the views beneath it; blockPage(false) lets those touches through.
 */
package com.youzan.androidsdk.basic.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.youzan.androidsdk.basic.R;

public class LoadingView extends RelativeLayout {
    public LinearLayout contentLayout;
    public ImageView imageView;
    public ImageView placeholderView;

    public LoadingView(Context context) {
        // Both shorter constructors pass through to the three-argument one, so init runs for every
        // way the view is created.
        this(context, null, 0);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_loading, this);
        this.contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        imageView = (ImageView) findViewById(R.id.image);
        // Requests that the view fill its parent in both directions.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
    }

    public void setImage() {
        imageView.setImageResource(R.drawable.loading);
        // The cast requires the loading drawable to be an AnimationDrawable, and the frames do not
        // play until start is called.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    public void setLoadImage(String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public void setLoadImage(int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    public LoadingView blockPage(boolean block) {
        setClickable(block);
        return this;
    }
}
