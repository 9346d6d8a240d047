/*
 * Checks that the gallery screen builds one tab per picture category and a list holding every
 * picture, and that selecting a tab scrolls the list to that category's first picture. The
 * gallery's static launch helper is called from a bare host activity, and Robolectric captures the
 * intent it starts. That intent must resolve to a declared activity before the gallery is built
 * from it. The expected tab order and scroll position imply the list holds the two category-2
 * pictures at positions 0 and 1, the category-1 picture at 2 and the category-9 picture at 3.
 */
package com.meituan.phoenix.guest.product;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.gallery.ProductRoomGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The listing gallery groups its pictures by category under named tabs; a tab scrolls to its pictures. */
@RunWith(RobolectricTestRunner.class)
public class ProductRoomGalleryActivityTest {
    /**
     * Builds a media bean with only its category and URL set; every other field keeps its default.
     */
    private static ProductDetailBean.ProductMediaInfoListBean media(int category, String url) {
        ProductDetailBean.ProductMediaInfoListBean media = new ProductDetailBean.ProductMediaInfoListBean();
        media.mediaCategory = category;
        media.mediaUrl = url;
        return media;
    }

    @Test
    public void picturesAreGroupedUnderCategoryTabs() {
        ArrayList<ProductDetailBean.ProductMediaInfoListBean> pictures = new ArrayList<>();
        // Category 2 appears twice, at the first and third entries, and the test expects both to
        // share one tab.
        pictures.add(media(2, "http://127.0.0.1:9/living.jpg"));
        pictures.add(media(1, "http://127.0.0.1:9/bed1.jpg"));
        pictures.add(media(2, "http://127.0.0.1:9/living2.jpg"));
        pictures.add(media(9, "http://127.0.0.1:9/other.jpg"));
        // A plain Activity is the launcher only so that its shadow can hand back the intent the
        // helper starts.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ProductRoomGalleryActivity.launch(detail, pictures, false);
        android.content.Intent intent = shadowOf(detail).getNextStartedActivity();
        // Fails unless the captured intent matches an activity declared in the test manifest.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        ProductRoomGalleryActivity gallery = Robolectric.buildActivity(ProductRoomGalleryActivity.class, intent).setup().get();
        TabLayout tabs = gallery.findViewById(R.id.tab_layout);
        // Three tabs come from the four pictures, because categories 2, 1 and 9 are distinct and
        // the duplicate 2 adds no tab.
        assertEquals(3, tabs.getTabCount());
        assertEquals("客厅", tabs.getTabAt(0).getText().toString());
        assertEquals("卧室", tabs.getTabAt(1).getText().toString());
        assertEquals("其它", tabs.getTabAt(2).getText().toString());
        RecyclerView list = gallery.findViewById(R.id.media_recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());

        // With no layout pass the list has no children, and findFirstVisibleItemPosition would
        // report no position at all.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 200);
        // A scroll requested when the tab is selected is only applied on the list's next layout,
        // so the list is measured and laid out again before it is read.
        tabs.getTabAt(1).select();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 200);
        // Tab 1's first picture sits at position 2, behind the two pictures of tab 0.
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
