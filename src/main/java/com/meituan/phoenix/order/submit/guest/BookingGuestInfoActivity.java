/*
 * Hosts the booking guest-information form. start() passes a PhxVerifyInfo under "guest_info" and
 * a URL string under "insure_dail_url", then opens the screen for request code 2003. onCreate
 * binds the layout to a BookingGuestPresenter. Both the toolbar home button and the back key go
 * through presenter.onBack, so leaving the screen is handled in one place. The activity's own
 * state is the idNumCleared flag, which lets the ID-number field wipe its prefilled text only
 * once, and each method first offers the call to PatchProxy.
 */
package com.meituan.phoenix.order.submit.guest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.databinding.BookingGuestInfoBinding;
import com.meituan.phoenix.user.model.PhxVerifyInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookingGuestInfoActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BookingGuestInfoBinding binding;
    private BookingGuestPresenter presenter;
    /**
     * Only ever set to true, at the first focus of the ID field, so later focus changes leave the
     * user's typed text alone.
     */
    boolean idNumCleared = false;

    /**
     * The context must be an Activity because it is cast. The request code is fixed at 2003
     * whatever i holds.
     */
    public static void start(Context context, PhxVerifyInfo phxVerifyInfo, String str, int i) {
        if (PatchProxy.isSupport(new Object[]{context, phxVerifyInfo, str, new Integer(2003)}, null, changeQuickRedirect, true, 23176, new Class[]{Context.class, PhxVerifyInfo.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, phxVerifyInfo, str, new Integer(2003)}, null, changeQuickRedirect, true, 23176, new Class[]{Context.class, PhxVerifyInfo.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, BookingGuestInfoActivity.class);
        intent.putExtra("guest_info", phxVerifyInfo);
        intent.putExtra("insure_dail_url", str);
        ((Activity) context).startActivityForResult(intent, 2003);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 23177, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 23177, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.binding = (BookingGuestInfoBinding) DataBindingUtil.setContentView(this, R.layout.activity_booking_guest_info);
        this.presenter = new BookingGuestPresenter(this);
        this.binding.setPresenter(this.presenter);
        initActionBar();
        // Looked up after setContentView, because the field exists only once the layout is
        // inflated. The lambda passes this activity so the static handler can read and set
        // idNumCleared.
        EditText editText = (EditText) findViewById(R.id.et_id_num);
        editText.setOnFocusChangeListener((view, hasFocus) -> onIdNumFocusChange(this, editText, view, hasFocus));
        // A separate redirect check guards only the tip setup, so that one step can be redirected
        // while the rest of onCreate still runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23178, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23178, new Class[0], Void.TYPE);
        } else {
            // Makes links inside the tip text clickable.
            ((TextView) findViewById(R.id.tv_tip)).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23179, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23179, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, 23180, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, 23180, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Every item returns true, so the menu event is consumed even for items other than home.
        // Home goes through presenter.onBack, the same path as the back key.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                this.presenter.onBack();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23181, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23181, new Class[0], Void.TYPE);
        } else {
            // super.onBackPressed is not called, so the default finish does not run here and
            // leaving is up to presenter.onBack.
            this.presenter.onBack();
        }
    }

    // Clears the prefilled ID number the first time the field gains focus.
    static void onIdNumFocusChange(BookingGuestInfoActivity activity, EditText editText, View view, boolean hasFocus) {
        // hasFocus is boxed as a Byte holding 1 or 0 for the dispatch arguments.
        if (PatchProxy.isSupport(new Object[]{editText, view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, activity, changeQuickRedirect, false, 23182, new Class[]{EditText.class, View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editText, view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, activity, changeQuickRedirect, false, 23182, new Class[]{EditText.class, View.class, Boolean.TYPE}, Void.TYPE);
        } else if (hasFocus && !activity.idNumCleared) {
            activity.idNumCleared = true;
            editText.setText("");
        }
    }
}
