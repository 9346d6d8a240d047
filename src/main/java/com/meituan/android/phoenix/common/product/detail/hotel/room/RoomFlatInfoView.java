/*
 * Presents the room flat-information section, whose layout contains a RecyclerView, and links it
 * to a RoomFlatInfoViewModel. setViewModel binds the model to the layout, stores it, and writes
 * this view into the model's flatInfoView field, so after that call the model and the view refer
 * to each other. The constructor must have run unpatched before setViewModel, because it creates
 * the binding.
 */
package com.meituan.android.phoenix.common.product.detail.hotel.room;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.RoomFlatInfoViewBinding;
import com.meituan.android.phoenix.common.product.detail.hotel.room.date.RoomDateViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoomFlatInfoView extends FrameLayout {
    public static ChangeQuickRedirect quickRedirect;
    RoomDateViewModel dateViewModel;
    private RoomFlatInfoViewBinding binding;
    /**
     * The model last passed to setViewModel, or null until that happens.
     */
    private RoomFlatInfoViewModel viewModel;

    public RoomFlatInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "edfd3f259e2f3a6aa325fb0c452a026a", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "edfd3f259e2f3a6aa325fb0c452a026a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.binding = (RoomFlatInfoViewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_room_flatinfo, this, true);
        // The list sits inside a scrolling parent, so it must not scroll on its own
        this.binding.recyclerView.setNestedScrollingEnabled(false);
    }

    public void setViewModel(RoomFlatInfoViewModel roomFlatInfoViewModel) {
        if (PatchProxy.isSupport(new Object[]{roomFlatInfoViewModel}, this, quickRedirect, false, "546439063bda721e0b647d2831c5a847", 4611686018427387904L, new Class[]{RoomFlatInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{roomFlatInfoViewModel}, this, quickRedirect, false, "546439063bda721e0b647d2831c5a847", new Class[]{RoomFlatInfoViewModel.class}, Void.TYPE);
            // A patched setViewModel returns here, so neither the back-reference nor the stored
            // model is updated.
            return;
        }
        this.binding.setViewModel(roomFlatInfoViewModel);
        // Back-reference from the model to this view, set on every call. A model later passed to
        // another view points to that view instead.
        roomFlatInfoViewModel.flatInfoView = this;
        this.viewModel = roomFlatInfoViewModel;
    }
}
