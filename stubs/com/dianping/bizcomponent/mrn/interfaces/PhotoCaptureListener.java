// Stand-in for the business component SDK's photo listener: the photo taken and the file it was
// saved to (null when it could not be saved).
package com.dianping.bizcomponent.mrn.interfaces;

import android.graphics.Bitmap;

public interface PhotoCaptureListener {
    void onPhotoCaptured(Bitmap bitmap, String path);
}
