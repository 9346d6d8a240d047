/*
 * Custom frame layout that inflates a data-bound price preview layout into itself when constructed
 * and passes a price preview model on to that binding. The binding is created once in the
 * constructor, so setViewModel relies on it already existing.
 */
package com.meituan.phoenix.order.submit.widget.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.PricePreviewListBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PricePreviewListView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private PricePreviewListBinding binding;

    public PricePreviewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The last argument is true, so the inflated layout is attached as a child of this view
        // rather than returned detached.
        binding = (PricePreviewListBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_price_preview_list, this, true);
    }

    public void setViewModel(PricePreviewModel info) {
        // When PatchProxy reports a redirect for this method, the call goes there and the binding
        // is not touched.
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 23086, new Class[]{PricePreviewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 23086, new Class[]{PricePreviewModel.class}, Void.TYPE);
        } else {
            binding.setViewModel(info);
        }
    }

}
