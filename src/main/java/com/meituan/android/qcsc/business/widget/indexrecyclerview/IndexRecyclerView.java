/*
 * Extends RecyclerView with an optional index bar that is painted over the list and takes touches
 * on its own area. Two fields gate the behaviour: indexBar holds the bar and indexScrollEnabled
 * says whether it is active. Draw, scroll, size, touch and data-change events reach the bar only
 * when both are set. Style values are gathered in indexBarStyle from XML attributes or from
 * setters, and that object is handed to each IndexBar when it is created. An item-touch listener
 * keeps item views away from touches on the bar, and a data observer reports adapter changes to
 * it.
 */
package com.meituan.android.qcsc.business.widget.indexrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.android.qcsc.business.BusinessStyleables;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IndexRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null whenever the index is off. It is created by initAttributes or
     * setFastScrollEnabled(true) and dropped by setFastScrollEnabled(false).
     */
    public IndexBar indexBar;
    /**
     * Shared with every bar this view creates. The setters below change this object but never
     * rebuild the bar.
     */
    public IndexBar.IndexBarStyle indexBarStyle;
    public boolean indexScrollEnabled;

    public IndexRecyclerView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10603815)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10603815);
            return;
        }
        // Both constructors reset the bar state and start a fresh style before reading attributes.
        // With no AttributeSet, as in this code-only constructor, the index stays off until
        // setFastScrollEnabled(true) is called.
        indexBar = null;
        indexScrollEnabled = false;
        indexBarStyle = new IndexBar.IndexBarStyle();
        initAttributes(context, null);
    }

    public IndexRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4359926)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4359926);
            return;
        }
        indexBar = null;
        indexScrollEnabled = false;
        indexBarStyle = new IndexBar.IndexBarStyle();
        initAttributes(context, attrs);
    }

    @Override
    public void draw(Canvas c) {
        if (PatchProxy.isSupport(new Object[]{c}, this, changeQuickRedirect, 12181689)) {
            PatchProxy.accessDispatch(new Object[]{c}, this, changeQuickRedirect, 12181689);
            return;
        }
        // The list is drawn first so the bar ends up on top of the items.
        super.draw(c);
        if (indexScrollEnabled && indexBar != null) {
            indexBar.draw(c);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.isSupport(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, 12046352)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, 12046352);
            return;
        }
        if (indexBar != null && indexScrollEnabled) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, report a
            // first visible item here; with other managers the bar's position is never updated. On
            // an empty list the position is RecyclerView.NO_POSITION (-1), and that value is
            // passed on unchanged.
            if (layoutManager instanceof LinearLayoutManager) {
                int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                indexBar.setCurrentPosition(position);
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, 3003256)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, 3003256);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Forwarded after super, and only to a bar that already exists at resize time.
        if (indexBar != null && indexScrollEnabled) {
            indexBar.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 8297354)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 8297354);
        }
        // The bar sees the event first. If it reports the event as handled, the list's own
        // scrolling never sees it.
        if (indexBar != null && indexScrollEnabled && indexBar.onTouchEvent(e)) {
            return true;
        }
        return super.onTouchEvent(e);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 3107071)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 3107071);
            return;
        }
        // Added on every construction, before attributes are read, so interception works even when
        // the bar is enabled later through setFastScrollEnabled.
        addOnItemTouchListener(new IndexTouchListener());
        if (context != null && attrs != null) {
            TypedArray styles = context.obtainStyledAttributes(attrs, BusinessStyleables.QcscIndexRecyclerView);
            if (styles != null) {
                indexScrollEnabled = styles.getBoolean(BusinessStyleables.QcscIndexRecyclerView_qcsc_indexScrollEnabled, false);
                // getDimension returns XML values already converted to pixels, but defaults are
                // returned as they stand. A view with no qcsc_indexBarWidth therefore gets a width
                // of 40 pixels, and margins of 20, 10 and 20 pixels.
                indexBarStyle.width = styles.getDimension(BusinessStyleables.QcscIndexRecyclerView_qcsc_indexBarWidth, 40);
                indexBarStyle.marginTop = styles.getDimension(BusinessStyleables.QcscIndexRecyclerView_qcsc_indexBarMarginTop, 20);
                indexBarStyle.marginRight = styles.getDimension(BusinessStyleables.QcscIndexRecyclerView_qcsc_indexBarMarginRight, 10);
                indexBarStyle.marginBottom = styles.getDimension(BusinessStyleables.QcscIndexRecyclerView_qcsc_indexBarMarginBottom, 20);
                indexBarStyle.round = styles.getDimension(BusinessStyleables.QcscIndexRecyclerView_qcsc_indexBarRound, 0);

                indexBarStyle.backgroundColor = styles.getColor(BusinessStyleables.QcscIndexRecyclerView_qcsc_indexBarBackgroundColor, Color.BLACK);
                indexBarStyle.alpha = styles.getFloat(BusinessStyleables.QcscIndexRecyclerView_qcsc_indexBarAlpha, 0.5f);
                indexBarStyle.textSize = styles.getDimensionPixelSize(BusinessStyleables.QcscIndexRecyclerView_qcsc_indexTextSize, 24);
                indexBarStyle.textColor = styles.getColor(BusinessStyleables.QcscIndexRecyclerView_qcsc_indexTextColor, Color.WHITE);
                indexBarStyle.textSelectedColor = styles.getColor(BusinessStyleables.QcscIndexRecyclerView_qcsc_indexTextSelectedColor, Color.BLUE);
                // Recycling hands the TypedArray back to the framework, so it must not be read
                // after this point.
                styles.recycle();
            }
            // Enabling keeps an existing bar and disabling drops it, so the XML attribute decides
            // the initial state.
            if (indexScrollEnabled) {
                if (indexBar == null) {
                    indexBar = new IndexBar(this, indexBarStyle);
                }
            } else {
                indexBar = null;
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, 5414762)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, 5414762);
            return;
        }
        super.setAdapter(adapter);
        // Each non-null adapter gets a new observer of its own, so the bar hears about full data
        // changes of whichever adapter is set.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new IndexDataObserver());
        }
        // The adapter reaches the bar only if the bar already exists at this moment. Nothing here
        // passes it on later; setIndexAdapter does that.
        if (adapter instanceof IndexBar.IndexAdapter) {
            if (indexBar != null && indexScrollEnabled) {
                indexBar.setIndexAdapter((IndexBar.IndexAdapter) adapter);
            }
        }

    }

    public void setFastScrollEnabled(boolean isEnable) {
        if (PatchProxy.isSupport(new Object[]{(byte)(isEnable ? 1 : 0)}, this, changeQuickRedirect, 14910258)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isEnable ? (byte)1 : (byte)0)}, this, changeQuickRedirect, 14910258);
            return;
        }
        // Re-enabling keeps an existing bar, while disabling throws it away. A bar created after a
        // disable is therefore a new IndexBar built from the current indexBarStyle.
        if (isEnable) {
            indexScrollEnabled = true;
            if (indexBar == null) {
                indexBar = new IndexBar(this, indexBarStyle);
            }
        } else {
            indexScrollEnabled = false;
            indexBar = null;
        }
    }

    public void setIndexAdapter(IndexBar.IndexAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, 14973656)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, 14973656);
            return;
        }
        // Ignored while the index is off; the adapter is not remembered for a later enable.
        if (indexBar != null && indexScrollEnabled) {
            indexBar.setIndexAdapter(adapter);
        }
    }

    @Override
    public void stopScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15747951)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15747951);
            return;
        }
        // A NullPointerException from RecyclerView is logged instead of crashing
        try {
            super.stopScroll();
        } catch (NullPointerException e) {
            // Only the exception message is logged, and the call then returns normally.
            Logger2.log("IndexRecyclerView", e.getMessage());
        }

    }

    /**
     * Only onChanged is overridden, so only a full notifyDataSetChanged reaches the bar. Range
     * notifications fall to AdapterDataObserver's empty defaults.
     */
    public class IndexDataObserver extends RecyclerView.AdapterDataObserver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public IndexDataObserver() {
            if (PatchProxy.isSupport(new Object[]{IndexRecyclerView.this}, this, changeQuickRedirect, 2186409)) {
                PatchProxy.accessDispatch(new Object[]{IndexRecyclerView.this}, this, changeQuickRedirect, 2186409);
            }
        }

        @Override
        public void onChanged() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15512225)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15512225);
                return;
            }
            // Reads the outer view's state through the static accessors on each call, so a bar
            // created or dropped after registration is handled correctly.
            if (getIndexBar(IndexRecyclerView.this) != null && isIndexScrollEnabled(IndexRecyclerView.this)) {
                getIndexBar(IndexRecyclerView.this).onDataChanged();
            }
            super.onChanged();
        }
    }

    public class IndexTouchListener implements RecyclerView.OnItemTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public IndexTouchListener() {
            if (PatchProxy.isSupport(new Object[]{IndexRecyclerView.this}, this, changeQuickRedirect, 5567601)) {
                PatchProxy.accessDispatch(new Object[]{IndexRecyclerView.this}, this, changeQuickRedirect, 5567601);
            }
        }

        /**
         * Left empty; the bar receives gesture events through the enclosing view's onTouchEvent
         * override instead.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (PatchProxy.isSupport(new Object[]{rv, e}, this, changeQuickRedirect, 4718058)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{rv, e}, this, changeQuickRedirect, 4718058);
            }
            // True only while the bar exists, is enabled and contains the touch point.
            // Intercepting then keeps item views from receiving a touch that lands on the bar.
            return getIndexBar(IndexRecyclerView.this) != null
                    && isIndexScrollEnabled(IndexRecyclerView.this)
                    && getIndexBar(IndexRecyclerView.this).contains(e.getX(), e.getY());
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Static accessors that the inner observer and touch listener use to read the outer view's
     * fields.
     */
    public static IndexBar getIndexBar(IndexRecyclerView indexRecyclerView) {
        return indexRecyclerView.indexBar;
    }

    public static boolean isIndexScrollEnabled(IndexRecyclerView indexRecyclerView) {
        return indexRecyclerView.indexScrollEnabled;
    }

    /**
     * Alpha and the color setters store values as given, with no unit conversion.
     */
    public void setIndexBarAlpha(float alpha) {
        indexBarStyle.alpha = alpha;
    }

    public void setIndexBarBackgroundColor(int backgroundColor) {
        indexBarStyle.backgroundColor = backgroundColor;
    }

    /**
     * Unlike the XML path, which stores getDimension's pixel result directly, the margin, round
     * and width setters pass the value through DensityUtils.dp2px before storing it.
     */
    public void setIndexBarMarginBottom(float marginBottom) {
        if (PatchProxy.isSupport(new Object[]{new Float(marginBottom)}, this, changeQuickRedirect, 2925166)) {
            PatchProxy.accessDispatch(new Object[]{new Float(marginBottom)}, this, changeQuickRedirect, 2925166);
            return;
        }
        indexBarStyle.marginBottom = DensityUtils.dp2px(this.getContext(), marginBottom);
    }

    public void setIndexBarMarginRight(float marginRight) {
        if (PatchProxy.isSupport(new Object[]{new Float(marginRight)}, this, changeQuickRedirect, 9151762)) {
            PatchProxy.accessDispatch(new Object[]{new Float(marginRight)}, this, changeQuickRedirect, 9151762);
            return;
        }
        indexBarStyle.marginRight = DensityUtils.dp2px(this.getContext(), marginRight);
    }

    public void setIndexBarMarginTop(float marginTop) {
        if (PatchProxy.isSupport(new Object[]{new Float(marginTop)}, this, changeQuickRedirect, 1595027)) {
            PatchProxy.accessDispatch(new Object[]{new Float(marginTop)}, this, changeQuickRedirect, 1595027);
            return;
        }
        indexBarStyle.marginTop = DensityUtils.dp2px(this.getContext(), marginTop);
    }

    public void setIndexBarRound(float round) {
        if (PatchProxy.isSupport(new Object[]{new Float(round)}, this, changeQuickRedirect, 15273129)) {
            PatchProxy.accessDispatch(new Object[]{new Float(round)}, this, changeQuickRedirect, 15273129);
            return;
        }
        indexBarStyle.round = DensityUtils.dp2px(this.getContext(), round);
    }

    public void setIndexBarWidth(float width) {
        if (PatchProxy.isSupport(new Object[]{new Float(width)}, this, changeQuickRedirect, 15993169)) {
            PatchProxy.accessDispatch(new Object[]{new Float(width)}, this, changeQuickRedirect, 15993169);
            return;
        }
        indexBarStyle.width = DensityUtils.dp2px(this.getContext(), width);
    }

    public void setIndexTextColor(int indexTextColor) {
        indexBarStyle.textColor = indexTextColor;
    }

    public void setIndexTextSelectedColor(int indexTextSelectedColor) {
        indexBarStyle.textSelectedColor = indexTextSelectedColor;
    }


    public void setIndexTextSize(int indexTextSize) {
        if (PatchProxy.isSupport(new Object[]{new Integer(indexTextSize)}, this, changeQuickRedirect, 7189220)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(indexTextSize)}, this, changeQuickRedirect, 7189220);
            return;
        }
        // Converted with DensityUtils.sp2px, whereas the XML text size comes from
        // getDimensionPixelSize, where the default of 24 is used as it stands.
        indexBarStyle.textSize = DensityUtils.sp2px(this.getContext(), indexTextSize);
    }

}
