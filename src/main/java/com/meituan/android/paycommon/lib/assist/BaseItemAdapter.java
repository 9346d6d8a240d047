/*
 * Abstract base for Android list adapters that keep their rows in an ArrayList and leave building
 * each row's view to subclasses. The two-argument constructor first runs the one-argument one,
 * which creates an empty list and gets a LayoutInflater from the context, and then loads the given
 * items through setItems. setItems stores a copy and calls notifyDataSetChanged so the bound view
 * refreshes. getCount and getItem read that list, and getItemId returns the position as the id.
 * The constructors, setItems, getCount and getItem first ask Robust's PatchProxy whether a patch
 * handles the call; if one does, its result is used instead.
 */
package com.meituan.android.paycommon.lib.assist;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T> extends BaseAdapter {
    // Set by the Robust hotfix framework; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public ArrayList<T> items;
    public LayoutInflater inflater;

    public BaseItemAdapter(Context context, ArrayList<T> items) {
        // Runs first so the list, context and inflater exist before setItems replaces the list.
        this(context);
        if (PatchProxy.isSupport(new Object[]{context, items}, this, changeQuickRedirect, 1411746)) {
            PatchProxy.accessDispatch(new Object[]{context, items}, this, changeQuickRedirect, 1411746);
        } else {
            setItems(items);
        }
    }

    public BaseItemAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3828485)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3828485);
            // When a patch takes the call, none of the field setup below runs.
            return;
        }
        items = new ArrayList<>();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public void setItems(List<T> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, 10790802)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, 10790802);
            return;
        }
        // Here items is the parameter, so a null argument becomes an empty list and the adapter
        // shows zero rows.
        if (items == null) {
            items = new ArrayList<>();
        }
        // A new ArrayList is built from the argument, so later changes to the caller's list do not
        // reach the adapter until setItems is called again.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public ArrayList<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13078715)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13078715);
        }
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 172791)) {
            return (T) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 172791);
        }
        // Positions outside 0 to getCount() - 1 throw IndexOutOfBoundsException from
        // ArrayList.get.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
