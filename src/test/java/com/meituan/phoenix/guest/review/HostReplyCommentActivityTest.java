/*
 * Builds the host-reply screen from an intent with no extras. Choosing the home item is handled
 * without finishing the screen. The comment and order id fields are then set directly, and saving
 * instance state must write both to the bundle. Back, unlike up, finishes the screen.
 */
package com.meituan.phoenix.guest.review;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.phoenix.model.review.bean.CommentBean;
import com.meituan.phoenix.guest.review.reply.HostReplyCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The host-reply screen keeps the review and order it replies to; up stays on it and back leaves it. */
@RunWith(RobolectricTestRunner.class)
public class HostReplyCommentActivityTest {
    @Test
    public void upStaysBackLeavesAndTheReviewIsKeptAcrossARestart() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), HostReplyCommentActivity.class.getName());
        // Fails unless the intent matches an activity declared in the test manifest.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        ActivityController<HostReplyCommentActivity> controller = Robolectric.buildActivity(HostReplyCommentActivity.class, intent).setup();
        HostReplyCommentActivity screen = controller.get();
        // Returning true means the screen consumed the home item itself.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertFalse(screen.isFinishing());

        CommentBean review = new CommentBean();
        review.body = "房东很热情";
        // The fields are set directly, so saving state is tested without any intent extras.
        screen.commentBean = review;
        screen.orderId = 42L;
        Bundle saved = new Bundle();
        // The controller runs the activity's own state saving into this bundle.
        controller.saveInstanceState(saved);
        assertEquals(42L, saved.getLong("orderId"));
        // The comment goes in as a Serializable under "key_extra_comment_bean" and the order id as
        // a long under "orderId".
        assertEquals("房东很热情", ((CommentBean) saved.getSerializable("key_extra_comment_bean")).body);

        screen.onBackPressed();
        // Back finishes the screen, where up only returned true.
        assertTrue(screen.isFinishing());
    }
}
