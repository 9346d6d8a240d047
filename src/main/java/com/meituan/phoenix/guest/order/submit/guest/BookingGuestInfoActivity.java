/*
 * Edits the guest's identity details on a data-bound screen driven by GuestInfoViewModel. onCreate
 * binds the layout to a new view model, sets up the toolbar, hooks the ID number field so its text
 * is wiped on first focus, and makes links in the tip text tappable. Both the system back button
 * and the toolbar home button hand control to the view model's onBack rather than finishing
 * directly. onResume forwards to the view model as well.
 */
package com.meituan.phoenix.guest.order.submit.guest;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.guest.databinding.BookingGuestInfoActivityBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class BookingGuestInfoActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BookingGuestInfoActivityBinding binding;
    /**
     * Set once the ID field has been cleared, so later focus gains keep whatever the user typed.
     * It starts false again only in a new activity instance.
     */
    private boolean idNumCleared;
    private GuestInfoViewModel viewModel;

    public BookingGuestInfoActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "895b2b25b9bea3e41a7e515e4e96c50d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "895b2b25b9bea3e41a7e515e4e96c50d", new Class[0], Void.TYPE);
        } else {
            this.idNumCleared = false;
        }
    }

    // Clears the ID number field the first time it gains focus.
    public static void onIdNumFocusChanged(BookingGuestInfoActivity bookingGuestInfoActivity, EditText editText, View view, boolean hasFocus) {
        // hasFocus is boxed as a Byte of 1 or 0 so it fits in PatchProxy's Object array, while the
        // Class array still declares Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{editText, view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, bookingGuestInfoActivity, changeQuickRedirect, false, "5d2dd746730e6f42fe683a7beb17bdf4", 4611686018427387904L, new Class[]{EditText.class, View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editText, view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, bookingGuestInfoActivity, changeQuickRedirect, false, "5d2dd746730e6f42fe683a7beb17bdf4", new Class[]{EditText.class, View.class, Boolean.TYPE}, Void.TYPE);
        } else if (hasFocus && !bookingGuestInfoActivity.idNumCleared) {
            bookingGuestInfoActivity.idNumCleared = true;
            editText.setText("");
        }
    }

    @Override 
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3923caf25db187ad0533282d105af7fc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3923caf25db187ad0533282d105af7fc", new Class[0], Void.TYPE);
        } else {
            // super.onBackPressed is not called, so the activity closes only if the view model's
            // onBack makes it close.
            this.viewModel.onBack();
        }
    }

    @Override 
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "e92fafd1fabd3cbf7699512ac1613cd8", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "e92fafd1fabd3cbf7699512ac1613cd8", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.binding = (BookingGuestInfoActivityBinding) DataBindingUtil.setContentView(this, com.meituan.phoenix.guest.R.layout.activity_booking_guest_info);
        // The view model must exist before onBackPressed, onOptionsItemSelected or onResume run,
        // because each of them calls it without a null check.
        this.viewModel = new GuestInfoViewModel(this);
        this.binding.setViewModel(this.viewModel);
        initToolbar();
        // et_id_num must be in the bound layout, or the listener call on the next line would
        // throw.
        EditText editText = (EditText) findViewById(com.meituan.phoenix.guest.R.id.et_id_num);
        editText.setOnFocusChangeListener((view, hasFocus) -> onIdNumFocusChanged(this, editText, view, hasFocus));
        // A second patch check guards only the tip step. When it dispatches, onCreate returns and
        // tv_tip never gets LinkMovementMethod.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f1563ceb8165cbf3da78c27ab4a4ae17", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f1563ceb8165cbf3da78c27ab4a4ae17", new Class[0], Void.TYPE);
            return;
        }
        ((TextView) findViewById(com.meituan.phoenix.guest.R.id.tv_tip)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "ec87f0bf7402b82099164814e3f39595", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "ec87f0bf7402b82099164814e3f39595", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Returns true for every item, so menu selections never reach the base class. Home goes to
        // the same onBack as the back button.
        switch (menuItem.getItemId()) {
            case android.R.id.home /* 16908332 */:
                this.viewModel.onBack();
                break;
        }
        return true;
    }

    @Override 
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2aac5feedafc69b435538488dbb51804", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2aac5feedafc69b435538488dbb51804", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // super.onResume runs before the view model is told, so the base activity's resume work is
        // already done.
        this.viewModel.onResume();
    }
}
