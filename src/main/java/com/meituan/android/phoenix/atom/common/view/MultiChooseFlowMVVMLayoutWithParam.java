/*
 * Lays out tappable text chips in rows that wrap, builds them from an array or list of beans, and
 * tracks which chips are selected. The constructor reads style values from XML attributes into
 * fields. Each ChooseItemView reads those fields when setList creates it, so all chips share the
 * same padding, size, text, corner and stroke settings. A tap goes to the shared
 * ItemClickListener, which toggles the chip when multiChooseable is set and otherwise moves the
 * single selection; every change calls updateAppearance to rebuild the background and text color.
 * onMeasure and onLayout walk the children with the same wrap rule, and the getters read selection
 * back by scanning children in order.
 */
package com.meituan.android.phoenix.atom.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.phoenix.atom.ResourceIds;
import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow container whose children are ChooseItemView chips; most methods first ask
 * PatchProxy.isSupport and, when it reports support, hand the call to PatchProxy.accessDispatch
 * and skip their own body.
 */
public class MultiChooseFlowMVVMLayoutWithParam extends ViewGroup {
    /**
     * Handle passed to every PatchProxy check in the outer class; each nested class declares its
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the static block and used only as the fallback for selectedTextColor.
     */
    private static int defaultTextColor;
    /**
     * Eight values, an x/y radius pair per corner in GradientDrawable order: top-left, top-right,
     * bottom-right, bottom-left; filled in the constructor and handed to every chip's background.
     */
    private float[] cornerRadii;
    /**
     * One listener instance, attached to every chip by setList.
     */
    private ItemClickListener itemClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Pixel fallbacks computed in the constructor before the attributes are read: 13sp text, 8dp
     * and 4dp spacing, 0 padding.
     */
    private float defaultTextSize;
    private float defaultHorizontalSpacing;
    private float defaultVerticalSpacing;
    private float defaultHorizontalPadding;
    private float defaultVerticalPadding;
    /**
     * Text color of unselected chips; selectedTextColor replaces it while a chip is selected.
     */
    private int textColor;
    private int backgroundColor;
    private int selectedTextColor;
    /**
     * Fill color of a selected chip; unselected chips use the color from their own bean instead.
     */
    private int selectedBackgroundColor;
    private float textSize;
    /**
     * Spacing and padding are truncated to whole pixels from the dimension attributes.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    private int horizontalPadding;
    private int verticalPadding;
    /**
     * Defaults to true; decides whether a tap toggles a chip or moves a single selection.
     */
    private boolean multiChooseable;
    private Drawable rightDrawable;
    private Drawable leftDrawable;
    private boolean singleLine;
    /**
     * Either a pixel size converted from an sp number, or a negative layout constant such as -2
     * (WRAP_CONTENT) left as read.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * -1 means no limit; the constructor also forces -1 whenever itemWidth is negative.
     */
    private int maxEms;
    /**
     * Either stroke list may be null after the constructor; updateAppearance replaces nulls the
     * first time it runs.
     */
    private ColorStateList strokeColor;
    private ColorStateList selectedStrokeColor;
    private int strokeWidth;

