/*
 * Runs the full-screen filter conditions page: start() opens it with an optional FilterParameter
 * extra, and onCreate shows the data-bound layout, sets up the toolbar and the five filter lists,
 * then hands control to a ConditionFilterPresenter. Menu actions either close the page or run the
 * presenter's clear action. When the activity is destroyed, it converts the presenter's current
 * condition into a FilterParameter, posts whether any condition is set to Messenger under the
 * presenter's event key, and then unregisters itself. Every method first asks PatchProxy whether a
 * patch replaces it and, if so, dispatches there and skips its own body.
 */
package com.meituan.phoenix.guest.product.list.filter.codition.v2;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.utils.ActivityTransitions;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.model.product.detail.FilterParameter;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ActivityConditionFilterBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

public class ConditionFilterActivity extends BaseActivity implements ConditionFilterContract.ConditionFilterView {
    /**
     * Static hook passed to every PatchProxy check in this class; the inlined presenter steps use
     * the presenter's own hook instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreate from the inflated layout; gives access to the five filter lists and
     * receives the presenter.
     */
    public ActivityConditionFilterBinding binding;
    /**
     * Created in onCreate with this activity as its view; onOptionsItemSelected uses it without a
     * null check, while onDestroy checks for null first.
     */
    public ConditionFilterPresenter presenter;

