/*
 * Overlay that switches between hidden, a spinning loading image and an empty-state hint. Its
 * children come from inflating a layout in onFinishInflate, so the view must itself be inflated
 * from XML before show, hide or setEmpty are called, or the child fields stay null. It starts
 * hidden; show reveals the spinner and starts its rotation, hide stops it and hides the view, and
 * setEmpty or setEmptyCenter stop the spinner and show the hint. A picture for the hint loads
 * asynchronously and is placed above its text.
 */
package com.meituan.android.qcsc.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.AnimRes;
import com.meituan.android.qcsc.business.DrawableRes;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.ForkDrawableTarget;
import com.squareup.picasso.ForkDrawablePicasso;
import com.squareup.picasso.ForkBitmapDrawable;

public class LoadingView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView loadingIv;
    /**
     * failedHint and reloadButton are only hidden by the methods here; none of them makes these
     * two visible.
     */
    public TextView failedHint;
    public TextView emptyHint;
    public Button reloadButton;

    public LoadingView(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16294388)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16294388);
        }
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5548958)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5548958);
        }
    }

    @Override
    public void onFinishInflate() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8224099)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8224099);
            return;
        }
        super.onFinishInflate();
        // attachToRoot true adds the layout's views under this view, which the lookups below then
        // search.
        LayoutInflater.from(getContext()).inflate(LayoutRes.qcsc_loading_view, this, true);
        loadingIv = (ImageView) findViewById(IdRes.iv_loading);
        failedHint = (TextView) findViewById(IdRes.tv_failed_hint);
        emptyHint = (TextView) findViewById(IdRes.tv_empty_hint);
        reloadButton = (Button) findViewById(IdRes.btn_reload);
        // Hidden until show, setEmpty or setEmptyCenter is called.
        this.setVisibility(GONE);
        // The callback may arrive after a state is already showing; it only sets the hint's top
        // drawable, so it never changes which state is visible.
        ForkDrawablePicasso.with(getContext()).load(DrawableRes.qcsc_img_loading_no_data).into(new ForkDrawableTarget() {
            @Override
            public void onResourceReady(ForkBitmapDrawable paramDrawable, ForkDrawablePicasso.LoadedFrom paraml) {
                emptyHint.setCompoundDrawablesWithIntrinsicBounds(null, paramDrawable, null, null);
            }
        });
    }

    public void hide() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2760472)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2760472);
            return;
        }
        // Clearing the animation stops the rotation so it does not keep running while hidden.
        loadingIv.clearAnimation();
        this.setVisibility(GONE);
    }

    public void show() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1399760)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1399760);
            return;
        }
        this.setVisibility(VISIBLE);
        failedHint.setVisibility(GONE);
        emptyHint.setVisibility(GONE);
        loadingIv.setVisibility(VISIBLE);
        reloadButton.setVisibility(GONE);
        // A new animation is loaded on every call and replaces any that is running.
        loadingIv.startAnimation(AnimationUtils.loadAnimation(getContext(), AnimRes.qcsc_rotate_infinite));
    }

    /**
     * 没有数据
     */
    public void setEmpty(String text) {
        Object[] args = {text};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8330986)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8330986);
            return;
        }
        this.setVisibility(VISIBLE);
        loadingIv.clearAnimation();
        loadingIv.setVisibility(GONE);
        failedHint.setVisibility(GONE);
        emptyHint.setVisibility(VISIBLE);
        // Null or empty text keeps whatever the hint already shows.
        if(!TextUtils.isEmpty(text))
            emptyHint.setText(text);
    }

    /**
     * 没有数据
     */
    public void setEmptyCenter(String text) {
        Object[] args = {text};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4903529)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4903529);
            return;
        }
        this.setVisibility(VISIBLE);
        loadingIv.clearAnimation();
        loadingIv.setVisibility(GONE);
        failedHint.setVisibility(GONE);
        // Below, the hint drops its ABOVE rule and is centred in the parent; nothing here puts the
        // rule back, so a later setEmpty also shows it centred.
        emptyHint.setVisibility(VISIBLE);

        ((RelativeLayout.LayoutParams)emptyHint.getLayoutParams()).removeRule(RelativeLayout.ABOVE);
        ((RelativeLayout.LayoutParams)emptyHint.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        if(!TextUtils.isEmpty(text))
            emptyHint.setText(text);
    }

    public void setLoadingIv(int height){
        Object[] args = {new Integer(height)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13898679)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13898679);
            return;
        }
        // The argument becomes the spinner's bottom margin in pixels; no layout is requested, so
        // it takes effect at the next layout pass.
        if(loadingIv != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingIv.getLayoutParams();
            layoutParams.bottomMargin = height;
        }
    }
}
