/*
 * Shows a full-screen guide image for calendar sync, with a page status view covering the screen
 * while the image loads. onCreate sets the layout, builds the page view model and binds its
 * presenter to the status view, and only then starts the image load. This order matters because
 * the load callbacks write to viewModel.presenter. The Glide callbacks set the presenter's status
 * to LOADING when the load begins, then to NORMAL on success or API_ERROR on failure. On success,
 * the image view is resized to the screen width while keeping the picture's aspect ratio.
 */
package com.meituan.phoenix.calendar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BasePageStatusView;
import com.meituan.phoenix.base.PageViewModel;
import com.meituan.phoenix.construction.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalendarSyncGuideActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    PageViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22276, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22276, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_sync);
        initErrorView();
        initImageView();
    }

    private void initErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22278, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22278, new Class[0], Void.TYPE);
            return;
        }
        BasePageStatusView errorView = (BasePageStatusView) findViewById(R.id.page_status_view);
        // Forces the status view's height to the full screen height in pixels, overriding the
        // height given in the layout.
        errorView.getLayoutParams().height = DisplayUtils.getScreenHeight(this);
        viewModel = new PageViewModel() {
        };
        errorView.setViewModel(viewModel.presenter);
    }

    private void initImageView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22277, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22277, new Class[0], Void.TYPE);
            return;
        }
        final ImageView imageView = (ImageView) findViewById(R.id.photo_view);
        // The screen width is read once here, and the loaded image is laid out at that width.
        final int width = DisplayUtils.getScreenWidth(this);
        GlideImageLoader.load(this, "http://cdn.example/common/cal-guide.png")
                .into(new com.bumptech.glide.request.target.SimpleTarget() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
                        // The resource is cast to Drawable before the patch check, so a
                        // non-Drawable resource throws ClassCastException even when a patch is in
                        // place.
                        Drawable drawable = (Drawable) obj;
                        if (PatchProxy.isSupport(new Object[]{drawable, transition}, this, changeQuickRedirect, false, 22319, new Class[]{Drawable.class, com.bumptech.glide.request.transition.Transition.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{drawable, transition}, this, changeQuickRedirect, false, 22319, new Class[]{Drawable.class, com.bumptech.glide.request.transition.Transition.class}, Void.TYPE);
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // The height keeps the drawable's aspect ratio at screen width. For
                        // example, with a width of 1080 and a 600 by 400 drawable, the height is
                        // 1080 * 400 / 600 = 720. The multiplication happens before the integer
                        // division, so little precision is lost.
                        layoutParams.height = (width * drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth();
                        imageView.setLayoutParams(layoutParams);
                        // FIT_XY stretches the drawable to the view's bounds, which now share its
                        // aspect ratio, so the image is not distorted.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setImageDrawable(drawable);
                        viewModel.presenter.marketInfo.set(PageViewModel.PageState.Status.NORMAL);
                    }

                    @Override
                    public final void onLoadStarted(Drawable drawable) {
                        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 22320, new Class[]{Drawable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 22320, new Class[]{Drawable.class}, Void.TYPE);
                            return;
                        }
                        super.onLoadStarted(drawable);
                        viewModel.presenter.marketInfo.set(PageViewModel.PageState.Status.LOADING);
                    }

                    @Override
                    public final void onLoadFailed(Drawable drawable) {
                        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 22321, new Class[]{Drawable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 22321, new Class[]{Drawable.class}, Void.TYPE);
                            return;
                        }
                        // On failure, the view shows whatever drawable Glide passes in. A null
                        // drawable clears the image. The status then becomes API_ERROR.
                        imageView.setImageDrawable(drawable);
                        viewModel.presenter.marketInfo.set(PageViewModel.PageState.Status.API_ERROR);
                    }
                });
    }
}
