/*
 * A RelativeLayout tab item implementing SlideTab.d that finds a tag TextView and a title TextView
 * by id, returns the title from getCustomTarget and reports a width for layout. The lookups run in
 * onFinishInflate when the item is inflated from XML, or in initViews from the Context-only
 * constructor. getRealWidth measures the item once with no size limits and caches that width plus
 * 10 pixels in cachedWidth.
 */
package com.dianping.voyager.beauty.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dianping.pioneer.widgets.SlideTab;
import com.dianping.voyager.IdRes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BeautyTabItem extends RelativeLayout implements SlideTab.d {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 标签 View
     */
    public TextView tagView;

    /**
     * 标题 View
     */
    public TextView titleView;

    /**
     * 缓存已经测量过的宽度
     */
    public int cachedWidth;

    public BeautyTabItem(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = BeautyTabItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11419647)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11419647);
            return;
        }
        // A view built in code gets no onFinishInflate call, so this constructor runs the same
        // lookups itself; they find only children that already exist at this point.
        initViews();
    }

    public void initViews() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = BeautyTabItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 76612)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 76612);
        } else {
            tagView = (TextView) findViewById(IdRes.tv_tag);
            titleView = (TextView) findViewById(IdRes.tv_title);
        }
    }

    public int getRealWidth() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = BeautyTabItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11748109)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11748109)).intValue();
        }
        // Zero marks the width as not yet measured; because the stored value is the measured width
        // plus 10, it is never zero after the first call, so later calls return the cached number
        // even if the text changes.
        if (cachedWidth == 0) {
            // A spec of 0 is MeasureSpec UNSPECIFIED with size 0, so the item takes its content's
            // natural width; for example a measured width of 120 caches and returns 130.
            this.measure(0, 0);
            cachedWidth = getMeasuredWidth() + 10;
        }
        return cachedWidth;
    }


    @Override
    public void onFinishInflate() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = BeautyTabItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11417523)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11417523);
            return;
        }
        // super runs first, and the lookups that follow match those in initViews.
        super.onFinishInflate();
        tagView = (TextView) findViewById(IdRes.tv_tag);
        titleView = (TextView) findViewById(IdRes.tv_title);
    }

    /**
     * 获取标题 View
     *
     * @return 标题 View
     */
    @Override
    public View getCustomTarget() {
        // Null until onFinishInflate or initViews has found the title view.
        return titleView;
    }


    public BeautyTabItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = BeautyTabItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12261927)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12261927);
        }
    }

    public BeautyTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Unlike the Context-only constructor, this path does no lookups and relies on
        // onFinishInflate for them.
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, new Integer(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = BeautyTabItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9888113)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9888113);
        }
    }
}
