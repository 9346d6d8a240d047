/*
 * Hosts the full-screen media preview page: it inflates the preview layout, wires up the
 * page-status view and the toolbar, and then hands control to a PagePreviewPresenter that fills
 * the pager. The presenter finds its own views through this activity. When a photo is tapped, the
 * presenter shows or hides the toolbar through setToolbarHidden and isToolbarHidden. Each method
 * first asks PatchProxy whether a redirect is registered for its id; if so, it hands the call over
 * and skips its own body.
 */
package com.meituan.phoenix.mediapicker.pagepreview;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.meituan.android.phoenix.atom.base.mvvm.page.BasePageStatusView;
import com.meituan.android.phoenix.atom.utils.ViewAnimUtils;
import com.meituan.phoenix.mediapicker.base.MediaPickerBase;
import com.meituan.phoenix.mediapicker.LayoutIds;
import com.meituan.phoenix.mediapicker.PickerResources;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PagePreviewActivity extends MediaPickerBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PagePreviewPresenter presenter;

    public Toolbar toolbar;

    public BasePageStatusView pageStatusView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState},
                this, changeQuickRedirect, 3190609)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState},
                    this, changeQuickRedirect, 3190609);
            return;
        }
        super.onCreate(savedInstanceState);
        // Lets the device sensor choose between portrait and landscape, so the preview can rotate
        // with the device.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // The layout must be set before the presenter is built, because the presenter's
        // constructor finds the title and pager views through this activity.
        setContentView(LayoutIds.activity_media_preview_page);
        pageStatusView = (BasePageStatusView) findViewById(ResIds.psv_view);
        toolbar = (Toolbar) findViewById(ResIds.toolbar);
        presenter = new PagePreviewPresenter(this);
        // Binding the status view before start() means that a failure the presenter reports, such
        // as an empty item list, already has a view in which to show its error state.
        presenter.getViewModel().bindView(pageStatusView);
        setupToolbar();

        // Called last so that the toolbar and status view are ready before items are loaded or a
        // permission request begins.
        presenter.start();


    }


    public final void setupToolbar() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, 597017)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, 597017);
            return;
        }
        // Looks the toolbar up again instead of using the field; if the layout has no toolbar, the
        // action bar is simply left unset.
        Toolbar toolbar = (Toolbar) findViewById(ResIds.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Home/up and the title are all turned off, so the back indicator set below is
            // configured but not displayed as a home button.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(PickerResources.ic_back_white);

        }
    }

    public void setToolbarHidden(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{hidden ? (byte) 1 : (byte) 0},
                this, changeQuickRedirect, 12866878)) {
            PatchProxy.accessDispatch(new Object[]{hidden ? (byte) 1 : (byte) 0},
                    this, changeQuickRedirect, 12866878);
            return;
        }
        // Slides the toolbar by its own height over 250 ms: from 0 to -height to hide it, and from
        // -height back to 0 to show it; a 56 px toolbar moves between 0 and -56.
        if (hidden) {
            ViewAnimUtils.translateY(toolbar, false, 250L, 0.0F, -toolbar.getHeight());
        } else {
            ViewAnimUtils.translateY(toolbar, true, 250L, -toolbar.getHeight(), 0.0F);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (PatchProxy.isSupport(new Object[]{newConfig},
                this, changeQuickRedirect, 9687984)) {
            PatchProxy.accessDispatch(new Object[]{newConfig},
                    this, changeQuickRedirect, 9687984);
            return;
        }
        // Only defers to the superclass; nothing on the page is rebuilt here when the
        // configuration changes.
        super.onConfigurationChanged(newConfig);
    }

    public boolean isToolbarHidden() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, 10087699)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, 10087699);
        }
        // Counts as hidden only when visibility is GONE; a toolbar that is still VISIBLE reports
        // false wherever it is positioned, and the presenter's tap callback flips the toolbar
        // based on this value.
        return toolbar.getVisibility() == View.GONE;
    }
}
