/*
 * Renders a horizontal, scrollable row of tab items with a left button, a "more" button, two edge
 * covers and a dialog title row, all inflated from one layout into this RelativeLayout. setData
 * stores the tab list, and rebuildItems recreates one TitleBarItemView per tab inside a fresh
 * LinearLayout in the scroll view. A click on an item reads the tab id stored in its view tag and
 * goes through selectItemById. Selection marks the chosen item and recentres it with a smooth
 * scroll; when the id changes, a temporary 3dp border view slides and stretches from the old item
 * to the new one. selectedItem, selectedId, borderView and animatorSet are state shared by
 * selection, the animator callbacks and onDetachedFromWindow. Most methods first ask
 * PatchProxy.isSupport, and when it returns true they hand the call to PatchProxy.accessDispatch
 * instead of running their own body.
 */
package com.meituan.android.qcsc.cab.ui.navi;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.android.qcsc.R;
import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as its own click listener for the left, more and close buttons, and as the scroll view's
 * overflow callback, so both kinds of events arrive in methods of this class.
 */
public class QcscTitleBarLayout extends RelativeLayout implements View.OnClickListener, QcscTitleBarScrollView.OverflowCallback {
    /**
     * Static and shared by all instances; it is passed to every PatchProxy.isSupport and
     * accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public onItemSelectListener itemSelectListener;
    public QcscTitleBarScrollView scrollView;
    public View moreImage, moreButton, leftButton;
    public View moreDialogTitleContainer, moreDialogClose;
    public View leftCover, rightCover;
    public List<NaviTab> naviTabs;
    public List<TitleBarItemView> itemViews;
    /**
     * Always one of the views in itemViews, or null after rebuildItems until a selection succeeds.
     */
    public TitleBarItemView selectedItem;
    /**
     * borderView is non-null only while a switch animation runs: it is created in onAnimationStart
     * and removed in onAnimationEnd or before the next switch.
     */
    public View rootView, borderView;
    public Context context;
    public onMoreClickListener moreClickListener;
    /**
     * Kept so that a running switch can be ended before a new one starts and when the view leaves
     * the window.
     */
    public AnimatorSet animatorSet;
    /**
     * Integer.MIN_VALUE means nothing is selected, which is why setSelectItem refuses that id.
     */
    public int selectedId;


