/*
 * Checks the image picker against a content provider registered under the authority "media", which
 * serves three fixed rows. The test reads the picker's grid, switches folder through the folder
 * list, and reads the result the picker hands back. The provider must be registered before the
 * activity is built, because the first count is read right after setup. The shown helper idles the
 * looper and lays out the window so the lists have children. Only after that can click fire an
 * item click on a child.
 */
package com.meituan.phoenix.chat.msg.imagepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The other chat version's image picker: the newest images first, a folder chosen from its list, and the marked images handed back. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickActivityTest {
    /** The device's media store, holding three images in two folders, newest first. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The columns come from the caller's projection, so each row's three values line up
            // with whatever three columns the picker asks for. A projection of another length
            // would make addRow throw. Selection and sort order are ignored, so the picker gets
            // these rows in this order whatever it asks.
            MatrixCursor cursor = new MatrixCursor(projection);
            // a.jpg and c.jpg share bucket b1, Camera, and b.jpg is alone in b2, Screenshots. That
            // gives two folders, and the Camera folder holds two images.
            cursor.addRow(new Object[]{"/sdcard/DCIM/a.jpg", "b1", "Camera"});
            cursor.addRow(new Object[]{"/sdcard/Pictures/b.jpg", "b2", "Screenshots"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/c.jpg", "b1", "Camera"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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
     * Idles the main looper so posted loads finish, then measures and lays out the decor view at a
     * fixed 1080 by 1920. Without a layout pass an AbsListView has no children and getChildAt
     * returns null. Returns the view of the fragment in the given container, cast to AbsListView.
     */
    private static AbsListView shown(ImagePickActivity pick, int container) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = pick.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return (AbsListView) pick.getSupportFragmentManager().findFragmentById(container).getView();
    }

    private static void click(AbsListView list, int position) {
        // Passes the position also as the row id, and needs the child view to exist, so call it
        // only after shown.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void aFoldersImagesArePickedUpToTheLimit() {
        Robolectric.setupContentProvider(Media.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        // A limit of 2 means the second marked image ends the pick.
        Intent intent = new Intent().setClassName(app, ImagePickActivity.class.getName()).putExtra("limit", 2);
        // Fails early if the manifest does not declare the picker for this explicit intent.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        ImagePickActivity pick = Robolectric.buildActivity(ImagePickActivity.class, intent).setup().get();
        assertEquals(3, shown(pick, R.id.content).getCount());

        // The title bar's right button opens the folder list, which must then be visible.
        pick.findViewById(R.id.chat_title_bar_right).performClick();
        assertEquals(View.VISIBLE, pick.findViewById(R.id.rl_img_bucket).getVisibility());
        AbsListView folders = shown(pick, R.id.rl_img_bucket);
        // Row 1 reads Screenshots. Row 0 is then clicked, and the title becomes Camera with two
        // images.
        assertEquals("Screenshots", ((TextView) folders.getChildAt(1)).getText().toString());
        click(folders, 0);

        AbsListView camera = shown(pick, R.id.content);
        assertEquals("Camera", ((TextView) pick.findViewById(R.id.chat_title_bar_title)).getText().toString());
        assertEquals(2, camera.getCount());
        // One marked image is under the limit of two, so the screen stays open. The second mark
        // reaches the limit and finishes with RESULT_OK.
        click(camera, 1);
        assertFalse(pick.isFinishing());
        click(camera, 0);
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The expected order is c.jpg then a.jpg, for clicks on position 1 and then position 0.
        assertEquals(Arrays.asList("/sdcard/DCIM/c.jpg", "/sdcard/DCIM/a.jpg"), shadowOf(pick).getResultIntent().getStringArrayListExtra("paths"));
    }
}
