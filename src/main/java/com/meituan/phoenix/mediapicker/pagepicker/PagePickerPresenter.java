/*
 * Drives a full-screen pager for previewing and picking media. start() reads the shared session
 * configuration, builds one page item per media entry and installs them in the view pager. Each
 * page change calls showPage, which updates the "n/total" title and syncs the select checkbox with
 * selectedMedia. The select and origin controls flip local flags and write them back into the pick
 * configuration, which keeps selectedMedia and the confirm button label in step. The constructor
 * may restore pickerMode and currentPosition from the saved bundle, and start() reads both
 * afterwards.
 */
package com.meituan.phoenix.mediapicker.pagepicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.phoenix.atom.base.mvvm.BasePresenter;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.phoenix.mediapicker.bean.BaseMediaBean;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.configuration.Configuration;
import com.meituan.phoenix.mediapicker.PickerSession;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.meituan.phoenix.mediapicker.widget.FixedViewPager;
import com.sankuai.model.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PagePickerPresenter extends BasePresenter implements View.OnClickListener {

    /**
     * A value of 0 pages through the data provider's media. Any other value pages through only the
     * media already selected, and fails if there is none.
     */
    public int pickerMode;
    public TextView titleView;
    public TextView confirmButton;
    public LinearLayout originLayout;
    public LinearLayout selectLayout;
    public AppCompatRadioButton originRadio;
    public AppCompatCheckBox selectCheckBox;
    public FixedViewPager viewPager;
    /**
     * Index of the page on screen. A restored value can exceed the item count, so start() resets
     * it to 0 in that case.
     */
    public int currentPosition;
    /**
     * Holds the list returned by the pick configuration, not a copy made here. Adds and removes
     * act on it, and updateSelection stores it back after each change.
     */
    public ArrayList<MediaBean> selectedMedia;

    public boolean hasOriginOption = false;
    /**
     * Set to true by start(). Together with hasOriginOption it decides whether the bottom tools
     * are shown and whether a tap may toggle them.
     */
    public boolean started = false;
    public boolean originChecked = false;
    public boolean currentSelected = false;

    public ArrayList<MediaPageItem> pickerItems = new ArrayList<>();

    public PagePickerActivity activity;

    /**
     * A tap on a video opens a player. A tap on anything else flips the visibility of the
     * toolbars.
     */
    public MediaPageItem.MediaTapCallback<BaseMediaBean> itemClickListener = new MediaPageItem.MediaTapCallback<BaseMediaBean>() {

        @Override
        public void onTap(MediaPageItem pageItem, BaseMediaBean mediaBean) {
            // 如果是视频
            if (MediaPickerUtils.isVideo((MediaBean) mediaBean)) {
                // If building the route intent or the fallback fails, the tap is ignored and
                // nothing opens.
                try {
                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("localPath", mediaBean.getUri().getPath());
                    Intent intent = UriRouter.buildIntent("phoenix/video", dataMap);
                    try {
                        activity.getContext4().startActivity(intent);
                    } catch (Exception e) {
                        //如果项目中没有注册路由phoenix/video来处理播放视频，则启动系统的播放器
                        Intent target = new Intent(Intent.ACTION_VIEW);
                        // Builds a file Uri from the media path with a generic video MIME type, so
                        // any installed player can handle it.
                        target.setDataAndType(Uri.fromFile(new File(mediaBean.getUri().getPath())), "video/*");
                        activity.getContext4().startActivity(target);
                    }
                } catch (Exception e) {
                }
                return;
            }

            //图片切换工具栏的显示、和隐藏状态
            activity.setToolsVisible(!activity.isToolsHidden(), started || hasOriginOption);
        }
    };

    /**
     * Binds views and listeners only. config stays null until start() assigns it, and
     * toggleOrigin, updateSelection and updateConfirmButton all dereference it.
     */
    public PagePickerPresenter(PagePickerActivity activity, Bundle savedInstanceState) {
        this.activity = activity;

        titleView = (TextView) activity.findViewById(ResIds.title);
        confirmButton = (TextView) activity.findViewById(ResIds.tv_positive_btn);
        originLayout = (LinearLayout) activity.findViewById(ResIds.ll_send_origin);
        selectLayout = (LinearLayout) activity.findViewById(ResIds.ll_select);
        originRadio = (AppCompatRadioButton) activity.findViewById(ResIds.cb_send_origin);
        selectCheckBox = (AppCompatCheckBox) activity.findViewById(ResIds.cb_select);

        originLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        originRadio.setOnClickListener(this);
        selectCheckBox.setOnClickListener(this);
        selectLayout.setOnClickListener(this);

        viewPager = (FixedViewPager) activity.findViewById(ResIds.vp_image);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });

        if (savedInstanceState != null) {
            // Both keys fall back to 0 when absent, so a fresh bundle gives the first page in mode
            // 0.
            currentPosition = savedInstanceState.getInt("KEY_EXTRA_CURRENT_POSITION", 0);
            pickerMode = savedInstanceState.getInt("KEY_EXTRA_PAGE_PICKER_MODE");
        }
    }

    /**
     * Used when the preview mode finds no selected media. It sends the view model to the API error
     * target.
     */
    public final void onFailed(@Nullable Throwable throwable) {
        viewModel.navigateTo(BasePresenter.PageViewModel.NavigationTarget.API_ERROR);
    }

    /**
     * Mirrors the flag to the radio and the configuration, so the choice lives on in the shared
     * session.
     */
    public void toggleOrigin() {
        originChecked = !originChecked;
        originRadio.setChecked(originChecked);
        config.getPickConfiguration().setSendOrigin(originChecked);
    }

    public void toggleSelect() {
        currentSelected = !currentSelected;
        setSelectChecked(currentSelected);
        updateSelection(currentSelected);
    }

    public Configuration config;

    public final void showPage(int currentPosition) {
        this.currentPosition = currentPosition;

        // Position 2 of 5 items shows "3/5". With no items it reads "1/0".
        titleView.setText(String.format(Locale.CHINA, "%1$d/%2$d", currentPosition + 1, pickerItems.size()));

        // The bounds check keeps an empty list from throwing and leaves the box unchecked.
        if (currentPosition < pickerItems.size() && MediaPickerUtils.containsMedia(selectedMedia, (MediaBean) pickerItems.get(currentPosition).getMedia())) {
            setSelectChecked(true);
        } else {
            setSelectChecked(false);
        }
    }

    public final void updateSelection(boolean checked) {
        // With no item at currentPosition, the method returns before touching the configuration or
        // the button.
        if (pickerItems.size() <= currentPosition) {
            return;
        }
        MediaBean item = (MediaBean) pickerItems.get(currentPosition).getMedia();

        if (checked) {
            // With a max of 9 and 9 already chosen, ticking another unticks the box again and
            // shows a toast. The list stays unchanged.
            if (selectedMedia.size() >= config.getPickConfiguration().getMaxCount()) {
                setSelectChecked(false);
                String string;

                // Type 1 gives the video wording, type 2 the images-or-videos wording, and
                // anything else the image wording.
                if (config.getPickConfiguration().getMediaType() == 1) {
                    string = "最多只能选择%d个视频";
                } else if (config.getPickConfiguration().getMediaType() == 2) {
                    string = "最多只能选择%d个图片或视频";
                } else {
                    string = "最多只能选择%d张图片";
                }
                Toast.makeText(activity.getContext4(), String.format(Locale.CHINA, string, config.getPickConfiguration().getMaxCount()), Toast.LENGTH_SHORT).show();
            } else if (!MediaPickerUtils.containsMedia(selectedMedia, item)) {
                selectedMedia.add(item);
            }
        } else {
            if (MediaPickerUtils.containsMedia(selectedMedia, item)) {
                selectedMedia.remove(item);
            }
        }

        // Stores the list back in the pick configuration after each change.
        config.getPickConfiguration().setMediaBeans(selectedMedia);
        updateConfirmButton();
    }

    public final void setSelectChecked(boolean selected) {
        currentSelected = selected;
        selectCheckBox.setChecked(selected);
    }

    /**
     * The button is clickable only when something is selected. With 3 of max 9 selected, the label
     * reads "确定(3/9)".
     */
    public final void updateConfirmButton() {
        confirmButton.setClickable(!CollectionUtils.isEmpty(selectedMedia));
        confirmButton.setEnabled(!CollectionUtils.isEmpty(selectedMedia));
        if (!CollectionUtils.isEmpty(selectedMedia)) {
            confirmButton.setText(String.format(Locale.CHINA, "确定(%1$d/%2$d)", selectedMedia.size(), config.getPickConfiguration().getMaxCount()));
        } else {
            confirmButton.setText("确定");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResIds.tv_positive_btn) {
            // Finishes with a null result. The selection has already been written into the
            // configuration by updateSelection.
            activity.finishWithResult(null);
        } else if (id == ResIds.ll_send_origin || id == ResIds.cb_send_origin) {
            toggleOrigin();
        } else if (id == ResIds.cb_select || id == ResIds.ll_select) {
            toggleSelect();
        }
    }

    @Override
    public void start() {
        // Re-reads everything from the session each time, which is what reload relies on.
        config = PickerSession.getInstance().getConfiguration();
        hasOriginOption = config.getPickConfiguration().isOriginalEnabled();

        started = true;
        selectLayout.setVisibility(View.VISIBLE);
        // started is true at this point, so the bottom tools are made visible here.
        activity.getBottomToolLayout().setVisibility((hasOriginOption || started) ? View.VISIBLE : View.GONE);
        originLayout.setVisibility(hasOriginOption ? View.VISIBLE : View.GONE);
        originChecked = config.getPickConfiguration().isSendOrigin();
        originRadio.setChecked(originChecked);

        selectedMedia = config.getPickConfiguration().getMediaBeans();

        if (selectedMedia.size() > config.getPickConfiguration().getMaxCount()) {
            this.selectedMedia.subList(0, config.getPickConfiguration().getMaxCount() - 1);
        }
        updateConfirmButton();

        List<MediaBean> content;
        if (pickerMode == 0) {
            content = PickerSession.getInstance().getDataProvider().getSelectedMedia();
        } else {
            if (CollectionUtils.isEmpty(selectedMedia)) {
                onFailed(null);
                return;
            } else {
                // The pages are built from a copy taken now, so later ticks and unticks change
                // selectedMedia but not the set of pages.
                content = new ArrayList<>();
                content.addAll(this.selectedMedia);
            }
        }

        // convert data
        pickerItems.clear();
        List<MediaPageItem> result = new ArrayList<>();
        for (MediaBean item : content) {
            // Every item shares itemClickListener and the preview mode, size and placeholder from
            // the configuration.
            result.add(new MediaPageItem(activity.getContext4(), item, config.getPickConfiguration().getPreviewMode(), config.getPickConfiguration().getPreviewSize(), config.getPickConfiguration().getPreviewPlaceholder(), itemClickListener));
        }
        pickerItems.addAll(result);
        PagePagerAdapter adapter = new PagePagerAdapter(activity, pickerItems);

        viewPager.setAdapter(adapter);

        // A saved index of 4 with only 3 items resets to 0.
        if (currentPosition >= content.size()) {
            currentPosition = 0;
        }
        showPage(currentPosition);

        if (currentPosition < pickerItems.size()) {
            setSelectChecked(MediaPickerUtils.containsMedia(selectedMedia, (MediaBean) pickerItems.get(currentPosition).getMedia()));
        }

        // showPage is called directly above because the page listener may not fire when the pager
        // is already on this index.
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void reload() {
        // Rebuilds the pages and the selection state from the session configuration through
        // start().
        start();
    }

    /**
     * Does nothing: results from launched activities are not handled here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
