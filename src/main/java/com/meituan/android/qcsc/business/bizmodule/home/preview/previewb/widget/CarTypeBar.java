/*
 * A horizontally scrolling bar of car-type cells, one per CarTypeItem, with at most one cell
 * styled as selected. setCarType rebuilds the cells: it inflates a holder per item, keeps only the
 * first item flagged selected, falls back to index 0, binds each cell's style and texts, and
 * reports the selection to the listener. Taps go through selectItem, which flips the selected
 * flags, may scroll, and calls animateSelection to animate name text sizes between the 15sp and
 * 18sp heights measured in the constructor. updateTips drives a count badge from
 * EstimatePriceManager, and onMeasure spreads the leftover width as cell padding once per data
 * set.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.CarCellData.CarCellItem;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.EstimatePriceManager;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.PriceTextAnimator;
import com.meituan.android.qcsc.business.model.config.CarType;
import com.meituan.android.qcsc.business.util.FontUtils;
import com.meituan.android.qcsc.business.util.PriceFormatter;
import com.meituan.android.qcsc.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CarTypeBar extends HorizontalScrollView {
    /**
     * Index of the selected cell in carTypes, or -1 when nothing is selected. getSelectPosition
     * reports -1 as 0.
     */
    public int selectedIndex;
    public List<CarTypeItem> carTypes;
    /**
     * Kept parallel to carTypes by index. Each cell's root view is tagged with its position, and
     * the click listener reads that tag back.
     */
    public List<CarTypeViewHolder> viewHolders;
    public LinearLayout container;
    public PriceTextAnimator animationHelper;
    /**
     * The running selection animation. It is ended before any rebind so that text sizes jump to
     * their final values before bindItem overwrites them.
     */
    public AnimatorSet animatorSet;
    public Context context;
    /**
     * Font heights (metrics bottom minus top) of 15sp and 18sp paints. They are handed to
     * PriceTextAnimator as the unselected and selected name sizes.
     */
    public float normalTextHeight;
    public float boldTextHeight;
    public OnSelectItemChangeListener listener;
    /**
     * Set once onMeasure has distributed cell padding. setCarType clears it so a new set of cells
     * is padded again.
     */
    public boolean paddingApplied;
    /**
     * Bottom margins of the tips badge in pixels: 10dp when a cell is created, 11dp when
     * unselected, 13dp when selected.
     */
    public int tipsMarginUnselected;
    public int tipsMarginSelected;
    public int tipsMarginInitial;

    public CarTypeBar(Context context) {
        this(context, null);
    }

    public CarTypeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarTypeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedIndex = -1;
        this.context = getContext();
        carTypes = new ArrayList<>();
        viewHolders = new ArrayList<>();
        // The single child of the scroll view holds all cells. Gravity.BOTTOM lines cells up at
        // their bottoms while name sizes differ.
        container = new LinearLayout(this.getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.setGravity(Gravity.BOTTOM);
        Paint normal = new Paint();
        normal.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, this.context.getResources().getDisplayMetrics()));
        Paint bold = new Paint();
        bold.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, this.context.getResources().getDisplayMetrics()));
        normalTextHeight = normal.getFontMetrics().bottom - normal.getFontMetrics().top;
        boldTextHeight = bold.getFontMetrics().bottom - bold.getFontMetrics().top;
        // A zero height is replaced by 1, so PriceTextAnimator never receives a zero height.
        boldTextHeight = boldTextHeight == 0 ? 1 : boldTextHeight;
        normalTextHeight = normalTextHeight == 0 ? 1 : normalTextHeight;
        animationHelper = new PriceTextAnimator(this.context, normalTextHeight, boldTextHeight);
        tipsMarginInitial = DensityUtils.dp2px(getContext(), 10f);
        tipsMarginUnselected = DensityUtils.dp2px(getContext(), 11f);
        tipsMarginSelected = DensityUtils.dp2px(getContext(), 13f);
    }

    public void setOnSelectItemChangeListener(OnSelectItemChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when the view has no context. setCarType then adds no cell for that item.
     */
    public final CarTypeViewHolder createViewHolder() {
        if (this.getContext() == null) {
            return null;
        }
        final CarTypeViewHolder holder = new CarTypeViewHolder();
        // Inflated without a parent. tipsView's params are cast to FrameLayout.LayoutParams, which
        // assumes the layout puts the badge inside a FrameLayout.
        holder.rootView = LayoutInflater.from(context).inflate(R.layout.qcsc_view_car_type, null);
        holder.nameView = (TextView) holder.rootView.findViewById(R.id.tv_car_name);
        holder.tipsView = holder.rootView.findViewById(R.id.tv_tips);
        holder.tipsView.setTypeface(FontUtils.getTypeface(context), Typeface.BOLD);
        holder.estimateView = holder.rootView.findViewById(R.id.tv_tab_estimate);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.tipsView.getLayoutParams();
        params.bottomMargin = tipsMarginInitial;
        View.OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CarTypeBar.this.getContext() == null) {
                    return;
                }
                // The tag is the cell's position, set in setCarType. The unboxing cast depends on
                // that tag being an Integer.
                int index = (int) v.getTag();
                CarTypeBar.this.selectItem(index, true);
            }
        };
        holder.rootView.setOnClickListener(clickListener);
        return holder;
    }


    /**
     * Applies the full selected or unselected look at once, without animation: a colored,
     * fake-bold 18sp name versus a dimmer 15sp name, plus the matching price typeface and badge
     * margin.
     */
    public final void bindItem(CarTypeViewHolder holder, CarTypeItem carType) {
        if (holder == null || carType == null) return;
        // The badge is updated first because updateTips compares against the number the badge
        // currently shows.
        updateTips(holder, carType);
        if (carType.isSelected()) {
            holder.nameView.setTextColor(getResources().getColor(R.color.qcsc_car_type_color));
            holder.nameView.getPaint().setFakeBoldText(true);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.estimateView.setSelected(true);
            holder.estimateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.tipsView.getLayoutParams();
            params.bottomMargin = tipsMarginSelected;
        } else {
            holder.nameView.setTextColor(getResources().getColor(R.color.qcsc_car_type_72));
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.nameView.getPaint().setFakeBoldText(false);
            holder.estimateView.setSelected(false);
            holder.estimateView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.tipsView.getLayoutParams();
            params.bottomMargin = tipsMarginUnselected;
        }
        holder.nameView.setText(CarTypeItem.nameOf(carType));
        holder.estimateView.setText(carType.getPriceText());
    }


    public int getCarTypeCount() {
        return carTypes.size();
    }

    public int getSelectPosition() {
        // Callers cannot tell "nothing selected" from "first cell selected", because both return
        // 0.
        return selectedIndex < 0 ? 0 : selectedIndex;
    }

    public int getSelectCarType() {
        // Returns id 0 when nothing is selected or the item or its CarType is null.
        if (selectedIndex < 0 || carTypes.get(selectedIndex) == null || CarTypeItem.carTypeOf(carTypes.get(selectedIndex)) == null)
            return 0;
        return CarTypeItem.carTypeOf(carTypes.get(selectedIndex)).carTypeId;
    }

    public String getSelectCarTypeName() {
        // Same guards as getSelectCarType, returning an empty name instead of 0.
        if (selectedIndex < 0 || carTypes.get(selectedIndex) == null || CarTypeItem.carTypeOf(carTypes.get(selectedIndex)) == null)
            return "";
        return CarTypeItem.carTypeOf(carTypes.get(selectedIndex)).carTypeName;
    }

    /**
     * end() moves the animators to their final values. Listeners are removed and the field is
     * cleared, so the next animateSelection starts with a fresh set.
     */
    public void cancelAnimation() {
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
    }

    /**
     * Rebinds every cell from its item's current state, for example after tip counts or estimates
     * changed.
     */
    public void refresh() {
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet.removeAllListeners();
        }
        if (carTypes != null && carTypes.size() > 0) {
            for (int i = 0, size = carTypes.size(); i < size; i++) {
                bindItem(viewHolders.get(i), carTypes.get(i));
            }
        }
    }

    /**
     * The list is stored by reference, and the selected flags are changed in place. The caller's
     * items therefore see the extra selections cleared.
     */
    public void setCarType(List<CarTypeItem> carTypes) {
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet.removeAllListeners();
        }
        // Old cells and holders are dropped and the selection resets before the new list is read.
        container.removeAllViews();
        this.carTypes = carTypes;
        viewHolders.clear();
        selectedIndex = -1;
        if (this.carTypes == null || this.carTypes.size() <= 0) {
        } else {
            int size = this.carTypes.size();
            boolean defaultChooseApplied = false;
            paddingApplied = false;
            for (int i = 0; i < size; i++) {
                CarTypeItem item = this.carTypes.get(i);
                // Only the first item flagged selected keeps its flag. Example: flags [false,
                // true, true] give selectedIndex 1, and item 2 is cleared.
                if (!item.isSelected() || defaultChooseApplied) {
                    item.setSelected(false);
                } else {
                    defaultChooseApplied = true;
                    selectedIndex = i;
                }
                CarTypeViewHolder holder = createViewHolder();
                if (holder != null) {
                    holder.rootView.setTag(i);
                    viewHolders.add(holder);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    container.addView(holder.rootView, ll);
                    holder.nameView.setText(CarTypeItem.nameOf(this.carTypes.get(i)));
                    holder.estimateView.setText(this.carTypes.get(i).getPriceText());
                    bindItem(holder, item);
                }
            }
        }
        // With no item flagged, index 0 is chosen. Item 0's flag and style are updated only in the
        // block below, and that block also requires a listener.
        if (selectedIndex < 0 && this.carTypes != null && this.carTypes.size() > 0) {
            selectedIndex = 0;
        }
        // 主动触发一次回调
        if (selectedIndex >= 0 && this.carTypes != null && this.carTypes.size() > 0 && selectedIndex < this.carTypes.size() && listener != null) {
            // The initial selection is reported with fromUser set to true, after item 0 (or the
            // flagged item) is marked and rebound.
            CarTypeItem type = this.carTypes.get(selectedIndex);
            if (type != null) {
                type.setSelected(true);
                CarTypeViewHolder holder = viewHolders.get(selectedIndex);
                bindItem(holder, type);
                listener.onSelectItemChanged(type, selectedIndex, true);
            }
        }
    }

    /**
     * Does nothing when the position is already selected, so repeated taps do not notify again.
     * position must be a valid index into both carTypes and viewHolders.
     */
    public void selectItem(int position, boolean fromUser) {
        if (selectedIndex == position) {
            return;
        }
        CarTypeViewHolder normalHolder = null;
        CarTypeItem normalItem = null;
        CarTypeViewHolder boldHolder = viewHolders.get(position);
        CarTypeItem boldItem = carTypes.get(position);
        // Flags are set explicitly, so the new item becomes true and the old one false.
        CarTypeItem.setSelectedOf(boldItem, true);
        // A previous cell exists only when something was selected before. On the first selection
        // only the new cell is restyled.
        if (selectedIndex > -1) {
            normalHolder = viewHolders.get(selectedIndex);
            normalItem = carTypes.get(selectedIndex);
            CarTypeItem.setSelectedOf(normalItem, false);
        }

        //carBar滑动的时候所处位置超过了屏幕，应该自动滑动到边缘，保证ActiveShow
        if (this.getWidth() != 0 && this.getChildAt(0).getWidth() != 0) {
            // Scrolls only when the content is wider than the viewport and there are more than six
            // cells. The scroll distance is the tapped cell's width. Example: selection at 2, tap
            // on 4 scrolls right by cell 4's width; tap on 1 scrolls left by cell 1's width.
            if (this.getWidth() < this.getChildAt(0).getWidth() && viewHolders.size() > 6) {
                if (position != 0 && position > selectedIndex) {
                    smoothScrollBy(viewHolders.get(position).rootView.getWidth(), 0);
                } else if (position < selectedIndex) {
                    smoothScrollBy(-viewHolders.get(position).rootView.getWidth(), 0);
                }
            }
        }
        // Updated only after the scroll decision, because that decision compares position with the
        // old index.
        selectedIndex = position;
        // The text-size direction for each cell comes from its already-updated selected flag.
        animateSelection(boldHolder, boldItem, normalHolder, normalItem);
        if (null != listener) {
            listener.onSelectItemChanged(boldItem, position, fromUser);
        }
    }


    /**
     * Ends any running set first, then at once restyles the newly selected and previously selected
     * cells (badge, texts, price state and typeface, badge margin). Only the name text sizes are
     * animated, together, over 200 ms. When there is no previous cell, the set holds a single
     * animator.
     */
    public final void animateSelection(CarTypeViewHolder boldHolder, CarTypeItem boldItem, CarTypeViewHolder normalHolder, CarTypeItem normalItem) {
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet.removeAllListeners();
        }
        animatorSet = new AnimatorSet();
        List<Animator> list = new ArrayList<>();
        if (boldHolder != null && boldItem != null) {
            updateTips(boldHolder, boldItem);
            boldHolder.nameView.setText(CarTypeItem.nameOf(boldItem));
            boldHolder.estimateView.setText(boldItem.getPriceText());
            boldHolder.estimateView.setSelected(true);
            boldHolder.estimateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The selected flag is already true here, so the new cell's name animates toward the
            // bold size.
            list.add(createTextAnimator(boldHolder.nameView, CarTypeItem.isSelectedOf(boldItem)));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) boldHolder.tipsView.getLayoutParams();
            params.bottomMargin = tipsMarginSelected;
        }
        if (normalHolder != null && normalItem != null) {
            updateTips(normalHolder, normalItem);
            normalHolder.nameView.setText(CarTypeItem.nameOf(normalItem));
            normalHolder.estimateView.setText(normalItem.getPriceText());
            normalHolder.estimateView.setSelected(false);
            normalHolder.estimateView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // The flag is already false here, so the old cell's name animates back to the normal
            // size.
            list.add(createTextAnimator(normalHolder.nameView, CarTypeItem.isSelectedOf(normalItem)));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) normalHolder.tipsView.getLayoutParams();
            params.bottomMargin = tipsMarginUnselected;
        }
        animatorSet.playTogether(list);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Shows the badge only when the count is positive, except when the bar has one car type with
     * exactly one estimate. The current number is parsed from the badge text, and an empty or
     * unparsable text counts as 0. Example: the badge shows "3" and the new count is 1, so
     * animateDecrease runs.
     */
    public final void updateTips(CarTypeViewHolder holder, CarTypeItem carType) {
        if (carType.getCountTip() > 0 && !(carTypes.size() == 1 && CarTypeItem.estimatesOf(carType).size() == 1)) {
            int currentNum = 0;
            if (!TextUtils.isEmpty(holder.tipsView.getText().toString())) {
                try {
                    currentNum = Integer.parseInt(holder.tipsView.getText().toString());
                } catch (Exception ignore) {
                    currentNum = 0;
                }

            }
            // Equal counts need no change, which keeps rebinding from restarting the badge
            // animation.
            if (currentNum == carType.getCountTip()) {
                return;
            }
            if (holder.tipsView.getVisibility() == VISIBLE) {
                if (currentNum > carType.getCountTip()) {
                    animationHelper.animateDecrease(holder.tipsView, carType.getCountTip());
                } else {
                    animationHelper.animateIncrease(holder.tipsView, carType.getCountTip());
                }
            } else {
                // A hidden badge is reset and shown with the number set directly, without a count
                // animation.
                animationHelper.resetForShow(holder.tipsView);
                holder.tipsView.setVisibility(VISIBLE);
                holder.tipsView.setText(carType.getCountTip() + "");
            }
        } else {
            if (holder.tipsView.getVisibility() == VISIBLE) {
                // Hidden as INVISIBLE rather than GONE, so the badge keeps its space in the cell.
                animationHelper.hide(holder.tipsView, View.INVISIBLE);
            }
        }
    }

    /**
     * Receives the selected item, its position, and whether a tap caused the change.
     */
    public interface OnSelectItemChangeListener {
        void onSelectItemChanged(CarTypeItem carType, int position, boolean fromUser);
    }

    /**
     * Delegates to PriceTextAnimator, which picks the size direction from bold.
     */
    public final Animator createTextAnimator(TextView target, boolean bold) {
        return animationHelper.textSizeAnimator(target, bold);
    }

    /**
     * 按剩余宽度平均分配车型间距，显示均匀
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The distribution runs once per data set, guarded by paddingApplied. It needs the
        // container to be not GONE, to hold at least one cell, and to have a positive measured
        // width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        int minPadding = getResources().getDimensionPixelSize(R.dimen.qcsc_car_cell_min_padding);
        int leftPadding_one = getResources().getDimensionPixelSize(R.dimen.qcsc_car_cell_padding_left_one);
        int leftPadding = getResources().getDimensionPixelSize(R.dimen.qcsc_car_cell_padding_left);
        int rightPadding = getResources().getDimensionPixelSize(R.dimen.qcsc_car_cell_padding_right);
        if (childCount == 1) {
            if (!paddingApplied) {
                ViewGroup container = (ViewGroup) getChildAt(0);
                int actCount = 0;
                int totalWidth = 0;
                if (container.getVisibility() != View.GONE) {
                    actCount = container.getChildCount();
                    // Measures the container to get the cells' combined width, which is compared
                    // with the viewport width below.
                    measureChildWithMargins(container, widthMeasureSpec, 0, heightMeasureSpec, 0);
                    totalWidth = container.getMeasuredWidth();
                }
                if (totalWidth > 0 && childCount > 0 && actCount > 0) {
                    paddingApplied = true;
                    int tempHSPWidth = getMeasuredWidth() - leftPadding - rightPadding;
                    // A single cell gets leftPadding_one plus leftPadding on its left and no right
                    // padding.
                    if (actCount == 1) {
                        View childView = container.getChildAt(0);
                        childView.setPadding(leftPadding_one + leftPadding, childView.getPaddingTop(), 0,
                                childView.getPaddingBottom());
                    } else {
                        // Splits the spare width into two halves per cell, with minPadding as the
                        // floor. Example: viewport 1080, side paddings 40 and 40, cells 800 wide,
                        // 4 cells: (1000 - 800) / 8 = 25 on each side. When the cells overflow,
                        // the result is negative and minPadding is used.
                        int padding = (tempHSPWidth - totalWidth) / (actCount * 2);
                        padding = padding >= minPadding ? padding : minPadding;
                        for (int index = 0; index < actCount; index++) {
                            View childView = container.getChildAt(index);
                            // The first cell also carries leftPadding, and the last cell carries
                            // rightPadding, so the outer edges keep the bar's side insets.
                            if (index == 0) {
                                int currentLeftPadding = leftPadding + padding;
                                childView.setPadding(currentLeftPadding, childView.getPaddingTop(), padding,
                                        childView.getPaddingBottom());
                            } else if (index == actCount - 1) {
                                int currentRightPadding = rightPadding + padding;
                                childView.setPadding(padding, childView.getPaddingTop(), currentRightPadding,
                                        childView.getPaddingBottom());
                            } else {
                                childView.setPadding(padding, childView.getPaddingTop(), padding,
                                        childView.getPaddingBottom());
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * The views of one cell, found by id in the inflated layout.
     */
    public static class CarTypeViewHolder {
        public View rootView;
        public TextView nameView;
        public TextView tipsView;
        public TextView estimateView;
    }

    /**
     * Data behind one cell: its CarType, display name, selected flag, an index used to look up tip
     * counts, and the estimates that give its price label.
     */
    public static class CarTypeItem {
        public CarType carType;
        public String name;
        public boolean selected;
        public int index;
        public List<CarCellItem> estimates;

        public static String nameOf(CarTypeItem item) {
            return item.name;
        }

        public static CarType carTypeOf(CarTypeItem item) {
            return item.carType;
        }

        public static boolean isSelectedOf(CarTypeItem item) {
            return item.selected;
        }

        /**
         * Returns the value it was given.
         */
        public static boolean setSelectedOf(CarTypeItem item, boolean selected) {
            item.selected = selected;
            return selected;
        }

        public static List<CarCellItem> estimatesOf(CarTypeItem item) {
            return item.estimates;
        }

        public List<CarCellItem> getEstimates() {
            return estimates;
        }

        public CarType getCarType() {
            return carType;
        }

        /**
         * hasUnfixedPrice is false (no estimates, or every estimateTime is 1), or every estimate
         * is flagged and lacks a price: "计价器计价". Otherwise, every price missing gives "".
         * Otherwise the label is the minimum price followed by "元起". Example: estimates with
         * estimateTime 0 and 1 use only the first; if its fee formats to 23.6, the label is
         * "23元起".
         */
        public String getPriceText() {
            if (hasUnfixedPrice() && !(isAllFlagged() && isAllPriceMissing())) {
                if (isAllPriceMissing()) {
                    return "";
                } else {
                    return getMinPrice() + "元起";
                }
            }
            return "计价器计价";
        }

        /**
         * True when at least one estimate has estimateTime other than 1. False for a null or empty
         * list.
         */
        public final boolean hasUnfixedPrice() {
            if (estimates != null && estimates.size() > 0) {
                int tagCount = 0;
                for (CarCellItem item : estimates) {
                    if (item.carInfo.estimateTime == 1) {
                        tagCount++;
                    }
                }
                if (tagCount == estimates.size()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        /**
         * True only when every estimate has dynamicPercent 1. False for a null or empty list.
         */
        public final boolean isAllFlagged() {
            if (estimates != null && estimates.size() > 0) {
                int tagCount = 0;
                for (CarCellItem item : estimates) {
                    if (item.carInfo.dynamicPercent == 1) {
                        tagCount++;
                    }
                }
                if (tagCount == estimates.size()) {
                    return true;
                }
                return false;
            }
            return false;
        }

        /**
         * True only when every estimate lacks an estimatePrice or an estimateId. False for a null
         * or empty list.
         */
        public final boolean isAllPriceMissing() {
            if (estimates != null && estimates.size() > 0) {
                int tagCount = 0;
                for (CarCellItem item : estimates) {
                    if (item.estimatePrice == null || item.estimatePrice.estimateId == null) {
                        tagCount++;
                    }
                }
                if (tagCount == estimates.size()) {
                    return true;
                }
                return false;
            }
            return false;
        }

        /**
         * Considers only estimates that have an estimatePrice and an estimateTime other than 1. A
         * fee that fails to parse counts as 0, and the int cast truncates fractions. -1 marks "no
         * price yet", so the result is 0 when nothing qualifies.
         */
        public final int getMinPrice() {
            int minPrice = -1;
            if (estimates != null && estimates.size() > 0) {
                for (CarCellItem item : estimates) {
                    if (item.estimatePrice != null) {
                        if (item.carInfo.estimateTime != 1) {
                            int price = 0;
                            try {
                                price = (int) Double.valueOf(PriceFormatter.format(item.estimatePrice.aboutFee)).doubleValue();
                            } catch (Exception ignore) {
                            }
                            // The first qualifying price seeds the minimum. Later ones replace it
                            // only when smaller.
                            if (minPrice == -1) {
                                minPrice = price;
                            }
                            if (minPrice > price) {
                                minPrice = price;
                            }
                        }
                    }
                }
            }
            return minPrice != -1 ? minPrice : 0;
        }

        public String getName() {
            return name;
        }

        public int getCountTip() {
            // The count is read from the shared EstimatePriceManager by this item's index, so
            // index must be set for the badge to reflect this item.
            return EstimatePriceManager.getInstance().getTipCount(index);
        }

        public int getIndex() {
            return index;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setEstimates(List<CarCellItem> estimates) {
            this.estimates = estimates;
        }

        public void setCarType(CarType carType) {
            this.carType = carType;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
