/*
 * Checks the host's review of a guest against a local BackendServer that holds order 5001 for host
 * 21. The screen loads the order by the string id in its extra, then refuses to post until there
 * is an overall score and until there is text, and says which is missing in a toast. Once posted,
 * it finishes, and the test reads the order back from the backend to check the status and the
 * stored review.
 */
package com.meituan.phoenix.host.review.publish;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HostPublishReviewActivityTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void startSignedInAsTheHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        HostUserApps.startSignedIn(app, backend, 21L);
        JsonObject product = new JsonObject();
        product.addProperty("title", "西湖边的小院");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", 5001L);
        order.addProperty("userNickname", "小王");
        order.addProperty("checkinDate", 20261201);
        order.addProperty("checkoutDate", 20261203);
        order.addProperty("checkinGuests", 1);
        // commentRemainingDays is stored as a string. The screen uses it as the number of days in
        // the remaining-days line.
        order.addProperty("commentRemainingDays", "5");
        // The order starts at userStatus 40. After the review is posted, the backend holds 42.
        order.addProperty("userStatus", 40);
        order.add("productAllInfo", product);
        backend.hostUser.addOrder("token-21", order);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theHostScoresTheGuestOnEveryItemAndThePostedReviewMovesTheOrderOn() throws Exception {
        // This extra is a string, "5001", while the backend stores orderId as a long.
        Intent intent = new Intent().setClassName(app, HostPublishReviewActivity.class.getName())
                .putExtra("key_extra_host_order_id", "5001");
        HostPublishReviewActivity screen = Robolectric.buildActivity(HostPublishReviewActivity.class, intent).setup().get();
        TextView nickName = screen.findViewById(R.id.nick_name);
        HostUserApps.await(() -> "小王".equals(nickName.getText().toString()));
        // The yyyyMMdd integers are shown as month and day only.
        assertEquals("12月01日入住  |  12月03日退房", ((TextView) screen.findViewById(R.id.tv_order_time)).getText().toString());
        assertEquals("还剩5天可以评价", ((TextView) screen.findViewById(R.id.tv_comment_remain_days)).getText().toString());

        // Publishing before any score shows the no-score toast first, before the empty text is
        // checked.
        screen.publishButton.performClick();
        assertEquals("您还未对客人打分！", ShadowToast.getTextOfLatestToast());
        // Setting the overall rating to 4 updates the description text at once.
        screen.ratingBar.setRating(4);
        assertEquals("好", screen.allRateDesText.getText().toString());
        RecyclerView items = screen.categoryList;
        HostUserApps.await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 3);
        // measure(0, 0) uses unspecified specs. Together with layout, this binds the three item
        // rows so that their rating bars can be found.
        items.measure(0, 0);
        items.layout(0, 0, 1080, 1920);
        for (int i = 0; i < 3; i++) {
            ((RatingBar) items.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rating)).setRating(5);
        }
        // With every score set but no text, the next refusal is the empty-content toast.
        screen.publishButton.performClick();
        assertEquals("评价内容未填写！", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.phx_in_edit_text)).setText("爱干净，很守时");
        screen.publishButton.performClick();
        // The screen finishes only after a successful post, so waiting on isFinishing also waits
        // for the backend call.
        HostUserApps.await(screen::isFinishing);
        JsonObject order = backend.hostUser.order(5001L);
        assertEquals(42, order.get("userStatus").getAsInt());
        // An overall rating of 4 is stored as a totalScore of 40, ten times the stars.
        assertEquals(40, order.getAsJsonObject("hostComment").get("totalScore").getAsInt());
        assertEquals("爱干净，很守时", order.getAsJsonObject("hostComment").get("body").getAsString());
    }
}
