/*
 * Drives the chat's common-reply screens against a BackendServer that the app is pointed at before
 * it starts. The list screen loads the signed-in host's replies, the insert screen saves a new
 * reply or edits an existing one, and the list is refreshed to show the change. Picking a row
 * finishes the list with the reply's content as its result. Each test opens the screens itself and
 * waits on the main looper through the shared await helper.
 */
package com.meituan.android.phoenix.imui.conversation.plugin.commonfaq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** The chat's common replies, kept by the backend stand-in for the signed-in host. */
@RunWith(RobolectricTestRunner.class)
public class CommonFaqScreensTest {
    /**
     * Set again before every test from the Robolectric application, so storage writes and the
     * sign-in all land on the same context.
     */
    private Application app;
    /**
     * Started fresh for each test and stopped in stopBackend, so saved replies never carry from
     * one test into the next.
     */
    private BackendServer backend;

    /**
     * The debug flag and host are stored before app.onCreate runs, because start-up is where the
     * app reads them. Clearing PhoenixAtom.instance first keeps onCreate from reusing a singleton
     * built by an earlier test. The sign-in comes last and uses user 7 with its token, so replies
     * belong to that host.
     */
    @Before
    public void startTheAppOnTheBackendAndSignIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
        PhxStorageUtils.putString(app, "dev_config_host", backend.url());
        PhoenixAtom.instance = null;
        app.onCreate();
        User host = new User();
        host.id = 7L;
        host.token = "token-7";
        UserCenter.getInstance(app).loginSuccess(host);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Polls up to 250 times. Each round sleeps 100 ms of real time for the backend's threads and
     * then advances the main looper by 100 ms, so callbacks posted there can run. That allows
     * about 25 seconds in all, and the final assertTrue fails the test if the condition never
     * turned true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aReplySavedOnTheInsertScreenIsListedAndPickedIntoTheChat() throws Exception {
        CommonFaqActivity list = Robolectric.buildActivity(CommonFaqActivity.class).setup().get();
        await(() -> !list.mSwipeRefreshLayout.isRefreshing());
        // A backend that holds no replies yet makes the list show its empty layout once refreshing
        // stops.
        assertEquals(View.VISIBLE, list.mEmptyLayout.getVisibility());

        list.mAddLayout.performClick();
        // The add button starts the insert screen for a result, and that same intent is reused to
        // deliver the result back to the list.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        CommonFaqInsertActivity insert = Robolectric.buildActivity(CommonFaqInsertActivity.class, add).setup().get();
        insert.titleEdit.setText("入住");
        insert.contentEdit.setText("下午两点后可以入住");
        insert.saveLayout.performClick();
        await(insert::isFinishing);
        // The insert screen reports a save with result code 1, which is not Activity.RESULT_OK.
        assertEquals(1, shadowOf(insert).getResultCode());

        // Robolectric does not route results between separately built activities, so the result is
        // handed to the list by hand with the code the insert screen set.
        shadowOf(list).receiveResult(add, 1, null);
        await(() -> list.mAdapter.getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.mRecyclerView.measure(0, 0);
        list.mRecyclerView.layout(0, 0, 1080, 1920);
        list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("下午两点后可以入住", shadowOf(list).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void theInsertScreenEditsAReplyInPlaceAndRefusesAnEmptyTitle() throws Exception {
        CommonFaqActivity list = Robolectric.buildActivity(CommonFaqActivity.class).setup().get();
        CommonFaqInsertActivity create = Robolectric.buildActivity(CommonFaqInsertActivity.class).setup().get();
        create.titleEdit.setText("退房");
        create.contentEdit.setText("中午十二点前退房");
        create.saveLayout.performClick();
        await(create::isFinishing);
        list.loadCommonFaq();
        await(() -> list.mAdapter.getItemCount() == 1);

        // Selecting an existing item opens the insert screen in edit mode, with the item's fields
        // filled in.
        list.selectItem(list.mAdapter.items.get(0));
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        CommonFaqInsertActivity insert = Robolectric.buildActivity(CommonFaqInsertActivity.class, edit).setup().get();
        assertEquals("退房", insert.titleEdit.getText().toString());
        // A title of only spaces counts as empty: the save shows the error and the screen stays
        // open.
        insert.titleEdit.setText("  ");
        insert.saveLayout.performClick();
        assertEquals("标题不能为空", insert.titleError.getText().toString());
        insert.titleEdit.setText("退房时间");
        insert.saveLayout.performClick();
        await(insert::isFinishing);

        // The list does not refresh on its own here, since no result is delivered, so it reloads
        // explicitly and waits for the renamed title while the count stays at 1.
        list.loadCommonFaq();
        await(() -> "退房时间".equals(list.mAdapter.items.get(0).getTitle()));
        assertEquals(1, list.mAdapter.getItemCount());
    }
}
