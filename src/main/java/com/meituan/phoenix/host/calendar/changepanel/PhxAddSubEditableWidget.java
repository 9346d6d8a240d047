/*
 * Counter widget with minus and plus controls over an editable number, driven through data
 * binding. The view inflates its layout into itself and hands an AddSubViewModel to the generated
 * binding. The model keeps the number as observable text and exposes add and subtract commands
 * that call the static increment and decrement. After each change, updateState recomputes canAdd
 * and canSubtract from the count and the min and max bounds. Editing the text by any route fires a
 * property callback that runs updateState again, so the button flags follow typed input as well as
 * button presses.
 */
package com.meituan.phoenix.host.calendar.changepanel;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.databinding.PhxViewAddSubEditableWidgetBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhxAddSubEditableWidget extends FrameLayout {
	public static ChangeQuickRedirect changeQuickRedirect;

	public Context context;

	public PhxViewAddSubEditableWidgetBinding binding;

	public PhxAddSubEditableWidget(@NonNull Context context) {
		// Chains to the three-argument constructor, which does the inflation, so the patch check
		// here only runs after the layout is in place.
		this(context, null);
		if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect,false, "b8955b15f38691fbdb67caa2eb0c756f", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context},this, changeQuickRedirect,false, "b8955b15f38691fbdb67caa2eb0c756f");
			return;
		}
	}

	public PhxAddSubEditableWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
		// Passes -1 as defStyleAttr rather than 0.
		this(context, attrs, -1);
		if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect,false, "61b88bd4650af9c0f4a4a8958d2c96c2", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect,false, "61b88bd4650af9c0f4a4a8958d2c96c2");
			return;
		}
	}

	public PhxAddSubEditableWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect,false, "00974085f8f9dea2d80ac69d34320581", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect,false, "00974085f8f9dea2d80ac69d34320581");
			return;
		}
		this.context = context;
		// attachToRoot is true, so the inflated layout becomes this FrameLayout's child. binding
		// must be set before setViewModel or getBinding is used.
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_add_sub_editable_widget, this, true);
	}

	public void setViewModel(AddSubViewModel viewModel) {
		if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect,false, "ae65d232c178b305eba196ece9ec0eda", 4611686018427387904L)) {
			PatchProxy.accessDispatch(new Object[]{viewModel}, this,changeQuickRedirect,false, "ae65d232c178b305eba196ece9ec0eda");
			return;
		}

		// Only the binding holds the model, and the widget keeps no reference of its own. Later
		// changes reach the layout through the model's observable fields.
		binding.setViewModel(viewModel);
	}

	public PhxViewAddSubEditableWidgetBinding getBinding() {
		return binding;
	}

	/**
	 * Holds the state that the layout binds to. text is the source of truth for the count, and
	 * getCount parses it each time it is asked.
	 */
	public static class AddSubViewModel {
		public static ChangeQuickRedirect changeQuickRedirect;

		public ObservableBoolean enabled = new ObservableBoolean(true);
		public ObservableField<String> text = new ObservableField<>();
		public ObservableField<String> error = new ObservableField<>();
		public ObservableBoolean canSubtract = new ObservableBoolean(true);
		public ObservableBoolean canAdd = new ObservableBoolean(true);
		/**
		 * Cursor position for the edit field. increment and decrement move it to the end of the
		 * new text.
		 */
		public ObservableInt selection = new ObservableInt(0);

		/**
		 * These defaults are always overwritten by the constructor.
		 */
		public int max = 10;
		public int min = 0;
		public com.kelin.mvvmlight.command.ReplyCommand addCommand;
		public com.kelin.mvvmlight.command.ReplyCommand subCommand;


		public AddSubViewModel(int value, int min, int max) {
			// Delegates with enabled set to true.
			this(value, min, max, true);
			if (PatchProxy.isSupport(new Object[]{value, min, max}, this, changeQuickRedirect,false, "5e1f33b6ad7d9a2ac41fa892eac22b92", 4611686018427387904L)) {
				PatchProxy.accessDispatch(new Object[]{value, min, max}, this,changeQuickRedirect,false, "5e1f33b6ad7d9a2ac41fa892eac22b92");
				return;
			}
		}

		public AddSubViewModel(int value, int min, int max, boolean enabled) {
			if (PatchProxy.isSupport(new Object[]{value, min, max, new Byte((byte) (enabled ? 1 : 0))}, this, changeQuickRedirect,false, "07e500cc8530ca876e713b8cc96e1048", 4611686018427387904L)) {
				PatchProxy.accessDispatch(new Object[]{value, min, max, new Byte((byte) (enabled ? 1 : 0))}, this,changeQuickRedirect,false, "07e500cc8530ca876e713b8cc96e1048");
				return;
			}

			// A negative value leaves text unset, and getCount reads that as -1 until something is
			// entered.
			if (value >= 0) {
				text.set(String.valueOf(value));
			}

			this.min = min;
			this.max = max;
			this.enabled.set(enabled);

			// The lambdas pass this model to the static helpers, so the bounds and enabled checks
			// live in one place.
			addCommand = new com.kelin.mvvmlight.command.ReplyCommand<>(() -> increment(this));
			subCommand = new com.kelin.mvvmlight.command.ReplyCommand<>(() -> decrement(this));

			// The callback is added after the initial text.set, so construction does not run
			// updateState. canAdd and canSubtract keep their true defaults until the text first
			// changes.
			text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onPropertyChanged(Observable sender, int propertyId) {
					if (PatchProxy.isSupport(new Object[]{sender, propertyId}, this, changeQuickRedirect,false, "fd3d528d276889aad6b81aff1065f2da", 4611686018427387904L)) {
						PatchProxy.accessDispatch(new Object[]{sender, propertyId}, this, changeQuickRedirect,false, "fd3d528d276889aad6b81aff1065f2da");
						return;
					}

					AddSubViewModel.this.updateState();
				}
			});

		}


		/**
		 * Example with min 0 and max 10: text "10" gives canAdd false and canSubtract true. Empty
		 * text gives a count of -1, so canAdd is true and canSubtract is false.
		 */
		public void updateState() {
			if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect,false, "ed360d5eea9072c834f9e5a00bbeaddb", 4611686018427387904L)) {
				PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,false, "ed360d5eea9072c834f9e5a00bbeaddb");
				return;
			}

			canAdd.set(getCount() < max);
			canSubtract.set(getCount() > min);
		}


		// Returns -1 when the text is empty.
		public int getCount() {
			if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect,false, "f2a6db92fb4c2e5351ada3ba7840a30f", 4611686018427387904L)) {
				return (Integer) PatchProxy.accessDispatch(new Object[]{}, this,changeQuickRedirect,false, "f2a6db92fb4c2e5351ada3ba7840a30f");
			}

			// TextUtils.isEmpty also treats a null value as empty, which is the state after
			// constructing with a negative value. Non-empty text goes to
			// NumberUtils.parseIntOrDefault with 0 as the default.
			if (TextUtils.isEmpty(text.get())) {
				return -1;
			} else {
				return NumberUtils.parseIntOrDefault(text.get(), 0);
			}
		}

		public static void increment(AddSubViewModel viewModel) {
			if (PatchProxy.isSupport(new Object[]{viewModel}, null, changeQuickRedirect,true, "f505a4b3e783c53fc6f2a0bc40ae324f", 4611686018427387904L)) {
				PatchProxy.accessDispatch(new Object[]{viewModel}, null, changeQuickRedirect,true, "f505a4b3e783c53fc6f2a0bc40ae324f");
				return;
			}

			// The bound is checked before enabled. Both checks return without touching text or
			// selection.
			if (viewModel.getCount() >= viewModel.max) {
				return;
			}

			if (!viewModel.enabled.get()) {
				return;
			}

			// Empty text gives a count of -1, and -1 + 1 = 0 is not above 0, so the result is 1. A
			// count of 4 gives "5".
			viewModel.text.set(String.valueOf(viewModel.getCount() + 1 > 0 ? viewModel.getCount() + 1 : 1));
			// ObservableInt.set notifies only when the value changes. Going from "5" to "6" keeps
			// the length at 1, so notifyChange is called explicitly to make the binding move the
			// cursor anyway.
			viewModel.selection.set(viewModel.text.get().length());
			viewModel.selection.notifyChange();

			viewModel.updateState();
		}

		public static void decrement(AddSubViewModel viewModel) {
			if (PatchProxy.isSupport(new Object[]{viewModel}, null, changeQuickRedirect,true, "85093f44c5ce102cf4b0c196852f99a6", 4611686018427387904L)) {
				PatchProxy.accessDispatch(new Object[]{viewModel}, null, changeQuickRedirect,true, "85093f44c5ce102cf4b0c196852f99a6");
				return;
			}

			// Empty text gives -1, which is at or below a min of 0, so minus does nothing until a
			// number is present.
			if (viewModel.getCount() <= viewModel.min) {
				return;
			}

			if (!viewModel.enabled.get()) {
				return;
			}
			viewModel.text.set(String.valueOf(viewModel.getCount()-1));
			viewModel.selection.set(viewModel.text.get().length());
			viewModel.selection.notifyChange();

			viewModel.updateState();
		}


		public void setCount(int count) {
			if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect,false, "f2cee4ab72396794e090a7e22564b0c7", 4611686018427387904L)) {
				PatchProxy.accessDispatch(new Object[]{count}, this,changeQuickRedirect,false, "f2cee4ab72396794e090a7e22564b0c7");
				return;
			}

			// Only non-negative counts are written as text. A negative count clears the field
			// without calling updateState directly, and the text callback updates the flags if the
			// text actually changed.
			if (count >= 0) {
				text.set(String.valueOf(count));
				updateState();
			} else {
				text.set("");
			}
		}

		public void setError(String e) {
			if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect,false, "16daa5e576d2cc6f9ed6fdde6b06c0ed", 4611686018427387904L)) {
				PatchProxy.accessDispatch(new Object[]{e},this, changeQuickRedirect,false, "16daa5e576d2cc6f9ed6fdde6b06c0ed");
				return;
			}
			// Sets the error text that the layout binds to.
			error.set(e);
		}
	}

}
