/*
 * Checks the image picker's grid and page screens against one photo placed in MediaStore.
 * openGridOnOnePhoto inserts the row, writes a real file at the row's DATA path and starts the
 * picker from a plain activity with a callback that collects results into picked. It then pumps
 * the looper and lays out the grid until the photo shows. Both picking paths must hand the ticked
 * photo back through that callback. endPick resets the shared PickerSession after each test.
 */
package com.meituan.phoenix.mediapicker.gridpicker;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.mediapicker.CancelableCallback;
import com.meituan.phoenix.mediapicker.MediaPickerFactory;
import com.meituan.phoenix.mediapicker.PickerSession;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.pagepicker.PagePickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The chat's image pick: the grid lists the device's photos, and the one ticked comes back. */
@RunWith(RobolectricTestRunner.class)
public class GridPickerActivityTest {
    /**
     * The picker callback appends every successful result here, so its size is the number of media
     * handed back to the caller.
     */
    private final List<MediaBean> picked = new ArrayList<>();
    /**
     * Set by openGridOnOnePhoto to the file behind the inserted MediaStore row. The pick test
     * compares the returned URI's path with it.
     */
    private File photo;

    /** A pick left open keeps its buckets in the session; the next test starts a new one. */
    @After
    public void endPick() {
        PickerSession.getInstance().reset();
    }

    @Test
    public void pickedPhotoComesBackToTheCaller() throws Exception {
        GridPickerActivity grid = openGridOnOnePhoto();
        RecyclerView images = grid.findViewById(ResIds.rcv_image);
        // Child 1 is the photo, since the camera tile takes position 0. Ticking cb_select and
        // pressing the positive button returns the pick at once.
        images.getChildAt(1).findViewById(ResIds.cb_select).performClick();
        grid.findViewById(ResIds.tv_positive_btn).performClick();
        assertEquals(1, picked.size());
        assertEquals(photo.getAbsolutePath(), picked.get(0).getUri().getPath());
    }

    /** A tap on a photo pages through the photos; the one selected there comes back. */
    @Test
    public void photoSelectedOnItsPageComesBack() throws Exception {
        GridPickerActivity grid = openGridOnOnePhoto();
        RecyclerView images = grid.findViewById(ResIds.rcv_image);
        // Tapping the tile body instead of its checkbox opens PagePickerActivity rather than
        // selecting.
        images.getChildAt(1).findViewById(ResIds.fl_item).performClick();
        Intent page = shadowOf(grid).getNextStartedActivity();
        assertEquals(PagePickerActivity.class.getName(), page.getComponent().getClassName());
        PagePickerActivity pager = Robolectric.buildActivity(PagePickerActivity.class, page).setup().get();
        assertEquals("1/1", ((TextView) pager.findViewById(ResIds.title)).getText().toString());
        pager.findViewById(ResIds.ll_select).performClick();
        pager.findViewById(ResIds.tv_positive_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        // Robolectric does not route the page's result back to the grid, so the test calls
        // onActivityResult itself, with request code 911 and no data. The selection made on the
        // page reaches picked through the grid.
        grid.onActivityResult(911, Activity.RESULT_OK, null);
        assertEquals(1, picked.size());
    }

    /** A camera's upper-case file name is a photo like any other. */
    @Test
    public void photoWithAnUpperCaseExtensionIsListed() throws Exception {
        // No assertion of its own: the helper's final check of two items passes only if the
        // upper-case name was listed as a photo.
        openGridOnOnePhoto("BEACH.JPG");
    }

    private GridPickerActivity openGridOnOnePhoto() throws Exception {
        return openGridOnOnePhoto("beach.jpg");
    }

    private GridPickerActivity openGridOnOnePhoto(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this permission, the gallery query would not be allowed to read storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The row is inserted first, and its DATA column is then read back to learn where the file
        // must be written.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            photo = new File(cursor.getString(0));
        }
        photo.getParentFile().mkdirs();
        // Three bytes are enough to make the file exist at that path.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // Asks for images with at most 9 picked, a camera tile, an original option and GIFs, which
        // is why position 0 in the grid is the camera.
        MediaPickerFactory.create(chat).image().maxCount(9).withCamera().withOriginal().withGif()
                .start(new CancelableCallback<ArrayList<MediaBean>>() {
                    @Override
                    public void onSuccess(ArrayList<MediaBean> medias) {
                        picked.addAll(medias);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(GridPickerActivity.class.getName(), started.getComponent().getClassName());
        GridPickerActivity grid = Robolectric.buildActivity(GridPickerActivity.class, started).setup().get();
        RecyclerView images = grid.findViewById(ResIds.rcv_image);
        // The media load runs off the main thread, so each round sleeps 50 ms of real time,
        // advances the looper by 50 ms and lays out the list again. It stops once an adapter
        // exists and two children are laid out, or after 150 rounds, which is about 7.5 seconds.
        for (int i = 0; i < 150 && (images.getAdapter() == null || images.getChildCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            images.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            images.layout(0, 0, 720, 1280);
        }
        // the camera tile, then the photo
        assertEquals(2, images.getAdapter().getItemCount());
        // Returns the grid with its two tiles laid out. Callers use child 1 to reach the photo.
        return grid;
    }
}
