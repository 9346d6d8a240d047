/*
 * A LoopView subclass driven by React Native. A selection from JS is staged by setStagedSelection
 * and applied once by applyPendingSelection, which clears the stage. Every requestLayout also
 * posts layoutRunnable, which measures and lays the view out again at its current bounds.
 * setOnSelectListener installs a LoopView item listener only when no listener is set. That item
 * listener reads the listener field on each selection, so a listener swapped in later gets events
 * without a new registration.
 */
package com.meituan.phoenix.mrn.wheel;

import android.content.Context;
import android.support.annotation.Nullable;

import com.meituan.android.phoenix.atom.common.view.picker.view.LoopView;
import com.meituan.android.phoenix.atom.common.view.picker.view.OnItemSelectedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WheelView extends LoopView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor and reused by every requestLayout call.
     */
    public Runnable layoutRunnable;
    @Nullable
    public OnSelectListener listener;
    @Nullable
    public Integer pendingSelection;

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public WheelView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6904958)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6904958);
            return;
        }
        // re-measure and re-layout after each layout request
        this.layoutRunnable = new Runnable() {
            @Override
            public void run() {
                // 1073741824 is MeasureSpec.EXACTLY, so the view is measured at exactly its
                // current width and height.
                WheelView.this.measure(MeasureSpec.makeMeasureSpec(WheelView.this.getWidth(), 1073741824), MeasureSpec.makeMeasureSpec(WheelView.this.getHeight(), 1073741824));
                WheelView.this.layout(WheelView.this.getLeft(), WheelView.this.getTop(), WheelView.this.getRight(), WheelView.this.getBottom());
            }
        };
        initView();
        setTextEllipsisLen(100);
    }

    public void setStagedSelection(int selection) {
        if (PatchProxy.isSupport(new Object[]{new Integer(selection)}, this, changeQuickRedirect, 324778)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(selection)}, this, changeQuickRedirect, 324778);
        } else {
            this.pendingSelection = Integer.valueOf(selection);
        }
    }

    public void applyPendingSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11535487)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11535487);
        } else if (this.pendingSelection != null) {
            // The position is set only when it differs; for example, with 3 pending and index 3
            // selected, no call is made, but the stage is still cleared.
            if (this.pendingSelection.intValue() != getSelectedIndex()) {
                setSelectedPosition(this.pendingSelection);
            }
            this.pendingSelection = null;
        }
    }

    @Override
    public void requestLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5373400)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5373400);
            return;
        }
        super.requestLayout();
        // post queues the runnable on the view's message queue, so the re-measure happens after
        // this request returns.
        post(this.layoutRunnable);
    }

    public void setOnSelectListener(@Nullable OnSelectListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 8710771)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 8710771);
            return;
        }
        // The LoopView listener is installed only while the field is null; replacing one non-null
        // listener with another just swaps the field.
        if (this.listener == null) {
            setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(String string, int i) {
                    // The field is read again at each selection, so setting it to null stops
                    // forwarding without removing the LoopView listener.
                    if (WheelView.getSelectListenerOf(WheelView.this) != null) {
                        WheelView.getSelectListenerOf(WheelView.this).onSelect(i);
                    }
                }
            });
        }
        this.listener = listener;
    }

    public static OnSelectListener getSelectListenerOf(WheelView wheelView) {
        return wheelView.listener;
    }

    @Nullable
    public OnSelectListener getOnSelectListener() {
        return this.listener;
    }
}
