/*
 * Binds the owner avatar screen. setActivity stores the screen and requests a rebind.
 * executeBindings reads the screen's imageUrl observable, registers it as field 0 so that later
 * changes rebind, and loads a non-empty URL into the avatar with Picasso.
 */
package com.meituan.android.phoenix.common.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.product.detail.general.v2.owner.OwnerAvatarDetailActivity;
import com.squareup.picasso.Picasso;

/**
 * Binding of layout phx_activity_owner_avatar: the avatar shows the screen's image URL.
 */
public class OwnerAvatarBinding extends ViewDataBinding {
    public final ImageView ownerAvatar;
    private OwnerAvatarDetailActivity activity;

    public OwnerAvatarBinding(View root) {
        super(root);
        ownerAvatar = (ImageView) root.findViewById(R.id.owner_avatar);
    }

    public void setActivity(OwnerAvatarDetailActivity activity) {
        this.activity = activity;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        ObservableField<String> imageUrl = activity == null ? null : activity.imageUrl;
        updateRegistration(0, imageUrl);
        String url = imageUrl == null ? null : imageUrl.get();
        // A null activity, field or URL, or an empty URL, leaves the avatar's current image as it
        // is.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(ownerAvatar.getContext()).load(url).into(ownerAvatar);
        }
    }
}
