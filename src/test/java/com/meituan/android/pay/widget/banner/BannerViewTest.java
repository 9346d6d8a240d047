/*
 * Exercises BannerView with lists of test items whose image loader is a lambda: it returns a 1x1
 * bitmap, or null for the url "broken". Each test polls until the view pager exists. One test then
 * clicks an instantiated page and checks which item reached the click callback. The other stops
 * auto-scroll, turns a page by hand and checks that currentPosition follows.
 */
package com.meituan.android.pay.widget.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
    /**
     * Minimal BannerItem whose image url is the string it was built with; the tests use that
     * string as the loader key and to tell which item a click delivered.
     */
    static class Item implements BannerView.BannerItem {
        final String url;

        Item(String url) {
            this.url = url;
        }

        @Override
        public String getImgUrl() {
            return url;
        }
    }

    @Test
    public void tappingAnImageAfterAnotherFailedToLoadOpensItsOwnItem() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView<Item> banner = new BannerView<>(activity);
        activity.setContentView(banner, new FrameLayout.LayoutParams(-1, 100));
        List<Item> opened = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        banner.setData(Arrays.asList(new Item("a"), new Item("broken"), new Item("c")),
                url -> "broken".equals(url) ? null : bitmap, opened::add, null, null);
        // Polls up to 100 times with 20 ms sleeps, about two seconds in all, and drains the looper
        // each round until viewPager is set.
        for (int i = 0; i < 100 && banner.viewPager == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // Adapter page 1 must hold item "c": once the item whose image failed is left out, the
        // pages are "a" and "c".
        View second = (View) banner.viewPager.getAdapter().instantiateItem(banner.viewPager, 1);
        second.performClick();

        assertEquals("c", opened.get(0).getImgUrl());
    }

    @Test
    public void aPageTurnedByHandAfterTheAutoScrollStoppedIsStillSelected() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView<Item> banner = new BannerView<>(activity);
        activity.setContentView(banner, new FrameLayout.LayoutParams(-1, 100));
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        banner.setData(Arrays.asList(new Item("a"), new Item("b")), url -> bitmap, null, null, null);
        for (int i = 0; i < 100 && banner.viewPager == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        banner.stopAutoScroll();
        // startIndex + 1 is the page after the starting one; currentPosition must follow this
        // manual turn even though auto-scroll was stopped.
        banner.viewPager.setCurrentItem(banner.startIndex + 1);

        assertEquals(banner.startIndex + 1, banner.currentPosition);
    }
}
