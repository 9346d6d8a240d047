/*
 * Shows a modal AlertDialog with a NumberPicker holding the two gender labels, plus its own cancel
 * and confirm text views. A caller constructs it with a Context, may set a listener and a selected
 * index, then calls show(). show() fills the item list, inflates the view, styles the picker and
 * ends with updatePicker(), which sets the picker's range and labels and applies the stored index.
 * Confirming passes the picker's current value, an index into genderItems, to the listener and
 * then dismisses. Cancelling only dismisses.
 */
package com.meituan.phoenix.user.edit.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GenderPickerDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public AlertDialog dialog;
    public ArrayList<String> genderItems;
    public NumberPicker genderPicker;
    public OnGenderSelectedListener listener;
    public TextView cancelButton;
    public TextView sureButton;
    /**
     * Index into genderItems, 0 by default. It reaches the picker only when updatePicker runs.
     */
    public int selectedIndex;

    public interface OnGenderSelectedListener {
        void onGenderSelected(int i);
    }

    public GenderPickerDialog(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7770767)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7770767);
            return;
        }
        this.genderItems = new ArrayList<>();
        this.selectedIndex = 0;
        this.context = context;
    }

    private void onSureClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 15239936)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 15239936);
            return;
        }
        if (this.listener != null) {
            // The picker's range starts at 0, so getValue is a direct index into genderItems: with
            // two items, 0 or 1.
            this.listener.onGenderSelected(this.genderPicker.getValue());
        }
        // The dialog is dismissed after the listener returns; dialog and genderPicker are set in
        // show(), which also wires this handler.
        this.dialog.dismiss();
    }

    public void updatePicker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11609324)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11609324);
            return;
        }
        String[] strArr = new String[this.genderItems.size()];
        // Displayed values are cleared before min and max change, so the old array is never
        // checked against a range it does not cover.
        this.genderPicker.setDisplayedValues(null);
        this.genderPicker.setMinValue(0);
        // Two items give a range of 0 to 1.
        this.genderPicker.setMaxValue(this.genderItems.size() - 1);
        this.genderPicker.setDisplayedValues(this.genderItems.toArray(strArr));
        // An index above the new maximum is skipped and the picker keeps its current value.
        if (this.selectedIndex <= this.genderPicker.getMaxValue()) {
            this.genderPicker.setValue(this.selectedIndex);
        }
    }

    // NumberPicker has no public setter for its divider, so its private drawable is replaced by reflection.
    public final void setDividerColor(NumberPicker numberPicker, int i) {
        if (PatchProxy.isSupport(new Object[]{numberPicker, Integer.valueOf(i)}, this, changeQuickRedirect, 13593162)) {
            PatchProxy.accessDispatch(new Object[]{numberPicker, Integer.valueOf(i)}, this, changeQuickRedirect, 13593162);
            return;
        }
        Field[] declaredFields = NumberPicker.class.getDeclaredFields();
        int length = declaredFields.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length) {
                break;
            }
            Field field = declaredFields[i2];
            // The search stops at the first field with this name. If no field matches, the loop
            // ends and the picker keeps its default divider.
            if ("mSelectionDivider".equals(field.getName())) {
                field.setAccessible(true);
                try {
                    // Each exception is only printed and the divider stays as it was.
                    field.set(numberPicker, new ColorDrawable(i));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e2) {
                    e2.printStackTrace();
                } catch (IllegalAccessException e3) {
                    e3.printStackTrace();
                }
                break;
            } else {
                i2++;
            }
        }
    }

    // Values 0 and 1 select the first item, anything else the second.
    public void setSelectedIndex(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 1353467)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 1353467);
            return;
        }
        if (i == 0 || i == 1) {
            this.selectedIndex = 0;
        } else {
            this.selectedIndex = 1;
        }
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3145862)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3145862);
            return;
        }
        // The labels are appended, so the list fills when show() runs, not when the dialog is
        // constructed.
        this.genderItems.add("男");
        this.genderItems.add("女");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_gender_picker_dialog, null);
        this.genderPicker = (NumberPicker) inflate.findViewById(R.id.left_picker);
        // With wrapping off, the wheel stops at the first and last label instead of cycling.
        this.genderPicker.setWrapSelectorWheel(false);
        // Descendant focusability is set on the picker before the dialog is shown.
        this.genderPicker.setDescendantFocusability(393216);
        setDividerColor(this.genderPicker, this.context.getResources().getColor(R.color.phx_divider_99E9EEF4));
        this.cancelButton = (TextView) inflate.findViewById(R.id.tv_cancel);
        this.cancelButton.setOnClickListener(view -> onCancelClicked(view));
        this.sureButton = (TextView) inflate.findViewById(R.id.tv_sure);
        this.sureButton.setOnClickListener(view -> onSureClicked(view));
        // The built-in buttons get empty text and no listener; the layout's tv_cancel and tv_sure
        // do the work.
        builder.setPositiveButton("", null);
        builder.setNegativeButton("", null);
        // Back and outside touches do not close the dialog, so only the two text views dismiss it.
        builder.setCancelable(false);
        builder.setView(inflate);
        this.dialog = builder.show();
        // This runs after builder.show(), once genderPicker is assigned, so the labels and the
        // stored index reach a live picker.
        updatePicker();
    }

    private void onCancelClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12710610)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12710610);
        } else {
            this.dialog.dismiss();
        }
    }

    public void setListener(OnGenderSelectedListener onGenderSelectedListener) {
        this.listener = onGenderSelectedListener;
    }
}
