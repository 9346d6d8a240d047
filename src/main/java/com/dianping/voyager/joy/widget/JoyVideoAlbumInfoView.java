/*
 * Shows a video album's title and time on a white, padded horizontal strip. The two-argument
 * constructor sets the dp padding values, then init applies them, inflates the child layout into
 * this view and caches the two text views that the setters write to. Every method first asks
 * PatchProxy whether a redirect exists for its key; if one does, the call is handed there and the
 * method's own body is skipped.
 */
package com.dianping.voyager.joy.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.agentsdk.framework.ViewUtils;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes;
import com.dianping.voyager.LayoutRes2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class JoyVideoAlbumInfoView extends LinearLayout {
    /**
     * Redirect target consulted at the top of each method; while PatchProxy reports no support for
     * a key, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public TextView timeView;
    /**
     * Padding values in dp that init converts to pixels, so they must hold their values before
     * init runs.
     */
    public int horizontalPadding;
    public int verticalPadding;

    public JoyVideoAlbumInfoView(Context context) {
        // Chains to the two-argument constructor, so init has already finished before the redirect
        // check below runs.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = JoyVideoAlbumInfoView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9023844)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9023844);
        }
    }

    public JoyVideoAlbumInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = JoyVideoAlbumInfoView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1999727)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1999727);
        } else {
            // Assigned before init because init reads both fields to compute the padding.
            horizontalPadding = 10;
            verticalPadding = 15;
            init(context);
        }
    }

    public final void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = JoyVideoAlbumInfoView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5983301)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5983301);
            return;
        }
        setOrientation(HORIZONTAL);
        setBackgroundResource(LayoutRes.vy_white);
        setPadding(ViewUtils.dip2px(context, horizontalPadding), ViewUtils.dip2px(context, verticalPadding), ViewUtils.dip2px(context, horizontalPadding),
                ViewUtils.dip2px(context, verticalPadding));
        // Attaches the inflated children directly to this view, so the id lookups below search
        // this view's own tree.
        LayoutInflater.from(getContext()).inflate(LayoutRes2.vy_video_album_info_layout, this, true);
        titleView = findViewById(IdRes.video_album_title);
        timeView = findViewById(IdRes.video_album_time);
    }

    public void setTvTitleContent(String title) {
        Object[] objArr = {title};
        ChangeQuickRedirect changeQuickRedirect = JoyVideoAlbumInfoView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6518130)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6518130);
            return;
        }
        // Guards against a layout without the title id; the text is then ignored rather than
        // throwing.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTvTimeContent(String time) {
        Object[] objArr = {time};
        ChangeQuickRedirect changeQuickRedirect = JoyVideoAlbumInfoView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1052574)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1052574);
            return;
        }
        if (timeView != null) {
            timeView.setText(time);
        }
    }
}
