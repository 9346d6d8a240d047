/*
 * Home-page banner container that inflates its binding layout into itself and shows or hides
 * itself from the view model's bannerVisible observable. It stays GONE from construction until
 * setViewModel runs. That call applies the current flag, subscribes so each later change reruns
 * the same check, and then hands the model to the binding. Every method first defers to a patch
 * redirect when one is installed and supports it.
 */
package com.meituan.phoenix.main.banner;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ViewMainSecondBannerBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 首页，第二个 Banner View，根据数据决定可见性
 */
public class SecondBannerView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewMainSecondBannerBinding binding;

    public SecondBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout to this FrameLayout, so the banner content
        // becomes its child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_main_second_banner, this, true);
        setVisibility(GONE);
    }

    public void setViewModel(final BannerViewModel viewModel) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false,  22226)) {
            PatchProxy.accessDispatchVoid(new Object[]{viewModel}, this, changeQuickRedirect, false,  22226);
            return;
        }

        // Applying the flag before subscribing covers a value set earlier, since the callback
        // fires only on later changes.
        updateVisibility(viewModel);
        // The anonymous callback holds a reference to this view and is not removed here, so
        // calling setViewModel again adds another callback to the same model.
        viewModel.bannerVisible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPropertyChanged(Observable iObservable, int id) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{iObservable, id}, this, changeQuickRedirect, false,  22213)) {
                    PatchProxy.accessDispatchVoid(new Object[]{iObservable, id}, this, changeQuickRedirect, false,  22213);
                } else {
                    updateVisibility(viewModel);
                }


            }
        });

        binding.setViewModel(viewModel);
    }

    /**
     * 根据数据决定可见性
     */
    private void updateVisibility(BannerViewModel viewModel) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false,  22227)) {
            PatchProxy.accessDispatchVoid(new Object[]{viewModel}, this, changeQuickRedirect, false,  22227);
            return;
        }
        if (viewModel.bannerVisible.a) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
