/*
 * Hosts the data-bound page error/status layout and ties its visibility to the observable visible
 * flag of a PageState. setViewModel registers a visibility callback, gives the state this view's
 * Context, and then passes the state to the binding.
 */
package com.meituan.phoenix.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.PageErrorStatusBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 状态显示View
 */
public class BasePageStatusView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    PageErrorStatusBinding binding;

    public BasePageStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing attachToParent as true adds the inflated layout as a child of this view.
        binding = (PageErrorStatusBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_page_error_status, this, true);

    }

    public PageErrorStatusBinding getBinding() {
        return binding;
    }

    /**
     * state must not be null, because its visible field is used at once. Visibility changes only
     * when visible later fires a change, so the view keeps its current visibility until then.
     */
    public void setViewModel(final PageViewModel.PageState state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 24537, new Class[]{PageViewModel.PageState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, 24537, new Class[]{PageViewModel.PageState.class}, Void.TYPE);
            return;
        }
        state.visible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPropertyChanged(Observable sender, int propertyId) {
                if (PatchProxy.isSupport(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 24502, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{sender, new Integer(propertyId)}, this, changeQuickRedirect, false, 24502, new Class[]{Observable.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                if (state.visible.get()) {
                    setVisibility(View.VISIBLE);
                } else {
                    setVisibility(View.GONE);
                }
            }
        });
        // The state receives this view's Context before it is bound, so anything that reads
        // state.context during binding finds it already set.
        state.context = getContext();
        binding.setViewModel(state);
    }
}
