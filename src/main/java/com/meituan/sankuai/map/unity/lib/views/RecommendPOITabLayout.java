/*
 * Builds a horizontal row of equal-width text tabs, each optionally with a tinted left icon, over
 * a highlight that slides to the tapped tab. The FrameLayout stacks two full-size rows:
 * indicatorRow underneath holds a single highlight slot, and tabLayout on top holds one weighted
 * container per Tab. createTab makes a Tab with its color resources and click handler, addTab
 * appends it and resizes both rows' weight sums, and a tap moves the highlight, swaps the selected
 * colors and then calls the registered OnTabClickListener. curSelectedTab is the selection state
 * that addTab, the click handler and hideIndicator all read and change. Most methods first ask
 * PatchProxy.isSupport and, when it answers true, pass the call to PatchProxy.accessDispatch
 * instead of running their own body.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.DimenRes;
import com.meituan.sankuai.map.unity.lib.theme.ThemeManager;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendPOITabLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int dividerWidth;
    private int dividerHeight;
    @ColorRes
    private int dividerBackgroundColor;

    /**
     * Theme key for the highlight. It is still 0 when init reads it, because init runs from the
     * constructor before setTheme can be called.
     */
    private int theme;

    /**
     * Padding in dp around the highlight inside its slot. The visible highlight sits 12dp in from
     * the sides and 14dp in from the top and bottom of its cell.
     */
    private int paddingHorizontal = 12;
    private int paddingVertical = 14;
    private Context mContext;
    private LinearLayout indicatorRow;
    private LinearLayout indicatorLayout;
    private View indicatorView;
    private LinearLayout tabLayout;
    private List<Tab> tabs;
    /**
     * Tab currently shown as selected, or null when none is. addTab with selected=true and a tap
     * set it, and hideIndicator clears it.
     */
    private Tab curSelectedTab;
    private OnTabClickListener tabClickListener;

    public Tab getCurSelectedTab() {
        return this.curSelectedTab;
    }

    public RecommendPOITabLayout(Context context) {
        super(context);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11214837)) {
            this.init(context);
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11214837);
        }
    }

    public RecommendPOITabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9642367)) {
            this.init(context);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9642367);
        }
    }

    /**
     * Runs from both constructors. If PatchProxy takes over the constructor call, none of these
     * views and not the tab list are created.
     */
    private void init(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13625008)) {
            this.mContext = context;
            this.tabs = new ArrayList();
            this.indicatorRow = new LinearLayout(context);
            this.indicatorRow.setOrientation(LinearLayout.HORIZONTAL);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Added first so the highlight row is drawn beneath the tab row, which is added at the
            // end.
            this.addView(this.indicatorRow, params1);
            this.indicatorLayout = new LinearLayout(context);
            // Weight 1 against a weightSum later set to the tab count makes the slot exactly one
            // tab wide. With 4 tabs it takes a quarter of the width.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            // Stays hidden until the first tab tap, so nothing is highlighted after setup even if
            // a tab was added as selected.
            this.indicatorLayout.setVisibility(View.INVISIBLE);
            this.indicatorLayout.setGravity(Gravity.CENTER);
            this.indicatorLayout.setPadding(DensityUtils.dp2px(context, this.paddingHorizontal), DensityUtils.dp2px(context, this.paddingVertical), DensityUtils.dp2px(context, this.paddingHorizontal), DensityUtils.dp2px(context, this.paddingVertical));
            this.indicatorView = new View(context);
            // Uses ThemeManager with the default theme 0. setTheme later replaces this background
            // with fixed drawables instead.
            this.indicatorView.setBackgroundResource(ThemeManager.getInstance().getThemeConfig(this.theme).getIndicatorBackground());
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.indicatorLayout.addView(this.indicatorView, params3);
            this.indicatorRow.addView(this.indicatorLayout, params2);
            this.tabLayout = new LinearLayout(context);
            this.tabLayout.setOrientation(LinearLayout.HORIZONTAL);
            this.tabLayout.setGravity(Gravity.CENTER_VERTICAL);
            params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.addView(this.tabLayout, params1);
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13625008);
        }
    }

    /**
     * normal and selected are color resource ids, resolved later by getTextNormalColor and
     * getTextSelectedColor. The click handler is attached only if a listener is already
     * registered, so setOnTabClickListener must be called before createTab for the tab to react to
     * taps.
     */
    public Tab createTab(@ColorRes int normal, @ColorRes int selected) {
        Tab tab;
        if (!PatchProxy.isSupport(new Object[]{normal, selected}, this, changeQuickRedirect, 11886531)) {
            tab = new Tab(this.mContext);
            tab.setTextNormalColor(normal);
            tab.setTextSelectedColor(selected);
            // The dimension resource is read as pixels, so the size is applied with
            // COMPLEX_UNIT_PX rather than sp.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mContext.getResources().getDimension(DimenRes.poi_recommend_tab_text_size));
            if (this.tabClickListener != null) {
                tab.setOnClickListener(tabClickHandler);
            }
        } else {
            tab = (Tab) PatchProxy.accessDispatch(new Object[]{normal, selected}, this, changeQuickRedirect, 11886531);
        }
        return tab;
    }

    public int getTabCount() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10856987) ? this.tabs.size() : (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10856987);
    }

    /**
     * Tabs can only be appended here, never inserted or removed, so a tab's position always equals
     * its index in tabs and its column in the row.
     */
    public void addTab(Tab tab, boolean selected) {
        if (!PatchProxy.isSupport(new Object[]{tab, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4857297)) {
            // Position is the count before adding: the first tab gets 0 and the third gets 2. The
            // click handler multiplies it by the slot width to place the highlight.
            tab.setPosition(this.tabs.size());
            this.tabs.add(tab);
            // Both rows get a weightSum equal to the tab count, so each weight-1 child takes an
            // equal share. Adding a third tab makes every share one third.
            this.indicatorRow.setWeightSum((float) this.tabs.size());
            this.tabLayout.setWeightSum((float) this.tabs.size());
            // Only the text color and curSelectedTab follow this flag; setSelected and the icon
            // tint are left alone. If true is passed for several tabs, the last one becomes
            // curSelectedTab and the earlier ones keep the selected text color.
            if (selected) {
                this.curSelectedTab = tab;
            }
            tab.setTextColor(selected ? tab.getTextSelectedColor() : tab.getTextNormalColor());
            // The wrap-content wrapper keeps the tab's text and icon centered in its equal-width
            // cell without stretching the Tab itself.
            LinearLayout container = new LinearLayout(this.mContext);
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(tab, containerParams);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            this.tabLayout.addView(container, params);
        } else {
            PatchProxy.accessDispatch(new Object[]{tab, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4857297);
        }
    }

    public void setDividerStyle(int width, int height, @ColorRes int bgColor) {
        this.dividerWidth = width;
        this.dividerHeight = height;
        this.dividerBackgroundColor = bgColor;
    }

    /**
     * 0 picks the default highlight drawable and any other value picks the blue one. Only the
     * highlight changes; the tab colors stay as they are.
     */
    public void setTheme(int theme) {
        if (!PatchProxy.isSupport(new Object[]{theme}, this, changeQuickRedirect, 1162754)) {
            this.theme = theme;
            if (theme == 0) {
                this.indicatorView.setBackgroundResource(DrawableRes2.poi_detail_tab_indicator_bg);
            } else {
                this.indicatorView.setBackgroundResource(DrawableRes2.poi_detail_tab_indicator_bg_blue);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{theme}, this, changeQuickRedirect, 1162754);
        }
    }

    public void setDividerBackGroundColor(int detailTabDividerBgColor) {
        this.dividerBackgroundColor = detailTabDividerBgColor;
    }

    public void setDividerViewHeight(int detailTabDividerHeight) {
        this.dividerHeight = detailTabDividerHeight;
    }

    public void setDividerViewWidth(int detailTabDividerWidth) {
        this.dividerWidth = detailTabDividerWidth;
    }

    /**
     * Takes a View visibility constant. INVISIBLE keeps the slot's layout space, so its width is
     * still there for the highlight offset.
     */
    public void setIndicatorVisibility(int visibility) {
        if (!PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 210635)) {
            this.indicatorLayout.setVisibility(visibility);
        } else {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 210635);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Shared by every Tab created while a listener was registered. The cast to Tab holds because
     * this handler is attached only to Tab views.
     */
    private final OnClickListener tabClickHandler = new OnClickListener() {
        public void onClick(View v) {
            Tab tab = (Tab) v;
            if (RecommendPOITabLayout.this.indicatorLayout != null) {
                // The first tap shows the highlight, and each tap moves it by position times the
                // slot width. Position 2 with a 120px slot shifts it 240px right. Before the first
                // layout pass the width is 0, so it stays at the left.
                if (RecommendPOITabLayout.this.indicatorLayout.getVisibility() != View.VISIBLE) {
                    RecommendPOITabLayout.this.setIndicatorVisibility(View.VISIBLE);
                }
                // Move the indicator under the clicked tab
                RecommendPOITabLayout.this.indicatorLayout.setTranslationX(tab.getPosition() * RecommendPOITabLayout.this.indicatorLayout.getWidth());
            }

            // The previous selection is reset first, so tapping the tab that is already selected
            // leaves it selected rather than toggling it off.
            if (RecommendPOITabLayout.this.curSelectedTab != null) {
                RecommendPOITabLayout.this.curSelectedTab.setTextColor(RecommendPOITabLayout.this.curSelectedTab.getTextNormalColor());
                RecommendPOITabLayout.this.curSelectedTab.setSelected(false);
                RecommendPOITabLayout.this.curSelectedTab.applyIconTint(false);
            }

            tab.setTextColor(tab.getTextSelectedColor());
            tab.setSelected(true);
            tab.applyIconTint(true);
            // State is updated before the callback, so getCurSelectedTab called inside onTabClick
            // already returns the tapped tab.
            RecommendPOITabLayout.this.curSelectedTab = tab;
            RecommendPOITabLayout.this.tabClickListener.onTabClick(tab);
        }
    };


    /**
     * Clears the selection as well as hiding the highlight. The highlight keeps its translation,
     * and the next tap moves it again from there.
     */
    public void hideIndicator() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11052955)) {
            this.setIndicatorVisibility(View.INVISIBLE);
            if (this.curSelectedTab != null) {
                this.curSelectedTab.setTextColor(this.curSelectedTab.getTextNormalColor());
                this.curSelectedTab.setSelected(false);
                this.curSelectedTab.applyIconTint(false);
                this.curSelectedTab = null;
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11052955);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(Tab tab);
    }

    /**
     * Inner, non-static class, so each Tab belongs to the layout that created it. Colors are
     * stored as resource ids and resolved on every read.
     */
    public class Tab extends AppCompatTextView {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Drawable icon;

        private int position;
        private Context mContext;
        @ColorRes
        private int normalColor;
        @ColorRes
        private int selectedColor;

        public Tab(Context context) {
            super(context);
            if (!PatchProxy.isSupport(new Object[]{RecommendPOITabLayout.this, context}, this, changeQuickRedirect, 2581172)) {
                this.init(context);
            } else {
                PatchProxy.accessDispatch(new Object[]{RecommendPOITabLayout.this, context}, this, changeQuickRedirect, 2581172);
            }
        }

        private void init(Context context) {
            if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11139704)) {
                this.mContext = context;
                this.setGravity(Gravity.CENTER);
            } else {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11139704);
            }
        }

        /**
         * Recolors the icon with the selected or normal color resource, and does nothing when
         * setDrawableIcon never found an icon. The drawable is set again so the TextView shows the
         * new filter, with the same 3.5dp gap used by setDrawableIcon.
         */
        private void applyIconTint(boolean isSelected) {
            if (!PatchProxy.isSupport(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5543921)) {
                int resId = isSelected ? this.selectedColor : this.normalColor;
                if (this.icon != null) {
                    int color_mask = ContextCompat.getColor(this.getContext(), resId);
                    this.icon.setColorFilter(color_mask, PorterDuff.Mode.SRC_ATOP);
                    this.setCompoundDrawablesWithIntrinsicBounds(this.icon, (Drawable) null, (Drawable) null, (Drawable) null);
                    this.setCompoundDrawablePadding(DensityUtils.dp2px(this.mContext, 3.5F));
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5543921);
            }
        }

        /**
         * Maps a category key to one of six icons and tints it with the normal color. Null or
         * empty input changes nothing. An unknown key keeps any earlier icon, which is tinted
         * again with the normal color.
         */
        public void setDrawableIcon(String tabNames) {
            if (!PatchProxy.isSupport(new Object[]{tabNames}, this, changeQuickRedirect, 12770723)) {
                if (!TextUtils.isEmpty(tabNames)) {
                    Resources res = this.getResources();
                    byte iconType = -1;
                    // The first switch turns the string into an index for the second switch, which
                    // picks the drawable. An index of -1 matches no case there.
                    switch (tabNames) {
                        case "TRAVEL":
                            iconType = 0;
                            break;
                        case "TRAFFIC":
                            iconType = 1;
                            break;
                        case "FOOD":
                            iconType = 2;
                            break;
                        case "HAPPY":
                            iconType = 3;
                            break;
                        case "HOTEL":
                            iconType = 4;
                            break;
                        case "SHOPPING":
                            iconType = 5;
                            break;
                        default:
                            break;
                    }

                    switch (iconType) {
                        case 0:
                            this.icon = res.getDrawable(DrawableRes2.icon_travel_nor);
                            break;
                        case 1:
                            this.icon = res.getDrawable(DrawableRes2.icon_traffic_nor);
                            break;
                        case 2:
                            this.icon = res.getDrawable(DrawableRes2.icon_food_nor);
                            break;
                        case 3:
                            this.icon = res.getDrawable(DrawableRes2.icon_happy_nor);
                            break;
                        case 4:
                            this.icon = res.getDrawable(DrawableRes2.icon_hotel_nor);
                            break;
                        case 5:
                            this.icon = res.getDrawable(DrawableRes2.icon_shopping_nor);
                    }

                    if (this.icon != null) {
                        // mutate gives this drawable its own state, so the color filter does not
                        // tint other users of the same icon resource.
                        this.icon.mutate();
                        // Reads normalColor, so setTextNormalColor must already have run, as it
                        // does inside createTab.
                        int color_mask = ContextCompat.getColor(this.getContext(), this.normalColor);
                        this.icon.setColorFilter(color_mask, PorterDuff.Mode.SRC_ATOP);
                        this.setCompoundDrawablesWithIntrinsicBounds(this.icon, (Drawable) null, (Drawable) null, (Drawable) null);
                        this.setCompoundDrawablePadding(DensityUtils.dp2px(this.mContext, 3.5F));
                    }
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{tabNames}, this, changeQuickRedirect, 12770723);
            }
        }

        public int getPosition() {
            return this.position;
        }

        @ColorInt
        public int getTextNormalColor() {
            // Resolves the stored resource id to a packed color int on every call.
            return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15262648) ? this.mContext.getResources().getColor(this.normalColor) : (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15262648);
        }

        @ColorInt
        public int getTextSelectedColor() {
            return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16175227) ? this.mContext.getResources().getColor(this.selectedColor) : (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16175227);
        }

        /**
         * Set by addTab. Changing it elsewhere moves where the highlight lands when this tab is
         * tapped.
         */
        public void setPosition(int position) {
            this.position = position;
        }

        public void setTextNormalColor(int textNormalColor) {
            this.normalColor = textNormalColor;
        }

        public void setTextSelectedColor(int textSelectedColor) {
            this.selectedColor = textSelectedColor;
        }
    }
}
