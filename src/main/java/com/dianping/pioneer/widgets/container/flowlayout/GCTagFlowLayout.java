/*
 * Lays out tag items in a flow and lets the user check them, recording choices in a map from child
 * index to boolean. A tap is handled in two steps. First, onTouchEvent keeps a copy of the
 * ACTION_UP event. Then performClick finds the child under that point, toggles it according to the
 * choice mode, logs a tap event and notifies the listeners. checkedPositions and checkedCount are
 * shared state that toggleItem and selectSingle change, and that is written to and read back from
 * a Bundle when instance state is saved and restored. Every child is cast to TagItem, so only
 * TagItem children may be added.
 */
package com.dianping.pioneer.widgets.container.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dianping.pioneer.ResourceStyleable;
import com.dianping.widget.view.EventInfo;
import com.dianping.widget.view.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 封装了FlowLayout 用于显示标签
 */
public class GCTagFlowLayout extends FlowLayout {
    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Running count kept beside checkedPositions. toggleItem and selectSingle update it, and
     * restore reads it from the Bundle rather than recounting.
     */
    public int checkedCount;
    /**
     * One of the ListView choice-mode constants. In the unchecked branch of toggleItem, 0
     * (CHOICE_MODE_NONE) behaves like multiple selection.
     */
    public int choiceMode;
    /**
     * Keys are child indexes, and only true values are stored, because unchecking deletes the key.
     */
    public SparseBooleanArray checkedPositions;
    /**
     * Copy of the last ACTION_UP event, consumed and cleared by performClick.
     */
    public MotionEvent lastTouchEvent;

