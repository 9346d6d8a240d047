/*
 * Enters the post-review success screen in two ways. The first is a view link carrying a freshly
 * created order id and percent-encoded text parameters. The second is an intent carrying an
 * OrderDetailBean, the score and the review body. The link shows the reminder naming the other
 * side, the hint and the coupon, and sending the reminder changes and disables its button. The
 * intent shows the review just written without a coupon, and back finishes the screen.
 */
package com.meituan.phoenix.guest.review;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderParam;
import com.meituan.phoenix.guest.review.reviewsuccess.ReviewSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After a review is published: its tips and coupon, the review, and a reminder sent to the other side. */
@RunWith(RobolectricTestRunner.class)
public class ReviewSuccessActivityTest extends GuestTestSupport {
    @Test
    public void theLinkShowsTheRewardAndSendsTheReminder() throws Exception {
        JsonObject listing = new JsonObject();
        listing.addProperty("productId", 3);
        listing.addProperty("price", 30000);
        // The order created next needs this listing to exist in the backend.
        backend.guest.addListing(listing);
        PhxOrderParam param = new PhxOrderParam();
        param.productId = 3L;
        param.checkinDate = "2027-05-01";
        param.checkoutDate = "2027-05-02";
        // toBlocking().first() waits for the created order and reads its id.
        long orderId = PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderInfo(param).toBlocking().first().orderId;

        // The encoded otherSideName and hintContent values come back decoded in the texts awaited
        // below, and hasCoupon=true makes the coupon line visible.
        Uri link = Uri.parse("iaphx://router.example/comment/success?orderId=" + orderId
                + "&otherSideName=%E9%98%BFMay&hasCoupon=true&hintContent=%E8%AF%84%E4%BB%B7%E5%B7%B2%E5%8F%91%E5%B8%83");
        ReviewSuccessActivity success = open(ReviewSuccessActivity.class, new Intent(Intent.ACTION_VIEW, link));
        View root = success.getWindow().getDecorView();
        // The reminder text arrives asynchronously, so the test waits on it before checking the
        // rest.
        await(() -> showsText(root, "提醒阿May也来评价"));
        assertTrue(showsText(root, "评价已发布"));
        assertEquals(View.VISIBLE, success.findViewById(R.id.tv_review_success_coupon).getVisibility());

        TextView send = success.findViewById(R.id.tv_remind_send);
        send.performClick();
        // Sending the reminder is asynchronous, and the label changes only once it completes.
        await(() -> "已提醒".equals(send.getText().toString()));
        // After one send the button stays disabled.
        assertTrue(!send.isEnabled());
    }

    @Test
    public void theReviewJustWrittenIsShownAndBackCloses() throws Exception {
        OrderDetailBean order = new OrderDetailBean();
        order.orderId = 7;
        order.hostNickname = "阿May";
        // No hasCoupon is given here, which is why the coupon line is expected to be GONE.
        Intent intent = new Intent().setClassName(app, ReviewSuccessActivity.class.getName())
                .putExtra("key_extra_order_detail", order).putExtra("key_extra_review_score", 4).putExtra("key_extra_review_body", "干净整洁");
        ReviewSuccessActivity success = open(ReviewSuccessActivity.class, intent);
        // Layout runs on every poll so that the body, once set, is measured before it is searched.
        await(() -> {
            layOut(success);
            return showsText(success.getWindow().getDecorView(), "干净整洁");
        });
        assertTrue(showsText(success.getWindow().getDecorView(), "4分"));
        assertEquals(View.GONE, success.findViewById(R.id.tv_review_success_coupon).getVisibility());
        success.onBackPressed();
        assertTrue(success.isFinishing());
    }
}
