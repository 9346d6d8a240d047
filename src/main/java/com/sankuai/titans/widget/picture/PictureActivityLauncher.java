/*
 * Opens the media picker from a plain Activity and sends its result to a
 * PictureActivityResultHandler, which the ResultLauncher base gets from createResultHandler.
 * startPicker builds an implicit intent with the caller's extras and starts it through getHost(),
 * so the result returns to that handler.
 */
package com.sankuai.titans.widget.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sankuai.titans.result.app.ResultLauncher;

@SuppressWarnings("Convert2Diamond")
public class PictureActivityLauncher extends ResultLauncher<PictureActivityResultHandler> {
    private static final String PICKER_ACTION = "com.sankuai.titans.widget.mediapicker";

    public PictureActivityLauncher(Activity activity) {
        super(activity);
    }

    @Override
    public PictureActivityResultHandler createResultHandler() {
        return new PictureActivityResultHandler();
    }

    public void startPicker(int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        // Limiting the intent to the host's own package stops the picker action from resolving to
        // another app's activity.
        intent.setPackage(activity.getPackageName());
        intent.setAction(PICKER_ACTION);
        intent.putExtras(bundle);
        getHost().startActivityForResult(intent, requestCode);
    }

}
