/*
 * A FrameLayout that inflates a loading-animation layout into itself and keeps the ImageView found
 * there. startAnimation later starts the frame animation set as that image's background. Both
 * constructors store the context and call initView. initView must run before startAnimation,
 * because it is the step that assigns progressImage.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.loadingview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.phoenix.atom.IdRes;
import com.meituan.android.phoenix.atom.LayoutIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingView extends FrameLayout{

    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    public ImageView progressImage;

    public LoadingView(Context context) {
        super(context);
        // When PatchProxy reports support for this method id, the whole call is dispatched to
        // changeQuickRedirect. In that case neither the context nor the inflated layout is set up
        // here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13756407)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13756407);
            return;
        }
        this.context = context;
        initView();
    }

    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2014557)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2014557);
            return;
        }
        // Inflating with this view as the root attaches the layout's views as children, which is
        // why the findViewById below can find progress_loading.
        LayoutInflater.from(context).inflate(LayoutIds.phx_mrn_loading_animation_view, this);
        progressImage = (ImageView) findViewById(IdRes.progress_loading);
    }

    public void startAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8030304)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8030304);
            return;
        }
        // The cast requires the background of progress_loading to be an AnimationDrawable. Any
        // other drawable throws ClassCastException, and a null background makes start() throw
        // NullPointerException.
        AnimationDrawable drawable = (AnimationDrawable) progressImage.getBackground();
        drawable.start();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13963935)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13963935);
            return;
        }
        this.context = context;
        initView();
    }

}
