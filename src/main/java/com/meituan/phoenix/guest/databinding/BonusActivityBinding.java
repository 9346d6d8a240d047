package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.meituan.phoenix.guest.order.bonus.BonusViewModel;

/**
 * Binding of layout activity_bonus, whose views are static: the view model is kept only.
 */
public class BonusActivityBinding extends ViewDataBinding {
    private BonusViewModel viewModel;

    public BonusActivityBinding(View root) {
        super(root);
    }

    public void setViewModel(BonusViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
