/*
 * A TextView-free RelativeLayout that sends click, exposure and background calls through three
 * helper objects bound to this view. Each click setter (URL, trace, before-click listener, plain
 * listener) gets a listener from the click helper and installs it via setTrackedClickListener.
 * Attach, detach and visibility changes reach the exposure helper before the framework handles
 * them. Backgrounds pass through the image helper, and hasTrace asks the click helper first, then
 * the exposure helper.
 */
package com.sankuai.ptview.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sankuai.ptview.extension.BackgroundImage;
import com.sankuai.ptview.extension.ClickExtension;
import com.sankuai.ptview.extension.ExposeExtension;
import com.sankuai.ptview.extension.ImageExtension;
import com.sankuai.ptview.extension.OnBeforeClickListener;
import com.sankuai.ptview.extension.TraceUrl;
import com.sankuai.trace.model.ClickTrace;
import com.sankuai.trace.model.ExposeTrace;

/**
 * PT追踪的RelativeLayout控件
 *
 */
public class PTRelativeLayout extends RelativeLayout implements PTView {
    public ClickExtension clickExtension;
    public ExposeExtension exposeExtension;
    public ImageExtension imageExtension;
    /**
     * Each getter builds its helper on first use and keeps it in the public field, so later calls
     * reuse the same helper; because the fields have no initializer, an override reached from the
     * superclass constructor still gets a helper instead of null.
     */
    private ClickExtension getClickExtension() {
        if (clickExtension == null) {
            clickExtension = new ClickExtension(this);
        }
        return clickExtension;
    }

    private ExposeExtension getExposeExtension() {
        if (exposeExtension == null) {
            exposeExtension = new ExposeExtension(this);
        }
        return exposeExtension;
    }

    private ImageExtension getImageExtension() {
        if (imageExtension == null) {
            imageExtension = new ImageExtension(this);
        }
        return imageExtension;
    }

    public PTRelativeLayout(Context context) {
        super(context);
    }

    public PTRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Installing a listener through the superclass makes the view clickable, so clickability is
     * cleared afterwards when the helper flags the listener; calling super directly also keeps
     * this listener from being wrapped again by the setOnClickListener override.
     */
    public final void setTrackedClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // 由点击扩展判定该listener不应使控件可点击时，取消可点击状态
        if (ClickExtension.isNonClickable(listener)) {
            setClickable(false);
        }
    }

    @Override
    public void onAttachedToWindow() {
        getExposeExtension().onAttachedToWindow();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        getExposeExtension().onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(getImageExtension().processBackground(background));
    }

    @Override
    public void setBackground(BackgroundImage backgroundImage) {
        getImageExtension().setBackground(backgroundImage);
    }

    public void setClickUrl(String url) {
        setClickUrl(TraceUrl.create().withUrl(url));
    }

    public void setClickUrl(TraceUrl traceUrl) {
        setTrackedClickListener(getClickExtension().withClickUrl(traceUrl));

    }

    @Override
    public boolean hasTrace(final String url) {
        return getClickExtension().hasTrace(url) || getExposeExtension().hasTrace(url);
    }

    @Override
    public void setClickTrace(ClickTrace clickTrace) {
        setTrackedClickListener(getClickExtension().withClickTrace(clickTrace));
    }

    public void setOnBeforeClickListener(final OnBeforeClickListener listener) {
        setTrackedClickListener(getClickExtension().withBeforeClickListener(listener));
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        setTrackedClickListener(getClickExtension().wrapClickListener(onClickListener));
    }

    @Override
    public void setExposeTrace(ExposeTrace exposeTrace) {
        getExposeExtension().setExposeTrace(exposeTrace);
    }

    @Override
    public void setVisibility(int visibility) {
        // The helper sees the new visibility before the framework applies it, so getVisibility
        // still returns the old value during that call.
        getExposeExtension().onVisibilityChanged(visibility);
        super.setVisibility(visibility);
    }
}
