/*
 * Shows a landlord presenter's two income values in their text views and keeps them current.
 * setPresenter stores the presenter and asks for a rebind. executeBindings registers both
 * observable fields, in slots 0 and 1, so a change to either reruns it and rewrites both texts.
 */
package com.meituan.phoenix.group.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.group.R;
import com.meituan.phoenix.user.landlord.account.LandlordAccountPresenter;

/** Binding of layout activity_landlord_account_info: the landlord's pending and total income. */
public class ActivityLandlordAccountInfoBinding extends ViewDataBinding {
    public final TextView initIncomeText;
    public final TextView totalIncomeText;
    private LandlordAccountPresenter presenter;

    public ActivityLandlordAccountInfoBinding(View root) {
        super(root);
        initIncomeText = root.findViewById(R.id.tv_init_income);
        totalIncomeText = root.findViewById(R.id.tv_total_income);
    }

    public void setPresenter(LandlordAccountPresenter presenter) {
        this.presenter = presenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Each field needs its own slot number; registering a second field on the same slot would
        // replace the first one's listener.
        updateRegistration(0, presenter.initIncome);
        updateRegistration(1, presenter.totalIncome);
        initIncomeText.setText(presenter.initIncome.get());
        totalIncomeText.setText(presenter.totalIncome.get());
    }
}
