/*
 * Covers two search screens. SearchActivity is reached through the intent that launchWithRange
 * starts, which the package manager must resolve to it, and it shows a box with the range's hint.
 * SearchTypedListActivity takes a result bundle, titles itself and hosts a list fragment. Given no
 * bundle, it shows a dialog whose button closes the screen.
 */
package com.sankuai.conch.discount.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.sankuai.conch.discount.R;
import com.sankuai.conch.discount.search.bean.SearchPoiResult;
import com.sankuai.conch.discount.search.fragment.SearchTypedListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchActivitiesTest {
    @Test
    public void searchLinkOpensTheSearchBoxWithTheRangesHint() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launchWithRange only starts an intent from the host; Robolectric records it instead of
        // opening anything, so the screen is built from that intent below.
        SearchActivity.launchWithRange(host, 2);
        Intent link = shadowOf(host).getNextStartedActivity();
        // Resolving through the package manager checks that the manifest maps this intent to
        // SearchActivity.
        ResolveInfo resolved = host.getPackageManager().resolveActivity(link, 0);
        assertEquals(SearchActivity.class.getName(), resolved.activityInfo.name);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, link).setup().get();
        // The search box is the first child of content_layout, and for range 2 its hint is the
        // conch_search_poi string.
        EditText box = (EditText) ((android.view.ViewGroup) search.findViewById(R.id.content_layout)).getChildAt(0);
        assertEquals(search.getString(R.string.conch_search_poi), box.getHint().toString());
    }

    @Test
    public void typedListTitlesMerchantsAndRefusesAMissingResult() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle typed = new Bundle();
        // The result travels as a Serializable inside a Bundle extra, under the two keys the
        // screen reads.
        typed.putSerializable("typed_result_serializable", new SearchPoiResult());
        Intent intent = new Intent(app, SearchTypedListActivity.class).putExtra("extra_bundle_typed_list", typed);
        SearchTypedListActivity list = Robolectric.buildActivity(SearchTypedListActivity.class, intent).setup().get();
        // The title is the merchant word followed by the related-results text, both taken from
        // resources.
        assertEquals(app.getString(R.string.conch_discount_merchant) + app.getString(R.string.conch_search_relative_result),
                list.getSupportActionBar().getTitle());
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof SearchTypedListFragment);

        // Without the extra bundle, the screen adds no fragment and raises a dialog instead of
        // finishing at once.
        SearchTypedListActivity empty = Robolectric.buildActivity(SearchTypedListActivity.class,
                new Intent(app, SearchTypedListActivity.class)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(null, empty.getSupportFragmentManager().findFragmentById(R.id.content_layout));
        assertFalse(empty.isFinishing());
        // The dialog's button is found by its text in the window's view tree.
        Button know = findButton(dialog.getWindow().getDecorView(), app.getString(R.string.conch_discount_know));
        know.performClick();
        assertTrue(empty.isFinishing());
    }

    /**
     * Depth-first search from view for a Button whose text equals text; it returns the first match
     * in child order, or null when the tree has none.
     */
    private static Button findButton(android.view.View view, String text) {
        // contentEquals compares characters, so a styled CharSequence from getText still matches a
        // plain String.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
