/*
 * Custom FrameLayout that inflates the poi base-info layout through data binding and gives a
 * PoiBaseInfoViewModel to that binding. poiInfoBinding is assigned only in the constructor's
 * normal branch, and setViewModel reads it.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.poi.information;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.PhxViewPoiProductDetailBaseInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseInfoView extends FrameLayout {
    public static ChangeQuickRedirect poiInfoRedirect;
    private PhxViewPoiProductDetailBaseInfoBinding poiInfoBinding;

    public BaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy.isSupport reports a replacement on poiInfoRedirect for this constructor,
        // accessDispatch runs it and no layout is inflated here.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, poiInfoRedirect, false, "761640e7033655ada5ebad29fac394c2", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, poiInfoRedirect, false, "761640e7033655ada5ebad29fac394c2", new Class[]{Context.class, AttributeSet.class}, void.class);
        } else {
            // The inflated layout is attached as a child of this view, so it shows as soon as the
            // view is laid out.
            poiInfoBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_poi_product_detail_base_info, this, true);
        }
    }

    public void setViewModel(PoiBaseInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, poiInfoRedirect, false, "e45ab8163dafbc837ed332c2d9d55b38", 4611686018427387904L, new Class[]{PoiBaseInfoViewModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, poiInfoRedirect, false, "e45ab8163dafbc837ed332c2d9d55b38", new Class[]{PoiBaseInfoViewModel.class}, void.class);
        } else {
            // The layout's binding expressions read from the model passed here.
            poiInfoBinding.setViewModel(viewModel);
        }
    }
}
