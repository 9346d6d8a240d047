/*
 * Sets up a RecyclerView that lists share channels either as a grid or as one horizontal row, and
 * hands rendering and user actions to a SharePanelAdapter. setupShareList picks the layout manager
 * and item spacing from isGridStyle and damps scrolling for short lists. It then wires the
 * caller's listeners and callback into the adapter before attaching it.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.ShareActivity;
import com.sankuai.android.share.interfaces.ShareCallback;

import java.util.HashMap;
import java.util.List;

public class ShareUnifyRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareUnifyRecyclerView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = ShareUnifyRecyclerView.changeQuickRedirect;
        // An installed patch runs here after super has already built the view; the constructor has
        // nothing else to skip.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10215428)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10215428);
        }
    }

    public ShareUnifyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = ShareUnifyRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2746379)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2746379);
        }
    }

    /**
     * 以网格或横向列表展示分享渠道。
     */
    public void setupShareList(final Activity activity, List<com.sankuai.android.share.bean.ShareChannelBean> beans, boolean isGridStyle, int spanCount, final SharePanelAdapter.ImageDeleteListener imageDeleteListener, final SharePanelAdapter.MaxLinesWatcher maxLinesWatcher, final ShareCallback shareCallback) {
        // Primitives are boxed into the argument array so a patch receives every parameter;
        // isGridStyle travels as a Byte 1 or 0.
        Object[] args = {activity, beans, new Byte(isGridStyle ? (byte) 1 : (byte) 0), new Integer(spanCount), imageDeleteListener, maxLinesWatcher, shareCallback};
        ChangeQuickRedirect changeQuickRedirect = ShareUnifyRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10851460)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10851460);
            return;
        }
        ShareItemDecoration shareItemDecoration = new ShareItemDecoration();
        // Each call adds one more decoration to this view; only the list style marks it
        // horizontal, so grid spacing keeps the decoration's default orientation.
        this.addItemDecoration(shareItemDecoration);
        if (!isGridStyle) {
            shareItemDecoration.setHorizontal(true);
            this.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            // spanCount is the number of columns and is only read in grid style.
            this.setLayoutManager(new GridLayoutManager(this.getContext(), spanCount));
        }
        //判断分享channel数量 <=5就不能滑动
        if (beans != null && beans.size() <= 5) {
            this.stopScroll();
            this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        HashMap<String, Long> shareModuleName = null;
        // The module map comes only from a ShareActivity host; any other activity gives the
        // adapter null.
        if (activity instanceof ShareActivity) {
            shareModuleName = ((ShareActivity) activity).getShareModuleMap();
        }
        SharePanelAdapter adapter = new SharePanelAdapter(activity, beans, shareModuleName, isGridStyle);
        adapter.setImageDeleteListener(imageDeleteListener);
        adapter.setMaxLinesWatcher(maxLinesWatcher);
        adapter.setShareCallback(shareCallback);
        // Listeners and callback are set on the adapter before it is attached, so the first bind
        // already sees them.
        this.setAdapter(adapter);
    }
}
