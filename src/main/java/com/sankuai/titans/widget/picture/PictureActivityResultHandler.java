/*
 * Passes the picker's outcome to the shared PictureSessionManager singleton: the returned intent's
 * extras on success, and null both when no intent came back and when the picker was cancelled.
 */
package com.sankuai.titans.widget.picture;

import android.content.Intent;

import com.sankuai.titans.result.app.ResultHandler;
import com.sankuai.titans.widget.PictureSessionManager;

@SuppressWarnings("Convert2Diamond")
public class PictureActivityResultHandler extends ResultHandler {
    @Override
    public void onResultData(Intent data) {
        if (data != null) {
            PictureSessionManager.getInstance().handleResult(data.getExtras());
        } else {
            PictureSessionManager.getInstance().handleResult(null);
        }
    }

    @Override
    public void onResultCancelled() {
        PictureSessionManager.getInstance().handleResult(null);
    }
}
