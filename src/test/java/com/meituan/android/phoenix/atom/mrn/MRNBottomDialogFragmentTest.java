/*
 * Tests MRNBottomDialogFragment. Given a router URL, it shows a PhxMRNFragment in its child
 * container and applies the URL's height parameter to its window. A close broadcast limited to
 * this package removes the dialog and publishes a native close action to web pages through
 * JsHandlerFactory. The second test sends that broadcast after the host is paused and stopped, and
 * still expects the dialog to be removed.
 */
package com.meituan.android.phoenix.atom.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.android.phoenix.atom.IdRes;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MRNBottomDialogFragmentTest {

    @Test
    public void showsThePageAtTheBottomAndClosesOnTheCloseActionTellingTheWebPages() throws Exception {
        // The PhoenixAtom singleton is created for the application before the dialog is built.
        PhoenixAtom.getInstance(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MRNBottomDialogFragment dialog = new MRNBottomDialogFragment();
        // The URL's height=-2 ends up as the window height; -2 equals
        // WindowManager.LayoutParams.WRAP_CONTENT.
        dialog.setUrl("iaphx://router.app.example/mrn?mrn_biz=zhenguo&mrn_entry=coupon&mrn_component=list&height=-2");
        dialog.show(host.getSupportFragmentManager(), "MRNBottomDialogFragment");
        // show commits a fragment transaction, so the looper is idled before the content fragment
        // and window are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.contentFragment instanceof PhxMRNFragment);
        assertEquals(dialog.contentFragment, dialog.getChildFragmentManager().findFragmentById(IdRes.fragment_container));
        assertEquals(-2, dialog.getDialog().getWindow().getAttributes().height);

        // setPackage limits delivery of the close action to this app's own receivers.
        host.sendBroadcast(new Intent("com.zhenguo.mrn.bullet.close.action").setPackage(host.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isAdded());
        List<JSONObject> published = JsHandlerFactory.getPublished();
        // Only the newest entry is read, because the published list can also hold earlier
        // messages.
        assertEquals("com.zhenguo.mrn.bullet.native.close.action", published.get(published.size() - 1).getString("action"));
    }

    @Test
    public void closesOnTheCloseActionWhileTheHostIsStopped() {
        PhoenixAtom.getInstance(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        MRNBottomDialogFragment dialog = new MRNBottomDialogFragment();
        // This URL has no height parameter; the test covers only the closing path.
        dialog.setUrl("iaphx://router.app.example/mrn?mrn_biz=zhenguo&mrn_entry=coupon&mrn_component=list");
        dialog.show(controller.get().getSupportFragmentManager(), "MRNBottomDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        // From here on the close broadcast arrives while the host is stopped, and the dialog must
        // still be removed.
        controller.pause().stop();

        controller.get().sendBroadcast(new Intent("com.zhenguo.mrn.bullet.close.action").setPackage(controller.get().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isAdded());
    }
}
