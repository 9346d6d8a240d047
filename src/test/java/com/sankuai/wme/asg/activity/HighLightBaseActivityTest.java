/*
 * Opens the highlight screen with one rectangle passed as a parcelable list extra. The test checks
 * that the highlight layout keeps exactly that region with the same bounds, and that its first
 * child is a step view whose first text starts with "Step1".
 */
package com.sankuai.wme.asg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.RectF;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.wme.asg.view.highlight.RectRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The ASG highlight screen, as the manifest declares it: the regions it is handed are the holes of
 * its dimmed layer, and the guide's first step shows on it.
 */
@RunWith(RobolectricTestRunner.class)
public class HighLightBaseActivityTest {

    @Test
    public void theHandedRegionsAreHighlightedUnderTheFirstStep() {
        ArrayList<RectRegion> regions = new ArrayList<>();
        // A RectF with left 10, top 20, right 110 and bottom 70, which is 100 wide and 50 tall.
        regions.add(new RectRegion(new RectF(10, 20, 110, 70)));
        // The regions travel as parcelables in the intent, so the equal bounds below show they
        // were parceled and read back unchanged.
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), HighLightBaseActivity.class))
                .putParcelableArrayListExtra("extra_region_list", regions);
        HighLightBaseActivity screen = Robolectric.buildActivity(HighLightBaseActivity.class, intent).setup().get();

        assertEquals(1, screen.highLightLayout.regions.size());
        assertEquals(new RectF(10, 20, 110, 70), screen.highLightLayout.regions.get(0).bounds);
        // The layout's first child is the step view, and its first child is the step's title text.
        LinearLayout step = (LinearLayout) screen.highLightLayout.getChildAt(0);
        assertTrue(((TextView) step.getChildAt(0)).getText().toString().startsWith("Step1"));
    }
}
