/*
 * Shows an OAuthDialogFragment built from two items on a host that implements its
 * ItemSelectListener, then taps the second row. The dialog lays the items out as rows in its
 * passport_more_other container, with a divider between neighbours, so the QQ row sits at child
 * index 2. The tap must hand the QQ item to the host's onItemSelected and dismiss the dialog.
 */
package com.meituan.passport.mtui.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.mtui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The other-sign-in-ways dialog lists its items and hands the tapped one to the screen. */
@RunWith(RobolectricTestRunner.class)
public class OAuthDialogFragmentTest {
    /**
     * The dialog reports the picked item to its hosting activity through this interface; the field
     * keeps the last item for the assertion.
     */
    public static class Host extends FragmentActivity implements OAuthDialogFragment.ItemSelectListener {
        OAuthDialogFragment.ItemData picked;

        @Override
        public void onItemSelected(DialogFragment dialog, OAuthDialogFragment.ItemData item) {
            picked = item;
        }
    }

    @Test
    public void listsTheWaysAndHandsOnThePickedOne() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        OAuthDialogFragment dialog = OAuthDialogFragment.newInstance(Arrays.asList(
                OAuthDialogFragment.ItemData.create("wechat", "WeChat"), OAuthDialogFragment.ItemData.create("qq", "QQ")));
        dialog.show(host.getSupportFragmentManager(), "oauth");
        // Runs the show transaction, so the dialog's view exists for the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout rows = dialog.getView().findViewById(R.id.passport_more_other);
        // two rows and the divider between them
        assertEquals(3, rows.getChildCount());
        TextView qq = (TextView) rows.getChildAt(2);
        assertEquals("QQ", qq.getText().toString());
        qq.performClick();
        // Lets the dismissal commit before the tag lookup confirms the dialog is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("qq", host.picked.key);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("oauth"));
    }
}
