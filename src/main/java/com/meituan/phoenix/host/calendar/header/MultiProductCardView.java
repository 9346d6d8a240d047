/*
 * Card view that inflates its header layout through data binding and shows whatever
 * MultiProductCardViewModel it is given. It has only the context-plus-attributes constructor, so
 * it is built through layout inflation. The model must be passed to setViewModel after
 * construction.
 */
package com.meituan.phoenix.host.calendar.header;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.ViewCalendarProductHeaderMultiCardBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MultiProductCardView extends FrameLayout {
	public static ChangeQuickRedirect changeQuickRedirect;

	public ViewCalendarProductHeaderMultiCardBinding binding;
	public MultiProductCardViewModel viewModel;

	public MultiProductCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect,false, "78a9907b46ca63fd75f615ddca36bab5", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect,false, "78a9907b46ca63fd75f615ddca36bab5");
			return;
		}
		// attachToRoot is true, so the bound layout becomes this FrameLayout's child. binding is
		// ready before any setViewModel call.
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_calendar_product_header_multi_card, this, true);
	}

	public void setViewModel(MultiProductCardViewModel viewModel) {
		if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect,false, "afe99611684df67ac41cc4b47570b76c", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{viewModel},this, changeQuickRedirect,false, "afe99611684df67ac41cc4b47570b76c");
			return;
		}

		// The model is kept here as well as in the binding, so other code can reach it through the
		// public field.
		this.viewModel = viewModel;
		binding.setViewModel(viewModel);
	}
}
