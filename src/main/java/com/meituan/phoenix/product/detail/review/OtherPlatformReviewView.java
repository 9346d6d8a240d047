/*
 * Shows a list of review strings from another platform: setViewModel binds the model, gives
 * reviewList the current model.reviews and registers a callback that hands the list to reviewList
 * again whenever items are inserted or removed. The model's ObservableList is the state both the
 * view and the callback read.
 */
package com.meituan.phoenix.product.detail.review;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.OtherPlatformReviewBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OtherPlatformReviewView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    private OtherPlatformReviewBinding binding;

    public OtherPlatformReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = (OtherPlatformReviewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_product_detail_other_plat_review, this, true);
    }

    public void setViewModel(final OtherPlatformReviewModel model) {
        // Every method here starts with the same guard: if a patch redirect supports the method's
        // id, the patch runs instead and the local body is skipped.
        if (PatchProxy.isSupport(new Object[]{model}, this, patchRedirect, false, 27347, new Class[]{OtherPlatformReviewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, patchRedirect, false, 27347, new Class[]{OtherPlatformReviewModel.class}, Void.TYPE);
            return;
        }
        binding.setViewModel(model);
        // Seeds reviewList with the list as it stands now; the callback below only covers later
        // changes.
        binding.reviewList.setList(model.reviews);
        // Only the inserted and removed callbacks refresh reviewList; the other three are empty, so changes
        // reported through them leave the last list shown. Each call adds one more listener to
        // model.reviews, and none is removed here.
        model.reviews.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<String>>() {
            // Each anonymous class carries its own redirect field, separate from the outer view's.
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(ObservableList<String> lVar) {
            }

            @Override
            public final void onItemRangeChanged(ObservableList<String> lVar, int i, int i2) {
            }

            @Override
            public final void onItemRangeMoved(ObservableList<String> lVar, int i, int i2, int i3) {
            }

            @Override
            public final void onItemRangeInserted(ObservableList<String> lVar, int i, int i2) {
                if (PatchProxy.isSupport(new Object[]{lVar, new Integer(i), new Integer(i2)}, this, patchRedirect, false, 27344, new Class[]{ObservableList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{lVar, new Integer(i), new Integer(i2)}, this, patchRedirect, false, 27344, new Class[]{ObservableList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // The whole list is handed over again rather than the inserted range; the
                // positions i and i2 are only used for the redirect check.
                OtherPlatformReviewView.this.binding.reviewList.setList(model.reviews);
            }

            @Override
            public final void onItemRangeRemoved(ObservableList<String> lVar, int i, int i2) {
                if (PatchProxy.isSupport(new Object[]{lVar, new Integer(i), new Integer(i2)}, this, patchRedirect, false, 27345, new Class[]{ObservableList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{lVar, new Integer(i), new Integer(i2)}, this, patchRedirect, false, 27345, new Class[]{ObservableList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Removal refreshes the same way as insertion, passing the full list.
                OtherPlatformReviewView.this.binding.reviewList.setList(model.reviews);
            }
        });
    }
}
