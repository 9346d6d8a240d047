/*
 * Keeps one process-wide filter of int hashes, where add records a hash and isHit asks the
 * underlying BloomFilter whether it contains it. The single instance is built when InstanceHolder
 * is first initialized, which the JVM does once under its class-initialization lock, so
 * getInstance needs no explicit locking.
 */
package com.meituan.android.paladin;

import android.support.annotation.Keep;

import com.meituan.android.paladin.filter.BloomFilter;
import com.meituan.android.paladin.filter.HashProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PaladinFilter implements HitFilter {
    /**
     * Read only once, by the constructor of the single instance, so changing these static fields
     * after the instance exists has no effect on its filter.
     */
    public static int defaultCapacity = 30000;
    public static double falsePositiveRate = 0.001;
    public BloomFilter<Integer> filter;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final PaladinFilter getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7729869)) {
            return (PaladinFilter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7729869);
        }
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public static final PaladinFilter instance;

        public static PaladinFilter getInstance() {
            return instance;
        }

        static {
            // Runs on the first access to InstanceHolder, normally the first getInstance call.
            PaladinFilter paladinFilter = new PaladinFilter();
            instance = paladinFilter;
        }
    }

    private PaladinFilter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6323161)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6323161);
            return;
        }
        this.filter = BloomFilter.create(HashProvider.create(), defaultCapacity, falsePositiveRate);
    }

    @Keep
    public void add(int hash) {
        if (PatchProxy.isSupport(new Object[]{new Integer(hash)}, this, changeQuickRedirect, 6125222)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(hash)}, this, changeQuickRedirect, 6125222);
            return;
        }
        // The int is boxed to Integer because the filter is typed on Integer.
        this.filter.add(Integer.valueOf(hash));
    }

    @Keep
    public boolean isHit(int hash) {
        if (PatchProxy.isSupport(new Object[]{new Integer(hash)}, this, changeQuickRedirect, 10089345)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(hash)}, this, changeQuickRedirect, 10089345)).booleanValue();
        }
        return this.filter.contains(Integer.valueOf(hash));
    }
}
