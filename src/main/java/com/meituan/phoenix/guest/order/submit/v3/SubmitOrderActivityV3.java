/*
 * Hosts the order-submission screen. It inflates a data-bound layout, creates a
 * SubmitOrderPresenterImpl and hands each of the presenter's view models to the matching child
 * view. It then forwards activity results, resume, state save and state restore to that presenter.
 * A broadcast receiver is registered in onCreate and unregistered in onDestroy. It parses knb
 * messages into a guest list with Gson and hands the list to the guest view model's listener. Most
 * methods first ask PatchProxy whether it handles the call, and if it does they return without
 * running their own body.
 */
package com.meituan.phoenix.guest.order.submit.v3;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.translucent.TranslucentHelper;
import com.meituan.android.phoenix.atom.utils.ActivityUtils;
import com.meituan.android.phoenix.atom.utils.DensityUtils;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxActivitySubmitOrderV3Binding;
import com.meituan.phoenix.guest.order.submit.model.TravelerInfo;
import com.meituan.phoenix.guest.order.submit.v3.contract.SubmitOrderPresenter;
import com.meituan.phoenix.guest.order.submit.v3.contract.SubmitOrderView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SubmitOrderView so the presenter, which receives this activity in onCreate, can call
 * back into the screen.
 */
public class SubmitOrderActivityV3 extends BaseActivity implements SubmitOrderView {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Generated binding for the screen layout; it is set in onCreate and used there to attach each
     * child view's view model.
     */
    private PhxActivitySubmitOrderV3Binding binding;
    /**
     * Null until onCreate creates it, and it stays null if PatchProxy takes onCreate, so every
     * forwarding method checks it first.
     */
    private SubmitOrderPresenter presenter;
    /**
     * Made in the constructor so it exists before initBroadcast registers it; onDestroy must
     * unregister this same instance.
     */
    private BroadcastReceiver knbReceiver;

