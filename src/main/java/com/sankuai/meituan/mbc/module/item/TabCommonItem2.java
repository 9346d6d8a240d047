/*
 * Renders a scrollable tab strip from the config in tabBiz and links it to a ViewPager. getView
 * inflates the container, and onBind builds one TabWrapper per configured tab and hands the list
 * to MbcTabLayout, whose select and scroll callbacks drive restyling and the edge mask. A
 * selection stores tabBiz.selectPosition first, then handleTabSelected restyles every tab and
 * animates the newly selected and previously selected ones. onSticky and onUnSticky flip isSticky
 * and reapply divider, subtitle, indicator and background from the sticky or unsticky config.
 * onBind stops early without an engine, and the styling methods read the activity from engine.
 */
package com.sankuai.meituan.mbc.module.item;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Keep;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.meituan.mbc.Engine;
import com.sankuai.meituan.mbc.R;
import com.sankuai.meituan.mbc.adapter.ItemViewBinder;
import com.sankuai.meituan.mbc.data.ItemDataHelper;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.Background;
import com.sankuai.meituan.mbc.module.Group;
import com.sankuai.meituan.mbc.ui.tab.MbcTabLayout;
import com.sankuai.meituan.mbc.unit.UnitConverter;
import com.sankuai.meituan.mbc.utils.ColorParser;
import com.sankuai.meituan.mbc.utils.DebugMode;
import com.sankuai.ptview.PTViews;
import com.sankuai.ptview.extension.BackgroundImage;
import com.sankuai.ptview.view.PTImageView;
import com.sankuai.ptview.view.PTTextView;
import com.sankuai.ptview.view.PTView;
import com.squareup.picasso.ForkDiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

@Keep
@Register(type = TabCommonItem2.TYPE)
public class TabCommonItem2 extends BaseTabItem {

    public static final String TYPE = "tab_common2";
    /**
     * Shared by every PatchProxy guard in this class. When isSupport reports a redirect for a
     * method, the call is dispatched there and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tab layout inside tabContainer. It is assigned in getView, so onBind and the sticky
     * callbacks depend on getView having run first.
     */
    public MbcTabLayout tabView;
    /**
     * Set by onSticky and cleared by onUnSticky. changeTitleStyle and showHideIndicator read it to
     * pick the sticky or unsticky config.
     */
    public boolean isSticky;

    /**
     * Root view returned by getView. Its visibility follows tabBiz.visible, and the sticky
     * callbacks repaint its background.
     */
    public ViewGroup tabContainer;
    /**
     * Mask over the strip. The scroll listener hides it once the strip reaches its end and shows
     * it again when scrolling moves away.
     */
    public View maskView;
    /**
     * Rebuilt on every onBind, with one wrapper per entry of tabBiz.tabs in the same order. The
     * field is passed to setTabs, while the other methods read the layout's own list through
     * getTabWrappers.
     */
    public List<TabWrapper> tabWrapperList;
    /**
     * True while the strip sits at its scroll end (startIndex equals endIndex). The mask is only
     * toggled when this value changes.
     */
    public boolean isScrollRight;

