/*
 * Hosts the grid media picker screen. It finds the image grid, the folder list, the mask behind
 * the folder list and the page status view, then hands control to a GridPickerPresenter built with
 * this activity. Resume, activity results and the back key are forwarded to the presenter. The
 * public methods here fill in the empty or permission-error state, whose buttons call back into
 * the presenter, and slide the folder panel in or out.
 */
package com.meituan.phoenix.mediapicker.gridpicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.base.mvvm.BasePresenter;
import com.meituan.android.phoenix.atom.base.mvvm.page.BasePageStatusView;
import com.meituan.android.phoenix.atom.utils.ViewAnimUtils;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.phoenix.mediapicker.LayoutIds;
import com.meituan.phoenix.mediapicker.PickerResources;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.phoenix.mediapicker.base.MediaPickerBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GridPickerActivity extends MediaPickerBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView imageRecycler;

    public RecyclerView bucketRecycler;

    public FrameLayout bucketMask;

    public GridPickerPresenter presenter;

    public BasePageStatusView pageStatusView;


    @Override
    public void onCreate(Bundle saveInstanceState) {
        if (PatchProxy.isSupport(new Object[]{saveInstanceState}, this, changeQuickRedirect, 7836941)) {
            PatchProxy.accessDispatch(new Object[]{saveInstanceState}, this, changeQuickRedirect, 7836941);
            return;
        }
        // The views are looked up before the presenter is created. The view model is bound to the
        // status view before start() runs, so any state start() navigates to has a view to show
        // it.
        super.onCreate(saveInstanceState);
        setContentView(LayoutIds.activity_media_picker_grid);

        imageRecycler = (RecyclerView) findViewById(ResIds.rcv_image);
        bucketRecycler = (RecyclerView) findViewById(ResIds.rcv_bucket);
        bucketMask = (FrameLayout) findViewById(ResIds.fl_bucket_mask);
        pageStatusView = (BasePageStatusView) findViewById(ResIds.psv_view);
        presenter = new GridPickerPresenter(this);
        presenter.getViewModel().bindView(pageStatusView);
        initToolbar();
        presenter.start();

    }


    /**
     * 返回键优先交由presenter处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, 9168670)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, 9168670);
        }
        // Only the back key goes to the presenter first. If the presenter returns true, the key is
        // consumed here; otherwise the normal handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (presenter.onBackPressed())
                return true;
            else
                return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9476511)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9476511);
            return;
        }
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // before() is paired with after() on both exit paths, the dispatched one and the normal
        // one.
        PrivacyAop.before();
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, 16187815)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, 16187815);
            PrivacyAop.after();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the presenter gets the same request code, result code and data.
        presenter.onActivityResult(requestCode, resultCode, data);
        PrivacyAop.after();
    }


    public void showEmptyState(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 9843223)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 9843223);
            return;
        }
        // The emptyState fields are filled before navigating to EMPTY, so the status view shows
        // this text, icon and the given title. Its button re-runs presenter.start(), the same call
        // that onCreate makes.
        pageStatusView.emptyState.buttonText = "刷新";
        pageStatusView.emptyState.iconRes = PickerResources.phx_ic_search_empty;
        pageStatusView.emptyState.title = message;
        pageStatusView.emptyState.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.start();
            }
        };
        presenter.viewModel.navigateTo(BasePresenter.PageViewModel.NavigationTarget.EMPTY);
    }

    public void showPermissionError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6668436)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6668436);
            return;
        }

        // Same pattern as showEmptyState, but on the API_ERROR state, with a button that asks the
        // presenter to open permission settings.
        pageStatusView.apiErrorState.buttonText = "去设置";
        pageStatusView.apiErrorState.iconRes = PickerResources.phx_ic_server_error;
        pageStatusView.apiErrorState.title = "需要开启访问SD卡权限后才能使用";
        pageStatusView.apiErrorState.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openPermissionSettings();
            }
        };
        presenter.viewModel.navigateTo(BasePresenter.PageViewModel.NavigationTarget.API_ERROR);
    }


    public void animateBucketPanel(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10345396)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10345396);
            return;
        }
        // The folder list moves between translation 0 and one image-grid height above it over 250
        // ms, while the mask fades in step. With a grid measured at 1200 px, showing slides the
        // list from -1200 to 0 and hiding slides it back to -1200. If the grid has not been
        // measured yet, its height is 0 and so is the offset.
        float bucketTranslationY = 0;
        int imagePanelHeight = imageRecycler.getMeasuredHeight();
        if (show) {
            ViewAnimUtils.translateY(bucketRecycler, true, 250, -imagePanelHeight, bucketTranslationY);
            ViewAnimUtils.fadeAlpha(bucketMask, true, 250, 0, 1);
        } else {
            ViewAnimUtils.translateY(bucketRecycler, false, 250, bucketTranslationY, -imagePanelHeight);
            ViewAnimUtils.fadeAlpha(bucketMask, false, 250, 1, 0);
        }
    }

    public static GridPickerPresenter getPresenter(GridPickerActivity gridPickerActivity) {
        return gridPickerActivity.presenter;
    }

    public FrameLayout getBucketMask() {
        return bucketMask;
    }

    public RecyclerView getBucketRecycler() {
        return bucketRecycler;
    }

    public RecyclerView getImageRecycler() {
        return imageRecycler;
    }


    /**
     * Whether the panel is open is judged from the mask alone: anything that leaves the mask
     * VISIBLE counts as showing.
     */
    public boolean isBucketShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14772852)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14772852);
        }
        return bucketMask.getVisibility() == View.VISIBLE;
    }
}
