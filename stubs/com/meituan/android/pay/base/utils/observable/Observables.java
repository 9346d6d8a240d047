package com.meituan.android.pay.base.utils.observable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

// Stands in for the payment SDK's per-page observer registry: for each page (activity) and each
// observer type, the observers that subscribed, one per owner.
public final class Observables {
    private static final Map<Object, Observables> PAGES = new WeakHashMap<>();
    private final Map<Class<?>, Subject<?>> subjects = new HashMap<>();

    private Observables() {
    }

    public static synchronized Observables of(Object page) {
        Observables observables = PAGES.get(page);
        if (observables == null) {
            observables = new Observables();
            PAGES.put(page, observables);
        }
        return observables;
    }

    public static Observables get(Object page) {
        return of(page);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Subject<T> get(Class<T> type) {
        Subject<T> subject = (Subject<T>) subjects.get(type);
        if (subject == null) {
            subject = new Subject<>();
            subjects.put(type, subject);
        }
        return subject;
    }

    public <T> void register(Class<T> type, Object owner, T observer) {
        get(type).subscribe(owner, observer);
    }

    /** The observers of one type on one page. */
    public static final class Subject<T> {
        private final Map<Object, T> observers = new LinkedHashMap<>();

        public synchronized void subscribe(Object owner, T observer) {
            observers.put(owner, observer);
        }
    }
}
