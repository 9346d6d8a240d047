/*
 * Shows a flow of toggleable cause tags for a review and switches between a positive and a
 * negative tag set. Callers fill the tag arrays and their matching boolean arrays, then call
 * refreshItems or setPositiveTags to rebuild the children. Each click flips the flag at its index
 * in the active array and restyles the chip. The getSelected*Tags methods turn those arrays back
 * into lists of strings. Chips are pooled in itemViews and reused across rebuilds.
 */
package com.meituan.android.ugc.review.add.agent.thirdparty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.ugc.review.add.view.TravelFlowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class TravelReviewCauseItemLayout extends TravelFlowLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tag texts for each mode. The boolean arrays below hold one selection flag per tag at the
     * same index. Because refreshItems reads one flag per tag, each flag array needs at least as
     * many entries as its tag array.
     */
    public String[] positiveTags;
    public String[] negativeTags;

    public boolean[] positiveSelected;
    public boolean[] negativeSelected;

    public boolean positive;

    /**
     * Pool of detached chips. refreshItems fills it from the current children and takes views from
     * its head before it creates new ones.
     */
    public List<CauseItemView> itemViews;
    public TravelReviewCauseItemLayout.ItemClickListener itemClickListener;

    /**
     * Unless a patch takes over, both constructors start in negative mode with an empty pool and
     * 10 dp spacing.
     */
    public TravelReviewCauseItemLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14785362)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14785362);
        } else {
            this.positive = false;
            this.itemViews = new ArrayList();
            this.initSpacing();
        }
    }

    public TravelReviewCauseItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12199099)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12199099);
        } else {
            this.positive = false;
            this.itemViews = new ArrayList();
            this.initSpacing();
        }
    }

    public final void initSpacing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5660606)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5660606);
        } else {
            // The same 10 dp gap, converted to pixels, is used between tags in a row and between
            // rows.
            int spacing = AppBaseInfo.dp2px(10);
            this.setHorizontalSpacing(spacing);
            this.setVerticalSpacing(spacing);
        }
    }

    /**
     * Rebuilds the children for the current mode. For example, with 3 children and 5 tags, the 3
     * old views are pooled and reused for tags 0 to 2, and two new views are made for tags 3 and
     * 4. With 5 children and 2 tags, 3 views stay in the pool for later.
     */
    public void refreshItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4516356)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4516356);
        } else {
            int itemCount = this.getChildCount();

            // keep the current child views for reuse
            for(int tags = 0; tags < itemCount; ++tags) {
                // Views are moved to the pool before removeAllViews so they survive the rebuild.
                this.itemViews.add((CauseItemView)this.getChildAt(tags));
            }

            this.removeAllViews();
            String[] currentTags = this.positive ? this.positiveTags : this.negativeTags;
            if (currentTags != null && currentTags.length > 0) {
                boolean[] selectedTags = this.positive ? this.positiveSelected : this.negativeSelected;
                CauseItemView itemView = null;

                for(int i = 0; i < currentTags.length; ++i) {
                    String tag = currentTags[i];
                    // A reused view keeps the click listener it got when it was created, so only
                    // new views need one attached.
                    if (!this.itemViews.isEmpty()) {
                        itemView = (CauseItemView)this.itemViews.remove(0);
                    } else {
                        itemView = new CauseItemView(this.getContext());
                        itemView.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                Integer index = (Integer)v.getTag();
                                boolean[] tempSelected;
                                // The mode is read at click time, not when the listener was made,
                                // so a pooled view toggles whichever set is shown now.
                                if (TravelReviewCauseItemLayout.this.positive) {
                                    tempSelected = TravelReviewCauseItemLayout.this.positiveSelected;
                                } else {
                                    tempSelected = TravelReviewCauseItemLayout.this.negativeSelected;
                                }

                                // Flips the stored flag first, then restyles the view from it.
                                // This keeps the array as the source the getSelected*Tags methods
                                // read.
                                tempSelected[index] = !tempSelected[index];
                                ((CauseItemView)v).setSelected(tempSelected[index]);
                                // The outer listener is notified only after the state change, and
                                // it may be null.
                                if (TravelReviewCauseItemLayout.this.itemClickListener != null) {
                                    TravelReviewCauseItemLayout.this.itemClickListener.onClick(v);
                                }

                            }
                        });
                    }

                    // The boxed index is how the shared click listener finds this chip's flag.
                    itemView.setTag(i);
                    itemView.setText(tag);
                    this.addView(itemView);
                    // Restores the saved selection, so switching modes shows the earlier choices
                    // again.
                    itemView.setSelected(selectedTags[i]);
                }

                // 0 is View.VISIBLE and 8 is View.GONE, so the layout hides itself when the active
                // set is null or empty.
                this.setVisibility(0);
            } else {
                this.setVisibility(8);
            }

        }
    }

    /**
     * Returns null when negativeTags is null or empty. Otherwise it returns a new list, possibly
     * empty, of the tags whose flag is set, in array order. For example, tags {a,b,c} with flags
     * {true,false,true} give [a, c].
     */
    public List<String> getSelectedNegativeTags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6686826)) {
            return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6686826);
        } else {
            List selectedTags = null;
            if (this.negativeTags != null && this.negativeTags.length > 0) {
                selectedTags = new ArrayList();

                for(int i = 0; i < this.negativeSelected.length; ++i) {
                    if (this.negativeSelected[i]) {
                        selectedTags.add(this.negativeTags[i]);
                    }
                }
            }

            return (List)selectedTags;
        }
    }

    /**
     * Works like getSelectedNegativeTags, but over the positive arrays.
     */
    public List<String> getSelectedPositiveTags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12896241)) {
            return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12896241);
        } else {
            List selectedTags = null;
            if (this.positiveTags != null && this.positiveTags.length > 0) {
                selectedTags = new ArrayList();

                for(int i = 0; i < this.positiveSelected.length; ++i) {
                    if (this.positiveSelected[i]) {
                        selectedTags.add(this.positiveTags[i]);
                    }
                }
            }

            return (List)selectedTags;
        }
    }

    /**
     * Rebuilds only when the mode actually changes. After replacing the tag arrays, call
     * refreshItems directly.
     */
    public void setPositiveTags(boolean positive) {
        if (PatchProxy.isSupport(new Object[]{new Byte(positive ? (byte)1 : 0)}, this, changeQuickRedirect, 11772735)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(positive ? (byte)1 : 0)}, this, changeQuickRedirect, 11772735);
        } else if (this.positive != positive) {
            this.positive = positive;
            this.refreshItems();
        }

    }

    /**
     * Stores the single listener called after each tag toggle; passing null stops notifications.
     */
    public void setOnItemClickListener(TravelReviewCauseItemLayout.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A single-line tag chip that ends long text with an ellipsis and swaps text color and
     * background between its normal and selected looks.
     */
    public static class CauseItemView extends TextView {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int paddingHorizontal;
        public int paddingTop;
        public int paddingBottom;
        public Drawable normalBackground;
        public Drawable selectedBackground;

        public CauseItemView(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12592975)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12592975);
            } else {
                // Both backgrounds are built once here, with a 1 px stroke and 3 dp corners, so
                // setSelected only swaps prebuilt drawables.
                this.paddingHorizontal = AppBaseInfo.dp2px(10);
                this.paddingTop = AppBaseInfo.dp2px(7);
                this.paddingBottom = AppBaseInfo.dp2px(6);
                int radius = AppBaseInfo.dp2px(3);
                this.normalBackground = this.createBackground(1, -2894893, radius, 0);
                this.selectedBackground = this.createBackground(1, -30720, radius, 452954112);
                this.setTextSize(13.0F);
                this.setSingleLine();
                this.setEllipsize(TextUtils.TruncateAt.END);
                this.setPadding(this.paddingHorizontal, this.paddingTop, this.paddingHorizontal, this.paddingBottom);
            }

        }

        /**
         * Builds a rounded rectangle. strokeWidth and radius are in pixels, and the colors are
         * ARGB ints.
         */
        public final Drawable createBackground(int strokeWidth, int strokeColor, int radius, int solidColor) {
            if (PatchProxy.isSupport(new Object[]{new Integer(strokeWidth), new Integer(strokeColor), new Integer(radius), new Integer(solidColor)}, this, changeQuickRedirect, 13048589)) {
                return (Drawable)PatchProxy.accessDispatch(new Object[]{new Integer(strokeWidth), new Integer(strokeColor), new Integer(radius), new Integer(solidColor)}, this, changeQuickRedirect, 13048589);
            } else {
                GradientDrawable bgDrawable = new GradientDrawable();
                bgDrawable.setStroke(strokeWidth, strokeColor);
                bgDrawable.setCornerRadius((float)radius);
                bgDrawable.setColor(solidColor);
                return bgDrawable;
            }
        }

        @Override
        public void setSelected(boolean selected) {
            if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte)1 : 0)}, this, changeQuickRedirect, 7943285)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte)1 : 0)}, this, changeQuickRedirect, 7943285);
            } else if (selected) {
                this.setTextColor(-355025);
                this.setBackgroundDrawable(this.selectedBackground);
            } else {
                this.setTextColor(-13421773);
                this.setBackgroundDrawable(this.normalBackground);
            }

        }
    }

    /**
     * Called with the clicked chip after its flag is flipped; the chip's tag holds its Integer
     * index.
     */
    public interface ItemClickListener {
        void onClick(View view);
    }
}
