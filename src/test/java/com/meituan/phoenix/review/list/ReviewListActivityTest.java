/*
 * Lists a product's guest reviews, served by a local backend. Setup signs in host 51 and adds 25
 * orders for product 77, each carrying a guest comment. The test opens the list with an external
 * rating summary and waits for the first page of 20 rows. It checks that the first row is the
 * latest comment, with its host reply and score. It then scrolls to the last loaded row and waits
 * for the remaining 5 reviews to load.
 */
package com.meituan.phoenix.review.list;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;
import com.meituan.phoenix.review.list.service.ReviewService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReviewListActivityTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void startWithReviewedStays() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The backend is started before signing in, because startSignedIn is given this server.
        backend = BackendServer.start();
        HostUserApps.startSignedIn(app, backend, 51L);
        for (int i = 1; i <= 25; i++) {
            JsonObject review = new JsonObject();
            review.addProperty("userNickName", "房客" + i);
            // The expression groups as (i % 2) * 10, so odd i gives 50 and even i gives 40. Review
            // 25 therefore scores 50.
            review.addProperty("totalScore", 40 + i % 2 * 10);
            review.addProperty("body", "第" + i + "次入住，很舒服");
            // Only the last review has a host reply. Finding it on the first row shows that the
            // list runs newest first.
            if (i == 25) {
                review.addProperty("hostReply", "欢迎再来");
            }
            JsonObject order = new JsonObject();
            // The order ids run from 7001 to 7025, one per review.
            order.addProperty("orderId", 7000L + i);
            order.addProperty("productId", 77L);
            order.addProperty("userStatus", 50);
            order.add("guestComment", review);
            backend.hostUser.addOrder("token-host", order);
        }
    }

    @After
    public void stopBackend() {
        // The server is stopped after each test, so the next test starts a fresh one.
        backend.stop();
    }

    @Test
    public void aProductsReviewsAreListedNewestFirstAPageAtATime() throws Exception {
        ReviewService.ExtComment ext = new ReviewService.ExtComment();
        ext.extOverallRating = "4.8";
        ext.extCommentNumber = 12;
        Intent intent = new Intent().setClassName(app, ReviewListActivity.class.getName())
                .putExtra("key_extra_product_id", 77L).putExtra("key_extra_product_ext_comment", ext);
        ReviewListActivity screen = Robolectric.buildActivity(ReviewListActivity.class, intent).setup().get();
        // The summary combines both external fields: the rating 4.8 and the count of 12.
        assertEquals("其他平台评分 4.8（12条评价）", ((TextView) screen.findViewById(R.id.tv_ext_summary)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Loading is asynchronous, so the test waits until the first page of 20 rows has arrived.
        HostUserApps.await(() -> list.getAdapter().getItemCount() == 20);
        // An exact 1080 by 1920 measure and layout makes the RecyclerView bind its view holders.
        // Without it, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第25次入住，很舒服", ((TextView) first.findViewById(R.id.tv_body)).getText().toString());
        assertEquals("房东回复：欢迎再来", ((TextView) first.findViewById(R.id.tv_host_reply)).getText().toString());
        // The stored score of 50 is shown as 5 points.
        assertEquals("5分", ((TextView) first.findViewById(R.id.tv_score)).getText().toString());

        // Scrolling to position 19, the last row of the first page, and laying out again brings in
        // the next page, for 25 rows in all.
        list.scrollToPosition(19);
        list.layout(0, 0, 1080, 1920);
        HostUserApps.await(() -> list.getAdapter().getItemCount() == 25);
    }
}
