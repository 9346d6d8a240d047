/*
 * Shows the host's name and avatar from an OwnerInfoViewModel. setViewModel stores the model and
 * requests a rebind. executeBindings registers both fields, sets the name and loads the avatar
 * through Picasso.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.owner.OwnerInfoViewModel;
import com.squareup.picasso.Picasso;

/** Binding of layout view_product_detail_owner_info: the host's name and avatar. */
public class OwnerInfoBinding extends ViewDataBinding {
    public final TextView nameView;
    public final ImageView avatarView;
    private OwnerInfoViewModel viewModel;

    public OwnerInfoBinding(View root) {
        super(root);
        nameView = root.findViewById(R.id.tv_owner_name);
        avatarView = root.findViewById(R.id.iv_owner_avatar);
    }

    public void setViewModel(OwnerInfoViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.name);
        updateRegistration(1, viewModel.avatarUrl);
        nameView.setText(viewModel.name.get());
        // An empty or null URL skips loading, so the view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(viewModel.avatarUrl.get())) {
            Picasso.with(avatarView.getContext()).load(viewModel.avatarUrl.get()).into(avatarView);
        }
    }
}
