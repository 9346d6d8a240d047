/*
 * Reuses the general fragment's inflation and argument handling, swapping in its own layout and
 * binding the filbert BaseInfoView before the shared blocks. newInstance stores the detail under
 * the same key the parent's onCreateView reads, so the two keys must stay the same.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.filbert;

import android.os.Bundle;
import android.view.View;

import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.filbert.information.BaseInfoView;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.GeneralDetailFragment;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.information.BaseInfoViewModel;

/**
 * The filbert kind of a listing's detail: the general detail's blocks under the filbert base-info block.
 */
public class FilbertDetailFragment extends GeneralDetailFragment {
    private static final String ARG_DETAIL = "product_detail";

    public static FilbertDetailFragment newInstance(ProductDetailBean detail) {
        FilbertDetailFragment fragment = new FilbertDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DETAIL, detail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        // This layout must hold every block id that bindBlocks looks up, as well as the base-info
        // one.
        return R.layout.phx_fragment_product_detail_filbert;
    }

    @Override
    protected void bind(View root, ProductDetailBean detail) {
        BaseInfoViewModel baseInfo = new BaseInfoViewModel();
        baseInfo.setDetail(detail);
        ((BaseInfoView) root.findViewById(R.id.detail_base_info)).setViewModel(baseInfo);
        bindBlocks(root, detail);
    }
}
