/*
 * Wires a ConditionFilterPresenter into the filter screen in one call to setPresenter. Each of the
 * five option lists gets a three-column grid and its adapter from the presenter. The product types
 * header follows whether its adapter has items, and the confirm button's text follows the
 * presenter's count text. A tap on confirm runs the presenter's confirm action. No rebind pass is
 * used: the header and the button update through listeners attached directly to the presenter's
 * adapter and field.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.filter.codition.v2.ConditionFilterPresenter;
import com.meituan.phoenix.guest.product.list.filter.codition.view.PhxRangeSeekBar;

/**
 * Binding of layout phx_activity_condition_filter: the price range, the five option lists (rent
 * type, guests, bedrooms, facilities, product types) and the confirm button with the match count.
 */
public class ActivityConditionFilterBinding extends ViewDataBinding {
    public final PhxRangeSeekBar priceSeekBar;
    public final RecyclerView firstFilterList;
    public final RecyclerView secondFilterList;
    public final RecyclerView thirdFilterList;
    public final RecyclerView fourthFilterList;
    public final RecyclerView fifthFilterList;
    public final TextView productTypesHeader;
    public final TextView confirmButton;

    public ActivityConditionFilterBinding(View root) {
        super(root);
        priceSeekBar = root.findViewById(R.id.price_seek_bar);
        firstFilterList = root.findViewById(R.id.first_filter_list);
        secondFilterList = root.findViewById(R.id.second_filter_list);
        thirdFilterList = root.findViewById(R.id.third_filter_list);
        fourthFilterList = root.findViewById(R.id.fourth_filter_list);
        fifthFilterList = root.findViewById(R.id.fifth_filter_list);
        productTypesHeader = root.findViewById(R.id.tv_product_types);
        confirmButton = root.findViewById(R.id.btn_condition_confirm);
    }

    public void setPresenter(final ConditionFilterPresenter presenter) {
        // The two arrays are matched by index, so the first list shows rent types, the second
        // guests, and so on; their orders must stay aligned.
        RecyclerView[] lists = {firstFilterList, secondFilterList, thirdFilterList, fourthFilterList, fifthFilterList};
        RecyclerView.Adapter[] adapters = {presenter.rentTypes, presenter.guests, presenter.rooms, presenter.facilities, presenter.productTypes};
        for (int i = 0; i < lists.length; i++) {
            lists[i].setLayoutManager(new GridLayoutManager(lists[i].getContext(), 3));
            lists[i].setAdapter(adapters[i]);
        }
        // product types show only once the city has some
        presenter.productTypes.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only the whole-data onChanged callback is overridden, so the header is refreshed
                // after notifyDataSetChanged but not after item-range notifications.
                productTypesHeader.setVisibility(presenter.productTypes.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // The header starts hidden, whatever the adapter already holds, until the adapter first
        // reports a change.
        productTypesHeader.setVisibility(View.GONE);
        presenter.countText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The text is set only on a change, so the button keeps the layout's text until
                // the count text is first set after this call.
                confirmButton.setText(presenter.countText.get());
            }
        });
        confirmButton.setOnClickListener(v -> presenter.confirmAction.execute());
    }
}
