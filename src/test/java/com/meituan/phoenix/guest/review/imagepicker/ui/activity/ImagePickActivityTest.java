/*
 * Fills a media store with three image rows through a ContentProvider registered for
 * MediaStore.AUTHORITY, grants read permission and drives the image picker. The grid holds a
 * camera cell at position 0, then the newer and older photos; the row whose file was never written
 * is dropped. Ticking the older photo enables completion, which hands back only that photo.
 * Tapping the newer photo opens the preview for a result, and ticking and completing there returns
 * the newer photo; fed back to the picker, that result makes the picker finish with the same list.
 */
package com.meituan.phoenix.guest.review.imagepicker.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review's image picker over a media store of two photos (and a row whose file is gone). */
@RunWith(RobolectricTestRunner.class)
public class ImagePickActivityTest extends GuestTestSupport {
    /**
     * File URIs of the two written photos, kept so the result lists can be compared with them.
     */
    private Uri older;
    private Uri newer;

    @Before
    public void fillTheMediaStore() throws Exception {
        // Permission is granted before any picker opens, since the picker reads the media store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        older = Uri.fromFile(photo("older.jpg"));
        newer = Uri.fromFile(photo("newer.jpg"));
        // Rows are given newest first, with ids 2, 3 and 1, and the middle row points at a file
        // that is never written.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreRows(
                new Object[]{2, newer.getPath()},
                new Object[]{3, new File(app.getCacheDir(), "deleted.jpg").getPath()},
                new Object[]{1, older.getPath()}));
    }

    /** The media store's image rows, newest first. */
    static final class MediaStoreRows extends ContentProvider {
        /**
         * Rows are returned exactly as given, in the same order.
         */
        private final Object[][] rows;

        MediaStoreRows(Object[]... rows) {
            this.rows = rows;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as the same image type.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null and delete and update report no rows.
            // The test only reads.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Writes four fixed bytes to a file in the cache directory, so that a media-store row can
     * point at a file that exists.
     */
    private File photo(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    private ImagePickActivity openPicker() throws Exception {
        // An empty starting list means nothing is preselected.
        ImagePickActivity picker = open(ImagePickActivity.class, ImagePickActivity.createIntent(9, "完成", new ArrayList<Uri>()));
        GridView grid = picker.findViewById(R.id.gridview);
        // the camera cell, then the two photos whose files are there
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // Returned once the grid holds the camera cell and the two existing photos.
        return picker;
    }

    @Test
    public void aTickedPhotoIsHandedBackOnCompletion() throws Exception {
        ImagePickActivity picker = openPicker();
        GridView grid = picker.findViewById(R.id.gridview);
        TextView complete = picker.findViewById(R.id.btn_complete);
        // With nothing ticked, completion is disabled.
        assertFalse(complete.isEnabled());
        ((CheckBox) grid.getAdapter().getView(2, null, grid).findViewById(R.id.select)).setChecked(true);
        // The label is prefixed with the ticked count, here 1.
        assertEquals("(1)完成", complete.getText().toString());

        complete.performClick();
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Position 2 is the older photo, behind the camera cell and the newer photo.
        assertEquals(Collections.singletonList(older), shadow.getResultIntent().getParcelableArrayListExtra("extra_result_images"));
    }

    @Test
    public void aPhotoPreviewedAndTickedThereIsHandedBack() throws Exception {
        ImagePickActivity picker = openPicker();
        GridView grid = picker.findViewById(R.id.gridview);
        // A cell built by getView already carries its click listener, so it can be clicked without
        // being attached to the grid.
        grid.getAdapter().getView(1, null, grid).performClick();
        // The picker starts the preview for a result, and the captured intent is kept to hand back
        // through receiveResult.
        Intent previewIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The preview is opened from a copy, so the captured intent itself is left unchanged.
        ImagePreviewActivity preview = open(ImagePreviewActivity.class, new Intent(previewIntent));
        TextView count = preview.findViewById(R.id.count);
        // The preview opens on the tapped photo, the first of the two.
        assertEquals("1/2", count.getText().toString());
        // Completion is disabled until a photo is ticked in the preview.
        assertFalse(preview.findViewById(R.id.btn_complete).isEnabled());

        ((CheckBox) preview.findViewById(R.id.select)).setChecked(true);
        preview.findViewById(R.id.btn_complete).performClick();
        assertTrue(preview.isFinishing());
        Intent result = shadowOf(preview).getResultIntent();
        assertEquals(Collections.singletonList(newer), result.getParcelableArrayListExtra("extra_result_images"));

        // Delivers the preview's result to the picker as its activity result.
        shadowOf(picker).receiveResult(previewIntent, shadowOf(preview).getResultCode(), result);
        assertTrue(picker.isFinishing());
        assertEquals(Collections.singletonList(newer), shadowOf(picker).getResultIntent().getParcelableArrayListExtra("extra_result_images"));
        // Runs any tasks still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