    static {
        // When this check reports support, the static setup is handed off and defaultTextColor
        // keeps its int default of 0.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bb3774bb3891a29a9e80c305231de841", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bb3774bb3891a29a9e80c305231de841", new Class[0], Void.TYPE);
        } else {
            defaultTextColor = Color.parseColor("#4E4E4E");
        }
    }

    /**
     * Layout params type for chips and for children inflated from XML, returned by
     * generateLayoutParams.
     */
    public static final class ItemLayoutParams extends ViewGroup.LayoutParams {
        public ItemLayoutParams(int width, int height) {
            super(width, height);
        }

        public ItemLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /**
     * Shared click handler for all chips; it reaches the outer layout's fields and selection scan
     * through the enclosing instance.
     */
    final class ItemClickListener implements OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ItemClickListener() {
            if (PatchProxy.isSupport(new Object[]{MultiChooseFlowMVVMLayoutWithParam.this}, this, changeQuickRedirect, false, "c15db67139f7c80b385341d3fae7a24b", 4611686018427387904L, new Class[]{MultiChooseFlowMVVMLayoutWithParam.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MultiChooseFlowMVVMLayoutWithParam.this}, this, changeQuickRedirect, false, "c15db67139f7c80b385341d3fae7a24b", new Class[]{MultiChooseFlowMVVMLayoutWithParam.class}, Void.TYPE);
            }
        }

        /**
         * In multi mode the tapped chip flips; in single mode the earlier selection is cleared
         * first, so at most one chip stays selected through taps.
         */
        public final void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "1b44601eed8b7ac28bd8978d7055a4b6", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "1b44601eed8b7ac28bd8978d7055a4b6", new Class[]{View.class}, Void.TYPE);
                return;
            }
            // The cast holds because setList attaches this listener only to ChooseItemView
            // instances.
            ChooseItemView chooseItemView = (ChooseItemView) v;
            // Fetched before any change, so in single mode this is the earlier selection (the
            // first selected child found).
            ChooseItemView selectedItem = MultiChooseFlowMVVMLayoutWithParam.this.getSelectedItem();
            if (MultiChooseFlowMVVMLayoutWithParam.this.multiChooseable) {
                chooseItemView.setItemSelected(!chooseItemView.selected);
            } else {
                // Tapping the already selected chip clears it and then selects it again, so in
                // single mode a tap never leaves nothing selected.
                if (selectedItem != null) {
                    selectedItem.setItemSelected(false);
                }
                chooseItemView.setItemSelected(true);
                MultiChooseFlowMVVMLayoutWithParam.this.getSelectedIndex();
            }
            if (MultiChooseFlowMVVMLayoutWithParam.this.onItemClickListener != null) {
                chooseItemView.getText().toString();
            }
        }
    }

    /**
     * Text chip that draws its own rounded background and carries a selected flag that the outer
     * getters read directly.
     */
    class ChooseItemView extends AppCompatTextView {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Read directly by the outer scans such as getSelectedIndex and getAllItemSelectedIndex.
         */
        private boolean selected;
        /**
         * While false, updateAppearance makes the chip unclickable, so taps no longer reach
         * ItemClickListener.
         */
        private boolean editable;
        private Paint fillPaint;
        /**
         * Bounds captured on touch down, used to tell whether a later move has left the chip.
         */
        private Rect rect;
        private Context context;
        private int itemBackgroundColor;
        /**
         * Reads the outer layout's padding, size, text and stroke fields, which the outer
         * constructor has set by the time setList runs.
         */
        public ChooseItemView(Context context, MultiChooseFlowBean multiChooseFlowBean) {
            super(context);
            // When dispatched, the return skips all field setup below, including fillPaint and
            // rect.
            if (PatchProxy.isSupport(new Object[]{MultiChooseFlowMVVMLayoutWithParam.this, context, multiChooseFlowBean}, this, changeQuickRedirect, false, "0999ed75ccb6aa57ba165bbf43aec26f", 4611686018427387904L, new Class[]{MultiChooseFlowMVVMLayoutWithParam.class, Context.class, MultiChooseFlowBean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MultiChooseFlowMVVMLayoutWithParam.this, context, multiChooseFlowBean}, this, changeQuickRedirect, false, "0999ed75ccb6aa57ba165bbf43aec26f", new Class[]{MultiChooseFlowMVVMLayoutWithParam.class, Context.class, MultiChooseFlowBean.class}, Void.TYPE);
                return;
            }
            this.selected = false;
            this.editable = true;
            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
            this.fillPaint = new Paint(1);
            this.rect = new Rect();
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.context = context;
            // Same padding on both sides: horizontalPadding left and right, verticalPadding top
            // and bottom.
            setPadding(MultiChooseFlowMVVMLayoutWithParam.this.horizontalPadding, MultiChooseFlowMVVMLayoutWithParam.this.verticalPadding, MultiChooseFlowMVVMLayoutWithParam.this.horizontalPadding, MultiChooseFlowMVVMLayoutWithParam.this.verticalPadding);
            // itemWidth and itemHeight are either pixels or the negative layout constants, e.g. -2
            // for WRAP_CONTENT.
            setLayoutParams(new ItemLayoutParams(MultiChooseFlowMVVMLayoutWithParam.this.itemWidth, MultiChooseFlowMVVMLayoutWithParam.this.itemHeight));
            // 17 is Gravity.CENTER, centering text both ways.
            setGravity(17);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, because textSize was already resolved to
            // pixels by getDimension.
            setTextSize(0, MultiChooseFlowMVVMLayoutWithParam.this.textSize);
            setSingleLine(MultiChooseFlowMVVMLayoutWithParam.this.singleLine);
            // Ellipsizing needs both singleLine and a non-negative maxEms, and maxEms is only kept
            // when itemWidth is non-negative.
            if (MultiChooseFlowMVVMLayoutWithParam.this.singleLine && MultiChooseFlowMVVMLayoutWithParam.this.maxEms >= 0) {
                // Resolves to TextUtils.TruncateAt.END by enum name.
                setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                setMaxEms(MultiChooseFlowMVVMLayoutWithParam.this.maxEms);
            }
            setText(multiChooseFlowBean.title);
            // The bean's color becomes this item's own background color
            this.itemBackgroundColor = parseColor(multiChooseFlowBean.backgroundColor);
            // Icons load asynchronously, so a chip first appears without them and gains them when
            // the bitmap arrives.
            if (!TextUtils.isEmpty(multiChooseFlowBean.leftIcon)) {
                GlideImageLoader.loadImage(context, multiChooseFlowBean.leftIcon, new Target() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void onPrepareLoad(Drawable placeHolderDrawable) {
                    }

                    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        if (PatchProxy.isSupport(new Object[]{bitmap, from}, this, changeQuickRedirect, false, "0abd0b6892109ab4f991ec98b1d8d712", 4611686018427387904L, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{bitmap, from}, this, changeQuickRedirect, false, "0abd0b6892109ab4f991ec98b1d8d712", new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE);
                            return;
                        }
                        // Padding between icon and text is 10 raw pixels, not converted from dp.
                        ChooseItemView.this.setCompoundDrawablePadding(10);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        // setCompoundDrawables uses the drawable's bounds as given, so the bitmap
                        // is set to a 16dp square here; without bounds it would not show at the
                        // right size.
                        bitmapDrawable.setBounds(0, 0, (int) MultiChooseFlowMVVMLayoutWithParam.this.toPixels(16.0f), (int) MultiChooseFlowMVVMLayoutWithParam.this.toPixels(16.0f));
                        // The other three slots are read back and kept, so the left and right
                        // icons can arrive in either order without erasing each other.
                        Drawable[] drawables = ChooseItemView.this.getCompoundDrawables();
                        // Slot 0 is the left compound drawable.
                        ChooseItemView.this.setCompoundDrawables(bitmapDrawable, drawables[1], drawables[2], drawables[3]);
                    }

                    public final void onBitmapFailed(Drawable errorDrawable) {
                    }
                });
            }
            if (!TextUtils.isEmpty(multiChooseFlowBean.rightIcon)) {
                GlideImageLoader.loadImage(context, multiChooseFlowBean.rightIcon, new Target() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void onPrepareLoad(Drawable placeHolderDrawable) {
                    }

                    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        if (PatchProxy.isSupport(new Object[]{bitmap, from}, this, changeQuickRedirect, false, "1f5c2d0992af4d96a22182d0de93dcd1", 4611686018427387904L, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{bitmap, from}, this, changeQuickRedirect, false, "1f5c2d0992af4d96a22182d0de93dcd1", new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE);
                            return;
                        }
                        ChooseItemView.this.setCompoundDrawablePadding(10);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        bitmapDrawable.setBounds(0, 0, (int) MultiChooseFlowMVVMLayoutWithParam.this.toPixels(16.0f), (int) MultiChooseFlowMVVMLayoutWithParam.this.toPixels(16.0f));
                        Drawable[] drawables = ChooseItemView.this.getCompoundDrawables();
                        // Slot 2 is the right compound drawable.
                        ChooseItemView.this.setCompoundDrawables(drawables[0], drawables[1], bitmapDrawable, drawables[3]);
                    }

                    public final void onBitmapFailed(Drawable errorDrawable) {
                    }
                });
            }
            // Set clickable up front; updateAppearance then applies the editable flag, which is
            // true for a new chip.
            setClickable(true);
            updateAppearance();
        }

        /**
         * Any string that makes Color.parseColor throw gives the fixed fallback color instead of
         * an exception.
         */
        private int parseColor(String str) {
            if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "354093ae51255a6051a0b323ed14db41", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "354093ae51255a6051a0b323ed14db41", new Class[]{String.class}, Integer.TYPE)).intValue();
            }
            try {
                return Color.parseColor(str);
            } catch (Exception e) {
                return Color.parseColor("#F0F2F5");
            }
        }

        /**
         * Changes only this chip; keeping a single selection is left to ItemClickListener.onClick.
         */
        public void setItemSelected(boolean flag) {
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "db6e6c28e73faab8010d6a7d8d4b39a2", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "db6e6c28e73faab8010d6a7d8d4b39a2", new Class[]{Boolean.TYPE}, Void.TYPE);
                return;
            }
            this.selected = flag;
            updateAppearance();
        }

        /**
         * TextView hook for whether the text itself is editable; returning false keeps the chip a
         * plain, non-editable label.
         */
        public boolean getDefaultEditable() {
            return false;
        }

        /**
         * Only affects clickability; the selected state is kept as is.
         */
        public void setEditable(boolean editable) {
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(editable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "12e880264f70f4c4bd947a83a81bdf97", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(editable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "12e880264f70f4c4bd947a83a81bdf97", new Class[]{Boolean.TYPE}, Void.TYPE);
                return;
            }
            this.editable = editable;
            updateAppearance();
        }

        /**
         * Actions 0, 1 and 2 are MotionEvent DOWN, UP and MOVE; each refreshes the background and
         * asks for a redraw.
         */
        public boolean onTouchEvent(MotionEvent event) {
            if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "c444d44009092935e9f22fb9d191a3bb", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "c444d44009092935e9f22fb9d191a3bb", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
            }
            switch (event.getAction()) {
                case 0:
                    // Drawing rect is in the view's own coordinates, the same frame as event.getX
                    // and getY.
                    getDrawingRect(this.rect);
                    updateAppearance();
                    invalidate();
                    break;
                case 1:
                    updateAppearance();
                    invalidate();
                    break;
                case 2:
                    // Only a move that leaves the rect captured on touch down triggers a refresh;
                    // moves inside it do nothing here.
                    if (!this.rect.contains((int) event.getX(), (int) event.getY())) {
                        updateAppearance();
                        invalidate();
                        break;
                    }
                    break;
            }
            // Always returns the superclass result, which handles pressed state and fires the
            // click listener on a tap.
            return super.onTouchEvent(event);
        }

        /**
         * Rebuilds the item's background. The fill color is the item's own background color, or
         * the layout's selected background color while the item is selected.
         */
        private void updateAppearance() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "358f316572a7a27da632a022dfa11274", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "358f316572a7a27da632a022dfa11274", new Class[0], Void.TYPE);
                return;
            }
            // The selected state picks the layout-wide selectedBackgroundColor; otherwise the
            // chip's own color from its bean.
            this.fillPaint.setColor(this.selected ? MultiChooseFlowMVVMLayoutWithParam.this.selectedBackgroundColor : this.itemBackgroundColor);
            setTextColor(this.selected ? MultiChooseFlowMVVMLayoutWithParam.this.selectedTextColor : MultiChooseFlowMVVMLayoutWithParam.this.textColor);
            // Clickable follows editable, so setEditable(false) stops taps from reaching onClick.
            if (this.editable) {
                setClickable(true);
            } else {
                setClickable(false);
            }
            int defaultColor;
            // Second PatchProxy check covering the stroke and background part of the update.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fbbf290713d17cc2242bf0e1ae20f3df", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fbbf290713d17cc2242bf0e1ae20f3df", new Class[0], Void.TYPE);
            } else {
                // A missing stroke color becomes ColorStateList.valueOf(0), which is fully
                // transparent; it is written back to the outer field, so the first chip's call
                // settles it for all chips.
                MultiChooseFlowMVVMLayoutWithParam.this.strokeColor = MultiChooseFlowMVVMLayoutWithParam.this.strokeColor == null ? ColorStateList.valueOf(0) : MultiChooseFlowMVVMLayoutWithParam.this.strokeColor;
                // A missing selected stroke color falls back to the normal stroke color, so the
                // stroke does not change on selection.
                MultiChooseFlowMVVMLayoutWithParam.this.selectedStrokeColor = MultiChooseFlowMVVMLayoutWithParam.this.selectedStrokeColor == null ? MultiChooseFlowMVVMLayoutWithParam.this.strokeColor : MultiChooseFlowMVVMLayoutWithParam.this.selectedStrokeColor;
                // Only each list's default color is used; state-specific entries in the color
                // lists have no effect.
                if (!this.selected) {
                    defaultColor = MultiChooseFlowMVVMLayoutWithParam.this.strokeColor.getDefaultColor();
                } else {
                    defaultColor = MultiChooseFlowMVVMLayoutWithParam.this.selectedStrokeColor.getDefaultColor();
                }
                // When dispatched, the return leaves the previous background in place.
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(defaultColor)}, this, changeQuickRedirect, false, "bc4046cbf46063e7cf608770bb976dee", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(defaultColor)}, this, changeQuickRedirect, false, "bc4046cbf46063e7cf608770bb976dee", new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // A new drawable is built on every call, so no drawable is shared between chips.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadii(MultiChooseFlowMVVMLayoutWithParam.this.cornerRadii);
                gradientDrawable.setColor(this.selected ? MultiChooseFlowMVVMLayoutWithParam.this.selectedBackgroundColor : this.itemBackgroundColor);
                // strokeWidth is 0 unless the strokeWidth attribute sets it.
                gradientDrawable.setStroke(MultiChooseFlowMVVMLayoutWithParam.this.strokeWidth, defaultColor);
                int i = Build.VERSION.SDK_INT;
                // View.setBackground exists only from API 16; older releases use
                // setBackgroundDrawable.
                if (i < 16) {
                    setBackgroundDrawable(gradientDrawable);
                } else {
                    setBackground(gradientDrawable);
                }
            }
        }
    }

    /**
     * Declares no methods; the layout only stores an instance and checks it against null.
     */
    public interface OnItemClickListener {
    }

    /**
     * Chains through the two-argument constructor, so the PatchProxy check here runs after full
     * construction.
     */
    public MultiChooseFlowMVVMLayoutWithParam(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9150bb10b4118c2a73472cddd4a0b7d0", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9150bb10b4118c2a73472cddd4a0b7d0", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * Passes the theme attribute that supplies the default style for this widget.
     */
    public MultiChooseFlowMVVMLayoutWithParam(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, ResourceIds.attr.phx_MultiLineChooseLayoutTagsStyle);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "4e1c9e90501a92e51f47f373937ed190", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "4e1c9e90501a92e51f47f373937ed190", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * Does all setup: defaults, then attributes, then corner radii; chips created later by setList
     * read the results.
     */
    public MultiChooseFlowMVVMLayoutWithParam(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "c4b8d64c1ec64d0e52d6ba971ba2cb20", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "c4b8d64c1ec64d0e52d6ba971ba2cb20", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Allocated before the attributes are read, because the corner values are written into it
        // below.
        this.cornerRadii = new float[8];
        this.strokeWidth = 0;
        this.itemClickListener = new ItemClickListener();
        // Defaults are computed before obtainStyledAttributes because they are the fallbacks
        // passed to the getters.
        this.defaultTextSize = (float) spToPixels(13.0f);
        this.defaultHorizontalSpacing = toPixels(8.0f);
        this.defaultVerticalSpacing = toPixels(4.0f);
        this.defaultHorizontalPadding = toPixels(0.0f);
        this.defaultVerticalPadding = toPixels(0.0f);
        // Values resolve from the XML attributes, then the theme's default style, then the
        // fallback style resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.styleable.phx_PhxMultiLineChooseItemTags, defStyleAttr, ResourceIds.style.phx_PhxMultiLineChooseItemTags);
        try {
            this.textColor = typedArray.getColor(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_textColor, Color.parseColor("#4E4E4E"));
            this.backgroundColor = typedArray.getColor(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_backgroundColor, Color.parseColor("#F0F2F5"));
            this.selectedTextColor = typedArray.getColor(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_selectedTextColor, defaultTextColor);
            this.selectedBackgroundColor = typedArray.getColor(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_selectedBackgroundColor, Color.parseColor("#FECD0F"));
            this.textSize = typedArray.getDimension(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_textSize, this.defaultTextSize);
            this.horizontalSpacing = (int) typedArray.getDimension(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_horizontalSpacing, this.defaultHorizontalSpacing);
            this.verticalSpacing = (int) typedArray.getDimension(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_verticalSpacing, this.defaultVerticalSpacing);
            this.horizontalPadding = (int) typedArray.getDimension(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_horizontalPadding, this.defaultHorizontalPadding);
            this.verticalPadding = (int) typedArray.getDimension(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_verticalPadding, this.defaultVerticalPadding);
            // Default true, so without the attribute taps toggle chips independently.
            this.multiChooseable = typedArray.getBoolean(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_multiChooseable, true);
            this.rightDrawable = typedArray.getDrawable(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_rightDrawable);
            this.leftDrawable = typedArray.getDrawable(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_leftDrawable);
            this.singleLine = typedArray.getBoolean(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_singleLine, false);
            // Read as a plain int: -2 (WRAP_CONTENT) is the default and stays as is, while a
            // non-negative value is an sp number converted to pixels, e.g. 80 at scaledDensity 2
            // gives 160.
            this.itemWidth = typedArray.getInt(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_width, -2);
            if (this.itemWidth >= 0) {
                this.itemWidth = spToPixels((float) this.itemWidth);
            }
            this.itemHeight = typedArray.getInt(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_height, -2);
            if (this.itemHeight >= 0) {
                this.itemHeight = spToPixels((float) this.itemHeight);
            }
            // Default -1 means no ems limit.
            this.maxEms = typedArray.getInt(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_maxEms, -1);
            // A negative itemWidth disables maxEms, so ellipsizing needs a fixed width.
            if (this.itemWidth < 0) {
                this.maxEms = -1;
            }
            // The fallback 2.0 is in raw pixels, since getDimension does not convert its default
            // value.
            float dimension = typedArray.getDimension(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_radius, 2.0f);
            float dimension2 = typedArray.getDimension(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_topLeftRadius, 0.0f);
            float dimension3 = typedArray.getDimension(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_topRightRadius, 0.0f);
            float dimension4 = typedArray.getDimension(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_bottomLeftRadius, 0.0f);
            float dimension5 = typedArray.getDimension(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_bottomRightRadius, 0.0f);
            // Without any per-corner radius, the common radius is used for every corner
            if (dimension2 == 0.0f && dimension3 == 0.0f && dimension4 == 0.0f && dimension5 == 0.0f) {
                dimension4 = dimension;
                dimension3 = dimension;
                dimension2 = dimension;
            } else {
                // With any per-corner value set, dimension is reused to hold bottom-right, and
                // unset corners stay 0; e.g. only topLeftRadius 8 gives {8,8,0,0,0,0,0,0}.
                dimension = dimension5;
            }
            // Each corner gets the same x and y radius, giving circular arcs.
            this.cornerRadii[1] = dimension2;
            this.cornerRadii[0] = dimension2;
            this.cornerRadii[3] = dimension3;
            this.cornerRadii[2] = dimension3;
            this.cornerRadii[5] = dimension;
            this.cornerRadii[4] = dimension;
            this.cornerRadii[7] = dimension4;
            this.cornerRadii[6] = dimension4;
            // Either list may be null when its attribute is absent.
            this.strokeColor = typedArray.getColorStateList(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_strokeColor);
            this.selectedStrokeColor = typedArray.getColorStateList(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_selectedStrokeColor);
            // The current value 0 serves as the fallback width.
            this.strokeWidth = (int) typedArray.getDimension(ResourceIds.styleable.phx_PhxMultiLineChooseItemTags_phx_item_strokeWidth, (float) this.strokeWidth);
        } finally {
            // Recycled in finally so the TypedArray is released even if a getter throws.
            typedArray.recycle();
        }
    }

    /**
     * Unit 2 is TypedValue.COMPLEX_UNIT_SP; the result is truncated, e.g. 13sp at scaledDensity 3
     * gives 39.
     */
    private int spToPixels(float sp) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(sp)}, this, changeQuickRedirect, false, "db48f5e1f32f27bbece4e39a9a3c00e8", 4611686018427387904L, new Class[]{Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Float.valueOf(sp)}, this, changeQuickRedirect, false, "db48f5e1f32f27bbece4e39a9a3c00e8", new Class[]{Float.TYPE}, Integer.TYPE)).intValue();
        }
        return (int) TypedValue.applyDimension(2, sp, getResources().getDisplayMetrics());
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP; the float result is kept untruncated.
     */
    private float toPixels(float dp) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(dp)}, this, changeQuickRedirect, false, "76601f5e77f4d243a64ccdfcf7ea05fa", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{Float.valueOf(dp)}, this, changeQuickRedirect, false, "76601f5e77f4d243a64ccdfcf7ea05fa", new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
        }
        return TypedValue.applyDimension(1, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns null for an index with no child; any other child is cast to ChooseItemView.
     */
    private ChooseItemView getItemAt(int index) {
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, "bc7ddd57e509ec549da0347ba1f4c500", 4611686018427387904L, new Class[]{Integer.TYPE}, ChooseItemView.class) ? (ChooseItemView) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, "bc7ddd57e509ec549da0347ba1f4c500", new Class[]{Integer.TYPE}, ChooseItemView.class) : getChildAt(index) == null ? null : (ChooseItemView) getChildAt(index);
    }

    /**
     * An empty list per CollectionUtils calls the varargs overload with no items, which only
     * clears the children.
     */
    public void setList(List<MultiChooseFlowBean> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "17497f932f18574398f4a8f04612591b", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "17497f932f18574398f4a8f04612591b", new Class[]{List.class}, Void.TYPE);
        } else if (CollectionUtils.isEmpty(list)) {
            setList();
        } else {
            setList(list.toArray(new MultiChooseFlowBean[list.size()]));
        }
    }

    /**
     * Replaces every chip, so earlier selections are dropped; a null or empty array leaves the
     * layout empty.
     */
    public void setList(MultiChooseFlowBean... mensarTags) {
        if (PatchProxy.isSupport(new Object[]{mensarTags}, this, changeQuickRedirect, false, "9b6e66e1ebd0a80bc8456075ef500639", 4611686018427387904L, new Class[]{MultiChooseFlowBean[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mensarTags}, this, changeQuickRedirect, false, "9b6e66e1ebd0a80bc8456075ef500639", new Class[]{MultiChooseFlowBean[].class}, Void.TYPE);
            return;
        }
        // Clearing first means repeated calls do not stack chips.
        removeAllViews();
        if (mensarTags != null && mensarTags.length > 0) {
            for (MultiChooseFlowBean multiChooseFlowBean : mensarTags) {
                if (PatchProxy.isSupport(new Object[]{multiChooseFlowBean}, this, changeQuickRedirect, false, "0441844e3c2def5f64abc5ac350a3bd1", 4611686018427387904L, new Class[]{MultiChooseFlowBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{multiChooseFlowBean}, this, changeQuickRedirect, false, "0441844e3c2def5f64abc5ac350a3bd1", new Class[]{MultiChooseFlowBean.class}, Void.TYPE);
                } else {
                    ChooseItemView chooseItemView = new ChooseItemView(getContext(), multiChooseFlowBean);
                    // The one shared listener lets onClick find the other chips through the outer
                    // layout.
                    chooseItemView.setOnClickListener(this.itemClickListener);
                    addView(chooseItemView);
                }
            }
        }
    }

    /**
     * Works out the wrapped height by replaying the layout's wrap rule, e.g. room 300, spacing 8,
     * three 100-wide, 30-tall chips and verticalSpacing 4: the third wraps, so height is
     * 4+30+30=64 plus padding.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, "0bb753d8755268ee4824420b8920ceb6", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, "0bb753d8755268ee4824420b8920ceb6", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int mode2 = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int size2 = MeasureSpec.getSize(heightMeasureSpec);
        // Measures every child with the parent's specs before the loop, so each measured size is
        // ready; ViewGroup.measureChildren skips GONE children.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Height of the finished lines, number of wraps, and width/height of the current line
        int finishedLinesHeight = 0;
        int wrapCount = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // 8 is View.GONE; gone children take no room.
            if (childAt.getVisibility() != 8) {
                // Available room excludes the layout's own padding; a first child wider than the
                // room also counts as a wrap, matching onLayout.
                if (lineWidth + measuredWidth > size - getPaddingLeft() - getPaddingRight()) {
                    // Closes the current line: its tallest child plus verticalSpacing is added to
                    // the finished height.
                    finishedLinesHeight = this.verticalSpacing + lineHeight + finishedLinesHeight;
                    wrapCount++;
                    lineHeight = measuredHeight;
                    // The new line starts with this child plus the spacing after it.
                    lineWidth = measuredWidth + this.horizontalSpacing;
                } else {
                    lineHeight = Math.max(lineHeight, measuredHeight);
                    // lineWidth always carries one trailing horizontalSpacing after the last child
                    // of the line.
                    lineWidth = lineWidth + measuredWidth + this.horizontalSpacing;
                }
            }
        }
        // Padding top and bottom is added once around all lines.
        int height = finishedLinesHeight + lineHeight + (getPaddingTop() + getPaddingBottom());
        // With no wrap the content width is used, including the trailing spacing; after any wrap
        // the full offered width is taken.
        int width = wrapCount == 0 ? getPaddingLeft() + getPaddingRight() + lineWidth : size;
        // 1073741824 is MeasureSpec.EXACTLY, where the given size wins; otherwise the computed
        // size is used.
        setMeasuredDimension(mode == 1073741824 ? size : width, mode2 == 1073741824 ? size2 : height);
    }

    /**
     * Places children left to right and wraps with the same test as onMeasure, so both passes must
     * change together.
     */
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(changed ? (byte) 1 : 0), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)}, this, changeQuickRedirect, false, "2c9c7cccdb4882ce3eb184cd7d626da8", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(changed ? (byte) 1 : 0), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)}, this, changeQuickRedirect, false, "2c9c7cccdb4882ce3eb184cd7d626da8", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        int paddingLeft = getPaddingLeft();
        // Right edge of the content area in the layout's own coordinates, the limit a child's
        // right side may reach.
        int width = (r - l) - getPaddingRight();
        int top = getPaddingTop();
        getPaddingBottom();
        int childCount = getChildCount();
        int left = paddingLeft;
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            if (childAt.getVisibility() != 8) {
                // Wrap to a new line when the child does not fit
                if (left + measuredWidth > width) {
                    // The next line starts below the tallest child of the previous line plus
                    // verticalSpacing.
                    top = lineHeight + this.verticalSpacing + top;
                    left = paddingLeft;
                    lineHeight = measuredHeight;
                } else {
                    lineHeight = Math.max(lineHeight, measuredHeight);
                }
                // Children in a line are top-aligned; shorter ones are not centered vertically.
                childAt.layout(left, top, left + measuredWidth, measuredHeight + top);
                // Advances past this child and the spacing after it, mirroring the width sum in
                // onMeasure.
                left += this.horizontalSpacing + measuredWidth;
            }
        }
    }

    /**
     * Children inflated from XML get ItemLayoutParams built from their attributes.
     */
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return PatchProxy.isSupport(new Object[]{attrs}, this, changeQuickRedirect, false, "ad94f222b137cdabd07b3c6e0f3bf107", 4611686018427387904L, new Class[]{AttributeSet.class}, ViewGroup.LayoutParams.class) ? (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{attrs}, this, changeQuickRedirect, false, "ad94f222b137cdabd07b3c6e0f3bf107", new Class[]{AttributeSet.class}, ViewGroup.LayoutParams.class) : new ItemLayoutParams(getContext(), attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the first selected chip in child order, or null when none is selected; in multi mode
     * later selections are not returned.
     */
    public ChooseItemView getSelectedItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1308f1d4a444fa02ce005373c5d0e76", 4611686018427387904L, new Class[0], ChooseItemView.class)) {
            return (ChooseItemView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1308f1d4a444fa02ce005373c5d0e76", new Class[0], ChooseItemView.class);
        }
        int selectedIndex = getSelectedIndex();
        return selectedIndex != -1 ? getItemAt(selectedIndex) : null;
    }

    /**
     * Linear scan in child order; -1 means no chip is selected.
     */
    public int getSelectedIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae91118e1aea9f803a5c5ad8869e0d30", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae91118e1aea9f803a5c5ad8869e0d30", new Class[0], Integer.TYPE)).intValue();
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (getItemAt(i).selected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Calls getSelectedItem twice when a chip is selected, scanning the children twice; null when
     * nothing is selected.
     */
    public String getSelectedItemText() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "993c5657c6eeaa3b4aff081a55ed56aa", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "993c5657c6eeaa3b4aff081a55ed56aa", new Class[0], String.class) : getSelectedItem() != null ? getSelectedItem().getText().toString() : null;
    }

    /**
     * Applies the flag to every chip; the child count check leaves an empty layout untouched.
     */
    public void setEditable(boolean editable) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(editable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "e2fae2f1f379f0f801e4a8f92b202923", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(editable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "e2fae2f1f379f0f801e4a8f92b202923", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                getItemAt(i).setEditable(editable);
            }
        }
    }

    /**
     * Texts in child order, selected or not; an empty layout gives an empty array.
     */
    public String[] getAllItemText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b88ad5154a46ae24f624df21457aa8f", 4611686018427387904L, new Class[0], String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b88ad5154a46ae24f624df21457aa8f", new Class[0], String[].class);
        }
        int childCount = getChildCount();
        List arrayList = new ArrayList();
        for (int i = 0; i < childCount; i++) {
            arrayList.add(getItemAt(i).getText().toString());
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    /**
     * Texts of selected chips in child order, as an array.
     */
    public String[] getAllItemSelectedTextWithStringArray() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2dc265c51b9e48147570dbd6616379aa", 4611686018427387904L, new Class[0], String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2dc265c51b9e48147570dbd6616379aa", new Class[0], String[].class);
        }
        int childCount = getChildCount();
        List arrayList = new ArrayList();
        for (int i = 0; i < childCount; i++) {
            ChooseItemView itemAt = getItemAt(i);
            if (itemAt.selected) {
                arrayList.add(itemAt.getText().toString());
            }
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    /**
     * Same texts as getAllItemSelectedTextWithStringArray, returned as an ArrayList.
     */
    public ArrayList<String> getAllItemSelectedTextWithListArray() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57f37154787e08d6263a4bba4bc52796", 4611686018427387904L, new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57f37154787e08d6263a4bba4bc52796", new Class[0], ArrayList.class);
        }
        int childCount = getChildCount();
        ArrayList<String> arrayList = new ArrayList();
        for (int i = 0; i < childCount; i++) {
            ChooseItemView itemAt = getItemAt(i);
            if (itemAt.selected) {
                arrayList.add(itemAt.getText().toString());
            }
        }
        return arrayList;
    }

    /**
     * Child indices of selected chips in ascending order, e.g. chips 0 and 2 selected gives [0,
     * 2].
     */
    public ArrayList<Integer> getAllItemSelectedIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2696cf915f42833c3ffa9e3c4c8b9af", 4611686018427387904L, new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2696cf915f42833c3ffa9e3c4c8b9af", new Class[0], ArrayList.class);
        }
        int childCount = getChildCount();
        ArrayList<Integer> arrayList = new ArrayList();
        for (int i = 0; i < childCount; i++) {
            if (getItemAt(i).selected) {
                arrayList.add(Integer.valueOf(i));
            }
        }
        return arrayList;
    }

    /**
     * Only adds selections: chips not listed keep their state, and multiChooseable is not checked,
     * so several chips can end up selected.
     */
    public void setSelectedList(List<Integer> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "5d228b82e5146a7878ad1ef52c8c2642", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "5d228b82e5146a7878ad1ef52c8c2642", new Class[]{List.class}, Void.TYPE);
        } else if (list != null) {
            int childCount = getChildCount();
            for (int i = 0; i < list.size(); i++) {
                // Indices at or past the child count are skipped; a null list does nothing.
                if (list.get(i).intValue() < childCount) {
                    getItemAt(list.get(i).intValue()).setItemSelected(true);
                }
            }
        }
    }
}
