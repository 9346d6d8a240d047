package com.meituan.phoenix.base;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

/**
 * A page's load state, which the page's status view shows: a page makes its own (an anonymous
 * subclass) and passes the state's status on as its content loads.
 */
public abstract class PageViewModel {
    public final PageState presenter = new PageState();

    /** The status of the page's content; the status view is visible while it is not NORMAL. */
    public static class PageState {
        public enum Status {
            NORMAL, LOADING, API_ERROR
        }

        public final ObservableField<Status> marketInfo = new ObservableField<>(Status.NORMAL);
        public final ObservableBoolean visible = new ObservableBoolean(false);
        public Context context;

        public PageState() {
            marketInfo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    visible.set(marketInfo.get() != Status.NORMAL);
                }
            });
        }
    }
}