    /**
     * Delegates to the three-argument constructor, which already does the full setup before this
     * PatchProxy check runs.
     */
    public QcscTitleBarLayout(Context context) {
        this(context, null, 0);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5511429)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5511429);
    }

    public QcscTitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 10741828)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 10741828);
    }

    /**
     * The lists and the selectedId sentinel are set before initViews, because later setData and
     * selection calls read them without null checks on the lists' contents.
     */
    public QcscTitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 6396098)) {
            this.naviTabs = new ArrayList<>();
            this.itemViews = new ArrayList<>();
            this.selectedId = Integer.MIN_VALUE;
            initViews(context);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 6396098);
    }

    public final void initViews(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9360656)) {
            this.context = context;
            // Passing this as the root attaches the inflated layout to this view, and inflate then
            // returns this view, so rootView is the layout itself.
            this.rootView = LayoutInflater.from(context).inflate(R.layout.qcsc_navi_scroll_main, this);
            this.scrollView = this.rootView.findViewById(R.id.navi_bar_scroll_container);
            this.moreImage = this.rootView.findViewById(R.id.navi_bar_more_img);
            this.moreButton = this.rootView.findViewById(R.id.navi_bar_more);
            this.leftButton = this.rootView.findViewById(R.id.navi_bar_left);
            this.moreDialogTitleContainer = this.rootView.findViewById(R.id.navi_bar_more_dialog_title_container);
            this.moreDialogClose = this.rootView.findViewById(R.id.navi_bar_more_dialog_close);
            this.leftCover = this.rootView.findViewById(R.id.navi_bar_scroll_left_cover);
            this.rightCover = this.rootView.findViewById(R.id.navi_bar_scroll_right_cover);
            // Lets the scroll view report overflow through onOverflow, which reveals the more
            // button and the covers.
            this.scrollView.setOverFlowCallback(this);
            this.leftButton.setOnClickListener(this);
            this.moreButton.setOnClickListener(this);
            // The dialog title row starts GONE (8) and appears only through
            // setMoreDialogTitleVisible(true).
            this.moreDialogTitleContainer.setVisibility(8);
            this.moreDialogClose.setOnClickListener(this);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9360656);
    }

    /**
     * Toggles the more button and both edge covers together between VISIBLE (0) and GONE (8);
     * rebuildItems hides them and onOverflow shows them.
     */
    public final void setMoreVisible(boolean visible) {
        int i = 0;
        if (!PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5600026)) {
            this.moreButton.setVisibility(visible ? 0 : 8);
            this.leftCover.setVisibility(visible ? 0 : 8);
            View view = this.rightCover;
            if (!visible) {
                i = 8;
            }
            view.setVisibility(i);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5600026);
    }

    /**
     * Public entry for selecting a tab by id; Integer.MIN_VALUE is rejected because it is the "no
     * selection" value held in selectedId.
     */
    public void setSelectItem(final int id) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, 7607060)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, 7607060);
        } else if (id != Integer.MIN_VALUE) {
            selectItemById(id);
        } else {
            throw new IllegalArgumentException("id please not set integer min value");
        }
    }

    /**
     * Does nothing when itemViews is empty or no item has the id, so unknown ids neither change
     * the selection nor notify the listener. Otherwise the previous item is deselected and the new
     * one selected, the tag is shown directly or animated in, the bar is recentred, and the
     * listener hears only about an id that differs from selectedId.
     */
    public final void selectItemById(final int id) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, 7117335)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, 7117335);
        } else if (this.itemViews != null && !this.itemViews.isEmpty()) {
            TitleBarItemView _tempSelectedItem = null;
            // Linear search that stops at the first item whose view id matches, so with duplicate
            // tab ids only the earliest one can be selected.
            Iterator it = this.itemViews.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                TitleBarItemView tabItemView = (TitleBarItemView) it.next();
                if (tabItemView.getViewId() == id) {
                    _tempSelectedItem = tabItemView;
                    break;
                }
            }
            TitleBarItemView lastSelectedItem = null;
            if (_tempSelectedItem != null) {
                if (this.selectedItem != null) {
                    this.selectedItem.setSelect(false);
                }
                _tempSelectedItem.setSelect(true);
                lastSelectedItem = this.selectedItem;
                this.selectedItem = _tempSelectedItem;
                // Reselecting the current id skips the animation and just swaps tag visibility to
                // VISIBLE (0) on the new item and INVISIBLE (4) on the old one.
                if (id == this.selectedId) {
                    this.selectedItem.getViewTag().setVisibility(0);
                    if (lastSelectedItem != null) {
                        lastSelectedItem.getViewTag().setVisibility(4);
                    }
                } else {
                    animateSwitch(lastSelectedItem, this.selectedItem);
                }
                // The scroll target puts the item's centre at the scroll view's centre: with left
                // 400, item width 100 and view width 600 it is 400 - (300 - 50) = 150. Before
                // layout both widths are 0.
                int selectedItemWidth = this.selectedItem.getWidth();
                int selectedItemXWithNoOffset = this.selectedItem.getLeft() - ((this.scrollView.getWidth() / 2) - (selectedItemWidth / 2));
                this.scrollView.smoothScrollTo(selectedItemXWithNoOffset, 0);
                // selectedItem was just assigned, so this returns only on reselection of the same
                // id, which leaves selectedId unchanged and the listener silent.
                if (this.selectedItem != null && id == this.selectedId) {
                    return;
                }
                this.selectedId = id;
                if (this.itemSelectListener != null) {
                    this.itemSelectListener.onItemSelected(this.selectedItem.getViewId());
                }
            }
        }
    }


    /**
     * Click handler for item views: views without the navigation tag are ignored, and the tag must
     * be an Integer because it is cast before selection.
     */
    public static void dispatchTagSelect(QcscTitleBarLayout titleLayout, View v) {
        if (!PatchProxy.isSupport(new Object[]{titleLayout, v}, null, changeQuickRedirect, 12594311)) {
            if (v.getTag(R.string.qcsc_top_navigation_key_name) != null) {
                titleLayout.selectItemById(((Integer) v.getTag(R.string.qcsc_top_navigation_key_name)).intValue());
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{titleLayout, v}, null, changeQuickRedirect, 12594311);
    }

    /**
     * A null or empty list is ignored, so the existing tabs and their views stay in place.
     */
    public void setData(List<NaviTab> naviTabs2) {
        if (!PatchProxy.isSupport(new Object[]{naviTabs2}, this, changeQuickRedirect, 9442500)) {
            if (naviTabs2 != null && !naviTabs2.isEmpty()) {
                this.naviTabs = naviTabs2;
                rebuildItems();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{naviTabs2}, this, changeQuickRedirect, 9442500);
    }

    /**
     * Clears the selection state and all views in the scroll view before building the new items,
     * so no old item or selected reference survives a rebuild.
     */
    public final void rebuildItems() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12069667)) {
            this.selectedItem = null;
            this.selectedId = Integer.MIN_VALUE;
            this.scrollView.removeAllViews();
            // This LinearLayout is the scroll view's only child; animateSwitch reads its width
            // through getChildAt(0) as the full content width.
            LinearLayout parent = new LinearLayout(this.context);
            this.scrollView.addView(parent, new ViewGroup.LayoutParams(-1, -1));
            this.scrollView.resetPaddingState();
            // Hidden at every rebuild; onOverflow shows the more button again.
            setMoreVisible(false);
            this.itemViews.clear();
            TitleBarItemView toSelectView = null;
            for (final NaviTab naviTab : this.naviTabs) {
                TitleBarItemView titleBarItemView = new TitleBarItemView(this.context);
                titleBarItemView.bindData(naviTab.title, naviTab.tabId);
                // The tab id stored under this key is what dispatchTagSelect reads back on click.
                titleBarItemView.setTag(R.string.qcsc_top_navigation_key_name, Integer.valueOf(naviTab.tabId));
                titleBarItemView.setOnClickListener(v -> dispatchTagSelect(this, v));
                this.itemViews.add(titleBarItemView);
                if (naviTab.tabId == this.selectedId) {
                    toSelectView = titleBarItemView;
                }
                // Each item is WRAP_CONTENT (-2) in both directions, so its width depends on its
                // own content.
                parent.addView(titleBarItemView, new LinearLayout.LayoutParams(-2, -2));
            }
            if (toSelectView != null) {
                selectItemById(this.selectedId);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12069667);
    }

    @Override
    public void onOverflow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6297395)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6297395);
        } else {
            setMoreVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 2128363)) {
            int id = v.getId();
            int i = R.id.navi_bar_more;
            if (id == i) {
                // The more button reports a click event and calls the listener only when tabs
                // exist.
                if (this.naviTabs != null && !this.naviTabs.isEmpty()) {
                    EventReporter.reportClick("c_xu4f2f0", "b_qcs_kpm9sem6_mc");
                    if (this.moreClickListener != null) {
                        this.moreClickListener.onMoreClick();
                    }
                }
            } else if (v.getId() == R.id.navi_bar_left) {
                if (this.itemSelectListener != null) {
                    this.itemSelectListener.onLeftClick();
                }
            } else if (v.getId() == R.id.navi_bar_more_dialog_close) {
                EventReporter.reportClick("c_xu4f2f0", "b_qcs_ns4jjtez_mc");
                if (this.moreClickListener != null) {
                    this.moreClickListener.onMoreDialogClose();
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 2128363);
        }
    }

    public void setOnMoreClickListener(onMoreClickListener listener) {
        this.moreClickListener = listener;
    }

    public void setItemSelectListener(onItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * Builds the sliding highlight: a view of the given width and 3dp height with the blue border
     * drawable, aligned to the bottom of the scroll container and added to the scroll view's
     * parent.
     */
    public final View createBorderView(int width) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width)}, this, changeQuickRedirect, 6105082)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(width)}, this, changeQuickRedirect, 6105082);
        }
        View highlightView = new View(getContext());
        highlightView.setBackgroundResource(R.drawable.qcsc_border_blue);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, DensityUtils.dp2px(getContext(), 3.0f));
        // Rule 8 is RelativeLayout.ALIGN_BOTTOM, which puts the highlight at the bottom edge of
        // the scroll container.
        params.addRule(8, R.id.navi_bar_scroll_container);
        // Without a parent the view is still returned but never attached, so it stays invisible.
        if (this.scrollView.getParent() != null) {
            ((ViewGroup) this.scrollView.getParent()).addView(highlightView, params);
        }
        return highlightView;
    }


    /**
     * Switches the dialog title row between VISIBLE (0) and GONE (8).
     */
    public void setMoreDialogTitleVisible(boolean visible) {
        int i = 0;
        if (!PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15900235)) {
            View view = this.moreDialogTitleContainer;
            if (!visible) {
                i = 8;
            }
            view.setVisibility(i);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15900235);
    }

    /**
     * Computes where the new item will sit after the bar scrolls, then animates a border from the
     * old item's position and width to the new ones over 300 ms. With no previous item it simply
     * shows the new item's tag.
     */
    public final void animateSwitch(final TitleBarItemView lastItem, final TitleBarItemView selectedItem2) {
        ValueAnimator translationAnimator;
        ValueAnimator scaleAnimator;
        if (!PatchProxy.isSupport(new Object[]{lastItem, selectedItem2}, this, changeQuickRedirect, 8106149)) {
            final int selectedItemWidth = selectedItem2.getWidth();
            int viewTotalWidth = this.scrollView.getWidth();
            // viewUsefulWidth excludes padding; leftoverWidth is the content that does not fit,
            // and tempOverflowWidth is the part still to the right of the current scroll position.
            int viewUsefulWidth = (this.scrollView.getWidth() - this.scrollView.getPaddingLeft()) - this.scrollView.getPaddingRight();
            int contentWidth = this.scrollView.getChildAt(0).getWidth();
            int scrollX = this.scrollView.getScrollX();
            int leftoverWidth = contentWidth - viewUsefulWidth;
            int tempOverflowWidth = Math.max(0, leftoverWidth - scrollX);
            // scroll position that centres the selected item, clamped to the scrollable range
            int itemsTargetTranslation = selectedItem2.getLeft() - scrollX - ((viewTotalWidth / 2) - (selectedItemWidth / 2));
            // Example: content 1000, useful width 600, scrollX 100 gives overflow 300; an item at
            // left 900, width 100 in a 600-wide view gives 900 - 100 - 250 = 550, clamped to 300,
            // so targetScrollX is 400. An item at left 50 gives -300, and 100 - min(100, 300) = 0.
            int targetScrollX = itemsTargetTranslation > 0
                    ? Math.min(itemsTargetTranslation, tempOverflowWidth) + scrollX
                    : scrollX - Math.min(scrollX, Math.abs(itemsTargetTranslation));
            // Position of the new item's padded left edge relative to the visible area after the
            // scroll; in the first example that is 900 + paddingLeft - 400.
            final int targetTranslationXWithNoOffsert = (selectedItem2.getLeft() + selectedItem2.getPaddingLeft()) - targetScrollX;
            // Ending a running set fires its onAnimationEnd, which removes its border view and
            // shows its selected tag before the new animation starts.
            if (this.animatorSet != null && this.animatorSet.isRunning()) {
                this.animatorSet.end();
            }
            if (lastItem != null) {
                // The old item's position uses the current scroll offset, because the bar has not
                // yet moved when the animation starts.
                final int lastTranslationX = (lastItem.getLeft() + lastItem.getPaddingLeft()) - scrollX;
                // Removes any border view left attached so that only one highlight exists at a
                // time.
                if (!(this.borderView == null || this.scrollView.getParent() == null)) {
                    ((ViewGroup) this.scrollView.getParent()).removeView(this.borderView);
                    this.borderView = null;
                }
                // Horizontal stretch from the old tag width to the new one; a 40px old tag and a
                // 60px new tag give 1.5.
                final float scale = (((float) this.selectedItem.getViewTag().getWidth()) * 1.0f) / ((float) lastItem.getViewTag().getWidth());
                this.animatorSet = new AnimatorSet();
                this.animatorSet.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (lastItem != null) {
                            QcscTitleBarLayout.this.borderView = QcscTitleBarLayout.this.createBorderView(lastItem.getViewTag().getWidth());
                            QcscTitleBarLayout.this.borderView.setTranslationX((float) lastTranslationX);
                            lastItem.getViewTag().setVisibility(4);
                        }
                        if (QcscTitleBarLayout.this.selectedItem != null) {
                            QcscTitleBarLayout.this.selectedItem.getViewTag().setVisibility(4);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (QcscTitleBarLayout.this.borderView != null) {
                            QcscTitleBarLayout.this.borderView.setTranslationX((float) targetTranslationXWithNoOffsert);
                            QcscTitleBarLayout.this.borderView.setScaleX(scale);
                            if (QcscTitleBarLayout.this.scrollView.getParent() != null) {
                                ((ViewGroup) QcscTitleBarLayout.this.scrollView.getParent()).removeView(QcscTitleBarLayout.this.borderView);
                            }
                            QcscTitleBarLayout.this.borderView = null;
                            if (QcscTitleBarLayout.this.selectedItem != null) {
                                QcscTitleBarLayout.this.selectedItem.getViewTag().setVisibility(0);
                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                // Moves the border horizontally between the two computed positions on each frame.
                ValueAnimator ofInt = ValueAnimator.ofInt(lastTranslationX, targetTranslationXWithNoOffsert);
                translationAnimator = ofInt;
                ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (QcscTitleBarLayout.this.borderView != null) {
                            QcscTitleBarLayout.this.borderView.setTranslationX((float) ((Integer) animation.getAnimatedValue()).intValue());
                        }
                    }
                });
                // Grows or shrinks the border from its starting width, set from the old tag,
                // toward the new tag's width.
                ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, scale);
                scaleAnimator = ofFloat;
                ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (QcscTitleBarLayout.this.borderView != null) {
                            QcscTitleBarLayout.this.borderView.setScaleX(((Float) animation.getAnimatedValue()).floatValue());
                        }
                    }
                });
                // Both animators share the 300 ms duration and ease-in-out curve, so position and
                // width finish together.
                this.animatorSet.setDuration(300);
                this.animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                this.animatorSet.playTogether(translationAnimator, scaleAnimator);
                this.animatorSet.start();
                return;
            }
            // First selection, with no previous item: the tag is shown at once without a border
            // animation.
            this.selectedItem.getViewTag().setVisibility(0);
            if (lastItem != null) {
                lastItem.getViewTag().setVisibility(4);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{lastItem, selectedItem2}, this, changeQuickRedirect, 8106149);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11998560)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11998560);
            return;
        }
        super.onDetachedFromWindow();
        if (this.animatorSet != null && this.animatorSet.isRunning()) {
            this.animatorSet.end();
        }
    }

    /**
     * Data for one tab: title is bound to the item view, and tabId is both its view id and the tag
     * read back on click.
     */
    public static class NaviTab {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String subtitle;
        public String title;
        public int tabId;

        public NaviTab(String title2, int tabId2, String subTitle) {
            if (!PatchProxy.isSupport(new Object[]{title2, new Integer(tabId2), subTitle}, this, changeQuickRedirect, 901135)) {
                this.title = title2;
                this.tabId = tabId2;
                this.subtitle = subTitle;
                return;
            }
            PatchProxy.accessDispatch(new Object[]{title2, new Integer(tabId2), subTitle}, this, changeQuickRedirect, 901135);
        }
    }

    /**
     * Receives the id of each newly selected tab and clicks on the left button.
     */
    public interface onItemSelectListener {
        void onItemSelected(int i);

        void onLeftClick();
    }

    /**
     * Receives clicks on the more button and on the dialog close button.
     */
    public interface onMoreClickListener {
        void onMoreClick();

        void onMoreDialogClose();
    }



}
