/*
 * Screen that lists the pay limits of one bank card. onCreate reads the card id from the
 * bankcardId query parameter of the launching intent's data uri. Only when that id ends up other
 * than -1 does loadPayLimit send the request through PayRetrofit, with this activity as the
 * callback. The callbacks then show progress on start and handle success or failure, and
 * onRequestFinal hides the progress. On failure a net error view appears, and its retry calls
 * loadPayLimit again with the same id. On success, one inflated cell per quota item is appended to
 * the container.
 */
package com.meituan.android.payaccount.bankcardmanager.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.bankcardmanager.bean.BankCardPayLimit;
import com.meituan.android.payaccount.bankcardmanager.bean.QuotaItem;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.widgets.neterrorview.NetErrorView;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BankCardPayLimitActivity extends PayBaseActivity
        implements RequestCallback, NetErrorView.RetryListener {
    /**
     * Every method first checks PatchProxy.isSupport against this field. When it returns true, the
     * call goes to accessDispatch and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means no usable id. onCreate sets it once, and every loadPayLimit call reads it,
     * including retries.
     */
    private int bankCardId;

    public BankCardPayLimitActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "", new Class[0], Void.TYPE);
        }
    }

    /**
     * Nothing is returned here. The reply arrives through this activity's RequestCallback methods,
     * because this activity is passed to create as the callback.
     */
    private void loadPayLimit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "", new Class[0], Void.TYPE);
            // Without this return, the request would still be sent after the dispatched call.
            return;
        }
        // 11 is the request tag checked in onRequestSuccess
        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 11).getBankCardPayLimit(this.bankCardId);
    }

    @Override
    public final void onRequestStart(int tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false,
                "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false,
                    "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Paired with hideProgress in onRequestFinal.
            showProgress();
        }
    }

    @Override
    public final void onRequestException(int tag, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{tag, exception}, this, changeQuickRedirect, false,
                "", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, exception}, this, changeQuickRedirect, false,
                    "", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
        } else {
            // The shared handler sees the exception first. The net error view then gets this
            // activity as its retry listener, so a retry goes to onRetry and re-sends the same
            // request.
            ExceptionUtils.handleException(this, exception, BankCardPayLimitActivity.class);
            showNetError((NetErrorView.RetryListener) this);
        }
    }

    @Override
    public final void onRequestSuccess(int tag, Object result) {
        if (PatchProxy.isSupport(new Object[]{tag, result}, this, changeQuickRedirect, false,
                "", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, result}, this, changeQuickRedirect, false,
                    "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else {
            // Content is shown for any tag before the tag check. Only tag 11 fills the list.
            showContent();
            if (tag == 11) {
                // A tag-11 result is treated as BankCardPayLimit. Its quota list decides how many
                // cells are built.
                List<QuotaItem> quota = ((BankCardPayLimit) result).getQuota();
                LayoutInflater inflater = LayoutInflater.from(this);
                // Cells are appended to this container's existing children rather than replacing
                // them.
                ViewGroup container = (ViewGroup) this.findViewById(R.id.pay_limit_container);
                // An empty quota list adds no cells, but the event below is still logged.
                if (!CollectionUtils.isEmpty((Collection) quota)) {
                    for (int index = 0; index < quota.size(); ++index) {
                        // With attachToRoot false, inflate returns the cell itself, with layout
                        // params built for the container, and addView then uses those params. For
                        // example, two quota items give two cells in list order, each showing its
                        // item's name and desc.
                        View cell = inflater.inflate(R.layout.payaccount_activity_bank_card_pay_limit_cell, container, false);
                        QuotaItem item = quota.get(index);
                        ((TextView) cell.findViewById(R.id.quota_name)).setText(item.getName());
                        ((TextView) cell.findViewById(R.id.quota_desc)).setText(item.getDesc());
                        container.addView(cell, cell.getLayoutParams());
                    }
                }

                // Logged once per tag-11 reply, after the cells are added, with a null parameter
                // map.
                AnalyseUtils.logEvent("", (Map) null);
            }

        }
    }

    @Override
    public final void onRequestFinal(int tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false,
                "", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false,
                    "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Closes the progress opened in onRequestStart.
            hideProgress();
        }
    }

    @Override
    public final void onRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "", new Class[0], Void.TYPE);
        } else {
            // Reuses the bankCardId parsed in onCreate. The intent is not read again.
            this.loadPayLimit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    "", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.payaccount_activity_bank_card_pay_limit);
            this.getSupportActionBar().setTitle(R.string.payaccount_bankcard_pay_limit_title);
            // Set before parsing, so a missing, empty or unparsable parameter leaves the id at -1.
            // For example, bankcardId=42 gives 42. bankcardId=abc throws, and bankcardId=-1 parses
            // to -1; either way the id ends up -1.
            this.bankCardId = -1;
            if (this.getIntent() != null && this.getIntent().getData() != null) {
                String bankCardIdParam = this.getIntent().getData().getQueryParameter("bankcardId");
                if (!TextUtils.isEmpty(bankCardIdParam)) {
                    try {
                        this.bankCardId = Integer.parseInt(bankCardIdParam);
                    } catch (NumberFormatException e) {
                        // Records the scene and the exception message instead of letting the error
                        // end onCreate. The id stays -1.
                        AnalyseUtils.logEvent("", (new AnalyseUtils.MapBuilder()).add("scene", "BankCardPayLimitActivity_onCreate").add("message", e.getMessage()).map);
                    }
                }
            }

            // At -1 no request starts and no callbacks run, so the screen keeps only its inflated
            // layout.
            if (this.bankCardId != -1) {
                this.loadPayLimit();
            }

        }
    }
}
