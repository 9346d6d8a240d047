/*
 * Lays out PayTypeAdapter rows as plain children of a vertical LinearLayout instead of a recycling
 * list. A caller sets the adapter and, if it wants clicks, the item listener, then calls
 * fillViews, which asks the adapter for every row and appends it. addItem appends any other view
 * directly. reset drops the adapter and listener references but leaves the children already added.
 */
package com.meituan.android.barcodecashier.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.barcodecashier.barcode.adapter.PayTypeAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LinearLayoutForListView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PayTypeAdapter adapter;
    public OnItemClickListener onItemClickListener = null;

    public LinearLayoutForListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy.isSupport finds a redirect for this method, the call goes to
        // PatchProxy.accessDispatch and the rest of the body is skipped; every method with this
        // check works the same way.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 10378574)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 10378574);
            return;
        }
        setOrientation(VERTICAL);
    }

    public void reset() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4056466)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4056466);
            return;
        }

        // Only the references are cleared; rows already added stay, and their click handlers
        // become no-ops because they read the listener field at click time.
        if (adapter != null) {
            adapter = null;
        }
        if (onItemClickListener != null) {
            onItemClickListener = null;
        }
    }

    public void fillViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11601733)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11601733);
            return;
        }

        // Requires a non-null adapter set through setAdapter; existing children are kept and new
        // rows are appended after them.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A null convertView means the adapter builds a fresh view for each position.
            final View child = adapter.getView(i, null, this);
            if (onItemClickListener != null) {
                // Clicks are wired only if a listener is already set when fillViews runs; the tag
                // carries the row index, e.g. the third row gets tag 2.
                child.setTag(i);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again because reset or setOnItemClickListener(null) may clear
                        // the listener after the row was wired.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(child, (int) v.getTag());
                        }
                    }
                });
            }
            addView(child);
        }

    }

    public void addItem(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12087714)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12087714);
            return;
        }
        addView(view);
    }

    public void setAdapter(PayTypeAdapter adpt) {
        adapter = adpt;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }
}