    public SubmitOrderActivityV3() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "13e639ae45f4bf0c1f2cb51a55dffd89", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "13e639ae45f4bf0c1f2cb51a55dffd89", new Class[0], Void.TYPE);
            return;
        }
        this.knbReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, quickRedirect, false, "8062df430bc9ff0ef3a1f6fd35566f80", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, quickRedirect, false, "8062df430bc9ff0ef3a1f6fd35566f80", new Class[]{Context.class, Intent.class}, Void.TYPE);
                } else if (intent != null && TextUtils.equals(intent.getAction(), "phx:com.meituan.phoenix.action.knb")) {
                    try {
                        String oldIntentData = intent.getStringExtra("data");
                        // A missing extra ends handling quietly; a string that is not JSON throws
                        // JSONException, which is caught below and printed.
                        if (oldIntentData == null) {
                            return;
                        }
                        // The payload is nested, for example
                        // {"type":9,"data":"{\"guestList\":[...]}"}. The outer object gives the
                        // type and an inner "data" string, and that inner string is parsed again
                        // to reach guestList.
                        JSONObject message = new JSONObject(oldIntentData);
                        // messages of type 9 carry the updated guest list
                        if (message.optInt("type", -1) == 9) {
                            // optString returns an empty string when the key is absent, so the
                            // isEmpty check skips type-9 messages that have no data.
                            String messageData = message.optString("data");
                            if (!TextUtils.isEmpty(messageData)) {
                                // A missing guestList also yields an empty string, which Gson
                                // turns into null, so the listener can receive null.
                                String intentData = new JSONObject(messageData).optString("guestList");
                                try {
                                    // The anonymous TypeToken subclass keeps the generic
                                    // List<TravelerInfo> type, so Gson builds TravelerInfo
                                    // elements instead of plain maps.
                                    List<TravelerInfo> guestList = new Gson().fromJson(intentData, new TypeToken<List<TravelerInfo>>() {
                                    }.getType());
                                    // Each link is checked because the presenter is null before
                                    // onCreate and its guest view model or listener may be null.
                                    // The casts rely on the presenter being the
                                    // SubmitOrderPresenterImpl created in onCreate.
                                    if (SubmitOrderActivityV3.this.presenter != null
                                            && ((SubmitOrderPresenterImpl) SubmitOrderActivityV3.this.presenter).guestViewModel != null
                                            && ((SubmitOrderPresenterImpl) SubmitOrderActivityV3.this.presenter).guestViewModel.guestListListener != null) {
                                        ((SubmitOrderPresenterImpl) SubmitOrderActivityV3.this.presenter).guestViewModel.guestListListener.onGuestListChanged(guestList);
                                    }
                                } catch (Exception e) {
                                    // a malformed guest list is ignored
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Errors in the outer or inner JSON only print a stack trace; Gson
                        // failures are swallowed by the inner catch, so a bad broadcast never
                        // reaches the listener.
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, "cfb04dcca109252ed5bf20482e8db1f7", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, "cfb04dcca109252ed5bf20482e8db1f7", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // The base class sees the result first; it then goes to the presenter, which maps request
        // codes to its own handling.
        super.onActivityResult(requestCode, resultCode, data);
        if (this.presenter != null) {
            this.presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        if (PatchProxy.isSupport(new Object[]{savedState}, this, quickRedirect, false, "e82c3940f10747236e53bfa2b02fdb9e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedState}, this, quickRedirect, false, "e82c3940f10747236e53bfa2b02fdb9e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedState);
        // Inflates the layout, sets it as the content view and returns the generated binding in
        // one step.
        this.binding = (PhxActivitySubmitOrderV3Binding) DataBindingUtil.setContentView(this, R.layout.phx_activity_submit_order_v3);
        // The presenter gets this activity as its SubmitOrderView; the cast on the next lines
        // depends on this concrete type.
        this.presenter = new SubmitOrderPresenterImpl(this);
        this.binding.setPresenter((SubmitOrderPresenterImpl) this.presenter);
        SubmitOrderPresenterImpl presenterImpl = (SubmitOrderPresenterImpl) this.presenter;
        // Each child view shares a view model object owned by the presenter, so changes the
        // presenter makes show up in the bound views.
        this.binding.houseInfoView.setViewModel(presenterImpl.houseInfoViewModel);
        this.binding.guestView.setViewModel(presenterImpl.guestViewModel);
        this.binding.priceView.setViewModel(presenterImpl.priceViewModel);
        this.binding.contactView.setViewModel(presenterImpl.contactViewModel);
        this.binding.ruleView.setViewModel(presenterImpl.ruleViewModel);
        this.binding.discountView.setViewModel(presenterImpl.discountViewModel);
        this.binding.bottomBarView.setViewModel(presenterImpl.bottomBarViewModel);
        // initialize runs only after every child view has its view model, so whatever it loads
        // lands in views that are already bound.
        this.presenter.initialize();
        setupViews();
        // Registration comes after the presenter exists, so a broadcast received from here on can
        // reach the guest listener.
        initBroadcast();
        translucentScreen();
        ActivityUtils.init(this);
    }

    /**
     * The PatchProxy check uses TranslucentHelper's hook with the helper as target. When no patch
     * claims it, the status bar is set to the light gray color and the helper then applies
     * translucency.
     */
    private void translucentScreen() {
        TranslucentHelper translucentHelper = new TranslucentHelper(this);
        // This is a color resource id, not an ARGB value; the helper receives the id.
        int color = R.color.phx_light_gray_f7f8fa;
        if (PatchProxy.isSupport(new Object[]{this, new Integer(color)}, translucentHelper, TranslucentHelper.changeQuickRedirect, false, "359c5b50d43bdaad4a4e2d8563e3b6da", 4611686018427387904L, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{this, new Integer(color)}, translucentHelper, TranslucentHelper.changeQuickRedirect, false, "359c5b50d43bdaad4a4e2d8563e3b6da", new Class[]{Activity.class, Integer.TYPE}, Void.TYPE);
        } else {
            translucentHelper.setStatusBarColor(this, color);
            translucentHelper.applyTranslucent(this);
        }
    }

    private void initBroadcast() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "45ca612b4fac03c6b20333da24d3c394", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "45ca612b4fac03c6b20333da24d3c394", new Class[0], Void.TYPE);
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("phx:com.meituan.phoenix.action.knb");
        // Registration goes through DensityUtils with a filter for the knb action only; onDestroy
        // removes the same receiver through DensityUtils.
        DensityUtils.registerReceiver(this, this.knbReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8eae88cadcb6ec06e32d9152794b5125", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8eae88cadcb6ec06e32d9152794b5125", new Class[0], Void.TYPE);
            return;
        }
        // After super.onDestroy, the activity leaves Messenger and the receiver is unregistered,
        // so no later message or broadcast reaches a destroyed screen.
        super.onDestroy();
        Messenger.getInstance().unregister(this);
        DensityUtils.unregisterReceiver(this, this.knbReceiver);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "b07d03e71cc069b5dc1396c3ccea0c63", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "b07d03e71cc069b5dc1396c3ccea0c63", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // On Android this runs after onCreate, so the presenter normally exists; the null check
        // covers a patched onCreate.
        super.onRestoreInstanceState(savedInstanceState);
        if (this.presenter != null) {
            this.presenter.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "646063aae88068b4dea16cc8a1bf3785", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "646063aae88068b4dea16cc8a1bf3785", new Class[0], Void.TYPE);
            return;
        }
        // The presenter resumes before super.onResume, so its refresh starts before the base
        // class's resume work.
        if (this.presenter != null) {
            this.presenter.resume();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, quickRedirect, false, "ad07d03b47e8a9834af48645aa7a41f1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, quickRedirect, false, "ad07d03b47e8a9834af48645aa7a41f1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The base class saves view state first; the presenter then adds its own keys to the same
        // bundle, which comes back in onRestoreInstanceState.
        super.onSaveInstanceState(outState);
        if (this.presenter != null) {
            this.presenter.saveState(outState);
        }
    }
}
