/*
 * Shows the wallet balance screen and routes the user to deposit or withdraw. onCreate starts the
 * balance-page request (id 16) and builds the views. The RetrofitCallback methods then show
 * progress and either fill the amount, footer text and button visibility on success, or swap in a
 * NetworkErrorView on failure, whose refresh repeats the request. Tapping deposit or withdraw
 * requests a route (ids 14 and 15); the route either opens a real-name authentication page for a
 * result (codes 17 and 18), after which onActivityResult requests the route again, or starts
 * DepositActivity or WithdrawActivity. The loaded BalancePage is kept in a field that later click
 * and menu handlers read.
 */
package com.meituan.android.wallet.balance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paybase.retrofit.RetrofitCallback;
import com.meituan.android.paycommon.lib.activity.BaseActivity;
import com.meituan.android.paycommon.lib.analyse.AnalyseReport;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.wallet.balance.bean.BalancePage;
import com.meituan.android.wallet.balance.bean.BalanceRoute;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.retrofit.WalletRequestService;
import com.meituan.android.wallet.widget.NetworkErrorView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BalanceActivity extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener, RetrofitCallback, NetworkErrorView.RefreshListener {
    /**
     * Patch hook shared by every PatchProxy check here. When PatchProxy.isSupport reports a patch,
     * the method's own body is skipped and PatchProxy.accessDispatch runs in its place.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView amountText;
    /**
     * Holds the last page returned by request 16. It stays null until the first success and is
     * cleared in onDestroy, so the FAQ link and detail menu handlers check it before use.
     */
    private BalancePage balancePage;
    private TextView bottomTextView;
    private Button depositButton;
    /**
     * Null until onCreateOptionsMenu runs, so both result handlers test it before toggling its
     * visibility.
     */
    private MenuItem detailMenuItem;
    private NetworkErrorView networkErrorView;
    private RelativeLayout normalPageLayout;
    private Button withdrawButton;

    public BalanceActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    private void fetchDepositRoute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Request id 14 identifies this call in the callbacks. onRequestSucc and
            // onRequestException switch on it, so changing it means changing those cases too.
            PayRetrofit.getInstance().create(WalletRequestService.class, this, 14).depositRoute();
        }
    }

    private void fetchWithdrawRoute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Request id 15 ties this call to the withdraw cases in both result callbacks.
            PayRetrofit.getInstance().create(WalletRequestService.class, this, 15).withdrawRoute();
        }
    }

    private void loadBalancePage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Id 16 marks the balance-page load: its success reveals and fills the page, and its
            // failure shows the error view.
            PayRetrofit.getInstance().create(WalletRequestService.class, this, 16).balancePage();
        }
    }

    // Opens real-name authentication first when the route requires it, otherwise the target page.
    private void startRouteActivity(Context context, Class<?> cls, BalanceRoute balanceRoute, int i) {
        if (PatchProxy.isSupport(new Object[]{context, cls, balanceRoute, new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, Class.class, BalanceRoute.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, cls, balanceRoute, new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Context.class, Class.class, BalanceRoute.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A non-empty authentication URL takes priority over the target screen. The request code i
        // (17 or 18, passed by onRequestSucc) comes back in onActivityResult so the route can be
        // fetched again. Only a null or empty URL starts cls directly.
        String realNameAuthenticationUrl = balanceRoute.getRealNameAuthenticationUrl();
        if (!TextUtils.isEmpty(realNameAuthenticationUrl)) {
            BalanceNavigator.openUrlForResult(this, realNameAuthenticationUrl, i);
            return;
        }
        Intent intent = new Intent(context, cls);
        // The whole route object is passed in the intent so the started activity receives it.
        intent.putExtra("", balanceRoute);
        startActivity(intent);
    }

    @Override // com.meituan.android.wallet.widget.NetworkErrorView.RefreshListener
    public final void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // Retry from the error view; a successful load hides that view again.
            loadBalancePage();
        }
    }

    @Override // com.meituan.android.paybase.retrofit.RetrofitCallback
    public final void onRequestException(int i, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), exc}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), exc}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        switch (i) {
            case 14:
            case 15:
                // Deposit and withdraw route failures go to the shared ExceptionUtils handler,
                // which is given WalletActivity as its class. The page layout is not touched here.
                ExceptionUtils.handleException(this, exc, WalletActivity.class);
                return;
            case 16:
                // On a page-load failure, the content goes GONE (8), the error view becomes
                // VISIBLE (0), and the detail menu item is hidden if the menu exists.
                this.normalPageLayout.setVisibility(8);
                this.networkErrorView.setVisibility(0);
                if (this.detailMenuItem != null) {
                    this.detailMenuItem.setVisible(false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // com.meituan.android.paybase.retrofit.RetrofitCallback
    public final void onRequestFinal(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Pairs with showProgress in onRequestStart so the progress indicator is dismissed
            // once the request ends.
            hideProgress();
        }
    }

    @Override // com.meituan.android.paybase.retrofit.RetrofitCallback
    public final void onRequestStart(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // The cancel listener set on the progress dialog in onCreate means cancelling it goes
            // through onCancel.
            showProgress();
        }
    }

    @Override // com.meituan.android.paybase.retrofit.RetrofitCallback
    public final void onRequestSucc(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        switch (i) {
            case 14:
                // A result of any other type is ignored, so no screen opens.
                if (obj instanceof BalanceRoute) {
                    // Request code 17 ties a later authentication result back to the deposit flow.
                    startRouteActivity(this, DepositActivity.class, (BalanceRoute) obj, 17);
                    return;
                }
                return;
            case 15:
                if (obj instanceof BalanceRoute) {
                    // Request code 18 ties a later authentication result back to the withdraw
                    // flow.
                    startRouteActivity(this, WithdrawActivity.class, (BalanceRoute) obj, 18);
                    return;
                }
                return;
            case 16:
                // Visibility flips before the type check, so even a result that is not a
                // BalancePage reveals the content and the menu item.
                this.normalPageLayout.setVisibility(0);
                this.networkErrorView.setVisibility(8);
                if (this.detailMenuItem != null) {
                    this.detailMenuItem.setVisible(true);
                }
                if (obj instanceof BalancePage) {
                    this.balancePage = (BalancePage) obj;
                    BalancePage balancePage = this.balancePage;
                    // A second patch check guards the rendering step. When it dispatches, the page
                    // is already stored in the field but the views are not filled here.
                    if (PatchProxy.isSupport(new Object[]{balancePage}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{BalancePage.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{balancePage}, this, changeQuickRedirect, false, "", new Class[]{BalancePage.class}, Void.TYPE);
                        return;
                    } else if (balancePage != null) {
                        // Amount and footer text come straight from the page; the footer text view
                        // also serves as the FAQ link target in onClick.
                        this.amountText.setText(balancePage.getAmount());
                        this.bottomTextView.setText(balancePage.getBottomText());
                        // Each button is VISIBLE (0) only when its flag equals 1. Any other value,
                        // for example 0 or 2, makes it GONE (8), so it takes no space.
                        this.depositButton.setVisibility(balancePage.getDepositButtonFlag() == 1 ? 0 : 8);
                        this.withdrawButton.setVisibility(balancePage.getWithdrawButtonFlag() == 1 ? 0 : 8);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override // android.app.Activity
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // After authentication succeeds, the route is requested again.
        switch (i) {
            case 17:
                // Only result code 10 leads to a new route request. Any other code returns from
                // authentication without fetching again.
                if (i2 == 10) {
                    AnalyseReport.logEvent("", getString(R.string.wallet__balance_click_deposit_confirm), null, AnalyseReport.EventType.CLICK, null);
                    fetchDepositRoute();
                    return;
                }
                return;
            case 18:
                // Same handling for withdraw: a click event is logged and then fetchWithdrawRoute
                // requests the route once more.
                if (i2 == 10) {
                    AnalyseReport.logEvent("", getString(R.string.wallet__balance_click_deposit_confirm), null, AnalyseReport.EventType.CLICK, null);
                    fetchWithdrawRoute();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, "", new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            // Hands off to onBackPressed, so cancelling the progress dialog of a pending request
            // backs out of the screen rather than just closing the dialog.
            onBackPressed();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.deposit) {
            AnalyseReport.logEvent("", getString(R.string.wallet__balance_click_deposit), null, AnalyseReport.EventType.CLICK, null);
            fetchDepositRoute();
        } else if (view.getId() == R.id.withdraw) {
            AnalyseReport.logEvent("", getString(R.string.wallet__balance_click_withdraw), null, AnalyseReport.EventType.CLICK, null);
            fetchWithdrawRoute();
        } else if (view.getId() == R.id.balance_faq && this.balancePage != null && !TextUtils.isEmpty(this.balancePage.getBottomLink())) {
            BalanceNavigator.openUrl(this, this.balancePage.getBottomLink());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The request starts before the layout is set, and the result handlers use the view fields
        // assigned below. Those views must therefore exist by the time a result is delivered.
        loadBalancePage();
        // A second patch check guards the view setup. When it dispatches, onCreate returns without
        // inflating the layout or assigning any view field.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        setContentView(R.layout.wallet__balance_page);
        this.amountText = (TextView) findViewById(R.id.balance_sum);
        this.bottomTextView = (TextView) findViewById(R.id.balance_faq);
        this.bottomTextView.setOnClickListener(this);
        this.depositButton = (Button) findViewById(R.id.deposit);
        this.depositButton.setOnClickListener(this);
        this.withdrawButton = (Button) findViewById(R.id.withdraw);
        this.withdrawButton.setOnClickListener(this);
        // The error view is built in code, starts hidden (8) and is appended to the root layout.
        // It is shown only after a page-load failure.
        this.networkErrorView = new NetworkErrorView(this);
        this.networkErrorView.setNetworkErrorRefresh(this);
        this.networkErrorView.setVisibility(8);
        ((LinearLayout) findViewById(R.id.root_view)).addView(this.networkErrorView);
        this.normalPageLayout = (RelativeLayout) findViewById(R.id.network_normal_page);
        // INVISIBLE (4), rather than GONE, keeps the content's space while its values are unknown;
        // a success makes it VISIBLE.
        this.normalPageLayout.setVisibility(4);
        // progressDialog comes from BaseActivity, and only a dialog that exists at this point gets
        // the cancel listener.
        if (this.progressDialog != null) {
            this.progressDialog.setOnCancelListener(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.wallet__menu_balance_detail, menu);
        // Saved so the result handlers can show or hide the detail entry depending on whether a
        // page is loaded.
        this.detailMenuItem = menu.findItem(R.id.balance_detail);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Clearing the page means any later link handler finds null and opens nothing.
        this.balancePage = null;
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // When an existing instance gets a new intent, the balance page is requested again instead
        // of keeping the figures from the earlier load.
        loadBalancePage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The detail item is reported as handled (true) even when no page or link exists, so it
        // never reaches the base handler.
        if (menuItem.getItemId() == R.id.balance_detail) {
            if (!(this.balancePage == null || TextUtils.isEmpty(this.balancePage.getBalanceDetailLink()))) {
                BalanceNavigator.openUrl(this, this.balancePage.getBalanceDetailLink());
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
