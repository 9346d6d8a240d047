/*
 * Holds the selection state the picker screens share and carries it across recreation. onCreate
 * reads it from the saved state when there is one, else from the launch extras, and
 * onSaveInstanceState writes the same keys back. The current picks are saved under the
 * initial-selection key, so a recreated screen starts with them. onViewsCreated runs initTitleBar,
 * then initData. setImageSelected enforces the limit, finishWithResult returns the picks, and the
 * empty initData and permission methods are hooks for subclasses.
 */
package com.meituan.phoenix.guest.review.imagepicker.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.meituan.phoenix.guest.R;

import java.util.ArrayList;

/**
 * Base of the review image picker's screens: the selection they share (the picked images, their
 * limit, the completion text and the send-origin choice), read from the launch extras and handed
 * back as the result, and the storage permission the album needs.
 */
public class BaseImagePickerActivity extends AppCompatActivity {
    /**
     * Lets onRequestPermissionsResult ignore answers to any other permission request.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 2;

    protected ArrayList<Uri> checkedImages = new ArrayList<>();
    /**
     * Used when neither the extras nor the saved state give a limit.
     */
    protected int selectLimit = 9;
    protected String completionText;
    protected boolean enableSendOrigin;
    protected boolean sendOriginImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state, when present, fully replaces the intent extras, so its keys must stay
        // the ones onSaveInstanceState writes.
        Bundle extras = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (extras != null) {
            this.selectLimit = extras.getInt("extra_select_limits", this.selectLimit);
            this.completionText = extras.getString("extra_completion_text");
            this.enableSendOrigin = extras.getBoolean("extra_enable_send_origin", false);
            this.sendOriginImage = extras.getBoolean("extra_result_is_send_origin_image", false);
            ArrayList<Uri> initial = extras.getParcelableArrayList("extra_initial_selected_images");
            if (initial != null) {
                // The bundle's list is copied, so later adds and removes change only this screen's
                // selection.
                this.checkedImages = new ArrayList<>(initial);
            }
        }
        // Covers both a missing key and an explicitly null value.
        if (this.completionText == null) {
            this.completionText = getString(R.string.review_complete);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("extra_select_limits", this.selectLimit);
        outState.putString("extra_completion_text", this.completionText);
        outState.putBoolean("extra_enable_send_origin", this.enableSendOrigin);
        outState.putBoolean("extra_result_is_send_origin_image", this.sendOriginImage);
        outState.putParcelableArrayList("extra_initial_selected_images", this.checkedImages);
    }

    /** Called once the screen's views are found: loads what it shows. */
    public void onViewsCreated() {
        initTitleBar();
        initData();
    }

    public void initData() {
    }

    /** The title bar's close button leaves the screen. */
    public void initTitleBar() {
        View close = findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClose();
                }
            });
        }
    }

    public void onClose() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Adds or removes one image; adding past the limit is refused with a toast and returns false.
     */
    public boolean setImageSelected(Uri uri, boolean selected) {
        // Removing an image that is not selected changes nothing and still reports success.
        if (!selected) {
            this.checkedImages.remove(uri);
            return true;
        }
        // Re-adding an image that is already selected succeeds without a duplicate, even when the
        // selection is full.
        if (this.checkedImages.contains(uri)) {
            return true;
        }
        // For example, with the limit at 9 and 9 images picked, the tenth is refused. A limit of 0
        // or less refuses every add.
        if (this.checkedImages.size() >= this.selectLimit) {
            Toast.makeText(getApplicationContext(), getString(R.string.review_image_take_photo_toast, this.selectLimit), Toast.LENGTH_SHORT).show();
            return false;
        }
        this.checkedImages.add(uri);
        return true;
    }

    /** Hands the selection and the send-origin choice back to the caller and finishes. */
    public void finishWithResult(int resultCode) {
        Intent data = new Intent();
        // The picks go back under the result key, not the initial-selection key they came in
        // under.
        data.putParcelableArrayListExtra("extra_result_images", this.checkedImages);
        data.putExtra("extra_result_is_send_origin_image", this.sendOriginImage);
        setResult(resultCode, data);
        finish();
    }

    /**
     * When the permission is already granted, the hook runs at once, inside this call. Otherwise
     * it runs later, from onRequestPermissionsResult.
     */
    public void requestPermissionIfNeeded() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE_PERMISSION) {
            return;
        }
        // An empty grantResults array, as when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            onPermissionDenied();
        }
    }

    public void onPermissionGranted() {
    }

    public void onPermissionDenied() {
    }
}
