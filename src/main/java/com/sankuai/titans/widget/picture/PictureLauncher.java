/*
 * Picks the launch path for the media picker: a FragmentActivity uses the fragment-based launcher,
 * any other Activity the result-launcher path, each getting requestCode and bundle unchanged.
 */
package com.sankuai.titans.widget.picture;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class PictureLauncher {
    public static void launch(Activity activity, int requestCode, Bundle bundle) {
        if (activity instanceof FragmentActivity) {
            new PictureFragmentLauncher((FragmentActivity) activity).startPicker(requestCode, bundle);
        } else {
            new PictureActivityLauncher(activity).startPicker(requestCode, bundle);
        }
    }
}
