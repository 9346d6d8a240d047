/*
 * An AppCompatImageView with the same click, exposure and background handling as PTFrameLayout,
 * plus image loading through ImageExtension. Drawables set by resource id or directly are wrapped
 * by ImageExtension before ImageView sees them, and URLs or image data go to the same helper. The
 * noDrawable flag marks that there is nothing to show; while it is set, onMeasure sizes the view
 * from padding and minimum size alone. invalidateDrawable watches for the image to arrive,
 * requests a new layout so the real size is measured, and then refreshes the flag.
 */
package com.sankuai.ptview.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ptview.extension.BackgroundImage;
import com.sankuai.ptview.extension.ClickExtension;
import com.sankuai.ptview.extension.ExposeExtension;
import com.sankuai.ptview.extension.ImageDrawable;
import com.sankuai.ptview.extension.ImageExtension;
import com.sankuai.ptview.extension.OnBeforeClickListener;
import com.sankuai.ptview.extension.TraceUrl;
import com.sankuai.trace.model.ClickTrace;
import com.sankuai.trace.model.ExposeTrace;

/**
 * 点击曝光统计，图片加载
 */
public class PTImageView extends AppCompatImageView implements PTView {
    /**
     * Static hook read by the PatchProxy check at the top of every method here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClickExtension clickExtension;

    public ExposeExtension exposeExtension;
    public ImageExtension imageExtension;

    /**
     * True when there is no drawable or an ImageDrawable whose image is null. It is read by
     * onMeasure and invalidateDrawable, and recomputed by updateNoDrawable after each drawable
     * change or redraw.
     */
    public boolean noDrawable;