    public GCTagFlowLayout(Context context) {
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4707399)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4707399);
        }
    }

    public GCTagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16008622)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16008622);
        }
    }

    public GCTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] args = {context, attrs, defStyle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3215896)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3215896);
            return;
        }
        // Starts with nothing checked and choice mode 0, which is ListView.CHOICE_MODE_NONE.
        checkedCount = 0;
        choiceMode = 0;
        checkedPositions = new SparseBooleanArray();
        TypedArray arr = context.obtainStyledAttributes(attrs, ResourceStyleable.GCTagFlowLayout);
        arr.recycle();
    }

    @Override
    public void setNumLine(int numLine) {
        Object[] args = {numLine};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1723294)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1723294);
            return;
        }
        super.setNumLine(numLine);
    }

    @Override
    public int getLineCount() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4544298)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4544298);
        }
        return super.getLineCount();
    }

    /**
     * Makes tagItem the only checked item. With an empty map, the first block checks the item;
     * that leaves exactly one entry, so the second block also runs, unchecking and re-checking the
     * entry just added, and the end state is the same. With one entry, e.g. 2 checked and 5
     * tapped, child 2 is unchecked, key 2 is deleted and 5 is stored. With two or more entries,
     * neither block runs.
     */
    public final void selectSingle(TagItem tagItem, int position) {
        Object[] args = {tagItem, position};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14506911)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14506911);
            return;
        }
        if (checkedPositions.size() == 0) {
            tagItem.setChecked(true);
            checkedPositions.put(position, true);
            checkedCount = 1;
        }
        if (checkedPositions.size() == 1) {
            // The old item is looked up by using its stored key as a child index, so keys must
            // match child order.
            TagItem checkedItem = (TagItem) getChildAt(checkedPositions.keyAt(0));
            if (checkedItem != null) {
                checkedItem.setChecked(false);
            }

            checkedPositions.delete(checkedPositions.keyAt(0));
            tagItem.setChecked(true);
            checkedPositions.put(position, true);
            checkedCount = 1;
        }
    }

    public final void toggleItem(TagItem tagItem, int position) {
        Object[] args = {tagItem, position};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9584641)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9584641);
            return;
        }
        // In single mode both branches call selectSingle, so tapping an already checked item keeps
        // it checked. In other modes a checked item is unchecked and the count drops.
        if (!tagItem.isChecked()) {
            if (choiceMode == ListView.CHOICE_MODE_SINGLE) {
                selectSingle(tagItem, position);
            } else if (choiceMode == ListView.CHOICE_MODE_MULTIPLE || choiceMode == ListView.CHOICE_MODE_NONE) {
                tagItem.setChecked(true);
                checkedPositions.put(position, true);
                checkedCount++;
            }
        } else {
            if (choiceMode == ListView.CHOICE_MODE_SINGLE) {
                selectSingle(tagItem, position);
            } else {
                tagItem.setChecked(false);
                checkedPositions.delete(position);
                checkedCount--;
            }
        }
    }

    /**
     * Returns the first visible child whose hit rectangle, in this layout's coordinates, contains
     * (x, y), or null if none does. Coordinates from this view's own touch events use that same
     * space.
     */
    public final TagItem findChildAt(int x, int y) {
        Object[] args = {x, y};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4131333)) {
            return (TagItem) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4131333);
        }
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TagItem child = (TagItem) getChildAt(i);

            // GONE children are not laid out, so their rectangles could match a hidden tag.
            if (child.getVisibility() == View.GONE) continue;

            Rect hitRect = new Rect();
            child.getHitRect(hitRect);

            if (hitRect.contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Finds the child by identity and returns its index, or -1 when the view is null or not a
     * child.
     */
    public final int indexOfView(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2182012)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2182012);
        }
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == view) {
                return i;
            }
        }
        return -1;
    }

    public int getCheckedItemCount() {
        return checkedCount;
    }

    public SparseBooleanArray getCheckedItemPositions() {
        return checkedPositions;
    }

    /**
     * Returns the single checked key, or -1 when the mode is not single or the map does not hold
     * exactly one entry.
     */
    public int getCheckedItemPosition() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2101110)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2101110);
        }
        if (choiceMode == ListView.CHOICE_MODE_SINGLE) {
            if (checkedPositions == null || checkedPositions.size() != 1) {
                return -1;
            }
            return checkedPositions.keyAt(0);
        }

        return -1;
    }

    public int getChoiceMode() {
        return choiceMode;
    }

    /**
     * Changing the mode leaves existing checks alone. Switching to single with several items
     * checked keeps them all, getCheckedItemPosition then returns -1, and selectSingle does
     * nothing.
     */
    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {widthMeasureSpec, heightMeasureSpec};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11639878)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11639878);
            return;
        }
        // A TagItem whose inner tag view is GONE is hidden itself before measuring, so the flow
        // reserves no space for it. This method never makes such a wrapper visible again.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TagItem childView = (TagItem) getChildAt(i);
            if (childView.getVisibility() != GONE && childView.getTagView().getVisibility() == GONE) {
                childView.setVisibility(GONE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Object[] args = {state};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16364297)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16364297);
            return;
        }
        // Only a Bundle is unpacked. The parent's own state is nested under "key_default" and is
        // passed on after the checks are restored.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            checkedCount = bundle.getInt("key_checked_count");
            choiceMode = bundle.getInt("key_choice_mode");
            String positionString = bundle.getString("key_checked_positions");
            if (!TextUtils.isEmpty(positionString)) {
                // split takes a regex, so the pipe must be escaped: "1|4" yields 1 and 4.
                String[] splitPos = positionString.split("\\|");
                for (String pos : splitPos) {
                    int position = Integer.parseInt(pos);
                    if (checkedPositions != null) {
                        // In single mode each restored position replaces the one before it, so
                        // only the last saved position stays checked.
                        if (choiceMode == ListView.CHOICE_MODE_SINGLE && checkedPositions.size() == 1) {
                            ((TagItem)getChildAt(checkedPositions.keyAt(0))).setChecked(false);
                            checkedPositions.clear();
                        }
                        TagItem child = (TagItem) getChildAt(position);
                        // Positions with no child yet are skipped, so restoring before children
                        // are added checks nothing, while checkedCount still holds the saved
                        // number.
                        if (child != null) {
                            child.setChecked(true);
                            checkedPositions.put(position, true);
                        }
                    }
                }
            }
            super.onRestoreInstanceState(bundle.getParcelable("key_default"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12932443)) {
            return (Parcelable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12932443);
        }
        Bundle bundle = new Bundle();
        // The parent's state is nested so that onRestoreInstanceState can hand it back unchanged.
        bundle.putParcelable("key_default", super.onSaveInstanceState());
        String positionString = "";
        if (checkedPositions.size() > 0) {
            // Keys are joined with "|" and the trailing separator is dropped: keys 1 and 4 build
            // "1|4|", then "1|4". With nothing checked the string stays empty and restore skips
            // parsing.
            for (int i = 0; i < checkedPositions.size(); i++) {
                int key = checkedPositions.keyAt(i);
                positionString += key + "|";
            }
            positionString = positionString.substring(0, positionString.length() - 1);
        }
        bundle.putString("key_checked_positions", positionString);
        bundle.putInt("key_checked_count", checkedCount);
        bundle.putInt("key_choice_mode", choiceMode);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] args = {event};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10427771)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10427771);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The framework recycles dispatched events, so a copy is kept for performClick, which
            // runs after ACTION_UP.
            lastTouchEvent = MotionEvent.obtain(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1094963)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1094963);
        }

        // Without a stored touch, e.g. for a programmatic click, there is no point to hit-test, so
        // only the default click runs.
        if (lastTouchEvent == null) {
            return super.performClick();
        }
        int x = (int) lastTouchEvent.getX();
        int y = (int) lastTouchEvent.getY();
        // Cleared so that each ACTION_UP drives at most one toggle.
        lastTouchEvent = null;

        TagItem item = findChildAt(x, y);
        // position is -1 when no child was hit, but it is used only when item is non-null.
        int position = indexOfView(item);
        if (item != null) {
            toggleItem(item, position);
            // The listener receives the state after toggleItem; a missing key reads as false.
            if (checkedStateListener != null) {
                if (item.clickInfo == null) {
                    item.clickInfo = new EventInfo();
                }
                // The tap is logged with the child index unless clickInfo already carries an
                // index.
                if (item.clickInfo.index == null) {
                    item.clickInfo.index = position;
                }
                EventTracker.getInstance().trackEvent(item.getContext(), EventTracker.getInstance().getElementId(item), item.clickInfo, "tap");
                checkedStateListener.onItemCheckedStateChanged(item.getTagView(), position, checkedPositions.get(position, false));
            }
            if (tagClickListener != null) {
                if (item.clickInfo == null) {
                    item.clickInfo = new EventInfo();
                }
                if (item.clickInfo.index == null) {
                    item.clickInfo.index = position;
                }
                EventTracker.getInstance().trackEvent(item.getContext(), EventTracker.getInstance().getElementId(item), item.clickInfo, "tap");
                // The tag listener's result becomes the click result, and the default click
                // handling is skipped.
                return tagClickListener.onTagClick(item.getTagView(), position, this);
            }
        }
        return super.performClick();
    }

    public OnItemCheckedStateChangedListener checkedStateListener;

    public void setOnItemCheckedStateChangedListener(OnItemCheckedStateChangedListener listener) {
        Object[] args = {listener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6464913)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6464913);
            return;
        }
        checkedStateListener = listener;
        if (checkedStateListener != null) {
            // The view must be clickable to receive the touches that reach performClick. A null
            // listener leaves clickability as it was.
            setClickable(true);
        }
    }

    public interface OnItemCheckedStateChangedListener {

        void onItemCheckedStateChanged(View itemView, int position, boolean checked);

    }

    public OnTagClickListener tagClickListener;

    public void setOnTagClickListener(OnTagClickListener listener) {
        Object[] args = {listener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 946225)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 946225);
            return;
        }
        this.tagClickListener = listener;
        if (this.tagClickListener != null) {
            // As with the checked-state listener, a tag listener makes the layout clickable so
            // taps reach performClick.
            setClickable(true);
        }
    }

    public interface OnTagClickListener {

        boolean onTagClick(View view, int position, FlowLayout parent);

    }

    public void setAdapter(TagAdapter adapter) {
        Object[] args = {adapter};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6981393)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6981393);
        }
    }

    public void setCheckedList(SparseBooleanArray checkedArray) {
        Object[] args = {checkedArray};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8133275)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8133275);
        }
    }

    public void setItemChecked(int position) {
        Object[] args = {position};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5912023)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5912023);
        }
    }
}
