/*
 * A TextView that routes click tracking, exposure tracking and background handling through three
 * helpers, each created for this view on first use. Every click-related setter turns its argument
 * into a listener built by the click helper and installs it through setTrackedClickListener, which
 * skips the overridden setOnClickListener. Window attach, detach and visibility changes are passed
 * to the exposure helper before the framework handles them. Drawables are filtered by the image
 * helper before reaching the superclass.
 */
package com.sankuai.ptview.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.sankuai.ptview.extension.BackgroundImage;
import com.sankuai.ptview.extension.ClickExtension;
import com.sankuai.ptview.extension.ExposeExtension;
import com.sankuai.ptview.extension.ImageExtension;
import com.sankuai.ptview.extension.OnBeforeClickListener;
import com.sankuai.ptview.extension.TraceUrl;
import com.sankuai.trace.model.ClickTrace;
import com.sankuai.trace.model.ExposeTrace;

/**
 * PT追踪的TextView控件
 *
 */
public class PTTextView extends AppCompatTextView implements PTView {
    public ClickExtension clickExtension;
    public ExposeExtension exposeExtension;
    public ImageExtension imageExtension;

    /**
     * Each getter creates its helper once and caches it in the field; since the fields start null
     * without an initializer, overrides invoked while the superclass constructor runs still
     * receive a helper.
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

    public PTTextView(Context context) {
        super(context);
    }

    public PTTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The superclass setter turns clickability on, so it is switched off again when the click
     * helper reports the listener as non-clickable; going to super avoids a second wrap by this
     * class's own setOnClickListener.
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
        // The superclass background is not set here; any change to it is left to the image helper.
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

    public void setOnBeforeClickListener(OnBeforeClickListener listener) {
        setTrackedClickListener(getClickExtension().withBeforeClickListener(listener));
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        setTrackedClickListener(getClickExtension().wrapClickListener(listener));
    }

    @Override
    public void setExposeTrace(ExposeTrace exposeTrace) {
        getExposeExtension().setExposeTrace(exposeTrace);
    }

    @Override
    public void setVisibility(int visibility) {
        // The exposure helper is told first, so while it runs the view still reports its previous
        // visibility.
        getExposeExtension().onVisibilityChanged(visibility);
        super.setVisibility(visibility);
    }
}
