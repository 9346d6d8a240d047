/*
 * Shows a screen with a title and one message. launchMessage puts both into an Intent as the
 * "title" and "message" extras and starts this activity. onCreate reads them back into the window
 * title and into the message TextView of the trip_hplus_contacts_layout_permission_deny layout,
 * and the home item closes the screen like Back. Each method first offers its call to PatchProxy
 * and skips its own body when PatchProxy takes it.
 */
package com.meituan.android.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.meituan.android.contacts.ContactsIds;
import com.meituan.android.contacts.ContactsLayouts;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MessageActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void launchMessage(Activity activity, String str, String str2) {
        Object[] objArr = new Object[]{activity, str, str2};
        ChangeQuickRedirect changeQuickRedirect = MessageActivity.changeQuickRedirect;
        // When PatchProxy takes this call, accessDispatch handles it and no Intent is built or
        // started.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5987433)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5987433);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, MessageActivity.class);
        // These keys must match the ones onCreate reads back.
        intent.putExtra("title", str);
        intent.putExtra("message", str2);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = new Object[]{bundle};
        ChangeQuickRedirect changeQuickRedirect = MessageActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8945424)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8945424);
            return;
        }
        super.onCreate(bundle);
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("title");
        String stringExtra2 = intent.getStringExtra("message");
        setTitle(stringExtra);
        // setContentView has to come before findViewById, or the lookup returns null and the
        // setText call below throws.
        setContentView(ContactsLayouts.trip_hplus_contacts_layout_permission_deny);
        ((TextView) findViewById(ContactsIds.message)).setText(stringExtra2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = new Object[]{menuItem};
        ChangeQuickRedirect changeQuickRedirect = MessageActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1014242)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1014242)).booleanValue();
        } else if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            onBackPressed();
            return true;
        }
    }
}
