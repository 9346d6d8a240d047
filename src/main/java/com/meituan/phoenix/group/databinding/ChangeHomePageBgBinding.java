/*
 * Shows the home page background whose address a ChangeHomePageBgPresenter holds, and passes taps
 * on the choose button to it. executeBindings watches the presenter's image field and loads that
 * image into the view with Glide whenever the field is set.
 */
package com.meituan.phoenix.group.databinding;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.phoenix.construction.glide.GlideImageLoader;
import com.meituan.phoenix.group.R;
import com.meituan.phoenix.user.edit.choose.ChangeHomePageBgPresenter;

/** Binding of layout activity_change_home_page_bg: the background shown, and the album choice. */
public class ChangeHomePageBgBinding extends ViewDataBinding {
    public final ImageView bgImage;
    private ChangeHomePageBgPresenter presenter;

    public ChangeHomePageBgBinding(View root) {
        super(root);
        bgImage = root.findViewById(R.id.iv_home_page_bg);
        root.findViewById(R.id.tv_choose_bg).setOnClickListener(v -> presenter.choose());
    }

    public void setPresenter(ChangeHomePageBgPresenter presenter) {
        this.presenter = presenter;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        updateRegistration(0, presenter.bgImg);
        // A null or empty address loads nothing, so the view keeps whatever it showed last.
        if (!TextUtils.isEmpty(presenter.bgImg.get())) {
            GlideImageLoader.load(bgImage.getContext(), presenter.bgImg.get()).into(bgImage);
        }
    }
}
