/*
 * Fragment-side twin of PictureActivityResultHandler: what the PermissionFragment base reports as
 * granted is passed on as the intent's extras, or null when no intent came back; a denial also
 * sends null to PictureSessionManager.
 */
package com.sankuai.titans.widget.picture;

import android.content.Intent;

import com.sankuai.titans.result.v4.PermissionFragment;
import com.sankuai.titans.widget.PictureSessionManager;

@SuppressWarnings("Convert2Diamond")
public class PictureV4ResultHandler extends PermissionFragment {
    @Override
    public void onPermissionGranted(Intent data) {
        if (data != null) {
            PictureSessionManager.getInstance().handleResult(data.getExtras());
        } else {
            PictureSessionManager.getInstance().handleResult(null);
        }
    }

    @Override
    public void onPermissionDenied() {
        PictureSessionManager.getInstance().handleResult(null);
    }
}
