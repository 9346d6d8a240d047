/*
 * Wraps another PagerAdapter and forwards each PagerAdapter call to it unchanged, so a ViewPager
 * can be given this wrapper while the delegate supplies the pages, keys, titles, widths and saved
 * state. Every method first asks PatchProxy.isSupport, with the static changeQuickRedirect and its
 * own numeric id, whether a replacement is registered. When one is, accessDispatch runs instead
 * and its boxed result is returned. Otherwise the delegate's result is returned as is. Observer
 * registration is forwarded too, so data-change notifications travel through the delegate's
 * observable rather than the wrapper's.
 */
package com.sankuai.xm.imui.common.view.rtlviewpager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RtlPagerAdapter extends PagerAdapter {
    /**
     * Shared by all instances. Each method passes it, with an id unique to that method, to
     * PatchProxy.isSupport. A true answer means the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and reassignable. Replacing it reroutes every later call, but observers registered
     * earlier stay attached to the previous adapter.
     */
    @NonNull
    public PagerAdapter delegate;

    public RtlPagerAdapter(@NonNull PagerAdapter delegate) {
        Object[] objArr = {delegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // On the dispatched path the early return skips the assignment below, so the field is set
        // only by the normal path.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 614240)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 614240);
            return;
        }
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Positions are not remapped: a delegate with 3 pages yields positions 0, 1 and 2 in the
        // delegate's own order.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5522573) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5522573)).intValue() : this.delegate.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The key object returned here comes from the delegate. destroyItem, isViewFromObject and
        // setPrimaryItem hand that same object back to the delegate untouched, so it always sees
        // its own keys.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4568976) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4568976) : this.delegate.instantiateItem(viewGroup, i);
    }

    @Override // android.support.v4.view.PagerAdapter
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Object[] objArr = {viewGroup, new Integer(i), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5489919)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5489919);
        } else {
            this.delegate.destroyItem(viewGroup, i, obj);
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public void finishUpdate(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2614511)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2614511);
        } else {
            this.delegate.finishUpdate(viewGroup);
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getItemPosition(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The delegate's POSITION_UNCHANGED, POSITION_NONE or new index is passed through without
        // adjusting for any wrapping.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6821748) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6821748)).intValue() : this.delegate.getItemPosition(obj);
    }

    @Override // android.support.v4.view.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        Object[] objArr = {view, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8751125) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8751125)).booleanValue() : this.delegate.isViewFromObject(view, obj);
    }

    @Override // android.support.v4.view.PagerAdapter
    public void notifyDataSetChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16680718)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16680718);
        } else {
            // Because registerDataSetObserver forwards to the delegate, the pager's observers are
            // held by the delegate. Notifying through the delegate is what reaches them, since the
            // wrapper's own observable has none registered.
            this.delegate.notifyDataSetChanged();
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        Object[] objArr = {dataSetObserver};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12355751)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12355751);
        } else {
            // The observer is stored on the delegate, not on this wrapper. Removing it later only
            // works while the same delegate is still in the field, because unregister forwards to
            // whatever adapter the field then holds.
            this.delegate.registerDataSetObserver(dataSetObserver);
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        Object[] objArr = {parcelable, classLoader};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15887175)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15887175);
        } else {
            // The parcelable is the one the delegate produced in saveState, so the delegate must
            // be able to read its own format back. A null from saveState is passed through here as
            // well.
            this.delegate.restoreState(parcelable, classLoader);
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public Parcelable saveState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6305030) ? (Parcelable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6305030) : this.delegate.saveState();
    }

    @Override // android.support.v4.view.PagerAdapter
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        Object[] objArr = {viewGroup, new Integer(i), obj};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12771922)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12771922);
        } else {
            this.delegate.setPrimaryItem(viewGroup, i, obj);
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public void startUpdate(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14439077)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14439077);
        } else {
            this.delegate.startUpdate(viewGroup);
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        Object[] objArr = {dataSetObserver};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9391595)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9391595);
        } else {
            this.delegate.unregisterDataSetObserver(dataSetObserver);
        }
    }

    @Override // android.support.v4.view.PagerAdapter
    public float getPageWidth(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5122461)) {
            // The boxed Float from the dispatch is unboxed. Otherwise the delegate gives the
            // page's width as a fraction of the pager's width, with 1.0f meaning one full page.
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5122461)).floatValue();
        }
        return this.delegate.getPageWidth(i);
    }

    @Override // android.support.v4.view.PagerAdapter
    public CharSequence getPageTitle(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10872058) ? (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10872058) : this.delegate.getPageTitle(i);
    }

    @NonNull
    public PagerAdapter getDelegate() {
        // Returns the current delegate instance itself, so callers can reach the wrapped adapter's
        // own API.
        return this.delegate;
    }
}
