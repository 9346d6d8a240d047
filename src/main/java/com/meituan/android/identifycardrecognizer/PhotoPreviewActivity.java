/*
 * startPreview packs the photo paths, start index and preview flag into an intent and starts this
 * screen for a result. onCreate reads them back and decodes the chosen path into one image view on
 * a black background.
 */
package com.meituan.android.identifycardrecognizer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.meituan.android.paybase.common.activity.PayBaseActivity;

import java.util.ArrayList;

/** Shows one of the given photos full screen; a tap closes it. */
public class PhotoPreviewActivity extends PayBaseActivity {
    public static final String EXTRA_PATHS = "paths";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_PREVIEW_ONLY = "preview_only";

    public static void startPreview(Activity activity, ArrayList<String> paths, int position, int requestCode,
            boolean previewOnly) {
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_PREVIEW_ONLY, previewOnly);
        // Started for a result, so the caller's onActivityResult receives requestCode when this
        // screen finishes.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Opaque black in ARGB, so letterboxed areas around the fitted photo are black.
        image.setBackgroundColor(0xFF000000);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        // Defaults to the first photo when the caller gave no index.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Guards a missing list or an index out of range. For example, position 3 in a list of 3
        // shows only the black background, and a tap still closes the screen.
        if (paths != null && position >= 0 && position < paths.size()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at half width and height, a quarter of the pixels: a 4000x3000 photo becomes
            // 2000x1500. decodeFile yields null for an unreadable file, which leaves the view
            // empty.
            options.inSampleSize = 2;
            image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
        }
        image.setOnClickListener(v -> finish());
        setContentView(image);
    }
}
