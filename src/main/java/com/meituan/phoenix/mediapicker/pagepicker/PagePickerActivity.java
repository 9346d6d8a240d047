/*
 * A screen that previews picked media one page at a time, started for a result with a mode and a
 * starting index. onCreate looks up the views, hands the intent extras to a PagePickerPresenter,
 * binds its view model to the status view and sets up the toolbar. Only then does it start the
 * presenter, so the views and action bar exist first. Results from screens launched here are
 * forwarded to the presenter, and finishWithResult returns RESULT_OK with data. The toolbar and
 * bottom bar slide in and out with 250 ms animations.
 */
package com.meituan.phoenix.mediapicker.pagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.android.phoenix.atom.base.mvvm.page.BasePageStatusView;
import com.meituan.android.phoenix.atom.utils.ViewAnimUtils;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.phoenix.mediapicker.LayoutIds;
import com.meituan.phoenix.mediapicker.PickerResources;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.phoenix.mediapicker.base.MediaPickerBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PagePickerActivity extends MediaPickerBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public PagePickerPresenter presenter;
    public BasePageStatusView pageStatusView;
    public RelativeLayout bottomToolLayout;
    public Toolbar toolbar;

    /**
     * An empty annotation that only tags the mode parameter of start; it declares no allowed
     * values.
     */
    public @interface PagePickerMode {
    }

    /**
     * Both values go into the extras bundle, which onCreate later passes to the presenter. The
     * caller gets the outcome in its own onActivityResult under this requestCode.
     */
    public static void start(@NonNull Activity act, int requestCode, int currentIndex, @PagePickerMode int mode) {
        if(PatchProxy.isSupport(new Object[]{act, new Integer(requestCode), new Integer(currentIndex), new Integer(mode)}, null, changeQuickRedirect, 7510943)){
            PatchProxy.accessDispatch(new Object[]{act, new Integer(requestCode), new Integer(currentIndex), new Integer(mode)}, null, changeQuickRedirect, 7510943);
            return;
        }
        Intent intent = new Intent(act, PagePickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_EXTRA_PAGE_PICKER_MODE", mode);
        bundle.putInt("KEY_EXTRA_CURRENT_POSITION", currentIndex);

        intent.putExtras(bundle);
        act.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // begin is paired with end on both exits: the patch-dispatch return and normal completion.
        PrivacyAop.begin();
        if(PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 16173794)){
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 16173794);
            PrivacyAop.end();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result after the base class has handled it. It is only assigned
        // in onCreate, so that method must have run first.
        presenter.onActivityResult(requestCode, resultCode, data);
        PrivacyAop.end();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 16429143)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 16429143);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_media_picker_page);
        pageStatusView = findViewById(ResIds.psv_view);
        toolbar = findViewById(ResIds.toolbar);
        bottomToolLayout = findViewById(ResIds.rl_bottom_tool);

        // Created after the three views are found, and given the launch extras. presenter.start
        // runs last, after the view model is bound to the status view and the toolbar is
        // configured.
        presenter = new PagePickerPresenter(this, getIntent().getExtras());
        presenter.getViewModel().bindView(pageStatusView);
        initToolbar2();
        presenter.start();
    }

    public void finishWithResult(Intent data) {
        if(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 3295917)){
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 3295917);
            return;
        }
        // The result must be set before finish for the caller to receive it.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Looks the toolbar up again by id, and does nothing if the layout has none. Otherwise the
     * toolbar becomes the action bar, with PickerResources.ic_back_white as the up indicator and
     * no title.
     */
    public final void initToolbar2() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2704937)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2704937);
            return;
        }
        Toolbar toolbar = findViewById(ResIds.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(PickerResources.ic_back_white);
        }
    }

    // When visible is true the bars slide out of view, otherwise they slide back in.
    public void setToolsVisible(boolean visible, boolean showBottom) {
        if(PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), new Byte(showBottom ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14665686)){
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), new Byte(showBottom ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14665686);
            return;
        }
        // Example: with a 120 px toolbar and a 150 px bottom bar, true moves the toolbar from 0 to
        // -120 and the bottom bar from 0 to 150. false runs from those offsets back to 0. When
        // showBottom is false the bottom bar is never animated.
        if (visible) {
            if (showBottom) {
                ViewAnimUtils.translateY(bottomToolLayout, false, 250, 0, bottomToolLayout.getHeight());
            }
            ViewAnimUtils.translateY(toolbar, false, 250, 0, -toolbar.getHeight());
        } else {
            if (showBottom) {
                ViewAnimUtils.translateY(bottomToolLayout, true, 250, bottomToolLayout.getHeight(), 0);
            }
            ViewAnimUtils.translateY(toolbar, true, 250, -toolbar.getHeight(), 0);
        }
    }

    public RelativeLayout getBottomToolLayout() {
        return bottomToolLayout;
    }

    /**
     * Checks visibility, not translation, and is true only when both bars are GONE. A VISIBLE or
     * INVISIBLE bar on either side gives false.
     */
    public boolean isToolsHidden() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4962223)){
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4962223);
        }
        return bottomToolLayout.getVisibility() == View.GONE &&
                toolbar.getVisibility() == View.GONE;
    }
}
