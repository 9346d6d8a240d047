/*
 * Creates an order through the app's own Retrofit OrderService against the backend, then opens the
 * publish screen through its start helper with that order id. Publishing with nothing filled in
 * shows the empty-review error. After a rating and text are entered, publishing finishes the
 * screen and starts the success screen with the score. Reading the order's comment back through
 * OrderReviewService confirms that the body and score were stored.
 */
package com.meituan.phoenix.guest.review;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.review.OrderCommentBean;
import com.meituan.phoenix.guest.journey.detail.review.OrderReviewService;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderParam;
import com.meituan.phoenix.guest.review.publish.GuestPublishReviewActivity;
import com.meituan.phoenix.guest.review.reviewsuccess.ReviewSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing a stay: an empty review is refused, a written one is published and leads to the success screen. */
@RunWith(RobolectricTestRunner.class)
public class GuestPublishReviewActivityTest extends GuestTestSupport {
    @Test
    public void aWrittenReviewIsPublishedOnTheOrder() throws Exception {
        JsonObject listing = new JsonObject();
        listing.addProperty("productId", 31);
        listing.addProperty("title", "静安寺loft");
        listing.addProperty("price", 60000);
        // The listing must exist before an order can be created for product 31.
        backend.guest.addListing(listing);
        PhxOrderParam param = new PhxOrderParam();
        param.productId = 31L;
        param.checkinDate = "2027-07-01";
        param.checkoutDate = "2027-07-02";
        // toBlocking().first() waits for the first emission of the order call, and the new order's
        // id is taken from it.
        long orderId = PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderInfo(param).toBlocking().first().orderId;

        // A plain Activity hosts the start helper so that the intent it starts can be captured.
        Activity journey = Robolectric.buildActivity(Activity.class).setup().get();
        GuestPublishReviewActivity.start(journey, orderId);
        GuestPublishReviewActivity publish = open(GuestPublishReviewActivity.class, shadowOf(journey).getNextStartedActivity());
        // The listing title showing means the order has loaded before the publish button is tried.
        await(() -> showsText(publish.getWindow().getDecorView(), "静安寺loft"));
        publish.findViewById(R.id.btn_publish_review).performClick();
        TextView error = publish.findViewById(R.id.tv_review_error);
        // The error shows asynchronously and must equal the empty-review string resource.
        await(() -> publish.getString(R.string.phx_review_publish_empty).equals(error.getText().toString()));

        ((RatingBar) publish.findViewById(R.id.rb_review_score)).setRating(4);
        ((EditText) publish.findViewById(R.id.edit_review)).setText("安静干净，推荐");
        publish.findViewById(R.id.btn_publish_review).performClick();
        // The screen only finishes after the publish request completes, so the test polls for it.
        await(publish::isFinishing);
        Intent success = shadowOf(publish).getNextStartedActivity();
        assertEquals(ReviewSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The default of 0 would mean the score extra is missing.
        assertEquals(4, success.getIntExtra("key_extra_review_score", 0));
        // Reading the comment back from the backend proves the review was stored and not only
        // shown.
        OrderCommentBean comments = PhoenixApplication.getInstance().component.getRetrofit().create(OrderReviewService.class).getOrderComment(orderId).toBlocking().first();
        assertEquals("安静干净，推荐", comments.guestComment.body);
        assertEquals(4, comments.guestComment.totalScore);
    }
}
