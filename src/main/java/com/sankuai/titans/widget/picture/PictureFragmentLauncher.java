/*
 * Opens the media picker for a FragmentActivity through a PictureV4ResultHandler fragment that the
 * FragmentProvider base creates from createFragment, so the picker's result reaches that fragment
 * instead of the activity.
 */
package com.sankuai.titans.widget.picture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sankuai.titans.result.v4.FragmentProvider;

@SuppressWarnings("Convert2Diamond")
public class PictureFragmentLauncher extends FragmentProvider<PictureV4ResultHandler> {
    private static final String PICKER_ACTION = "com.sankuai.titans.widget.mediapicker";

    public PictureFragmentLauncher(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public PictureV4ResultHandler createFragment() {
        return new PictureV4ResultHandler();
    }

    public void startPicker(int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setPackage(activity.getPackageName());
        intent.setAction(PICKER_ACTION);
        intent.putExtras(bundle);
        // Starting the picker from the fragment makes Android deliver the result to that fragment,
        // whose callbacks pass it on to the session manager.
        getOrCreateFragment().startActivityForResult(intent, requestCode);
    }
}
