/*
 * A wrapping row of selectable text chips: each string becomes an ItemView child, and the children
 * are placed left to right and wrapped onto new rows when the content width runs out. The
 * constructor reads styled attributes into public fields, and every ItemView reads those fields
 * when it is built and each time it restyles. A shared ItemClickListener toggles an item's
 * selection in multi-choice mode, or moves a single selection, then notifies an
 * OnItemClickListener. The selection lives only in each ItemView's itemSelected flag, so every
 * query (selected index, texts, index lists) scans the children in order. Item texts and the first
 * selected index are kept across instance-state save and restore.
 */
package com.meituan.android.phoenix.atom.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.phoenix.atom.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Assumes every child is an ItemView: the query methods cast each child, so a child added by any
 * other route would make them throw ClassCastException.
 */
public class MultiChooseFlowMVVMLayout extends ViewGroup {

    /**
     * When PatchProxy.isSupport reports a replacement for a method, accessDispatch runs that
     * instead and the method's own body is skipped; many methods below open with this guard.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Colors for unselected and selected items; ItemView.updateStyle picks one pair by
     * itemSelected.
     */
    public int textColor;
    public int backgroundColor;
    public int selectedTextColor;
    public int selectedBackgroundColor;
    // 是否多选
    public boolean multiChoosable;
    /**
     * Passed to each new ItemView and re-applied by updateStyle whenever the item is editable.
     */
    public boolean hasRightDrawable;
    public float textSize;
    /**
     * Pixel gap between an item's text and its right drawable, used only when that drawable is
     * shown.
     */
    public float textDrawablePadding;
    public boolean textBold;
    // 是否单行
    public boolean singleLine;
    // 单行时,是否有使用省略号,显示几个字符后的省略号
    public int maxEms;
    // 删除按钮
    public Drawable rightDrawable;
    /**
     * May be null after attribute loading; ItemView.updateColors replaces null values in these
     * shared fields, so one item's restyle changes them for all items.
     */
    public ColorStateList strokeColor;
    public ColorStateList selectedStrokeColor;

    // 圆角，每个角两个值，顺序为 topLeft , topRight , bottomRight , bottomLeft.
    public float[] cornerRadii;
    /**
     * Stroke width in pixels for each item's GradientDrawable border; 0 means no visible border.
     */
    public int strokeWidth;

    // default
    // 以下数字是文字颜色
    public static final int defaultTextColor = Color.parseColor("#4E4E4E");

    /**
     * Horizontal gap between items in a row; onMeasure and onLayout also add it after the last
     * item of a row.
     */
    public int horizontalSpacing;// 水平间距
    public int verticalSpacing;
    /**
     * Inner padding set on each ItemView, not on this layout.
     */
    public int horizontalPadding;// 水平内边距
    public int verticalPadding;
    /**
     * ViewGroup.LayoutParams sizes for each item: -2 is WRAP_CONTENT, and a value of 0 or more is
     * a width or height in pixels after sp conversion.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Fallbacks computed in the constructor, used only when the style does not supply the matching
     * attribute.
     */
    public float defaultTextSize;
    public float defaultHorizontalSpacing;
    public float defaultVerticalSpacing;
    public float defaultHorizontalPadding;
    public float defaultVerticalPadding;
    /**
     * Optional callback; ItemClickListener checks it for null before each notification.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * The one click listener shared by every item that addItem creates.
     */
    public ItemClickListener itemClickListener;

