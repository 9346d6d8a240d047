/*
 * Drives the preview page. start() reads the preview configuration from the PickerSession
 * singleton and goes to the error page if the list is empty. Otherwise it may first ask for
 * permission to read storage, and then it builds PagePreviewItems and a PagePreviewAdapter for the
 * pager. The title shows the one-based page number over the total and is refreshed whenever the
 * pager selects a page. Tapping any photo toggles the activity's toolbar. pickerConfig is set only
 * by start(), so setupItems must not run before it.
 */
package com.meituan.phoenix.mediapicker.pagepreview;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.phoenix.atom.base.mvvm.BasePresenter;
import com.meituan.phoenix.mediapicker.PickerSession;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.phoenix.mediapicker.bean.BaseMediaBean;
import com.meituan.phoenix.mediapicker.configuration.Configuration;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.meituan.phoenix.mediapicker.widget.FixedViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PagePreviewPresenter extends com.meituan.android.phoenix.atom.base.mvvm.BasePresenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView titleView;

    public FixedViewPager viewPager;
    /**
     * 当期index
     */
    public int currentIndex = 0;

    /**
     * 预览图配置信息
     */
    public Configuration pickerConfig;

    /**
     * 预览图Item集合
     */
    public ArrayList<PagePreviewItem> items = new ArrayList<>();

    public PagePreviewActivity activity;


    /**
     * Requires the activity's content view to be set already, since the title and pager are looked
     * up here; the page listener added below keeps the title in step with swipes.
     */
    public PagePreviewPresenter(PagePreviewActivity activity) {
        super();
        if (PatchProxy.isSupport(new Object[]{activity},
                this, changeQuickRedirect, 11635435)) {
            PatchProxy.accessDispatch(new Object[]{activity},
                    this, changeQuickRedirect, 11635435);
            return;
        }
        this.activity = activity;
        titleView = (TextView) activity.findViewById(ResIds.title);
        viewPager = (FixedViewPager) activity.findViewById(ResIds.vp_image);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
    }

    /**
     * Shared by every item built in setupItems; each tap flips the toolbar between shown and
     * hidden.
     */
    public PagePreviewItem.ItemTapCallback<BaseMediaBean> itemCallback = new PagePreviewItem.ItemTapCallback<BaseMediaBean>() {
        @Override
        public void onItemTap(PagePreviewItem item, BaseMediaBean bean) {
            activity.setToolbarHidden(!activity.isToolbarHidden());
        }
    };

    /**
     * Items are built only when the permission result is granted; otherwise the user gets a short
     * toast asking to enable storage access, and the pager is left as it was.
     */
    private void onPermissionResult(ArrayList<BaseMediaBean> list, Boolean allGranted) {
        if (PatchProxy.isSupport(new Object[]{list, allGranted},
                this, changeQuickRedirect, 10443531)) {
            PatchProxy.accessDispatch(new Object[]{list, allGranted},
                    this, changeQuickRedirect, 10443531);
            return;
        }
        if (allGranted) {
            setupItems(list);
        } else {
            Toast.makeText(activity.getContext4(), "需要开启访问SD卡权限后才能使用", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 配置Item
     *
     * @param list 需要配置的bean的List
     */
    public final void setupItems(@NonNull ArrayList<BaseMediaBean> list) {
        if (PatchProxy.isSupport(new Object[]{list},
                this, changeQuickRedirect, 175271)) {
            PatchProxy.accessDispatch(new Object[]{list},
                    this, changeQuickRedirect, 175271);
            return;
        }
        // The field list is cleared and refilled in place, and this same list object is handed to
        // the new adapter below.
        items.clear();
        // This local list shadows the field; the loop fills it and then it is appended to the
        // field list.
        List<PagePreviewItem> items = new ArrayList<>();
        for (BaseMediaBean bean : list) {
            // Every item gets the same original-image flag, placeholder and error drawables from
            // the preview configuration, and the same tap callback.
            PagePreviewItem item = new PagePreviewItem(activity.getContext4(), bean,
                    pickerConfig.getPreviewConfiguration().isLoadOriginal(),
                    pickerConfig.getPreviewConfiguration().getPlaceholderRes(),
                    pickerConfig.getPreviewConfiguration().getErrorRes(),
                    itemCallback);
            items.add(item);
        }
        this.items.addAll(items);

        // An out-of-range start position falls back to the first page: with 3 beans, a position of
        // 3 or more becomes 0, so the title reads 1/3.
        if (pickerConfig.getPreviewConfiguration().getPosition() >= list.size()) {
            pickerConfig.getPreviewConfiguration().setPosition(0);
        }
        updateTitle(pickerConfig.getPreviewConfiguration().getPosition());
        PagePreviewAdapter adapter = new PagePreviewAdapter(activity, this.items);
        viewPager.setAdapter(adapter);
        // Moves to the index that start() captured; afterwards the pager's page listener keeps the
        // title in step with selections.
        viewPager.setCurrentItem(currentIndex);

    }


    /**
     * 更新标题中的页码
     *
     * @param position 当前位置
     */
    public final void updateTitle(int position) {
        if (PatchProxy.isSupport(new Object[]{position},
                this, changeQuickRedirect, 8950635)) {
            PatchProxy.accessDispatch(new Object[]{position},
                    this, changeQuickRedirect, 8950635);
            return;
        }
        // Formats a one-based counter with a fixed locale: position 2 with 5 items gives 3/5.
        String titleTxt = String.format(Locale.CHINA, "%1$d/%2$d", position + 1, items.size());

        SpannableString spannableString = new SpannableString(titleTxt);
        // Enlarges the current-page number, the text before the slash, to 1.3 times its size: in
        // 3/5 the span covers 0 to 1, and in 12/20 it covers 0 to 2. Math.max keeps the end at no
        // less than 0.
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, Math.max(0, titleTxt.indexOf("/")), 0);
        titleView.setText(spannableString);
    }


    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, 13423471)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, 13423471);
            return;
        }
        // Re-reads the session configuration on every call, so onRetry works from the current
        // configuration.
        pickerConfig = PickerSession.getInstance().getConfiguration();
        // Captured before setupItems may reset the configured position.
        currentIndex = pickerConfig.getPreviewConfiguration().getPosition();
        final ArrayList<BaseMediaBean> list = pickerConfig.getPreviewConfiguration().getItems();
        // A list that CollectionUtils.isEmpty reports as empty goes to the error page, and no
        // pager adapter is set.
        if (CollectionUtils.isEmpty(list)) {
            onFailed(null);
            return;
        }

        // When MediaPickerUtils.validateMediaList returns true, items are built only after the
        // READ_EXTERNAL_STORAGE request reports back; otherwise they are built at once.
        if (MediaPickerUtils.validateMediaList(list)) {
            new RxPermissions((Activity) activity.getContext4())
                    .l(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(allGranted -> onPermissionResult(list, allGranted));
        } else {
            setupItems(list);
        }

    }


    @Override
    public void onRetry() {
        if (PatchProxy.isSupport(new Object[]{},
                this, changeQuickRedirect, 6779407)) {
            PatchProxy.accessDispatch(new Object[]{},
                    this, changeQuickRedirect, 6779407);
            return;
        }
        // Retry runs the whole start sequence again, including the permission request.
        start();
    }

    public final void onFailed(@Nullable Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable},
                this, changeQuickRedirect, 8383139)) {
            PatchProxy.accessDispatch(new Object[]{throwable},
                    this, changeQuickRedirect, 8383139);
            return;
        }
        // Every failure, with or without a throwable, navigates to the API error target through
        // the view model that the activity bound to its status view.
        viewModel.navigateTo(BasePresenter.PageViewModel.NavigationTarget.API_ERROR);
    }
}