    public ConditionFilterActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b66b20037d07755ceeb59dd35de50a46", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b66b20037d07755ceeb59dd35de50a46", new Class[0], Void.TYPE);
        }
    }

    /**
     * Opens the page from another activity; a null filterParameter adds no extra, so the page then
     * starts without anything under extra_key_start_param.
     */
    public static void start(Activity activity, FilterParameter filterParameter) {
        if (PatchProxy.isSupport(new Object[]{activity, filterParameter}, null, changeQuickRedirect, true, "f2554d23c60eb9a2d714dacfd621f44b", 4611686018427387904L, new Class[]{Activity.class, FilterParameter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, filterParameter}, null, changeQuickRedirect, true, "f2554d23c60eb9a2d714dacfd621f44b", new Class[]{Activity.class, FilterParameter.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, ConditionFilterActivity.class);
        if (filterParameter != null) {
            intent.putExtra("extra_key_start_param", filterParameter);
        }
        activity.startActivity(intent);
        // The open transition is applied to the calling activity right after startActivity,
        // pairing with the close transition applied in close().
        ActivityTransitions.applyOpenTransition(activity);
    }

    @Override
    public final void close() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ca3a2647cb21706ad610e8a8cd342f05", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ca3a2647cb21706ad610e8a8cd342f05", new Class[0], Void.TYPE);
            return;
        }
        finish();
        ActivityTransitions.applyCloseTransition(this);
    }

    @Override
    public final void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5bbb8ac8b456c59ef4e5ba209cc43f62", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5bbb8ac8b456c59ef4e5ba209cc43f62", new Class[0], Void.TYPE);
            return;
        }
        // The toolbar becomes the support action bar with up navigation on and the title hidden,
        // so the close icon acts as the home item handled in onOptionsItemSelected.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.phx_ic_close_black);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c7751a89d4825117c4917ac81b71d4a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c7751a89d4825117c4917ac81b71d4a", new Class[0], Void.TYPE);
            return;
        }
        // After the default back handling, close() still runs so the close transition is applied.
        super.onBackPressed();
        close();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "be0174fa105cd845f51076222eb66dbc", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "be0174fa105cd845f51076222eb66dbc", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // DataBindingUtil both shows the layout and returns the generated binding, which is kept
        // for the list setup and the presenter.
        this.binding = (ActivityConditionFilterBinding) DataBindingUtil.setContentView(this, R.layout.phx_activity_condition_filter);
        // View setup is itself a patchable step: with a patch it is dispatched, otherwise the
        // toolbar is set up and each of the five filter lists is prepared the same way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8bcd75ba534d6d8538ff7eecaee1846", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8bcd75ba534d6d8538ff7eecaee1846", new Class[0], Void.TYPE);
        } else {
            initToolbar();
            // Each list drops focus, cannot take focus in touch mode and has nested scrolling off,
            // so it does not grab focus when the page opens and does not pass scroll gestures to a
            // nested scrolling parent.
            this.binding.firstFilterList.clearFocus();
            this.binding.firstFilterList.setNestedScrollingEnabled(false);
            this.binding.firstFilterList.setFocusableInTouchMode(false);
            this.binding.secondFilterList.clearFocus();
            this.binding.secondFilterList.setNestedScrollingEnabled(false);
            this.binding.secondFilterList.setFocusableInTouchMode(false);
            this.binding.thirdFilterList.clearFocus();
            this.binding.thirdFilterList.setNestedScrollingEnabled(false);
            this.binding.thirdFilterList.setFocusableInTouchMode(false);
            this.binding.fourthFilterList.clearFocus();
            this.binding.fourthFilterList.setNestedScrollingEnabled(false);
            this.binding.fourthFilterList.setFocusableInTouchMode(false);
            this.binding.fifthFilterList.clearFocus();
            this.binding.fifthFilterList.setNestedScrollingEnabled(false);
            this.binding.fifthFilterList.setFocusableInTouchMode(false);
        }
        // The presenter is created after the binding so it can be set on the binding before init()
        // runs.
        this.presenter = new ConditionFilterPresenter(this);
        this.binding.setPresenter(this.presenter);
        this.presenter.init();
    }

    @Override
    public void onDestroy() {
        // Receives whether any condition is set, from either the patched check or the inline one.
        boolean z;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1ce06a3c742c9221262e3cc88c86b94", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1ce06a3c742c9221262e3cc88c86b94", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        if (this.presenter != null) {
            // This block is the presenter's notify step inlined here, guarded by the presenter's
            // own patch hook.
            ConditionFilterPresenter conditionFilterPresenter = this.presenter;
            if (PatchProxy.isSupport(new Object[0], conditionFilterPresenter, ConditionFilterPresenter.changeQuickRedirect, false, "5cc1e3bfeb041c03a39c4de84d005a16", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], conditionFilterPresenter, ConditionFilterPresenter.changeQuickRedirect, false, "5cc1e3bfeb041c03a39c4de84d005a16", new Class[0], Void.TYPE);
            } else {
                Messenger messenger = Messenger.getInstance();
                // The presenter's current condition is converted to the FilterParameter shape that
                // the check below inspects.
                FilterParameter filterParameter = conditionFilterPresenter.toFilterParameter(conditionFilterPresenter.currentCondition);
                // Tell listeners whether any filter condition is set
                if (PatchProxy.isSupport(new Object[]{filterParameter}, conditionFilterPresenter, ConditionFilterPresenter.changeQuickRedirect, false, "c585eaa28515adaa5e72a96a24722049", 4611686018427387904L, new Class[]{FilterParameter.class}, Boolean.TYPE)) {
                    z = ((Boolean) PatchProxy.accessDispatch(new Object[]{filterParameter}, conditionFilterPresenter, ConditionFilterPresenter.changeQuickRedirect, false, "c585eaa28515adaa5e72a96a24722049", new Class[]{FilterParameter.class}, Boolean.TYPE)).booleanValue();
                } else {
                    // A null parameter gives false. Otherwise true comes from any non-empty rent
                    // type, layout room, product type or facility list, a min check-in number
                    // other than 0, a min price other than 0, or a max price other than -1; e.g.
                    // minPrice 0, maxPrice -1 and empty lists give false, while maxPrice 500 gives
                    // true.
                    z = filterParameter != null && (!CollectionUtils.isEmpty(filterParameter.rentTypeList) || ((filterParameter.minCheckInNumber != null && filterParameter.minCheckInNumber.intValue() != 0) || ((filterParameter.minPrice != null && filterParameter.minPrice.intValue() != 0) || ((filterParameter.maxPrice != null && filterParameter.maxPrice.intValue() != -1) || (!CollectionUtils.isEmpty(filterParameter.layoutRoomList) || (!CollectionUtils.isEmpty(filterParameter.productTypeList) || (!CollectionUtils.isEmpty(filterParameter.facilities) || !CollectionUtils.isEmpty(filterParameter.rentTypeList))))))));
                }
                // Listeners keyed on ConditionFilterPresenter.eventKey receive only a Boolean, not
                // the FilterParameter itself.
                messenger.post(Boolean.valueOf(z), ConditionFilterPresenter.eventKey);
            }
        }
        // Unregistering comes after the post and runs even without a presenter, so the activity is
        // always removed from Messenger.
        Messenger.getInstance().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "f0b099f85411349acc4629e5113ae6f5", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "f0b099f85411349acc4629e5113ae6f5", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.menu_condition_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "f5c2e5514e5da7726aa011e517c00599", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "f5c2e5514e5da7726aa011e517c00599", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The home item comes from the toolbar's close icon and closes the page; action_clear runs
        // the presenter's clear command. Either way the item is still passed to super, whose
        // result is returned.
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            close();
        } else if (itemId == R.id.action_clear) {
            this.presenter.clearAction.execute();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e68937436f479bb396a0e4072b69fc6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e68937436f479bb396a0e4072b69fc6", new Class[0], Void.TYPE);
            return;
        }
        // A page view is logged on every resume, including returns from other screens, before
        // super.onResume(), with no extra parameters.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_cid_guest_condition_filter_page, new String[0]);
        super.onResume();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4993c06195236250dfd3482bd7457a66", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4993c06195236250dfd3482bd7457a66", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
    }
}
