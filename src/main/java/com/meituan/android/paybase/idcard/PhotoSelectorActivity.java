package com.meituan.android.paybase.idcard;

import android.app.Activity;
import android.content.Intent;

/** The ID card flow's photo picker: the recognizer's picker, started for the card's photos. */
public class PhotoSelectorActivity extends com.meituan.android.identifycardrecognizer.PhotoSelectorActivity {
    public static void start(Activity activity, int maxCount, int uploadCard, int requestCode) {
        Intent intent = new Intent(activity, PhotoSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_UPLOAD_CARD, uploadCard);
        activity.startActivityForResult(intent, requestCode);
    }
}
