/*
 * Supplies the RxJava transformer applied to a prefetch observable. createTransformer ignores its
 * config and always returns a pass-through.
 */
package com.meituan.android.phoenix.atom.mrn.prefetch.extra;

import com.meituan.android.phoenix.atom.mrn.prefetch.PrefetchConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class PrefetchTransformerFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Observable.Transformer<Object, Object> createTransformer(PrefetchConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, null, changeQuickRedirect, 14366525)) {
            return (Observable.Transformer<Object, Object>) PatchProxy.accessDispatch(new Object[]{config}, null, changeQuickRedirect, 14366525);
        }
        return new PassThroughTransformer();
    }

    /**
     * Hands back the upstream observable itself, so composing it adds no operators and leaves
     * emissions, errors and threading unchanged.
     */
    public static class PassThroughTransformer implements Observable.Transformer<Object, Object> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Observable<Object> call(Observable<Object> objectObservable) {
            return objectObservable;
        }
    }
}
