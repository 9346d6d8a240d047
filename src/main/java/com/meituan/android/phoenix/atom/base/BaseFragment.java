/*
 * Gives support fragments the lifecycle-bound Rx transform that BaseActivity offers, and also sets
 * up options-menu participation, the toolbar on the host activity and the translucent status bar.
 * getTransformer wraps a stream so that items arrive on the main thread, wait while the fragment
 * is not started, and stop at the fragment's DESTROY event. Each of its five methods first asks
 * PatchProxy whether a replacement is registered and, if so, dispatches to it instead of running
 * its own body.
 */
package com.meituan.android.phoenix.atom.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;

import com.meituan.android.phoenix.atom.IdRes;
import com.meituan.android.phoenix.atom.base.mvvm.contract.ContextTransformProvider;
import com.meituan.android.phoenix.atom.translucent.StatusBarTranslucentHelper;
import com.meituan.android.phoenix.atom.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class BaseFragment extends RxFragment implements ContextTransformProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1747714)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1747714);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without this call the fragment receives no options-menu callbacks.
        setHasOptionsMenu(true);
    }

    /**
     * Needs the fragment's view, so call it only after onCreateView has returned one. The host
     * must be an AppCompatActivity or the cast fails.
     */
    public void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12884305)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12884305);
            return;
        }
        Toolbar toolbar = (Toolbar) getView().findViewById(IdRes.toolbar);
        if (toolbar != null) {
            AppCompatActivity mainActivity = (AppCompatActivity) getActivity();
            mainActivity.setSupportActionBar(toolbar);
            mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mainActivity.getSupportActionBar().setHomeButtonEnabled(true);
            mainActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void applyTranslucent(View topView, @ColorRes int bgColorRes) {
        if (PatchProxy.isSupport(new Object[]{topView, new Integer(bgColorRes)}, this, changeQuickRedirect, 6943759)) {
            PatchProxy.accessDispatch(new Object[]{topView, new Integer(bgColorRes)}, this, changeQuickRedirect, 6943759);
            return;
        }
        // The helper sets up topView with the given background color resource, then the host
        // activity's status bar style is applied again.
        new StatusBarTranslucentHelper(this).setupWithFragment(this, topView, bgColorRes);
        StatusBarUtils.applyStatusBarStyle(getActivity());
    }

    @Override
    public Context getContext4() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8029558)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8029558);
        }
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public <T> Observable.Transformer<T, T> getTransformer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 64293)) {
            return (Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 64293);
        }
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Each composed stream gets its own shared lifecycle, which feeds both the event
                // pairing and the delay below.
                final Observable<FragmentEvent> sharedLifecycle = lifecycle().share();
                return observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .withLatestFrom(sharedLifecycle, new Func2<T, FragmentEvent, Pair<T, FragmentEvent>>() {
                            @Override
                            public Pair<T, FragmentEvent> call(T obj, FragmentEvent a) {
                                return new Pair<>(obj, a);
                            }
                        })
                        .delay(new Func1<Pair<T, FragmentEvent>, Observable<FragmentEvent>>() {
                            @Override
                            public Observable<FragmentEvent> call(Pair<T, FragmentEvent> pair) {
                                // FragmentEvent is ordered ATTACH, CREATE, CREATE_VIEW, START,
                                // RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH. Example: an
                                // item paired with DESTROY_VIEW is at or after STOP, so it waits
                                // for the next START, while one paired with RESUME is released at
                                // once.
                                if (pair.second.compareTo(FragmentEvent.START) < 0
                                        || pair.second.compareTo(FragmentEvent.STOP) >= 0) {
                                    return sharedLifecycle
                                            .filter(new Func1<FragmentEvent, Boolean>() {
                                                @Override
                                                public Boolean call(FragmentEvent event) {
                                                    return event == FragmentEvent.START;
                                                }
                                            })
                                            .take(1);
                                } else {
                                    return Observable.just(FragmentEvent.START);
                                }
                            }
                        })
                        .map(new Func1<Pair<T, FragmentEvent>, T>() {
                            @Override
                            public T call(Pair<T, FragmentEvent> pair) {
                                return pair.first;
                            }
                        })
                        .compose(BaseFragment.this.bindUntilEvent(FragmentEvent.DESTROY));
            }
        };
    }

}