    public TabCommonItem2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13649373)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13649373);
            return;
        }
        // Created here so that onBind's clear() and the sticky callbacks' setTabs never see a null
        // list.
        tabWrapperList = new ArrayList<>();
    }

    @Override
    public void parseBiz(JsonObject bizJsonObject) {
        if (PatchProxy.isSupport(new Object[]{bizJsonObject}, this, changeQuickRedirect, 6713096)) {
            PatchProxy.accessDispatch(new Object[]{bizJsonObject}, this, changeQuickRedirect, 6713096);
            return;
        }
        // Adds no parsing of its own; tabBiz is filled by the base class.
        super.parseBiz(bizJsonObject);
    }

    @Override
    public View getView(LayoutInflater inflater, Context context, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, context, container}, this, changeQuickRedirect, 11136131)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, context, container}, this, changeQuickRedirect, 11136131);
        }
        // Inflated with attachToRoot false, so the caller adds the returned container itself.
        tabContainer = (ViewGroup) inflater.inflate(R.layout.mbc_tab_common2, container, false);
        tabView = (MbcTabLayout) tabContainer.findViewById(R.id.tab_common2_layout);
        maskView = tabContainer.findViewById(R.id.multi_tab_mask);
        return tabContainer;
    }

    @Override
    public void onBind(ViewPager pager, TabPageItemContainer tabView) {
        if (PatchProxy.isSupport(new Object[]{pager, tabView}, this, changeQuickRedirect, 1078128)) {
            PatchProxy.accessDispatch(new Object[]{pager, tabView}, this, changeQuickRedirect, 1078128);
            return;
        }
        // Visibility is applied before the engine check, so a tab bar marked invisible is hidden
        // even when binding stops early.
        if (tabBiz.visible) {
            tabContainer.setVisibility(View.VISIBLE);
        } else {
            tabContainer.setVisibility(View.GONE);
        }
        // Past this point, tab items, listeners and the pager link are only set up when engine is
        // non-null. Otherwise only container visibility
        // changes.
        if (engine == null) {
            return;
        }
        // Each pass clears and rebuilds the wrappers, so binding again does not duplicate tabs.
        Context context = pager.getContext();
        tabWrapperList.clear();
        for (int i = 0; i < tabBiz.tabs.size(); i++) {
            Tab tab = tabBiz.tabs.get(i);
            // Each tab gets its own item view, inflated without a parent. The layout attaches it
            // later through setTabs.
            View itemView = LayoutInflater.from(context).inflate(R.layout.mbc_tab_common2_item, null, false);

            PTTextView tabTitleTextView = itemView.findViewById(R.id.tab_title);
            PTTextView tabsubTitleTextView = itemView.findViewById(R.id.tab_subtitle);
            PTImageView tabTitleImgView = itemView.findViewById(R.id.tab_title_img);
            //填充数据
            changeTitleStyle(tab, tabTitleTextView, tabTitleImgView, tabsubTitleTextView, false);
            // Measuring with spec 0 (unspecified) gives each item its natural size before it is
            // attached. changeIndicatorStyle later reads the title's measured width and height
            // from this pass.
            itemView.measure(0, 0);
            TabWrapper tabWrapper = new TabWrapper();
            tabWrapper.view = itemView;
            tabWrapper.tab = tab;
            tabWrapperList.add(tabWrapper);
        }

        this.tabView.addTabSelectListener(new MbcTabLayout.TabSelectListener() {
            @Override
            public void onTabSelected(TabWrapper tab, int currentAdapterPosition, int newAdapterPosition, int oldAdapterPosition) {
                // The layout may report positions past the configured tabs. Those are ignored, so
                // selectPosition always stays a valid index into tabBiz.tabs.
                if (newAdapterPosition < tabBiz.tabs.size()) {
                    tabBiz.selectPosition = newAdapterPosition;
                    // selectPosition must already hold the new index here, because
                    // handleTabSelected compares each index with it. The position that was current
                    // before the selection is passed as the old one.
                    handleTabSelected(currentAdapterPosition);
                }
            }
        });
        this.tabView.setTabScrollListener(new MbcTabLayout.TabScrollListener() {
            @Override
            public void onTabScrolled(int startIndex, int endIndex) {
                // The earlier value is kept so the mask only changes on the edge between at end
                // and not at end. For example, scrolls reporting (3,5) then (5,5) show the mask on
                // the first and hide it on the second.
                boolean isRightBeforeScroll = isScrollRight;
                //endIndex是滚动到最左/右边后固定的index，用于判断是否滚动到头
                isScrollRight = startIndex == endIndex;
                if (isScrollRight != isRightBeforeScroll) {
                    if (isScrollRight) {
                        //移动到最右边，隐藏蒙层
                        maskView.setVisibility(View.GONE);
                    } else {
                        //从最右边，移动到非右边(滑动中)，显示蒙层
                        maskView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        this.tabView.setDivider(tabBiz.divider);
        this.tabView.setTabMode(tabBiz.tabMode);
        // Dividers show only when a divider config exists and its visible flag is set. A missing
        // config means no divider.
        boolean showDivider = tabBiz.divider != null && tabBiz.divider.visible;
        this.tabView.setTabs(tabWrapperList, showDivider);
        // The stored selection is applied before the pager link is made.
        this.tabView.selectTab(tabBiz.selectPosition, tabBiz.selectPosition, 0);
        this.tabView.setupWithViewPager(pager);
    }

    @Override
    public void onSticky() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4697534)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4697534);
            return;
        }
        isSticky = true;
        // The sticky showDivider overwrites divider.visible in the shared config, so later onBind
        // calls also use the sticky value until onUnSticky resets it.
        if (tabBiz.divider != null && tabBiz.sticky != null) {
            tabBiz.divider.visible = tabBiz.sticky.showDivider;
            tabView.setTabs(tabWrapperList, tabBiz.divider.visible);
        }
        if (tabBiz.sticky != null) {

            // Reads the wrappers held by the layout and shadows the field of the same name.
            // Indices here must line up with tabBiz.selectPosition.
            List<TabWrapper> tabWrapperList = tabView.getTabWrappers();
            int size = tabWrapperList.size();
            for (int i = 0; i < size; i++) {
                TabWrapper wrapper = tabWrapperList.get(i);
                ViewGroup itemView = (ViewGroup) wrapper.view;
                TextView tabsubTitleTextView = (TextView) itemView.findViewById(R.id.tab_subtitle);

                // The subtitle shows only when the sticky config allows subtitles and the tab has
                // one. An empty subtitle hides it even if subtitles are allowed.
                if (!tabBiz.sticky.showSubTitle || TextUtils.isEmpty(wrapper.tab.subTitle)) {
                    tabsubTitleTextView.setVisibility(View.GONE);
                } else {
                    tabsubTitleTextView.setVisibility(View.VISIBLE);
                }
                //展示&隐藏indicator
                showHideIndicator(wrapper.tab, itemView, tabBiz.selectPosition == i);
            }

            // Background changes only when a sticky config exists. Without one, the container
            // keeps whatever background it had.
            changeBackground(tabContainer, tabBiz.sticky.background);
        }

    }

    @Override
    public void onUnSticky() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1769828)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1769828);
            return;
        }
        // Mirrors onSticky, using the unsticky config. The flag is cleared first so that
        // showHideIndicator applies its unsticky rule.
        isSticky = false;
        if (tabBiz.divider != null && tabBiz.unsticky != null) {
            // Writes the unsticky divider flag back into the shared divider config, undoing what
            // onSticky set.
            tabBiz.divider.visible = tabBiz.unsticky.showDivider;
            tabView.setTabs(tabWrapperList, tabBiz.divider.visible);
        }
        if (tabBiz.unsticky != null) {

            List<TabWrapper> tabWrapperList = tabView.getTabWrappers();
            int size = tabWrapperList.size();
            for (int i = 0; i < size; i++) {
                TabWrapper wrapper = tabWrapperList.get(i);
                ViewGroup itemView = (ViewGroup) wrapper.view;
                TextView tabsubTitleTextView = (TextView) itemView.findViewById(R.id.tab_subtitle);

                // Same subtitle rule as the sticky case, but gated by unsticky.showSubTitle.
                if (!tabBiz.unsticky.showSubTitle || TextUtils.isEmpty(wrapper.tab.subTitle)) {
                    tabsubTitleTextView.setVisibility(View.GONE);
                } else {
                    tabsubTitleTextView.setVisibility(View.VISIBLE);
                }
                //展示&隐藏indicator
                showHideIndicator(wrapper.tab, itemView, tabBiz.selectPosition == i);
            }

            // Without an unsticky config, neither the subtitles nor the background are touched.
            changeBackground(tabContainer, tabBiz.unsticky.background);
        }
    }


    /**
     * tab selected change
     **/
    private void handleTabSelected(int oldPosition) {
        if (PatchProxy.isSupport(new Object[]{oldPosition}, this, changeQuickRedirect, 15396663)) {
            PatchProxy.accessDispatch(new Object[]{oldPosition}, this, changeQuickRedirect, 15396663);
            return;
        }
        // Walks every tab. The new selection comes from tabBiz.selectPosition and the previous one
        // from oldPosition, so each tab ends in either the selected or the unselected style.
        List<TabWrapper> tabWrapperList = tabView.getTabWrappers();
        int size = tabWrapperList.size();
        for (int i = 0; i < size; i++) {
            TabWrapper wrapper = tabWrapperList.get(i);
            ViewGroup itemView = (ViewGroup) wrapper.view;
            // Wrappers with no view or an empty view are skipped.
            if (itemView != null && itemView.getChildCount() > 0) {
                PTTextView tabTitleTextView = itemView.findViewById(R.id.tab_title);
                PTImageView tabTitleImgView = itemView.findViewById(R.id.tab_title_img);
                PTTextView tabSubTitleTextView = itemView.findViewById(R.id.tab_subtitle);
                PTTextView tabIndicatorView = itemView.findViewById(R.id.tab_indicator);
                View tabNameContainer = itemView.findViewById(R.id.tab_name_container);
                // Items without a subtitle or indicator view are skipped rather than partly
                // styled.
                if (tabSubTitleTextView == null || tabIndicatorView == null) {
                    continue;
                }
                // The order matters here. The style is applied first so that measured sizes and
                // text are current, then the indicator is sized, then its visibility is set.
                // doShowAnim only scales the indicator if that visibility is VISIBLE.
                if (i == tabBiz.selectPosition) {
                    changeTitleStyle(wrapper.tab, tabTitleTextView, tabTitleImgView, tabSubTitleTextView, true);
                    // Picture tabs size the indicator from the image view, and all other tabs from
                    // the text view.
                    changeIndicatorStyle(TextUtils.equals(wrapper.tab.titleStyle, "picture") ? tabTitleImgView : tabTitleTextView, tabIndicatorView);
                    //设置subtitle/indicator的显示/隐藏
                    showHideIndicator(wrapper.tab, itemView, true);
                    // The grow animation runs only when the selection actually moved. Reselecting
                    // the same tab just reapplies the styles.
                    if (oldPosition != i) {
                        doShowAnim(wrapper.tab, oldPosition, tabTitleTextView, tabTitleImgView, tabSubTitleTextView, tabIndicatorView);
                    }
                } else {
                    changeTitleStyle(wrapper.tab, tabTitleTextView, tabTitleImgView, tabSubTitleTextView, false);
                    showHideIndicator(wrapper.tab, itemView, false);
                    // Only the previously selected tab animates out. Other unselected tabs just
                    // get the static unselected style.
                    if (oldPosition == i) {
                        doHideAnim(wrapper.tab, oldPosition, tabTitleTextView, tabTitleImgView, tabSubTitleTextView, tabIndicatorView);
                    }
                }
            }
        }
    }


    /**
     * substitle&indicator显示&隐藏逻辑
     *
     * @param group
     * @param isSelected
     */
    private void showHideIndicator(Tab tab, ViewGroup group, boolean isSelected) {
        // Changes only the indicator's visibility. The subtitle view is read but never shown or
        // hidden here.
        if (PatchProxy.isSupport(new Object[]{tab, group, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1171881)) {
            PatchProxy.accessDispatch(new Object[]{tab, group, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1171881);
            return;
        }
        TextView subTitle = (TextView) group.findViewById(R.id.tab_subtitle);
        View indicator = (View) group.findViewById(R.id.tab_indicator);
        // Every unselected tab loses its indicator, whether sticky or not.
        if (!isSelected) {
            //如果非选中态，indicator都隐藏
            indicator.setVisibility(View.GONE);
            return;
        }
        //选中态
        if (isSticky) {
            //吸顶态
            //旧逻辑只要subtitle有值，则默认显示subtitle隐藏indicator
            if (!TextUtils.isEmpty(tab.subTitle)) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
        } else {
            //非吸顶态
            if (!TextUtils.isEmpty(tab.subTitle)) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
            // Tests the text already in the subtitle view, not the tab's config. That text comes
            // from whatever changeTitleStyle last set.
            if (!TextUtils.isEmpty(subTitle.getText()) && tabBiz.indicator != null) {
                indicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 动态修改背景
     *
     * @param view
     * @param background
     */
    private void changeBackground(View view, Background background) {
        if (PatchProxy.isSupport(new Object[]{view, background}, this, changeQuickRedirect, 1911432)) {
            PatchProxy.accessDispatch(new Object[]{view, background}, this, changeQuickRedirect, 1911432);
            return;
        }
        // A null background leaves the view unchanged.
        if (background != null) {
            // An image URL wins over colors. It is loaded through PTViews instead of being set
            // directly.
            if (!TextUtils.isEmpty(background.url)) {
                PTViews.of(view).setBackground(BackgroundImage.create().load(background.url));
            } else {
                Drawable drawable = Background.getBackgroundDrawable(background);
                // When no drawable can be built from the config, the current background stays.
                if (drawable != null) {
                    view.setBackground(drawable);
                }
            }
        }
    }

    /**
     * Pairs one configured tab with its item view. onBind fills only tab and view, and the other
     * fields are not assigned in this class.
     */
    public static class TabWrapper {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int index;
        public Tab tab;
        public View view;
        //0-1的动画执行进度
        public float fraction;
        public boolean selected;
    }


    @Override
    public ItemViewBinder createViewBinder(LayoutInflater inflater, Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void bindEngine(Engine engine, Group group) {
        if (PatchProxy.isSupport(new Object[]{engine, group}, this, changeQuickRedirect, 5413279)) {
            PatchProxy.accessDispatch(new Object[]{engine, group}, this, changeQuickRedirect, 5413279);
            return;
        }
        // Binding of engine and group is delegated entirely to ItemDataHelper.
        ItemDataHelper.bind(this, group, engine);
    }

    /**
     * 动态更改Indicator的样式
     *
     * @param indicator
     */
    private void changeIndicatorStyle(PTView titleView, PTView indicator) {
        if (PatchProxy.isSupport(new Object[]{titleView, indicator}, this, changeQuickRedirect, 15699885)) {
            PatchProxy.accessDispatch(new Object[]{titleView, indicator}, this, changeQuickRedirect, 15699885);
            return;
        }
        // Without an indicator config, the indicator keeps its layout-defined background and size.
        if (tabBiz.indicator == null) {
            return;
        }
        // Needs a bound engine, because the activity is used as the context for size parsing and
        // resources.
        Context context = engine.getActivity();
        Drawable drawable = null;
        // The gradient is built only when both a start and an end color are given. With either one
        // missing, the bundled drawable resource is used.
        if (!TextUtils.isEmpty(tabBiz.indicator.startColor) && !TextUtils.isEmpty(tabBiz.indicator.endColor)) {
            int[] colors = {ColorUtils.parseColor(tabBiz.indicator.startColor, R.color.mbc_default_start_color), ColorUtils.parseColor(tabBiz.indicator.endColor, R.color.mbc_default_end_color)};
            GradientDrawable default_bg = new GradientDrawable();//创建drawable
            default_bg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            default_bg.setColors(colors);
            default_bg.setCornerRadius(ColorParser.parseSize(context, tabBiz.indicator.cornerRadius, 0));
            drawable = default_bg;
        } else {
            drawable = context.getResources().getDrawable(R.drawable.mbc_tab_two_indicator_bg);
        }

        indicator.setBackground(drawable);

        View view = (View) indicator;
        // The cast requires the indicator's parent in the item layout to be a FrameLayout.
        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // A configured width wins. Otherwise the width comes from the measured title.
        if (!TextUtils.isEmpty(tabBiz.indicator.width)) {
            lParams.width = ColorParser.parseSize(context, tabBiz.indicator.width, 0);
        } else {
            int width = ((View) titleView).getMeasuredWidth();
            if (titleView instanceof ImageView) {
                //如果是图片，则大小需要按照原始比例重新算
                Drawable imageDrawable = ((ImageView) titleView).getDrawable();
                if (imageDrawable != null) {
                    int drawableWidth = imageDrawable.getIntrinsicWidth();
                    int drawableHeight = imageDrawable.getIntrinsicHeight();
                    int measureHeight = ((View) titleView).getMeasuredHeight();
                    if (drawableHeight > 0) {
                        // Scales the image's natural aspect ratio to the measured height. For
                        // example, an 120x40 intrinsic image measured 30 px tall gives 120*30/40 =
                        // 90 px.
                        width = (int) drawableWidth * measureHeight / drawableHeight;
                    }
                }
            }

            // The indicator is 32/35 of the title width, using integer division. For example, 70
            // px gives 64 and 90 px gives 82.
            lParams.width = width * 32 / 35;
        }
        if (!TextUtils.isEmpty(tabBiz.indicator.height)) {
            lParams.height = ColorParser.parseSize(context, tabBiz.indicator.height, 0);
        }
        // Margins are applied only when all four are given, in top, right, bottom, left order.
        // They are reordered here into setMargins' left, top, right, bottom.
        if (tabBiz.indicator.margin != null && tabBiz.indicator.margin.length == 4) {
            lParams.setMargins(ColorParser.parseSize(context, tabBiz.indicator.margin[3], 0),
                    ColorParser.parseSize(context, tabBiz.indicator.margin[0], 0),
                    ColorParser.parseSize(context, tabBiz.indicator.margin[1], 0),
                    ColorParser.parseSize(context, tabBiz.indicator.margin[2], 0));
        }

        view.setLayoutParams(lParams);
    }

    /**
     * 动态改变占位图
     *
     * @param fraction
     * @param tabTitleImgView
     */
    private void changeTitleImage(float fraction, PTImageView tabTitleImgView) {
        if (PatchProxy.isSupport(new Object[]{fraction, tabTitleImgView}, this, changeQuickRedirect, 862975)) {
            PatchProxy.accessDispatch(new Object[]{fraction, tabTitleImgView}, this, changeQuickRedirect, 862975);
            return;
        }
        Activity activity = engine.getActivity();
        // Interpolates the image height from 20 dp at fraction 0 to 23 dp at fraction 1. For
        // example, 0.5 gives 21.5 dp.
        float width = 20 + fraction * (23 - 20);
        ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) tabTitleImgView.getLayoutParams();
        lParams.height = ColorParser.dp2px(activity, width);
        // The top margin is 27 dp minus the height, so height plus margin stays 27 dp and the
        // image's bottom edge does not move as it grows. For example, 21.5 dp tall gives a 5.5 dp
        // margin.
        lParams.topMargin = ColorParser.dp2px(activity, 27 - width);
        tabTitleImgView.setLayoutParams(lParams);
    }

    /**
     * 动态修改标题样式
     *
     * @param isSelected
     * @param textView
     */
    private void changeTitleStyle(Tab tab, PTTextView textView, PTImageView tabTitleImgView, PTTextView subTitleView, boolean isSelected) {
        if (PatchProxy.isSupport(new Object[]{tab, textView, tabTitleImgView, subTitleView, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10377340)) {
            PatchProxy.accessDispatch(new Object[]{tab, textView, tabTitleImgView, subTitleView, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10377340);
            return;
        }
        Activity activity = engine.getActivity();
        // Picture tabs show the image and hide the text. All other title styles show HTML-parsed
        // text, and a null title becomes empty text.
        if (TextUtils.equals(tab.titleStyle, "picture")) {

            textView.setVisibility(View.GONE);
            tabTitleImgView.setVisibility(View.VISIBLE);
            tabTitleImgView.setImageData(
                    BackgroundImage.create().cacheStrategy(ForkDiskCacheStrategy.SOURCE).load(tab.titleImg));
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(tab.title == null ? "" : tab.title));
            tabTitleImgView.setVisibility(View.GONE);
        }
        // Subtitles are allowed by default. The sticky or unsticky config, chosen by isSticky, can
        // turn them off when present.
        boolean isShowSubTitle = true;
        if (isSticky) {
            if (tabBiz.sticky != null) {
                isShowSubTitle = tabBiz.sticky.showSubTitle;
            }
        } else {
            if (tabBiz.unsticky != null) {
                isShowSubTitle = tabBiz.unsticky.showSubTitle;
            }
        }

        if (isShowSubTitle && !TextUtils.isEmpty(tab.subTitle)) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(Html.fromHtml(tab.subTitle));
        } else {
            subTitleView.setVisibility(View.GONE);
        }

        // If the matching select or unselect config is missing, only the title content and
        // subtitle visibility set above are applied.
        if (isSelected && tabBiz.select != null) {
            // The configured selected size is parsed to pixels, falling back to
            // UnitConverter.toPx(17).
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ColorParser.parseTextSize(activity, tabBiz.select.titleTextSize, UnitConverter.toPx(17)));
            // Text color is applied only to the "text" style. Other styles keep their current
            // color.
            if (TextUtils.equals(tab.titleStyle, "text")) {
                textView.setTextColor(ColorParser.parseColor(tabBiz.select.titleTextColor, ColorParser.colorOf("#222222")));
            }
            textView.setTypeface(tabBiz.select.titleBold ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            // Selected tabs always get the full 23 dp image size, and the unselected branch uses 0
            // for the 20 dp size.
            changeTitleImage(1f, tabTitleImgView);

            // With an indicator config, the selected subtitle gets a left-to-right gradient pill
            // with 8 dp corners, using the indicator's colors.
            if (tabBiz.indicator != null) {

                int[] colors = {ColorUtils.parseColor(tabBiz.indicator.startColor, R.color.mbc_default_start_color), ColorUtils.parseColor(tabBiz.indicator.endColor, R.color.mbc_default_end_color)};
                GradientDrawable default_bg = new GradientDrawable();//创建drawable
                default_bg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                default_bg.setColors(colors);
                default_bg.setCornerRadius(ColorParser.dp2px(activity, 8.f));
                subTitleView.setBackground(default_bg);

            }
            // Color and size are applied as spans over the whole parsed subtitle, so they override
            // styling from the HTML itself.
            if (!TextUtils.isEmpty(tab.subTitle)) {
                Spanned fromHtml = Html.fromHtml(tab.subTitle);
                SpannableStringBuilder style = new SpannableStringBuilder(fromHtml);
                ForegroundColorSpan ss = new ForegroundColorSpan(ColorParser.parseColor(tabBiz.select.subTitleTextColor, ColorParser.colorOf("#222222")));
                AbsoluteSizeSpan as = new AbsoluteSizeSpan(ColorParser.parseTextSize(activity, tabBiz.select.subTitleTextSize, UnitConverter.toPx(11)));
                style.setSpan(ss, 0, fromHtml.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(as, 0, fromHtml.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                subTitleView.setText(style);
            }

            subTitleView.setTypeface(tabBiz.select.subTitleBold ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (!isSelected && tabBiz.unselect != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ColorParser.parseTextSize(activity, tabBiz.unselect.titleTextSize, UnitConverter.toPx(14)));

            if (TextUtils.equals(tab.titleStyle, "text")) {
                textView.setTextColor(ColorParser.parseColor(tabBiz.unselect.titleTextColor, ColorParser.colorOf("#222222")));
            }
            textView.setTypeface(tabBiz.unselect.titleBold ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            changeTitleImage(0f, tabTitleImgView);

            // Clears the pill background that the selected branch may have set earlier.
            subTitleView.setBackground((Drawable) null);
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ColorParser.parseTextSize(activity, tabBiz.unselect.subTitleTextSize, UnitConverter.toPx(11)));
            // Subtitle color is applied only when subTitleStyle is "text".
            if (TextUtils.equals(tab.subTitleStyle, "text")) {
                subTitleView.setTextColor(ColorParser.parseColor(tabBiz.unselect.subTitleTextColor, ColorParser.colorOf("#999999")));
            }

            subTitleView.setTypeface(tabBiz.unselect.subTitleBold ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    /**
     * Animates a tab out of the selected state. The indicator shrinks horizontally over 200 ms,
     * and the title shrinks from the selected to the unselected size over 140 ms.
     */
    private void doHideAnim(final Tab tab, int oldPostion, final PTTextView titleView, final PTImageView imageView, final PTTextView subTitleView, final View indicatorView) {
        if (PatchProxy.isSupport(new Object[]{tab, oldPostion, titleView, imageView, subTitleView, indicatorView}, this, changeQuickRedirect, 8603423)) {
            PatchProxy.accessDispatch(new Object[]{tab, oldPostion, titleView, imageView, subTitleView, indicatorView}, this, changeQuickRedirect, 8603423);
            return;
        }
        // The indicator is scaled only if it is still visible when this runs.
        if (indicatorView.getVisibility() == View.VISIBLE) {
            ScaleAnimation scaleAnimation = null;
            // Moving to a tab on the left shrinks the indicator toward its own left edge, and
            // moving right shrinks it toward its right edge.
            if (oldPostion > tabBiz.selectPosition) {
                scaleAnimation = new ScaleAnimation(1, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            } else {
                scaleAnimation = new ScaleAnimation(1, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            }
            scaleAnimation.setDuration(200);
            indicatorView.startAnimation(scaleAnimation);
        }

        // getAnimatedFraction below runs 0 to 1 whatever the float range is, so the listener
        // inverts it itself.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0).setDuration(140);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Context context = engine.getActivity();
                float fraction = animation.getAnimatedFraction();

                // Passing 1 - fraction shrinks the image from 23 dp back to 20 dp.
                changeTitleImage(1 - fraction, imageView);
                // Font sizes are interpolated only when both configs exist. With select at 34 px
                // and unselect at 28 px, fraction 0.5 gives 31 px.
                if (tabBiz.select != null && tabBiz.unselect != null) {
                    int selectFontSize = ColorParser.parseSize(context, tabBiz.select.titleTextSize, 0);
                    int unselectFontSize = ColorParser.parseSize(context, tabBiz.unselect.titleTextSize, 0);

                    float curFontSize = selectFontSize - fraction * (selectFontSize - unselectFontSize);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, curFontSize);
                }
            }
        });
        valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation ends or is cancelled, the full unselected style is reapplied,
                // so the tab never stays at a size from partway through.
                changeTitleStyle(tab, titleView, imageView, subTitleView, false);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                changeTitleStyle(tab, titleView, imageView, subTitleView, false);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();

    }

    /**
     * Animates a tab into the selected state over 200 ms. The indicator grows and the title grows
     * from the unselected to the selected size.
     */
    private void doShowAnim(final Tab tab, final int oldPosition, final PTTextView titleView, final PTImageView imageView, final PTTextView subTitleView, final View indicatorView) {
        if (PatchProxy.isSupport(new Object[]{tab, oldPosition, titleView, imageView, subTitleView, indicatorView}, this, changeQuickRedirect, 3653406)) {
            PatchProxy.accessDispatch(new Object[]{tab, oldPosition, titleView, imageView, subTitleView, indicatorView}, this, changeQuickRedirect, 3653406);
            return;
        }
        final Context context = engine.getActivity();
        // The visibility check depends on showHideIndicator having already run for this tab in
        // handleTabSelected.
        if (indicatorView.getVisibility() == View.VISIBLE) {
            ScaleAnimation scaleAnimation = null;
            // Moving right grows the indicator from its left edge, and moving left grows it from
            // its right edge.
            if (oldPosition < tabBiz.selectPosition) {
                scaleAnimation = new ScaleAnimation(0, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            } else {
                scaleAnimation = new ScaleAnimation(0, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            }
            scaleAnimation.setDuration(200);
            indicatorView.startAnimation(scaleAnimation);
        }

        // The update callback overrides the size changeTitleStyle just set, so the title starts at
        // the unselected size before growing.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                changeTitleImage(fraction, imageView);
                if (tabBiz.select != null && tabBiz.unselect != null) {
                    int selectFontSize = ColorParser.parseSize(context, tabBiz.select.titleTextSize, 0);
                    int unselectFontSize = ColorParser.parseSize(context, tabBiz.unselect.titleTextSize, 0);

                    // Linear from unselected to selected. With unselect at 28 px and select at 34
                    // px, fraction 0.25 gives 29.5 px.
                    float curFontSize = fraction * (selectFontSize - unselectFontSize) + unselectFontSize;
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, curFontSize);
                }
            }
        });
        valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation ends or is cancelled, the full selected style is reapplied,
                // including the subtitle spans and the image size.
                changeTitleStyle(tab, titleView, imageView, subTitleView, true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                changeTitleStyle(tab, titleView, imageView, subTitleView, true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }


}
