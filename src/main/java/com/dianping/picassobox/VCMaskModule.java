/*
 * Lets script pages place a loading or error mask over the Picasso view, toggle slide-back, and
 * toggle back-press interception on the hosting Context. Masks are added as siblings of the
 * Picasso view in its parent and come from the static maskViewFactory, which setMaskViewFactory
 * can replace. loadingView and errorView tag each mask with TAG_MASK, so showLoading, showError
 * and the error click handler can find the current mask and remove it. Each show call removes the
 * previously tagged mask before adding a new one. The mask work is posted to the UI thread, and
 * the overlay widget is then raised above the new mask.
 */
package com.dianping.picassobox;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.picasso.PicassoUtils;
import com.dianping.picassobox.listener.ContentChangeListener;
import com.dianping.picassobox.listener.BackPressInterceptor;
import com.dianping.picassobox.listener.SlideBackController;
import com.dianping.picassocontroller.annotation.PCSBMethod;
import com.dianping.picassocontroller.annotation.PCSBModule;
import com.dianping.picassocontroller.annotation.PCSModel;
import com.dianping.picassocontroller.vc.ViewController;
import com.dianping.picassocontroller.widget.PicassoWidget;

import org.jetbrains.annotations.NotNull;

@PCSBModule
@Keep
public class VCMaskModule {
    /**
     * Tag that loadingView and errorView set on every mask; findViewWithTag on the parent uses it
     * to find the current mask for removal.
     */
    public static final String TAG_MASK = "PicassoBoxMask";

    /**
     * Default factory, used until setMaskViewFactory replaces it; being static, one replacement
     * affects every module instance and every later mask.
     */
    public static ContentChangeListener maskViewFactory = new ContentChangeListener() {
        @NotNull
        @Override
        public View createErrorView(Context context) {
            // A vertical, centered layout holding an image with 40dp bottom padding above a fixed
            // message; errorView attaches its click listener to this whole layout, so a tap
            // anywhere on it triggers the retry path.
            LinearLayout errorView = new LinearLayout(context);
            errorView.setBackgroundColor(0xfff0f0f0);
            errorView.setOrientation(LinearLayout.VERTICAL);
            errorView.setGravity(Gravity.CENTER);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.picassobox_loading_big);
            imageView.setPadding(0, 0, 0, PicassoUtils.dip2px(context, 40));
            errorView.addView(imageView);

            TextView textView = new TextView(context);
            textView.setText("网络出错啦，请点击按钮重新加载");
            textView.setTextColor(0xff878787);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            errorView.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return errorView;
        }

