/*
 * Checks that the preview screen takes its items and start position from the shared PickerSession
 * configuration and keeps its title in step with the pager. The configuration is filled and handed
 * to the session before the activity is built, so it is in place when setup runs. The test then
 * reads the title and pager, moves the pager, and reads the title again.
 */
package com.meituan.phoenix.mediapicker.pagepreview;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.meituan.phoenix.mediapicker.PickerSession;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.phoenix.mediapicker.bean.BaseMediaBean;
import com.meituan.phoenix.mediapicker.configuration.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** The picker's preview pages through the media it is given, from the position asked for. */
@RunWith(RobolectricTestRunner.class)
public class PagePreviewActivityTest {
    @Test
    public void pagesThroughTheGivenPhotosFromTheChosenOne() {
        // Three beans, each with only a URI set, are enough for the pager to show three pages.
        ArrayList<BaseMediaBean> photos = new ArrayList<>();
        for (String name : new String[]{"room.jpg", "view.jpg", "bath.jpg"}) {
            BaseMediaBean photo = new BaseMediaBean();
            photo.setUri(Uri.parse("https://img.example/" + name));
            photos.add(photo);
        }
        Configuration configuration = new Configuration();
        configuration.getPreviewConfiguration().items = photos;
        // The position is zero-based, so 1 picks the second photo; the title shows position plus
        // one over the count, 1 + 1 = 2 of 3, giving "2/3".
        configuration.getPreviewConfiguration().position = 1;
        PickerSession.getInstance().setConfiguration(configuration);

        PagePreviewActivity preview = Robolectric.buildActivity(PagePreviewActivity.class).setup().get();
        // Runs the work the setup posted to the main looper before the title and pager are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = preview.findViewById(ResIds.title);
        assertEquals("2/3", title.getText().toString());
        ViewPager pager = preview.findViewById(ResIds.vp_image);
        assertEquals(1, pager.getCurrentItem());
        // Moving to index 2 changes the title to "3/3" with no looper idle in between, so the
        // title follows the page change at once.
        pager.setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());
    }
}
