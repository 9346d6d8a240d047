/*
 * Loading skeleton made of a list. The constructor inflates its layout, then calls initView once
 * to set up the RecyclerView inside it. That list gets a vertical LinearLayoutManager, divider
 * lines drawn with the decoration_line drawable, and a SearchAdapter created with the value 20.
 * Nothing here changes the list after construction.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.DrawableRes;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.adapter.SearchAdapter;

/**
 * 骨架
 */
@Keep
public class FishBoneView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FishBoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5292889)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5292889);
            return;
        }

        // The layout must be inflated into this view before initView, which finds the RecyclerView
        // by id inside it.
        inflate(getContext(), LayoutRes.layout_fishbone, this);
        initView();
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4319640)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4319640);
            return;
        }
        RecyclerView fishBone = findViewById(IdRes.fish_bone_RecyclerView);
        fishBone.setLayoutManager(new LinearLayoutManager(getContext()));
        // setDrawable replaces the theme's default divider with the decoration_line drawable
        // between vertical items.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), DrawableRes.decoration_line));
        fishBone.addItemDecoration(decoration);
        SearchAdapter adapter = new SearchAdapter(getContext(), 20);
        fishBone.setAdapter(adapter);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10129689)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10129689);
            return;
        }
        super.onFinishInflate();
    }
}