    /**
     * A view built in code has no drawable yet, so the flag starts true without a check. If
     * PatchProxy dispatches instead, the early return leaves the flag at its default of false.
     */
    public PTImageView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9030058)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9030058);
            return;
        }
        noDrawable = true;
    }

    public PTImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14894406)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14894406);
            return;
        }
        // Attributes may already have supplied a drawable during super construction, so the flag
        // is read from the actual drawable instead of being assumed.
        updateNoDrawable();
    }

    /**
     * Each getter builds its helper once, passing this view, and returns the stored instance on
     * later calls.
     */
    private ClickExtension getClickExtension() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4849438)) {
            return (ClickExtension) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4849438);
        }
        if (clickExtension == null) {
            clickExtension = new ClickExtension(this);
        }
        return clickExtension;
    }

    private ExposeExtension getExposeExtension() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11692858)) {
            return (ExposeExtension) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11692858);
        }
        if (exposeExtension == null) {
            exposeExtension = new ExposeExtension(this);
        }
        return exposeExtension;
    }

    private ImageExtension getImageExtension() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16162047)) {
            return (ImageExtension) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16162047);
        }
        if (imageExtension == null) {
            imageExtension = new ImageExtension(this);
        }
        return imageExtension;
    }

    @Override
    public void setBackground(BackgroundImage image) {
        Object[] objArr = {image};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13153683)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13153683);
        } else {
            getImageExtension().setBackground(image);
        }
    }

    /**
     * Called when a drawable asks to be redrawn. The noDrawable check reads the flag from the last
     * update, before updateNoDrawable runs. If the order were reversed, the flag would already be
     * false once the image arrived, the new layout would never be requested, and the view would
     * stay at its padding-only size.
     */
    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16315639)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16315639);
            return;
        }
        super.invalidateDrawable(drawable);
        // Example: an ImageDrawable was set with no image, so the view measured as padding only.
        // When its image becomes non-null, this branch requests layout so that super.onMeasure can
        // size the view to the image.
        if (noDrawable && (drawable instanceof ImageDrawable) && ((ImageDrawable) drawable).getImage() != null) {
            requestLayout();
        }
        updateNoDrawable();
    }

    /**
     * The drawable returned by ImageExtension.wrapBackground is the one actually installed as the
     * ImageView background.
     */
    @Override
    public void setBackground(Drawable background) {
        Object[] objArr = {background};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4231710)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4231710);
        } else {
            super.setBackground(getImageExtension().wrapBackground(background));
        }
    }

    /**
     * Returns true if either helper tracks the component name; the exposure helper is consulted
     * only when the click helper answers false.
     */
    @Override
    public boolean shouldTrack(String componentName) {
        Object[] objArr = {componentName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9820775)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9820775)).booleanValue();
        }
        return getClickExtension().isTracking(componentName) || getExposeExtension().isTracking(componentName);
    }

    /**
     * Turns the string into a new TraceUrl and reuses the TraceUrl overload.
     */
    public void setClickUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 101705)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 101705);
        } else {
            setClickUrl(TraceUrl.create().setUrl(url));
        }
    }

    /**
     * Like the other click setters, this hands ClickExtension's wrapped listener to
     * applyClickListener instead of installing the argument.
     */
    public void setClickUrl(TraceUrl traceUrl) {
        Object[] objArr = {traceUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4480289)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4480289);
        } else {
            applyClickListener(getClickExtension().wrapClickUrl(traceUrl));
        }
    }

    public void setOnBeforeClickListener(OnBeforeClickListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13362779)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13362779);
        } else {
            applyClickListener(getClickExtension().wrapOnBeforeClickListener(listener));
        }
    }

    @Override
    public void setClickTrace(ClickTrace trace) {
        Object[] objArr = {trace};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7731586)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7731586);
        } else {
            applyClickListener(getClickExtension().wrapClickTrace(trace));
        }
    }

    /**
     * Overriding the framework setter means even listeners set by outside code are wrapped by
     * ClickExtension before being installed.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1910787)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1910787);
        } else {
            applyClickListener(getClickExtension().wrapOnClickListener(listener));
        }
    }

    /**
     * Every click setter installs its listener here. This calls the ImageView setter directly,
     * because the overridden one would wrap again and recurse. The framework setter makes the view
     * clickable, so an empty wrapped listener is followed by setClickable(false) to keep the view
     * from taking clicks.
     */
    public final void applyClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5121405)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5121405);
            return;
        }
        super.setOnClickListener(onClickListener);
        if (ClickExtension.isEmptyListener(onClickListener)) {
            setClickable(false);
        }
    }

    /**
     * Passes the trace to ExposeExtension only; click handling is unaffected.
     */
    @Override
    public void setExposeTrace(ExposeTrace trace) {
        Object[] objArr = {trace};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8718380)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8718380);
        } else {
            getExposeExtension().setExposeTrace(trace);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11120002)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11120002);
        } else if (noDrawable) {
            // Without a loaded image only the padding and minimum size count
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            // Trace: padding of 8 left and 8 right with a suggested minimum width of 0 gives a
            // desired width of 16. An EXACTLY spec of 100 yields 100, an AT_MOST spec of 50 yields
            // 16, and an AT_MOST spec of 10 yields 10 with the too-small state bit set. Once an
            // image is present, ImageView's own measurement takes over.
            setMeasuredDimension(resolveSizeAndState(Math.max(paddingLeft + paddingRight, getSuggestedMinimumWidth()), widthMeasureSpec, 0), resolveSizeAndState(Math.max(paddingTop + paddingBottom, getSuggestedMinimumHeight()), heightMeasureSpec, 0));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Recomputes noDrawable from the current drawable. A null drawable gives true, and so does an
     * ImageDrawable with a null image. An ImageDrawable with a non-null image, or a drawable of
     * any other type, gives false.
     */
    public final void updateNoDrawable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7585293)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7585293);
        } else {
            noDrawable = (getDrawable() == null || ((getDrawable() instanceof ImageDrawable) && ((ImageDrawable) getDrawable()).getImage() == null)) ? true : false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6074061)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6074061);
            return;
        }
        // The exposure helper hears of the attach before ImageView processes it; detach below uses
        // the same order.
        getExposeExtension().onAttached();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14828382)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14828382);
            return;
        }
        getExposeExtension().onDetached();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        Object[] objArr = {new Integer(visibility)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13152538)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13152538);
            return;
        }
        // Visibility changes go to the exposure helper first, then to the view itself.
        getExposeExtension().onVisibilityChanged(visibility);
        super.setVisibility(visibility);
    }

    /**
     * Overridden so resource images also pass through setImageDrawable, where they are wrapped and
     * update noDrawable. An id of 0 clears the image by passing null.
     */
    @Override
    public void setImageResource(int resId) {
        Object[] objArr = {new Integer(resId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5191359)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5191359);
        } else {
            setImageDrawable(resId != 0 ? ContextCompat.getDrawable(getContext(), resId) : null);
        }
    }

    /**
     * Loading from a path is handed to ImageExtension. This method does not touch noDrawable; the
     * flag is refreshed by setImageDrawable and invalidateDrawable.
     */
    public void setImageUrl(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16633940)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16633940);
        } else {
            getImageExtension().setImageUrl(path);
        }
    }

    /**
     * Unlike setBackground(BackgroundImage), this passes the image to ImageExtension.setImageData.
     */
    public void setImageData(BackgroundImage image) {
        Object[] objArr = {image};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9311132)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9311132);
        } else {
            getImageExtension().setImageData(image);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16202759)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16202759);
            return;
        }
        // ImageView receives whatever wrapImageDrawable returns, which may differ from the
        // argument; a null argument is passed to the wrapper as well.
        super.setImageDrawable(getImageExtension().wrapImageDrawable(drawable));
        // This runs after super so the flag reflects the drawable just installed; before that,
        // getDrawable would still return the old one.
        updateNoDrawable();
    }
}
