/*
 * Adds two face pages as fragments to a bare FragmentActivity and drives their buttons. The
 * collection guide takes its heading and subheading from its argument bundle. Its apply button
 * sends a request that the account server refuses, shown as a toast, and its cancel button
 * finishes the host. The face sign-in page shows the phone number held in LoginCache and handles
 * the server's refusal of sign-in without a toast. Its other-ways link navigates to the dynamic
 * account page, observed through Navigation.lastPageId.
 */
package com.meituan.passport.mtui.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.meituan.passport.mtui.R;
import com.meituan.passport.mtui.login.LoginPage;
import com.meituan.passport.utils.LoginCache;
import com.sankuai.meituan.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The face pages: the collection guide asks the account server (which refuses), face sign-in offers other ways. */
@RunWith(RobolectricTestRunner.class)
public class FacePagesTest {
    @Test
    public void collectionGuideShowsItsTextsAndSendsTheApply() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceCollectionFragment guide = new FaceCollectionFragment();
        Bundle texts = new Bundle();
        texts.putString("heading", "Face sign-in");
        texts.putString("subheading", "Record once");
        guide.setArguments(texts);
        // commitNow runs the transaction synchronously, so the guide's view exists for the lookups
        // that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();
        assertEquals("Face sign-in", ((TextView) guide.getView().findViewById(R.id.heading)).getText().toString());
        assertEquals("Record once", ((TextView) guide.getView().findViewById(R.id.subheading)).getText().toString());

        guide.getView().findViewById(R.id.apply_collection).performClick();
        // The apply request answers on the main thread, so the looper must run before the toast
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the account server cannot check this request", ShadowToast.getTextOfLatestToast());
        guide.getView().findViewById(R.id.cancel_collection).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void faceSignInShowsThePhoneAndLeadsToOtherWays() {
        // Set before the fragment is added, since the number is expected on the page as soon as
        // commitNow returns.
        LoginCache.getInstance().setPhoneNumber("138****0000");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FaceLoginFragment page = new FaceLoginFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals("138****0000", page.phoneNumberView.getText().toString());

        // Clears any earlier toast, so the null check below can fail only on a toast raised by
        // this click.
        ShadowToast.reset();
        page.loginView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page's own error handler takes the account server's refusal: nothing to show.
        assertNull(ShadowToast.getTextOfLatestToast());
        page.otherLoginView.performClick();
        assertEquals(LoginPage.DynamicAccount.pageId, Navigation.lastPageId);
    }
}
