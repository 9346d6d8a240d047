/*
 * Shows an OwnerInfoViewModel: each rebind watches avatar and nickName, writes the name, and
 * starts a Picasso load of the avatar URL into the image view when one is present.
 */
package com.meituan.phoenix.guest.databinding;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.owner.OwnerInfoViewModel;
import com.squareup.picasso.Picasso;

/** Binding of layout phx_view_product_detail_owner_info_v2: the host's avatar and name. */
public class ProductDetailOwnerInfoV2Binding extends ViewDataBinding {
    public final View ownerInfoLayout;
    public final ImageView avatarView;
    public final TextView nickNameView;
    private OwnerInfoViewModel viewModel;

    public ProductDetailOwnerInfoV2Binding(View root) {
        super(root);
        ownerInfoLayout = root.findViewById(R.id.owner_info_layout);
        avatarView = root.findViewById(R.id.iv_owner_avatar);
        nickNameView = root.findViewById(R.id.tv_owner_nickname);
    }

    public void setViewModel(OwnerInfoViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, viewModel.avatar);
        updateRegistration(1, viewModel.nickName);
        nickNameView.setText(viewModel.nickName.get());
        // TextUtils.isEmpty covers both null and ""; in those cases no load starts, so the image
        // view keeps whatever it showed before, such as the layout's default or an earlier avatar.
        if (!TextUtils.isEmpty(viewModel.avatar.get())) {
            // Loading is asynchronous, so the name appears at once while the image follows.
            Picasso.with(avatarView.getContext()).load(viewModel.avatar.get()).into(avatarView);
        }
    }
}
