// Stand-in for the contacts library's phone book helper: asks for the contacts permission and picks
// a contact from the phone book, whose name and number it hands to the callback.
package com.meituan.android.contacts.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.meituan.android.contacts.model.bean.PlaneContactData;

public class PermissionHelper {
    private final Callback callback;
    private final ActivityProvider provider;
    private final int pickRequest;
    private final int permissionRequest;
    private final String deniedMessage;

    public interface Callback {
        void fillContact(PlaneContactData contact);
    }

    public interface ActivityProvider {
        Activity getActivity();
    }

    public PermissionHelper(Callback callback, ActivityProvider provider, int pickRequest, int permissionRequest,
            int settingsRequest, String deniedMessage) {
        this.callback = callback;
        this.provider = provider;
        this.pickRequest = pickRequest;
        this.permissionRequest = permissionRequest;
        this.deniedMessage = deniedMessage;
    }

    public void startPickContact() {
        Activity activity = provider.getActivity();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, permissionRequest);
            return;
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), pickRequest);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != permissionRequest) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startPickContact();
        } else {
            Toast.makeText(provider.getActivity(), deniedMessage, Toast.LENGTH_LONG).show();
        }
    }

    /** True when the result was the phone book's pick (and its contact, if any, was handed on). */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != pickRequest) {
            return false;
        }
        Uri picked = data == null ? null : data.getData();
        if (resultCode == Activity.RESULT_OK && picked != null) {
            String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            try (Cursor cursor = provider.getActivity().getContentResolver().query(picked, columns, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    PlaneContactData contact = new PlaneContactData();
                    contact.setName(cursor.getString(0));
                    contact.setPhoneNum(cursor.getString(1));
                    callback.fillContact(contact);
                }
            }
        }
        return true;
    }
}
