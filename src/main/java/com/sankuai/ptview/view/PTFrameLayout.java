/*
 * A FrameLayout that adds click tracking, exposure tracking and image backgrounds by handing each
 * concern to its own helper object. Each helper is built on first use and then kept for the life
 * of the view. Every click setter wraps its argument through ClickExtension and passes the result
 * to applyClickListener, so FrameLayout only ever holds the wrapped listener. Window attach,
 * detach and visibility changes go to ExposeExtension before the framework handles them. Each
 * method first asks PatchProxy whether a replacement is registered; if so the replacement runs and
 * the body is skipped.
 */
package com.sankuai.ptview.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ptview.extension.BackgroundImage;
import com.sankuai.ptview.extension.ClickExtension;
import com.sankuai.ptview.extension.ExposeExtension;
import com.sankuai.ptview.extension.ImageExtension;
import com.sankuai.ptview.extension.OnBeforeClickListener;
import com.sankuai.ptview.extension.TraceUrl;
import com.sankuai.trace.model.ClickTrace;
import com.sankuai.trace.model.ExposeTrace;

/**
 * 接入PTView， 支持点击事件统计以及曝光统计。
 */
public class PTFrameLayout extends FrameLayout implements PTView {
    /**
     * Shared by all instances and passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three helper fields stay null until their getters first run. Because they are public,
     * assigning one directly changes which helper every later call uses.
     */
    public ClickExtension clickExtension;

    public ExposeExtension exposeExtension;
    public ImageExtension imageExtension;

    public PTFrameLayout(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // There is no return after the dispatch, but none is needed because the constructor has no
        // further body.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14677395)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14677395);
        }
    }

    public PTFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5102631)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5102631);
        }
    }

    /**
     * Creates the ClickExtension on the first call and returns that same instance afterwards; the
     * other two getters follow the same pattern.
     */
    private ClickExtension getClickExtension() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11575944)) {
            return (ClickExtension) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11575944);
        }
        if (clickExtension == null) {
            clickExtension = new ClickExtension(this);
        }
        return clickExtension;
    }

    private ExposeExtension getExposeExtension() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1904501)) {
            return (ExposeExtension) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1904501);
        }
        if (exposeExtension == null) {
            exposeExtension = new ExposeExtension(this);
        }
        return exposeExtension;
    }

    private ImageExtension getImageExtension() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2255868)) {
            return (ImageExtension) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2255868);
        }
        if (imageExtension == null) {
            imageExtension = new ImageExtension(this);
        }
        return imageExtension;
    }

    @Override
    public void setBackground(Drawable background) {
        Object[] objArr = {background};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11110845)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11110845);
            return;
        }
        // The framework never receives the given drawable directly: whatever
        // ImageExtension.wrapBackground returns is what gets installed.
        super.setBackground(getImageExtension().wrapBackground(background));
    }

    @Override
    public boolean shouldTrack(String componentName) {
        Object[] objArr = {componentName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1574434)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1574434)).booleanValue();
        }
        // The || short-circuits, so when the click helper already tracks the component, the
        // exposure helper is not asked and, if still unset, not created.
        return getClickExtension().isTracking(componentName) || getExposeExtension().isTracking(componentName);
    }

    public void setClickUrl(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 380899)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 380899);
        } else {
            // A plain URL string is packed into a new TraceUrl and sent through the TraceUrl
            // overload, so both forms reach the same wrapping path.
            setClickUrl(TraceUrl.create().setUrl(url));
        }
    }

    public void setClickUrl(TraceUrl traceUrl) {
        Object[] objArr = {traceUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3930793)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3930793);
        } else {
            applyClickListener(getClickExtension().wrapClickUrl(traceUrl));
        }
    }

    /**
     * Unlike the Drawable overload, this one does not call the framework setter here; handling of
     * the BackgroundImage is left to ImageExtension.
     */
    @Override
    public void setBackground(BackgroundImage image) {
        Object[] objArr = {image};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 946749)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 946749);
        } else {
            getImageExtension().setBackground(image);
        }
    }

    /**
     * The four click setters differ only in which ClickExtension wrap method they call; each
     * installs the returned listener through applyClickListener.
     */
    public void setOnBeforeClickListener(OnBeforeClickListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14497536)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14497536);
        } else {
            applyClickListener(getClickExtension().wrapOnBeforeClickListener(listener));
        }
    }

    @Override
    public void setClickTrace(ClickTrace trace) {
        Object[] objArr = {trace};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10420294)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10420294);
        } else {
            applyClickListener(getClickExtension().wrapClickTrace(trace));
        }
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10606893)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10606893);
        } else {
            applyClickListener(getClickExtension().wrapOnClickListener(listener));
        }
    }

    /**
     * Being final, this cannot be overridden, so it stays the single place where listeners reach
     * FrameLayout. View.setOnClickListener also turns clickable on. When ClickExtension reports
     * the wrapped listener as empty, the flag is switched back off; otherwise an empty listener
     * would leave the view clickable and taking touches.
     */
    public final void applyClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4432273)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4432273);
            return;
        }
        // This must go to super: calling this class's setOnClickListener would wrap the listener
        // again and loop back here without end.
        super.setOnClickListener(onClickListener);
        if (ClickExtension.isEmptyListener(onClickListener)) {
            setClickable(false);
        }
    }

    /**
     * Only stores the trace in ExposeExtension; no listener is installed and clickability is
     * unchanged.
     */
    @Override
    public void setExposeTrace(ExposeTrace trace) {
        Object[] objArr = {trace};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7402414)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7402414);
        } else {
            getExposeExtension().setExposeTrace(trace);
        }
    }

    @Override
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16308699)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16308699);
            return;
        }
        // The helper hears of the attach before FrameLayout runs its own attach handling;
        // onDetachedFromWindow keeps the same order.
        getExposeExtension().onAttached();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11559440)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11559440);
            return;
        }
        getExposeExtension().onDetached();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        Object[] objArr = {new Integer(visibility)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7371276)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7371276);
            return;
        }
        // Every value passed here reaches the exposure helper before the framework applies it,
        // including one equal to the current visibility.
        getExposeExtension().onVisibilityChanged(visibility);
        super.setVisibility(visibility);
    }
}
