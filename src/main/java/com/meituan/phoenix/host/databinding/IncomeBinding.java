/*
 * Binds three text views of an order's income section to the observable strings of an
 * IncomeViewModel. setViewModel stores the model and asks for a rebind. executeBindings then
 * registers each field, so a later change rebinds again, and copies the current strings into the
 * views.
 */
package com.meituan.phoenix.host.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.order.detail.income.IncomeViewModel;

/** Binding of layout phx_view_host_order_detail_income: order total, service fee, the host's income. */
public class IncomeBinding extends ViewDataBinding {
    public final TextView orderMoneyText;
    public final TextView commissionText;
    public final TextView incomeText;
    private IncomeViewModel viewModel;

    public IncomeBinding(View root) {
        super(root);
        orderMoneyText = root.findViewById(R.id.tv_order_money);
        commissionText = root.findViewById(R.id.tv_commission);
        incomeText = root.findViewById(R.id.tv_income);
    }

    public void setViewModel(IncomeViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Ids 0 to 2 each tie one observable field to this binding. executeBindings reads the
        // model directly, so setViewModel must run before bindings do.
        updateRegistration(0, viewModel.orderMoney);
        updateRegistration(1, viewModel.commission);
        updateRegistration(2, viewModel.income);
        orderMoneyText.setText(viewModel.orderMoney.get());
        commissionText.setText(viewModel.commission.get());
        incomeText.setText(viewModel.income.get());
    }
}
