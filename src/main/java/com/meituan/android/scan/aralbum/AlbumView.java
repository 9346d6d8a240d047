/*
 * Inflates an album button that, when tapped, checks read-storage permission and then opens the
 * system image picker, reporting the picked image's file path or a failure through ResultListener.
 * The host activity must forward its permission and activity results to onRequestPermissionsResult
 * and onActivityResult, which handle request codes 0 and 1 set here. shouldShowRationale is
 * recorded before each request and compared after a denial to tell when the system will no longer
 * prompt.
 */
package com.meituan.android.scan.aralbum;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.base.util.StatisticsLogger;
import com.meituan.android.scan.ScanLayoutIds;
import com.meituan.android.scan.ScanStringIds;

public class AlbumView extends FrameLayout implements View.OnClickListener {

    /**
     * May stay null; every failure path and the picker result path check it before calling.
     */
    public ResultListener listener;
    /**
     * Cast to Activity for permission calls and startActivityForResult, so the view needs an
     * Activity context.
     */
    public Context context;
    public boolean shouldShowRationale;

    /**
     * onFail gets an empty string when there is no message, such as a cancelled pick.
     */
    public interface ResultListener {
        void onResult(String path);

        void onFail(String msg);
    }

    public AlbumView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AlbumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Request code 1 is the one onActivityResult matches; a missing picker activity becomes a
     * failure carrying the exception message.
     */
    private void getPicFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            ((Activity) context).startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            notifyFailureWithMessage(e.getMessage());
        }
    }

    // Points the user to the app settings once the permission can no longer be requested.
    public final void checkStoragePermission() {
        boolean hasReadExternalStorage = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Example: a first denial reads false before and true after, so no dialog; a request made
        // after "don't ask again" reads false both times, so the settings dialog opens.
        if (!shouldShowRationale && !hasReadExternalStorage) {
            showPermissionDialog((Activity) context, context.getString(ScanStringIds.qrcode_dialog_msg_authority));
        }
    }

    public final void requestStoragePermission() {
        // Already granted skips the request and opens the picker directly.
        boolean hasReadExternalStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (hasReadExternalStorage) {
            getPicFromAlbum();
        } else {
            // Captured before the request so checkStoragePermission can compare it with the value
            // after the result.
            shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
    }

    public final void handlePermissionResult(@NonNull int[] grantResults) {
        // An empty result array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getPicFromAlbum();
        } else {
            checkStoragePermission();
        }
    }

    /**
     * The whole view is its own click target.
     */
    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(ScanLayoutIds.layout_album_button, this, true);
        setOnClickListener(this);
    }

    public final void notifyFailure() {
        if (listener != null) {
            listener.onFail("");
        }
    }

    public final void notifyFailureWithMessage(String msg) {
        if (listener != null) {
            listener.onFail(msg);
        }
    }

    /**
     * Any non-OK result fails whatever the request code, while an OK result with another request
     * code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (imageReturnedIntent != null) {
                        if (listener != null) {
                            // ContentChangeListener turns the picked content URI into a path,
                            // which goes to the listener as is.
                            String imagePath = ContentChangeListener.getImagePath(getContext(), imageReturnedIntent.getData());
                            listener.onResult(imagePath);
                        }
                    } else {
                        notifyFailure();
                    }
                    break;
            }
        } else {
            notifyFailure();
        }
    }

    public static void onDialogCancelled(AlbumView albumView) {
        albumView.notifyFailure();
    }

    public final void showPermissionDialog(final Activity activity, String message) {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setMessage(message);

        builder.setPositiveButton(activity.getString(ScanStringIds.qrcode_dialog_btn_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's details page in system settings; no listener is called on this
                // path.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        });

        builder.setNegativeButton(activity.getString(ScanStringIds.qrcode_dialog_btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onDialogCancelled(AlbumView.this);
            }
        });

        // Avoids showing a dialog over an activity that is closing.
        if (!activity.isFinishing()) {
            builder.create().show();
        }
    }

    @Override
    public void onClick(View v) {
        requestStoragePermission();
        // Logs a click statistics event after starting the permission flow.
        StatisticsLogger.create("b_group_yr5pudei_mc", null).setCid("c_9y81noj").send();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            handlePermissionResult(grantResults);
        }
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

}
