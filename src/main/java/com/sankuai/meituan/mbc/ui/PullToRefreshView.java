/*
 * Builds the scrolling content for a pull-to-refresh container: a nested layout holding a header
 * strip above a RecyclerView, plus the checks the base class b calls through its overridden
 * methods. g assembles the views and stores the header layout and recycler in fields that the
 * getters and o later read. The recycler type is chosen from nestChild and from the two subclass
 * hooks, shouldUseCustomRecycler and createCustomRecycler. o reports true only when the first item
 * is fully visible, and p always returns false.
 */
package com.sankuai.meituan.mbc.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.VirtualLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.mt.b;
import com.sankuai.meituan.mbc.R;
import com.sankuai.meituan.mbc.ui.nest.DefaultRecyclerView;
import com.sankuai.meituan.mbc.ui.nest.NestedRecyclerViewChild;

@SuppressWarnings("unused")
public class PullToRefreshView extends b<LinearLayout> {

    public LinearLayout headersLayout;
    public RecyclerView recyclerView;

    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LinearLayout g(Context context, AttributeSet attrs) {
        LinearLayout contentViewLayout = new LinearLayout(context);
        LinearLayout.LayoutParams contentParam =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentViewLayout.setLayoutParams(contentParam);
        contentViewLayout.setClipChildren(true);
        contentViewLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams headerParam =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headersLayout = new LinearLayout(context);
        headersLayout.setLayoutParams(headerParam);
        headersLayout.setOrientation(LinearLayout.VERTICAL);
        headersLayout.setId(R.id.mbc_headers);

        // nestChild is read here, so setNestChild only affects recyclers built by later calls to
        // g.
        if (nestChild) {
            recyclerView = new NestedRecyclerViewChild(context);
        } else {
            recyclerView = new DefaultRecyclerView(context);
        }

        // The check calls createCustomRecycler once and the assignment calls it a second time, so
        // the stored recycler is the second result. With the default hooks (false and null), the
        // nested or default recycler chosen above is kept.
        if (shouldUseCustomRecycler() && createCustomRecycler(context) != null) {
            recyclerView = createCustomRecycler(context);
        }

        ViewGroup.LayoutParams recyclerParam =
            new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(recyclerParam);
        recyclerView.setClipChildren(true);
        recyclerView.setId(R.id.mbc_recycler);

        contentViewLayout.addView(headersLayout);
        contentViewLayout.addView(recyclerView);

        contentViewLayout.setId(R.id.mbc_content_inner);

        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setId(R.id.mbc_frame_item);

        FrameLayout.LayoutParams frameLayoutParam = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(frameLayoutParam);
        frameLayout.addView(contentViewLayout);

        LinearLayout.LayoutParams baseParam =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout base = new LinearLayout(context);
        base.setLayoutParams(baseParam);
        base.setClipChildren(true);
        base.addView(frameLayout);
        base.setOrientation(LinearLayout.VERTICAL);
        base.setId(R.id.mbc_content);
        return base;
    }

    @Override
    public boolean p() {
        return false;
    }

    @Override
    public boolean o() {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) return false;

        // The cast requires the recycler's layout manager to be a VirtualLayoutManager; any other
        // manager type throws ClassCastException here.
        VirtualLayoutManager virtualLayoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
        if (virtualLayoutManager == null) return false;

        // Returns true only when position 0 is fully visible. A partly scrolled first item, such
        // as one with its top row hidden, gives false, as does an empty list, where the position
        // is RecyclerView.NO_POSITION.
        int firstVisiblePosition = virtualLayoutManager.findFirstCompletelyVisibleItemPosition();
        return firstVisiblePosition == 0;
    }

    /**
     * Subclasses override this together with createCustomRecycler to supply their own recycler;
     * both must agree, since a null from createCustomRecycler keeps the built-in one.
     */
    public boolean shouldUseCustomRecycler() {
        return false;
    }

    public RecyclerView createCustomRecycler(Context context) {
        return null;
    }

    /**
     * Null until g has run, and afterwards it points to the views from the most recent call to g.
     */
    public LinearLayout getHeadersLayout() {
        return headersLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    //==========嵌套NestedScrollingChild接口的recyclerview相关修改===========
    public boolean nestChild;

    public void setNestChild(boolean nestChild) {
        this.nestChild = nestChild;
    }
//==========嵌套NestedScrollingChild接口的recyclerview相关修改===========
}
