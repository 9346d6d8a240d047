/*
 * Publishes each lifecycle callback of a plain support fragment as a FragmentEvent on a
 * BehaviorSubject, so a subscriber that joins late first receives the most recent event. Events
 * for entering a state are sent after the super call, and events for leaving one are sent before
 * it, so listeners react to teardown while the fragment is still in its earlier state. The
 * constructor and each callback first defer to PatchProxy when it reports a replacement.
 */
package com.meituan.android.phoenix.atom.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;

import rx.subjects.BehaviorSubject;

public class LifecycleFragment extends Fragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts with no value, so subscribers that join before onAttach receive nothing until ATTACH.
     */
    public BehaviorSubject<FragmentEvent> lifecycleSubject;

    public LifecycleFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13044456)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13044456);
            return;
        }
        lifecycleSubject = BehaviorSubject.create();
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13899676)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13899676);
            return;
        }
        super.onAttach(context);
        // Sent after super so subscribers see a fragment that is already attached.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13447953)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13447953);
            return;
        }
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12395546)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12395546);
            return;
        }
        // Sent before super so that work done by subscribers runs before the fragment's own
        // destruction.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6060316)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6060316);
            return;
        }
        // Published before the view is torn down, while subscribers can still reach it.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5553085)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5553085);
            return;
        }
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2714401)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2714401);
            return;
        }
        // PAUSE, like the other leaving events, is published before the super call.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6549855)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6549855);
            return;
        }
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12787940)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12787940);
            return;
        }
        super.onStart();
        // START follows super.onStart, as do the other entering events.
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13028662)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13028662);
            return;
        }
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 3754340)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 3754340);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW is sent once the view passed in exists.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }
}
