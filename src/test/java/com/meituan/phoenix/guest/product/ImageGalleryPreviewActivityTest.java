/*
 * Starts the review-picture gallery directly with an explicit intent carrying three picture URLs
 * and the one to show first. It then checks the pager's size and position, and that the close
 * button finishes the screen. The test uses neither the backend nor the shared test support;
 * Robolectric alone builds the activity and sets it up.
 */
package com.meituan.phoenix.guest.product;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.detail.review.gallery.ImageGalleryPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The review pictures' gallery opens on the picture tapped, pages through all, and closes. */
@RunWith(RobolectricTestRunner.class)
public class ImageGalleryPreviewActivityTest {
    @Test
    public void opensOnTheTappedPictureAndCloses() {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg", "http://127.0.0.1:9/c.jpg"));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), ImageGalleryPreviewActivity.class.getName())
                .putExtra("extra_key_image_list", pictures).putExtra("extra_key_current_image_list", "http://127.0.0.1:9/b.jpg");
        // Resolving the explicit intent checks that the gallery activity is declared in the
        // manifest before it is built.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        ImageGalleryPreviewActivity gallery = Robolectric.buildActivity(ImageGalleryPreviewActivity.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.vp_review_gallery);
        assertEquals(3, pager.getAdapter().getCount());
        // Page 1 is the index of b.jpg, the picture passed as current, in the list of three.
        assertEquals(1, pager.getCurrentItem());
        gallery.findViewById(R.id.iv_close_review_gallery).performClick();
        assertTrue(gallery.isFinishing());
    }
}
