package com.meituan.android.identifycardrecognizer.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.meituan.android.identifycardrecognizer.bean.ChooseImageInfo;

// Stands in for the ID card recognizer's camera helper: the phone's camera app takes the photo
// straight into the photo library; with no camera app it reports a failure.
public class CameraHelper {
    public static final int REQUEST_TAKE_PHOTO = 48077;

    public interface Callback {
        void onPhotoTaken();

        void onPhotoFailed(String message);
    }

    private final ChooseImageInfo info;
    private Activity activity;
    private Callback callback;
    private Uri pending;

    public CameraHelper(ChooseImageInfo info) {
        this.info = info;
    }

    public void takePhoto(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            callback.onPhotoFailed("无法打开相机");
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            pending = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            pending = null;
        }
        if (pending == null) {
            callback.onPhotoFailed("无法保存照片");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pending);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode != REQUEST_TAKE_PHOTO || callback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onPhotoTaken();
        } else if (pending != null) {
            activity.getContentResolver().delete(pending, null, null);
        }
        pending = null;
    }
}
