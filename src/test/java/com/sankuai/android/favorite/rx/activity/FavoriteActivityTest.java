/*
 * Checks the favorites screen against the config held in the static FavoriteConfigHolder.instance.
 * With a config that reports sign-in, the edit menu item follows the first page's item count and
 * edit mode. Without one set, the screen finishes as soon as it is built. tearDown nulls the
 * holder after each test, so one test's config never reaches the next.
 */
package com.sankuai.android.favorite.rx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.TextView;

import com.sankuai.android.favorite.R;
import com.sankuai.android.favorite.rx.config.FavoriteConfig;
import com.sankuai.android.favorite.rx.config.FavoriteConfigHolder;
import com.sankuai.android.favorite.view.FavoriteViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    @After
    public void tearDown() {
        FavoriteConfigHolder.instance = null;
    }

    @Test
    public void editItemFollowsVisiblePage() {
        // Reports signed in and ignores login, so the screen stays open.
        FavoriteConfigHolder.instance = new FavoriteConfig() {
            @Override
            public boolean isLogin(Context context) {
                return true;
            }

            @Override
            public void login(Activity activity, int requestCode) {
            }
        };
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // The menu is filled by calling onCreateOptionsMenu on the shadow's options menu, so the
        // edit item can be looked up in it.
        activity.onCreateOptionsMenu(Shadows.shadowOf(activity).getOptionsMenu());
        MenuItem edit = Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.recent_edit);
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);

        activity.onItemCountChanged(page, 3);
        assertTrue(edit.isVisible());
        // In edit mode the item's label reads "完成" and the pager stops sliding.
        activity.onEditModeChanged(page, true);
        assertEquals("完成", ((TextView) edit.getActionView().findViewById(R.id.edit)).getText().toString());
        assertFalse(((FavoriteViewPager) activity.findViewById(R.id.view_pager)).isSlidingEnabled());
        activity.onItemCountChanged(page, 0);
        assertFalse(edit.isVisible());
    }

    @Test
    public void closesWithoutSignIn() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
