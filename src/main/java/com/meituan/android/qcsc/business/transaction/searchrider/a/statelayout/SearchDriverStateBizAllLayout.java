/*
 * A vertical LinearLayout state view that inflates its own layout and keeps references to the
 * title, subtitle, wait-time and inherited cancel views. initLayout fills those references, so
 * setWaitTime only works after it has run. The title paint is stroked, the subtitle is rendered
 * from an HTML string resource, and the wait time uses a numeric typeface. The state view data is
 * only stored and returned; it is not bound to any child view.
 */
package com.meituan.android.qcsc.business.transaction.searchrider.a.statelayout;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.StringRes2;
import com.meituan.android.qcsc.business.util.FontUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchDriverStateBizAllLayout extends SearchDriverStateBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView subtitleView;
    public TextView titleView;
    public SearchDriverStateBase.SearchDriverStateViewData searchDriverStateViewData;
    public TextView waitTimeView;

    public SearchDriverStateBizAllLayout(Context context) {
        super(context);
        // A registered patch is dispatched here after the super call. The constructor has no other
        // body, so it ends the same way whether or not a patch exists.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4564286)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4564286);
        }
    }

    public SearchDriverStateBizAllLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This works the same as the one-argument constructor, passing the attributes on to the
        // superclass first.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13090459)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13090459);
        }
    }

    @Override
    public void initLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // When a patch exists it replaces the whole setup, so none of the view fields below are
        // assigned.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 5255685)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 5255685);
            return;
        }
        // 1 is LinearLayout.VERTICAL. In the params, -1 and -2 are MATCH_PARENT and WRAP_CONTENT,
        // so the view fills its parent's width and wraps its height.
        setOrientation(1);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // Because this view is passed as the root, the inflated children are attached to it. The
        // returned root is this view, and the lookups below search its children.
        View root = LayoutInflater.from(context).inflate(LayoutRes2.qcsc_search_driver_state_bizall, this);
        this.processingCancelLayout = (ViewGroup) root.findViewById(IdRes.qcsc_search_driver_processing_cancel_layout);
        this.titleView = (TextView) root.findViewById(IdRes.tv_search_driver_bizall_title);
        // Fake bold title by stroking the glyphs
        TextPaint paint = this.titleView.getPaint();
        // The paint settings belong to the title TextView itself. Any text set on the title later
        // is drawn with the 2-pixel stroke as well.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(2.0f);
        this.subtitleView = (TextView) root.findViewById(IdRes.tv_search_driver_bizall_subtitle);
        // The resource string is parsed as HTML, so any markup in it renders as styled text rather
        // than literal tags.
        this.subtitleView.setText(Html.fromHtml(getContext().getResources().getString(StringRes2.qcsc_search_driver_biztype_all_subtitle)));
        this.cancelOrderView = (TextView) root.findViewById(IdRes.cancel_order);
        this.waitTimeView = (TextView) root.findViewById(IdRes.qcsc_search_driver_bizall_wait_time);
        // Only the wait-time digits get the number typeface; the title and subtitle keep the
        // layout's fonts.
        this.waitTimeView.setTypeface(FontUtils.getNumberTypeface(getContext()));
    }

    @Override
    public void setWaitTime(String waitTime) {
        if (PatchProxy.isSupport(new Object[]{waitTime}, this, changeQuickRedirect, 12078493)) {
            PatchProxy.accessDispatch(new Object[]{waitTime}, this, changeQuickRedirect, 12078493);
        } else if (!TextUtils.isEmpty(waitTime)) {
            this.waitTimeView.setText(waitTime);
        }
    }

    @Override
    public void setSearchDriverStateViewData(SearchDriverStateBase.SearchDriverStateViewData viewData) {
        // The data is only stored here. Unlike the queue layout, this view does not bind it to any
        // child view.
        this.searchDriverStateViewData = viewData;
    }

    @Override
    public SearchDriverStateBase.SearchDriverStateViewData getSearchDriverStateViewData() {
        return this.searchDriverStateViewData;
    }
}
