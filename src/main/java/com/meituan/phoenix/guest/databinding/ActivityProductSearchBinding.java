/*
 * Wires the product search screen to a ProductSearchViewModel once, inside setViewModel, with no
 * observable registration. The view model's adapter fills the list and its keyword seeds the
 * field. From then on, edits, the keyboard's search key and the cancel tap are forwarded to the
 * view model. After that first copy, the view model's keyword is never written back into the
 * field.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.search.ProductSearchViewModel;

/**
 * Binding of layout activity_product_search: the keyword field (typing asks for words, the
 * keyboard's search action searches it), the word list and the cancel button.
 */
public class ActivityProductSearchBinding extends ViewDataBinding {
    public final EditText searchEdit;
    public final TextView cancelView;
    public final RecyclerView recyclerView;
    private ProductSearchViewModel viewModel;

    public ActivityProductSearchBinding(View root) {
        super(root);
        searchEdit = root.findViewById(R.id.et_search);
        cancelView = root.findViewById(R.id.tv_cancel);
        recyclerView = root.findViewById(R.id.recycler_view);
        // A RecyclerView lays out no items without a layout manager, so one is set here, before
        // setViewModel supplies the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    public void setViewModel(ProductSearchViewModel viewModel) {
        this.viewModel = viewModel;
        recyclerView.setAdapter(viewModel.adapter);
        // The field is seeded before the watcher is attached, so this first copy does not reach
        // onKeywordChanged.
        searchEdit.setText(viewModel.keyword.get());
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text that differs from the stored keyword is forwarded. With keyword
                // "beach" and field text "beach", no call is made.
                if (!s.toString().equals(viewModel.keyword.get())) {
                    viewModel.onKeywordChanged(s.toString());
                }
            }
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The trimmed text is searched, so "  beach " is sent as "beach". Returning true
                // consumes the search action; any other action returns false and gets the default
                // handling.
                viewModel.search(searchEdit.getText().toString().trim());
                return true;
            }
            return false;
        });
        cancelView.setOnClickListener(v -> viewModel.activity.finish());
    }
}
