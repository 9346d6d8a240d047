/*
 * Keeps the three filter tabs in step with a TopFilterViewModel without using executeBindings.
 * setViewModel builds one callback that copies the two titles and the condition flag into the
 * tabs. It registers that callback on all three observables, runs it once for the initial state,
 * and routes each tab's tap to the model's matching runnable.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.filter.TopFilterViewModel;

/**
 * Binding of layout phx_product_search_top_filter_view: the location, sort and condition tabs.
 */
public class PhoenixProductSearchTopFilterViewBinding extends ViewDataBinding {
    public final TextView locationTab;
    public final TextView sortTab;
    public final TextView conditionTab;

    public PhoenixProductSearchTopFilterViewBinding(View root) {
        super(root);
        locationTab = root.findViewById(R.id.tv_filter_location);
        sortTab = root.findViewById(R.id.tv_filter_sort);
        conditionTab = root.findViewById(R.id.tv_filter_condition);
    }

    public void setViewModel(final TopFilterViewModel viewModel) {
        // One callback serves all three fields, so any change rewrites every tab and the tabs stay
        // consistent whichever field fired.
        Observable.OnPropertyChangedCallback show = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                locationTab.setText(viewModel.locationTitle.get());
                sortTab.setText(viewModel.sortTitle.get());
                // The selected state, not the text, marks that conditions are set, so the tab's
                // look follows its selected state.
                conditionTab.setSelected(viewModel.conditionSet.get());
            }
        };
        viewModel.locationTitle.addOnPropertyChangedCallback(show);
        viewModel.sortTitle.addOnPropertyChangedCallback(show);
        viewModel.conditionSet.addOnPropertyChangedCallback(show);
        // Called directly with a null sender, which the callback never reads, to show the current
        // state before any change arrives.
        show.onPropertyChanged(null, 0);
        locationTab.setOnClickListener(v -> viewModel.onLocationClick.run());
        sortTab.setOnClickListener(v -> viewModel.onSortClick.run());
        conditionTab.setOnClickListener(v -> viewModel.onConditionClick.run());
    }
}
