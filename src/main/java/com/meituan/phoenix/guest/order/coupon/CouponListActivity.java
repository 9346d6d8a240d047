/*
 * Screen that shows the guest's coupon list. onCreate inflates the data-bound layout, hands a
 * CouponListPresenter to the binding and asks it to load data. The toolbar menu opens the coupon
 * exchange screen for a result, and a successful return makes the presenter refresh so the list
 * reloads. Each overridden method first asks PatchProxy whether a patch takes the call; if so it
 * dispatches there and returns without running the body below.
 */
package com.meituan.phoenix.guest.order.coupon;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.view.ListDividerDecoration;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ActivityCouponListBinding;
import com.meituan.phoenix.guest.order.submit.coupon.CouponExchangeActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponListActivity extends BaseActivity {
    /**
     * Static hook passed to every PatchProxy check in this class; those checks decide whether a
     * method runs its own body or a patched one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onCreate; onPause reads it without a null check on the binding itself, so it
     * relies on onCreate having run first.
     */
    private ActivityCouponListBinding binding;
    /**
     * Created in onCreate and reused by onActivityResult to reload the list after another screen
     * returns.
     */
    private CouponListPresenter presenter;

    public CouponListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1caf553dd0b04b7df5620059e51ccad4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1caf553dd0b04b7df5620059e51ccad4", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The int arguments are boxed into the array so a patch can receive them; when the patch
        // handles the call, none of the result handling below runs.
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "c8b6a71b2c98b5cb985176ec90947cea", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "c8b6a71b2c98b5cb985176ec90947cea", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code the menu uses to open the exchange screen, and -1 is
        // Activity.RESULT_OK, so only a confirmed result reloads the list while a cancelled
        // exchange leaves it unchanged.
        if (requestCode == 1001) {
            if (resultCode == -1) {
                this.presenter.refresh();
            }
        } else if (requestCode == 1002 && resultCode == -1) {
            // Request code 1002 gets the same treatment as 1001: refresh only when the result is
            // RESULT_OK.
            this.presenter.refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "cf49ed2d763b4cd0b683426ad4283915", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "cf49ed2d763b4cd0b683426ad4283915", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding is stored first because the steps below reach the list and presenter slot
        // through it.
        this.binding = (ActivityCouponListBinding) DataBindingUtil.setContentView(this, R.layout.activity_coupon_list);
        initToolbar();
        // The presenter must be created and set on the binding before loadData is called at the
        // end of this method.
        this.presenter = new CouponListPresenter(this);
        this.binding.setPresenter(this.presenter);
        // Draws the coupon divider drawable between list items.
        this.binding.couponList.addItemDecoration(new ListDividerDecoration(ContextCompat.getDrawable(this, R.drawable.phx_divider_coupon_list)));
        this.presenter.loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "5542274f96df7cfaa05ff824d65f5c23", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "5542274f96df7cfaa05ff824d65f5c23", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        } else if (getIntent() != null) {
            getMenuInflater().inflate(R.menu.menu_coupon_list, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b980c7ab273e39e7eb9b898df372115e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b980c7ab273e39e7eb9b898df372115e", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Unregisters this screen from Messenger so it receives no events once destroyed.
        Messenger.getInstance().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "7b63df843d0a91c17d66a18c28e3d8de", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "7b63df843d0a91c17d66a18c28e3d8de", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (item.getItemId() == R.id.action_coupon) {
            // Logs the click first, then opens the exchange screen with request code 1001, which
            // onActivityResult watches to refresh the list.
            AnalyticsHelper.sendClickWithParams(this, getString(R.string.phx_cid_coupon_list), getString(R.string.phx_act_click_coupon_code), new String[0]);
            CouponExchangeActivity.startForResult(this, 1001);
            return true;
        } else if (item.getItemId() != android.R.id.home) {
            return true;
        } else {
            // The home (up) button simply closes this screen.
            finish();
            return true;
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c881670eba06fed4a277320945939a49", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c881670eba06fed4a277320945939a49", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // When the refresh layout exists, its spinner is stopped and its drawing cache and
        // animation cleared, so a pull-to-refresh in progress does not keep animating while the
        // screen is paused.
        if (this.binding.refreshLayout != null) {
            this.binding.refreshLayout.setRefreshing(false);
            this.binding.refreshLayout.destroyDrawingCache();
            this.binding.refreshLayout.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13f4eaf2a1d932f14d2a77b9dd1445dc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13f4eaf2a1d932f14d2a77b9dd1445dc", new Class[0], Void.TYPE);
            return;
        }
        // The page view is reported on every resume, before super.onResume, so coming back from
        // the exchange screen counts again.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_cid_coupon_list, new String[0]);
        super.onResume();
    }
}