    /**
     * Delegates first, so the full three-argument initialization has run before this guard is
     * checked.
     */
    public MultiChooseFlowMVVMLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "375aaec4946b731b21194b770aa5356d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "375aaec4946b731b21194b770aa5356d");
            return;
        }
    }

    /**
     * Uses the theme attribute phx_MultiLineChooseLayoutTagsStyle as the default style, so a theme
     * can restyle every instance.
     */
    public MultiChooseFlowMVVMLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.phx_MultiLineChooseLayoutTagsStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "6724a0a132e277c625833065fc226962", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "6724a0a132e277c625833065fc226962");
            return;
        }
    }

    /**
     * Reads every styling attribute once, into fields; items built later copy or read these
     * values, so they must be set before setList is called.
     */
    public MultiChooseFlowMVVMLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "0b4585caebfb1215ff2287779b1ea846", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "0b4585caebfb1215ff2287779b1ea846");
            return;
        }

        // Eight values, two per corner, as GradientDrawable.setCornerRadii expects; overwritten
        // below from the radius attributes.
        cornerRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        strokeWidth = 0;
        itemClickListener = new ItemClickListener();
        // Converted to pixels, because the TypedArray getDimension calls below return pixels and
        // these values are their defaults.
        defaultTextSize = spToPx(13F);
        defaultHorizontalSpacing = dpToPx(8);
        defaultVerticalSpacing = dpToPx(4);
        defaultHorizontalPadding = dpToPx(0);
        defaultVerticalPadding = dpToPx(0);

        // Values come from the XML attributes first, then defStyleAttr from the theme, then the
        // phx_PhxMultiLineChooseItemTags style; the recycle in the finally block runs even if a
        // read throws.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.phx_PhxMultiLineChooseItemTags, defStyleAttr,
                R.style.phx_PhxMultiLineChooseItemTags);
        try {
            textColor = ta.getColor(R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_textColor,
                    Color.parseColor("#4E4E4E"));

            backgroundColor = ta.getColor(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_backgroundColor,
                    Color.parseColor("#F0F2F5"));

            // Defaults to the same color as unselected text, so selected text looks the same
            // unless a style sets it.
            selectedTextColor = ta.getColor(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_selectedTextColor,
                    defaultTextColor);

            selectedBackgroundColor = ta.getColor(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_selectedBackgroundColor,
                    Color.parseColor("#FECD0F"));

            // getDimension returns pixels; ItemView later passes this with COMPLEX_UNIT_PX so the
            // size is not scaled a second time.
            textSize = ta
                    .getDimension(R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_textSize,
                            defaultTextSize);

            // The 10.0F default is used as raw pixels, with no density conversion.
            textDrawablePadding = ta.getDimension(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_text_drawable_padding, 10.0F);

            textBold = ta.getBoolean(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_text_bold, false);

            // Truncated to int; fractional pixels are dropped.
            horizontalSpacing = (int) ta.getDimension(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_horizontalSpacing,
                    defaultHorizontalSpacing);

            verticalSpacing = (int) ta.getDimension(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_verticalSpacing,
                    defaultVerticalSpacing);

            horizontalPadding = (int) ta.getDimension(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_horizontalPadding,
                    defaultHorizontalPadding);

            verticalPadding = (int) ta.getDimension(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_verticalPadding,
                    defaultVerticalPadding);

            // Defaults to multi-choice; false switches ItemClickListener to single selection.
            multiChoosable = ta.getBoolean(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_multiChooseable, true);

            hasRightDrawable = ta.getBoolean(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_hasRightDrawable, false);

            singleLine = ta.getBoolean(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_singleLine, false);

            // Read as a plain integer and treated as sp when 0 or more; for example 40 at a scaled
            // density of 2.0 becomes 80 px, while -2 stays WRAP_CONTENT.
            itemWidth = ta.getInt(R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_width, -2);

            if (itemWidth >= 0) {
                itemWidth = spToPx(itemWidth);
            }

            itemHeight = ta
                    .getInt(R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_height, -2);

            if (itemHeight >= 0) {
                itemHeight = spToPx(itemHeight);
            }

            // The ellipsis needs a fixed width: with wrap-content items maxEms is forced to -1
            // below, and ItemView applies maxEms and the end ellipsis only when singleLine is also
            // set.
            maxEms = ta.getInt(R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_maxEms, -1);

            // 如果宽度仍旧小于0,则maxEms置为负一
            if (itemWidth < 0) {
                maxEms = -1;
            }

            // Uniform radius, default 2 used as raw pixels; it applies only when all four
            // per-corner radii are 0.
            float radius = ta.getDimension(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_radius, 2);
            float topLeftRadius = ta.getDimension(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_topLeftRadius, 0);
            float topRightRadius = ta.getDimension(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_topRightRadius, 0);
            float bottomLeftRadius = ta.getDimension(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_bottomLeftRadius, 0);
            float bottomRightRadius = ta.getDimension(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_bottomRightRadius, 0);

            // Any nonzero corner switches to per-corner mode, where unset corners stay square; for
            // example topLeft 6 with the others 0 rounds only the top-left corner and ignores
            // radius.
            if (topLeftRadius != 0 || topRightRadius != 0 || bottomLeftRadius != 0
                    || bottomRightRadius != 0) {
                cornerRadii[0] = cornerRadii[1] = topLeftRadius;
                cornerRadii[2] = cornerRadii[3] = topRightRadius;
                cornerRadii[4] = cornerRadii[5] = bottomRightRadius;
                cornerRadii[6] = cornerRadii[7] = bottomLeftRadius;
            } else {
                cornerRadii[0] = cornerRadii[1] = radius;
                cornerRadii[2] = cornerRadii[3] = radius;
                cornerRadii[4] = cornerRadii[5] = radius;
                cornerRadii[6] = cornerRadii[7] = radius;
            }

            // Null when the attribute is absent; updateColors supplies the fallbacks.
            strokeColor = ta
                    .getColorStateList(R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_strokeColor);
            selectedStrokeColor = ta
                    .getColorStateList(R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_selectedStrokeColor);

            // Defaults to the 0 set above.
            strokeWidth = (int) ta.getDimension(
                    R.styleable.phx_PhxMultiLineChooseItemTags_phx_item_strokeWidth, strokeWidth);

            // The right drawable always starts as this fixed resource; setItemRightDrawableId can
            // replace it for items styled later.
            rightDrawable = getResources().getDrawable(
                    R.mipmap.phx_product_list_select_item_delete);

        } finally {
            // TypedArray instances are pooled, so this one must not be used after recycle.
            ta.recycle();
        }

    }

    /**
     * Simulates the row wrapping of onLayout to find the needed size: a running availableWidth for
     * the current row, the height of finished rows, and the tallest child of the current row.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "9655bf6d05718aaf080645a615a83d51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "9655bf6d05718aaf080645a615a83d51");
            return;
        }

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec
                .getSize(heightMeasureSpec);

        // Children are measured with this layout's own specs, so their LayoutParams
        // (itemWidth/itemHeight) decide their size.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        final int count = getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;

        int lines = 0;
        // Content width; each placed child takes its width plus horizontalSpacing from it.
        int availableWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int availableHeight = 0;

        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            // GONE children are measured but take no space and never cause a wrap.
            if (child.getVisibility() != GONE) {
                // Wraps when the child does not fit the remaining width. For example, with content
                // width 300, spacing 8 and three children 100 wide: after two, availableWidth is
                // 300-108-108=84, and 84-100<0, so the third starts row 2 with 300-100-8=192 left.
                if (availableWidth - childWidth < 0) {
                    // 需要换行
                    lines++;
                    availableWidth = widthSize - getPaddingLeft() - getPaddingRight() - childWidth
                            - horizontalSpacing;
                    // Closes the previous row: its tallest height plus the row gap is added to the
                    // height of finished rows.
                    availableHeight += lineHeight + verticalSpacing;
                    lineWidth = 0;
                    lineHeight = childHeight;
                } else {
                    availableWidth -= childWidth + horizontalSpacing;
                    lineHeight = Math.max(lineHeight, childHeight);
                }
                // Only used while there is a single row; it includes the trailing spacing after
                // the last item.
                lineWidth += (childWidth + horizontalSpacing);
            }
        }

        // A single row reports its own content width; once any wrap happened the full offered
        // width is used.
        int measuredWidth = lines == 0 ? getPaddingLeft() + getPaddingRight() + lineWidth
                : widthSize;
        // Finished rows plus the tallest child of the last row.
        int measuredHeight = getPaddingTop() + getPaddingBottom() + availableHeight
                + lineHeight;

        // An EXACTLY spec wins; otherwise the computed size is reported even if it exceeds an
        // AT_MOST limit.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : measuredWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : measuredHeight);
    }

    /**
     * Places visible children with the same wrap test as onMeasure, written as left + width >
     * right, so rows here match the rows that were measured.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, patchRedirect, false, "220c6a0fe1f380e08eee52cd4a1eb273", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, patchRedirect, false, "220c6a0fe1f380e08eee52cd4a1eb273");
            return;
        }

        int left = getPaddingLeft();
        // Right content edge in this view's coordinates.
        int right = r - l - getPaddingRight();
        int top = getPaddingTop();
        getPaddingBottom();
        int lineHeight = 0;

        final int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            if (child.getVisibility() != GONE) {
                // The first child on a row is placed there even if it is wider than the row, since
                // wrapping again would not help.
                if (left + childWidth > right) {
                    top += lineHeight + verticalSpacing;
                    left = getPaddingLeft();
                    lineHeight = childHeight;
                } else {
                    lineHeight = Math.max(lineHeight, childHeight);
                }
                // Each child is laid out at its measured size; it is not clipped to the row.
                child.layout(left, top, left + childWidth, top + childHeight);
                left += childWidth + horizontalSpacing;
            }
        }
    }

    /**
     * Saves all item texts and only the first selected index, so in multi-choice mode further
     * selections are not kept.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "85238d29d9535e0684b0aa82edc4a539", 4611686018427387904L)) {
            return (Parcelable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "85238d29d9535e0684b0aa82edc4a539");
        }
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);
        // These values are written in SavedState.writeToParcel.
        ss.texts = getAllItemText();
        ss.selectedIndex = getSelectedIndex();
        return ss;
    }

    /**
     * Rebuilds the items from saved texts, then reselects the saved index.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, patchRedirect, false, "b19a6bea4339609801949a07131e867d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, patchRedirect, false, "b19a6bea4339609801949a07131e867d");
            return;
        }
        // Any other Parcelable is passed straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // setList removes all children first, so selections restored before this call would be
        // lost.
        setList(ss.texts);

        // getChildAt returns null for an out-of-range index such as -1, so no item is selected
        // when nothing was saved as selected.
        ItemView child = getItemAt(ss.selectedIndex);
        if (child != null) {
            child.setItemSelected(true);
        }
    }

    /**
     * Texts of all children in child order, including GONE ones.
     */
    public String[] getAllItemText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6a9c4f6844f660777478bca409d0088c", 4611686018427387904L)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6a9c4f6844f660777478bca409d0088c");
        }
        final int count = getChildCount();
        List<String> list = new ArrayList<String>();

        for (int i = 0; i < count; i++) {
            list.add(getItemAt(i).getText().toString());
        }

        return list.toArray(new String[list.size()]);
    }

    /**
     * A null or empty list clears all items through the zero-argument varargs call.
     */
    public void setList(List<String> texts) {
        if (PatchProxy.isSupport(new Object[]{texts}, this, patchRedirect, false, "14504ba8c7039fe4f91186d7a3dad56d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{texts}, this, patchRedirect, false, "14504ba8c7039fe4f91186d7a3dad56d");
            return;
        }
        if (CollectionUtils.isEmpty(texts)) {
            setList();
        } else {
            setList(texts.toArray(new String[texts.size()]));
        }
    }

    /**
     * Replaces all items; each new item gets the current hasRightDrawable and style fields, and
     * earlier selection state is dropped with the old views.
     */
    public void setList(String... texts) {
        if (PatchProxy.isSupport(new Object[]{texts}, this, patchRedirect, false, "9b406e76ff83adeb5dafc82bd527428c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{texts}, this, patchRedirect, false, "9b406e76ff83adeb5dafc82bd527428c");
            return;
        }

        // Runs even when texts is null or empty, so those inputs leave the layout empty.
        removeAllViews();

        if (texts != null && texts.length > 0) {
            for (String text : texts) {
                // Duplicate strings become separate items; selection queries work by index and
                // text, so duplicates can return equal texts.
                addItem(text, hasRightDrawable);
            }
        }
    }

    /**
     * Changes only existing items; items added later start editable, since ItemView sets editable
     * to true.
     */
    public void setEditable(boolean editable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "04a1956053f483baa080dc6ec7d4b20f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "04a1956053f483baa080dc6ec7d4b20f");
            return;
        }

        int count = getChildCount();

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                getItemAt(i).setEditable(editable);
            }
        }
    }

    /**
     * Only selects: items not listed keep their current state, and every listed index is applied
     * whether or not multiChoosable is set.
     */
    public void setSelectedList(List<Integer> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "720a7f909ed3db27ec1bb7a74376bf99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "720a7f909ed3db27ec1bb7a74376bf99");
            return;
        }

        if (list == null) {
            return;
        }
        int count = this.getChildCount();
        for (int j = 0; j < list.size(); j++) {
            // Indexes at or beyond the child count are skipped; repeating an index just selects
            // the same item again.
            if (list.get(j) < count) {
                getItemAt(list.get(j)).setItemSelected(true);
            }
        }
    }

    /**
     * Returns null when getChildAt has no child at that index; the ternary and the cast give the
     * same result as casting getChildAt directly.
     */
    public ItemView getItemAt(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, patchRedirect, false, "4bf6fb9d52ad6b95ce64fc106b470c9b", 4611686018427387904L)) {
            return (ItemView) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, patchRedirect, false, "4bf6fb9d52ad6b95ce64fc106b470c9b");
        }

        return (ItemView) (getChildAt(index) == null ? null : getChildAt(index));
    }

    /**
     * Returns the first selected item in child order, or null when none is selected.
     */
    public ItemView getSelectedItem() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9c49b6d6292105c51ec00264b911aa2e", 4611686018427387904L)) {
            return (ItemView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9c49b6d6292105c51ec00264b911aa2e");
        }
        int selectedIndex = getSelectedIndex();

        return selectedIndex == -1 ? null : getItemAt(selectedIndex);
    }

    /**
     * Calls getSelectedItem twice, so each call scans the children again.
     */
    public String getSelectedItemText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "875fb20bf188204bb69570596975a6d4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "875fb20bf188204bb69570596975a6d4");
        }
        if (getSelectedItem() != null) {
            return getSelectedItem().getText().toString();
        } else {
            return null;
        }
    }

    /**
     * Texts of every selected item in child order; empty array when none are selected.
     */
    public String[] getAllItemSelectedTextWithStringArray() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e4ef5ad2d1467d136e3e02e6a58b413b", 4611686018427387904L)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e4ef5ad2d1467d136e3e02e6a58b413b");
        }
        int num = getChildCount();

        List<String> result = new ArrayList<>();

        for (int i = 0; i < num; i++) {
            ItemView item = getItemAt(i);
            if (item.itemSelected) {
                result.add(item.getText().toString());
            }
        }

        return result.toArray(new String[result.size()]);
    }

    /**
     * Same scan as the array version, returned as a list.
     */
    public ArrayList<String> getAllItemSelectedTextWithListArray() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1a66db2573a8e26e02db97d1e559f3d7", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1a66db2573a8e26e02db97d1e559f3d7");
        }
        int num = getChildCount();

        ArrayList<String> result = new ArrayList<>();

        for (int i = 0; i < num; i++) {
            ItemView item = getItemAt(i);
            if (item.itemSelected) {
                result.add(item.getText().toString());
            }
        }

        return result;

    }

    /**
     * First selected child index, or -1; the single-choice click logic and onSaveInstanceState
     * rely on this first-match result.
     */
    public int getSelectedIndex() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "eafb24e0cc426dee1e13876ee7579f85", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "eafb24e0cc426dee1e13876ee7579f85");
        }
        int num = getChildCount();
        for (int i = 0; i < num; i++) {
            if (getItemAt(i).itemSelected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Indexes of all selected children in ascending order.
     */
    public ArrayList<Integer> getAllItemSelectedIndex() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9168a3bc8ca64756cd60a587567c825d", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9168a3bc8ca64756cd60a587567c825d");
        }
        int num = getChildCount();

        ArrayList<Integer> result = new ArrayList<Integer>();

        for (int i = 0; i < num; i++) {
            if (getItemAt(i).itemSelected) {
                result.add(i);
            }
        }

        return result;
    }

    /**
     * The shared itemClickListener is attached after the ItemView constructor has run.
     */
    private void addItem(CharSequence text, boolean hasRightDrawable) {
        if (PatchProxy.isSupport(new Object[]{text, new Byte(hasRightDrawable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "186799c3ac69db3ca693399d1ddafeb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, new Byte(hasRightDrawable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "186799c3ac69db3ca693399d1ddafeb0");
            return;
        }
        ItemView child = new ItemView(getContext(), text, hasRightDrawable);
        // setOnClickListener also makes the view clickable again.
        child.setOnClickListener(itemClickListener);
        addView(child);
    }

    /**
     * Uses the display density; for example 8 dp at density 2.0 gives 16.0 px.
     */
    private float dpToPx(float dp) {
        if (PatchProxy.isSupport(new Object[]{new Float(dp)}, this, patchRedirect, false, "29f556805494e8f0891c453d94e9afcc", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(dp)}, this, patchRedirect, false, "29f556805494e8f0891c453d94e9afcc")).floatValue();
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Uses the scaled (font) density and truncates; for example 13 sp at scaled density 2.625
     * gives 34.125, returned as 34.
     */
    private int spToPx(float sp) {
        if (PatchProxy.isSupport(new Object[]{new Float(sp)}, this, patchRedirect, false, "81858dfb0788a3f59c507ac37ecbac42", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Float(sp)}, this, patchRedirect, false, "81858dfb0788a3f59c507ac37ecbac42")).intValue();
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources()
                .getDisplayMetrics());
    }

    /**
     * XML child layout parameters become ItemLayoutParams, which carry only width and height.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs}, this, patchRedirect, false, "7d30f12606d1d7aa17457c55344ffabc", 4611686018427387904L)) {
            return (LayoutParams) PatchProxy.accessDispatch(new Object[]{attrs}, this, patchRedirect, false, "7d30f12606d1d7aa17457c55344ffabc");
        }

        return new ItemLayoutParams(getContext(), attrs);
    }

    /**
     * Replaces any earlier listener; null turns notifications off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * item foreground color
     */
    public void setTextColor(int textColor) {
        // Takes effect for an item only when its updateStyle runs next (creation, selection or
        // editable change, or a touch); existing items are not restyled here.
        this.textColor = textColor;
    }

    /**
     * item background color
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Overrides View.setBackgroundColor without calling super, so this layout's own background
        // does not change; only items restyled afterwards use the color.
        this.backgroundColor = backgroundColor;
    }

    /**
     * selected item foreground color
     */
    public void setSelectedTextColor(int selectedTextColor) {
        // Like the other color setters, applies to items when they next restyle.
        this.selectedTextColor = selectedTextColor;
    }

    /**
     * selected item background color
     */
    public void setSelectedBackgroundColor(int selectedBackgroundColor) {
        this.selectedBackgroundColor = selectedBackgroundColor;
    }

    /**
     * set item right drawable
     */
    public void setItemRightDrawableId(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, patchRedirect, false, "b1087aee0bc740ce2c063bcba73269be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, patchRedirect, false, "b1087aee0bc740ce2c063bcba73269be");
            return;
        }
        // Ids of 0 or less are ignored and the current drawable is kept; the new drawable shows on
        // items when setHasRightDrawable runs for them again.
        if (resId > 0) {
            this.rightDrawable = getResources().getDrawable(resId);
        }
    }

    /**
     * ViewModel
     */
    public void setViewModel(ListData listData) {
        if (PatchProxy.isSupport(new Object[]{listData}, this, patchRedirect, false, "26b0e578a95e5b51ede66c563030021e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listData}, this, patchRedirect, false, "26b0e578a95e5b51ede66c563030021e");
            return;
        }
        // Order matters: setList drops every view, so selecting first would be lost; listData
        // itself must not be null.
        setList(listData.texts);
        setSelectedList(listData.selectedIndexes);
    }

    /**
     * Input for setViewModel: the item texts, and the indexes to select in them.
     */
    public static class ListData {
        public List<String> texts;
        public List<Integer> selectedIndexes;
    }

    /**
     * In single-choice mode index is the selected index after the click; in multi-choice mode it
     * is always -1, and only the text identifies the item.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, String item);
    }

    /**
     * Parcel layout, written and read in the same order: superclass state, count, the texts array,
     * then selectedIndex.
     */
    static class SavedState extends View.BaseSavedState {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Required by Parcelable so the framework can rebuild SavedState from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public SavedState createFromParcel(Parcel source) {
                if (PatchProxy.isSupport(new Object[]{source}, this, patchRedirect, false, "6a3053e085e45159dfdbdd2447cdf650", 4611686018427387904L)) {
                    return (SavedState) PatchProxy.accessDispatch(new Object[]{source}, this, patchRedirect, false, "6a3053e085e45159dfdbdd2447cdf650");
                }
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        /**
         * count is derived from texts.length on writing and used on reading to size the array.
         */
        public String[] texts;
        public int count;
        public int selectedIndex;

        public SavedState(Parcel p) {
            super(p);
            if (PatchProxy.isSupport(new Object[]{p}, this, patchRedirect, false, "70b0e26e31c0363ab4d30627148efff8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{p}, this, patchRedirect, false, "70b0e26e31c0363ab4d30627148efff8");
                return;
            }
            // The count is read before the array so readStringArray gets an array of matching
            // length.
            this.count = p.readInt();
            this.texts = new String[count];
            p.readStringArray(texts);
            this.selectedIndex = p.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
            if (PatchProxy.isSupport(new Object[]{superState}, this, patchRedirect, false, "25812a9f8ee8adea50605fa622803b2e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{superState}, this, patchRedirect, false, "25812a9f8ee8adea50605fa622803b2e");
                return;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, patchRedirect, false, "041b76fa71b1e21e45bcc1bd976f53d2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, patchRedirect, false, "041b76fa71b1e21e45bcc1bd976f53d2");
                return;
            }
            super.writeToParcel(dest, flags);
            // Keeps count in step with texts; texts must be set before the state is written.
            this.count = texts.length;
            dest.writeInt(this.count);
            dest.writeStringArray(this.texts);
            dest.writeInt(this.selectedIndex);
        }
    }

    /**
     * Inner class, so it reads multiChoosable and onItemClickListener from the layout at click
     * time.
     */
    class ItemClickListener implements OnClickListener {
        public static ChangeQuickRedirect patchRedirect;

        public ItemClickListener() {
            if (PatchProxy.isSupport(new Object[]{MultiChooseFlowMVVMLayout.this}, this, patchRedirect, false, "8ca0607944923f42f7cd9a021a5e0661", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MultiChooseFlowMVVMLayout.this}, this, patchRedirect, false, "8ca0607944923f42f7cd9a021a5e0661");
            }
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "02aba8cc7000ff583d9979b1582247b2", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "02aba8cc7000ff583d9979b1582247b2");
                return;
            }
            ItemView view = (ItemView) v;
            // Captured before any change, so in single-choice mode it is the previous first
            // selection.
            ItemView selectedItem = getSelectedItem();

            int index = -1;
            // Single choice: the old selection is cleared, then the clicked item is selected;
            // clicking the already selected item leaves it selected.
            if (!multiChoosable) {
                if (selectedItem != null) {
                    selectedItem.setItemSelected(false);
                }
                view.setItemSelected(true);
                // Becomes the clicked item's index when it is now the only selected item, since
                // getSelectedIndex returns the first match.
                index = getSelectedIndex();
            } else {
                // Multi choice: each click toggles just this item.
                view.setItemSelected(!view.itemSelected);
            }

            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(index, view.getText().toString());
            }
        }
    }

    /**
     * A chip that draws its background as a GradientDrawable built from the layout's fields; inner
     * class, so each restyle reads the current layout values.
     */
    class ItemView extends AppCompatTextView {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The item's selection flag, read directly by the layout's query methods and the click
         * listener.
         */
        public boolean itemSelected;
        public boolean editable;
        public Context context;
        public Paint paint;
        public Rect drawingRect;

        /**
         * Copies the layout's padding, size and text settings when built, then applies the right
         * drawable and colors through updateStyle.
         */
        public ItemView(Context context, CharSequence text, boolean hasRightDrawable) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MultiChooseFlowMVVMLayout.this, context, text, new Byte(hasRightDrawable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fddab6fdee26187438985ca422d1728b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MultiChooseFlowMVVMLayout.this, context, text, new Byte(hasRightDrawable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "fddab6fdee26187438985ca422d1728b");
                return;
            }
            itemSelected = false;
            editable = true;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            drawingRect = new Rect();
            paint.setStyle(Paint.Style.FILL);
            this.context = context;

            // Each side uses the layout's horizontalPadding and verticalPadding.
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            // Sets these width and height values; measureChildren then sizes the item from them.
            setLayoutParams(new ItemLayoutParams(itemWidth, itemHeight));
            setGravity(Gravity.CENTER);
            // textSize is already in pixels, so the PX unit avoids scaling it again.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            if (textBold) {
                setTypeface(getTypeface(), Typeface.BOLD);
            }

            setSingleLine(singleLine);

            // Single line alone gives no ellipsis; it also needs maxEms of 0 or more, which the
            // constructor allows only with a fixed itemWidth.
            if (singleLine && maxEms >= 0) {
                setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                setMaxEms(maxEms);
            }

            setText(text);

            setHasRightDrawable(hasRightDrawable);

            // The layout's setOnClickListener call also makes the view clickable, after this
            // constructor returns.
            setClickable(true);

            // Applies colors, clickability and background for the starting state of not selected
            // and editable.
            updateStyle();
        }

        /**
         * Stores the flag, then restyles so the colors match the new state.
         */
        public void setItemSelected(boolean itemSelected) {
            if (PatchProxy.isSupport(new Object[]{new Byte(itemSelected ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "50468544e5a4fe449050e1a4c8a67168", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(itemSelected ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "50468544e5a4fe449050e1a4c8a67168");
                return;
            }
            this.itemSelected = itemSelected;

            updateStyle();
        }

        /**
         * Non-editable items become unclickable and lose the right drawable, via updateStyle.
         */
        public void setEditable(boolean editable) {
            if (PatchProxy.isSupport(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "4cc558c00d236c8f3bac2d6f5ca75578", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "4cc558c00d236c8f3bac2d6f5ca75578");
                return;
            }
            this.editable = editable;
            updateStyle();
        }

        /**
         * Recomputes the look from itemSelected, editable and the layout's current fields; it is
         * idempotent, so repeated calls from touch events just redraw the same state.
         */
        private void updateStyle() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1c976b7dc66ebfe499e40c6402f0eec5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1c976b7dc66ebfe499e40c6402f0eec5");
                return;
            }
            if (itemSelected) {
                paint.setColor(selectedBackgroundColor);
                // Resolves to TextView.setTextColor inherited by this item, not to the layout's
                // setter of the same name.
                setTextColor(selectedTextColor);
            } else {
                paint.setColor(backgroundColor);
                setTextColor(textColor);
            }

            // The right drawable shows only if the item is editable and the layout's
            // hasRightDrawable is set.
            if (editable) {
                setClickable(true);
                setHasRightDrawable(hasRightDrawable);
            } else {
                setClickable(false);
                setHasRightDrawable(false);
            }

            // Rebuilt last, after the fill color for the current state is known.
            updateColors();
        }

        /**
         * 在子控件内部自己做处理，不提供外部方法
         */
        private void setHasRightDrawable(boolean hasRightDrawable) {
            if (PatchProxy.isSupport(new Object[]{new Byte(hasRightDrawable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "e21f624e590abdfb416ee42e130881e4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(hasRightDrawable ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "e21f624e590abdfb416ee42e130881e4");
                return;
            }
            // The drawable is shown at its intrinsic size at the right end; passing all nulls
            // removes it.
            if (hasRightDrawable) {
                // 加上右侧的删除按钮
                setCompoundDrawablePadding((int) textDrawablePadding);
                setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        /**
         * Picks the stroke color for the current state, using only each ColorStateList's default
         * color.
         */
        private void updateColors() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "531b4cdcbb1ff75cf6b06832e14ba5e0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "531b4cdcbb1ff75cf6b06832e14ba5e0");
                return;
            }
            // A missing stroke color becomes 0 (fully transparent), and a missing selected stroke
            // color falls back to the normal one; both are written to the layout's shared fields.
            strokeColor = strokeColor == null ? ColorStateList.valueOf(0) : strokeColor;
            selectedStrokeColor = selectedStrokeColor == null ? strokeColor : selectedStrokeColor;

            int strokeOuterColor = (itemSelected ? selectedStrokeColor
                    : strokeColor).getDefaultColor();

            applyBackground(strokeOuterColor);
        }

        /**
         * A new GradientDrawable is built on every call, so the latest cornerRadii, fill and
         * stroke are used each time.
         */
        private void applyBackground(int strokeOuterColor) {
            if (PatchProxy.isSupport(new Object[]{new Integer(strokeOuterColor)}, this, patchRedirect, false, "a497348e68fcf56bfa3992b4e3acf233", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(strokeOuterColor)}, this, patchRedirect, false, "a497348e68fcf56bfa3992b4e3acf233");
                return;
            }
            int defaultColor = itemSelected ? selectedBackgroundColor : backgroundColor;

            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadii(cornerRadii);
            gd.setColor(defaultColor);
            gd.setStroke(strokeWidth, strokeOuterColor);

            // setBackground exists only from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                setBackgroundDrawable(gd);
            } else {
                setBackground(gd);
            }
        }

        /**
         * Restyles on press, release and on moving out of the bounds recorded at press; click
         * handling and its return value come from super.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "4381068f4e014245128db910671c24e2", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "4381068f4e014245128db910671c24e2");
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The press bounds are kept so ACTION_MOVE can tell when the finger leaves the
                    // item.
                    getDrawingRect(drawingRect);
                    updateStyle();
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    updateStyle();
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Touch coordinates are relative to this view, so a point outside the recorded
                    // bounds means the finger moved off the item.
                    if (!drawingRect.contains((int) event.getX(), (int) event.getY())) {
                        updateStyle();
                        invalidate();
                    }
                    break;
                default:
                    break;
            }
            return super.onTouchEvent(event);
        }

        /**
         * Marks the item's text as not user-editable, since TextView uses this default when
         * deciding editability.
         */
        @Override
        public boolean getDefaultEditable() {
            return false;
        }
    }

    /**
     * Width and height only; the layout uses no margins or gravity from its children.
     */
    public static class ItemLayoutParams extends ViewGroup.LayoutParams {
        public static ChangeQuickRedirect patchRedirect;
        public ItemLayoutParams(int w, int h) {
            super(w, h);
            if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h)}, this, patchRedirect, false, "305af56990c22c33304b07beda987547", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h)}, this, patchRedirect, false, "305af56990c22c33304b07beda987547");
                return;
            }
        }

        /**
         * Used by generateLayoutParams to read layout_width and layout_height from XML.
         */
        public ItemLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (PatchProxy.isSupport(new Object[]{c, attrs}, this, patchRedirect, false, "c98c28f02b3da08fa788d9f339b84bb7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{c, attrs}, this, patchRedirect, false, "c98c28f02b3da08fa788d9f339b84bb7");
                return;
            }
        }
    }
}
