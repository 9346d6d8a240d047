/*
 * Inflates the owner-info section of a product detail page and makes its avatar open a full-screen
 * preview. The constructor creates the binding and the avatar click listener. setViewModel binds
 * an OwnerInfoViewModel and keeps it in a field. When the avatar is clicked, the listener reads
 * that stored model's avatarUrl and starts OwnerAvatarDetailActivity with the avatar as the shared
 * element.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.owner;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.databinding.OwnerInfoBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OwnerInfoView extends FrameLayout {
    public static ChangeQuickRedirect redirect;
    private OwnerInfoBinding binding;
    /**
     * Stays null until setViewModel runs; the click listener checks for that.
     */
    private OwnerInfoViewModel viewModel;

    public OwnerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "440203f8b9cfb127a894176be16f0d55", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "440203f8b9cfb127a894176be16f0d55", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.binding = (OwnerInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_product_detail_owner_info_v2, this, true);
        // Separate patch point for the click setup, reached only after inflation so a patch can
        // still rely on the binding.
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "03021ddf238d83db7f7f369c1466ab95", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "03021ddf238d83db7f7f369c1466ab95", new Class[0], Void.TYPE);
            return;
        }
        this.binding.ownerAvatar.setClickable(true);
        this.binding.ownerAvatar.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "8b0f1213cf527d6967c4e2c33ce361ae", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "8b0f1213cf527d6967c4e2c33ce361ae", new Class[]{View.class}, Void.TYPE);
                } else if (OwnerInfoView.this.viewModel != null && !TextUtils.isEmpty(OwnerInfoView.this.viewModel.avatarUrl.get())) {
                    OwnerAvatarDetailActivity.start(OwnerInfoView.this.getContext(), OwnerInfoView.this.binding.ownerAvatar, OwnerInfoView.this.viewModel.avatarUrl.get());
                }
            }
        });
    }

    public void setViewModel(OwnerInfoViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, redirect, false, "eda9673a974806e688115d17e8d9f2f0", 4611686018427387904L, new Class[]{OwnerInfoViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, redirect, false, "eda9673a974806e688115d17e8d9f2f0", new Class[]{OwnerInfoViewModel.class}, Void.TYPE);
            return;
        }
        this.binding.setViewModel(viewModel);
        // Kept in a field because the click listener, built in the constructor, can only reach the
        // model through this view.
        this.viewModel = viewModel;
    }
}