        @NotNull
        @Override
        public View createLoadingView(Context context) {
            // Inflated with a null root, so the XML root's layout params are not applied and
            // addView in showLoading gives it the parent's default params.
            return LayoutInflater.from(context).inflate(R.layout.loading_item_fullscreen, null);
        }
    };

    /**
     * 实现效果
     * <p>
     * 在Picasso视图的父布局中设置一个错误mask（会先删除老的mask），
     * mask的默认实现监听了点击事件，点击后删除mask并通过bridge回调null
     *
     * @param arg    loading参数
     * @param bridge 通信桥
     */
    @PCSBMethod(name = "showError")
    @Keep
    public void showError(com.dianping.picassocontroller.vc.PicassoHost vc, final LoadingArgument arg, final com.dianping.picassocontroller.bridge.BridgeCallback bridge) {
        // Hosts that are not a ViewController are ignored, and in that case bridge never receives
        // a result.
        if (vc instanceof ViewController) {
            ((ViewController) vc).postOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // The mask goes into the Picasso view's parent, so nothing happens when the
                    // view is missing or not attached to a ViewGroup.
                    if (((ViewController) vc).getPicassoView() != null && ((ViewController) vc).getPicassoView().getParent() instanceof ViewGroup) {
                        final ViewGroup parent = (ViewGroup) ((ViewController) vc).getPicassoView().getParent();
                        View old = parent.findViewWithTag(TAG_MASK);
                        if (old != null) {
                            parent.removeView(old);
                        }
                        // parent is captured as final so the click handler removes the mask from
                        // the same parent it was added to.
                        parent.addView(errorView(vc.getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Removes whichever view carries the tag at click time, then sends
                                // null so the script side can react, for example by reloading.
                                View old = parent.findViewWithTag(TAG_MASK);
                                if (old != null) {
                                    parent.removeView(old);
                                }
                                bridge.sendResult(null);
                            }
                        }));
                        // addView appends the mask on top of the existing children, so the overlay
                        // widget is raised again to stay drawn above it.
                        PicassoWidget p = ((ViewController) vc).getOverlayWidget();
                        if (p instanceof View) {
                            ((View) p).bringToFront();
                        }
                    }
                }
            });
        }
    }

    /**
     * 实现效果
     * <p>
     * 在Picasso视图的父布局中设置一个loading mask
     * <p>
     * 默认会在设置mask前删除老的mask
     * 1.删除老的
     * 2.show为true时增加新mask
     *
     * @param arg loading参数
     */
    @PCSBMethod(name = "showLoading")
    @Keep
    public void showLoading(com.dianping.picassocontroller.vc.PicassoHost vc, final LoadingArgument arg) {
        if (vc instanceof ViewController) {
            ((ViewController) vc).postOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (((ViewController) vc).getPicassoView() != null && ((ViewController) vc).getPicassoView().getParent() instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) ((ViewController) vc).getPicassoView().getParent();
                        View old = parent.findViewWithTag(TAG_MASK);
                        if (old != null) {
                            parent.removeView(old);
                        }
                        // With show false the call only removes the tagged mask, so
                        // showLoading(false) also hides an error mask.
                        if (arg.show) {
                            parent.addView(loadingView(vc.getContext()));
                        }
                        PicassoWidget p = ((ViewController) vc).getOverlayWidget();
                        if (p instanceof View) {
                            ((View) p).bringToFront();
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the loading mask from the current factory and tags it; unlike errorView, it sets no
     * click listener.
     */
    public static View loadingView(Context context) {

        View view = maskViewFactory.createLoadingView(context);
        view.setTag(TAG_MASK);
        return view;
    }

    /**
     * The tag must be set here, or later show calls could not find and remove this mask.
     */
    public static View errorView(Context context, View.OnClickListener listener) {
        View view = maskViewFactory.createErrorView(context);
        view.setOnClickListener(listener);
        view.setTag(TAG_MASK);
        return view;
    }

    /**
     * 实现效果
     * <p>
     * 为当前Context的滑动返回传参数
     *
     * @param arg 滑动返回参数
     */
    @PCSBMethod(name = "slideBack")
    @Keep
    public void slideBack(com.dianping.picassocontroller.vc.PicassoHost vc, final SlideArgument arg) {
        if (vc instanceof ViewController) {
            ((ViewController) vc).postOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // Has an effect only when the host Context implements SlideBackController;
                    // otherwise the flag is dropped.
                    Context context = ((ViewController) vc).getContext();
                    if (context instanceof SlideBackController) {
                        ((SlideBackController) context).setSlideBackEnabled(arg.slide);
                    }
                }
            });
        }
    }

    /**
     * 实现效果
     * <p>
     * 为当前Context的返回传参数
     *
     * @param arg 返回拦截参数
     */
    @PCSBMethod(name = "interceptBackPress")
    @Keep
    public void interceptBackPress(com.dianping.picassocontroller.vc.PicassoHost vc, BackArgument arg) {
        // Unlike the other methods, this runs on the calling thread without postOnUIThread, and it
        // is ignored unless the Context implements BackPressInterceptor.
        if (vc instanceof ViewController) {
            Context context = vc.getContext();
            if (context instanceof BackPressInterceptor) {
                ((BackPressInterceptor) context).setInterceptBackPress(arg.interceptBack);
            }
        }
    }

    /**
     * Argument for showLoading and showError; show true adds a new loading mask, while false only
     * removes the current one.
     */
    @PCSModel
    @Keep
    public static class LoadingArgument {
        public boolean show;
    }

    @PCSModel
    @Keep
    public static class SlideArgument {
        public boolean slide;
    }

    @PCSModel
    @Keep
    public static class BackArgument {
        public boolean interceptBack;
    }

    /**
     * Affects only masks built after the call; a mask already on screen keeps the view from the
     * old factory.
     */
    public static void setMaskViewFactory(@NotNull ContentChangeListener factory) {
        VCMaskModule.maskViewFactory = factory;
    }
}
