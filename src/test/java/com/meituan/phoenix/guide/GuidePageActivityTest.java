/*
 * Checks the guide screen against what it reads from storage: a JSON list of cached image paths
 * under sp_key_next_guide_info. With two images it pages them and shows the enter button only on
 * the last page. With an empty value it finishes at once. Both paths start an intent that resolves
 * to MainActivity.
 */
package com.meituan.phoenix.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The first launch's guide pages the cached guide images; its enter button opens the main screen once. */
@RunWith(RobolectricTestRunner.class)
public class GuidePageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cachedGuideImagesArePagedAndTheLastPageEntersTheApp() throws Exception {
        // Writes two real 4x4 PNG files so each cachePath in the JSON points to a decodable image.
        File[] images = {new File(app.getCacheDir(), "guide1.png"), new File(app.getCacheDir(), "guide2.png")};
        for (File image : images) {
            try (FileOutputStream out = new FileOutputStream(image)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        PhxStorageUtils.putString(app, "sp_key_next_guide_info", "{\"images\":[{\"cachePath\":\"" + images[0].getPath()
                + "\"},{\"cachePath\":\"" + images[1].getPath() + "\"}]}");
        GuidePageActivity activity = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // One page per cached image.
        assertEquals(2, activity.banner.getViewPager().getAdapter().getCount());
        View enter = activity.findViewById(R.id.iv_guide_enter);
        // The enter button is hidden on the first page and turns visible once the pager reaches
        // the last one.
        assertEquals(View.GONE, enter.getVisibility());
        activity.banner.getViewPager().setCurrentItem(1);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        // Entering stores false for the first-launch flag; the default of true would be read if
        // nothing were written.
        assertFalse(PhxStorageUtils.getBooleanWithDefault(app, "sp_key_first_launch_v4", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutCachedGuideImagesItGoesStraightToTheMainScreen() {
        // An empty guide value means no images, so the activity finishes during setup.
        PhxStorageUtils.putString(app, "sp_key_next_guide_info", "");
        GuidePageActivity activity = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
    }
}
