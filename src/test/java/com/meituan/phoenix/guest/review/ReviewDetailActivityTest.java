/*
 * Opens the review detail screen twice with the same review of two pictures, once for a guest
 * order and once for a host order. For the guest order the screen shows the listing title, a line
 * with the dates and guest count, the host's reply with its prefix and the score; it hides the
 * host block and lists both pictures. For the host order it hides the guest block and shows the
 * host block, with the raw integer dates and a night count.
 */
package com.meituan.phoenix.guest.review;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.android.phoenix.model.guest.order.OrderDetailBean;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.android.phoenix.model.review.bean.CommentBean;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.review.detail.ReviewDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review screen shows the review with the order it is of, the guest's or the host's. */
@RunWith(RobolectricTestRunner.class)
public class ReviewDetailActivityTest extends GuestTestSupport {
    /**
     * Builds the shared review with a nickname, score 5, a body, a host reply and two pictures.
     */
    private static CommentBean review() {
        CommentBean review = new CommentBean();
        review.userNickName = "小林";
        review.totalScore = 5;
        review.body = "位置很好，推窗就是江景";
        review.hostReply = "欢迎再来";
        review.picModelList = new ArrayList<>();
        // Pictures are added with displayOrder 2 and then 1, in descending order. Only their count
        // of 2 is checked.
        for (int i = 2; i > 0; i--) {
            CommentBean.PicModelListBean picture = new CommentBean.PicModelListBean();
            picture.displayOrder = i;
            picture.url = "http://127.0.0.1:9/review-" + i + ".jpg";
            review.picModelList.add(picture);
        }
        return review;
    }

    /**
     * Opens the screen and polls until the review body is drawn. It lays the screen out on each
     * poll so that views filled in after the first layout are measured before they are searched.
     */
    private ReviewDetailActivity show(Intent intent) throws Exception {
        ReviewDetailActivity screen = open(ReviewDetailActivity.class, intent);
        await(() -> {
            layOut(screen);
            return showsText(screen.getWindow().getDecorView(), "位置很好，推窗就是江景");
        });
        return screen;
    }

    @Test
    public void theGuestsReviewShowsWithTheStayAndTheHostsReply() throws Exception {
        OrderDetailBean order = new OrderDetailBean();
        order.productAllInfo = new ProductDetailBean();
        order.productAllInfo.title = "外滩江景两居";
        order.checkinDate = "2027-01-01";
        order.checkoutDate = "2027-01-03";
        order.checkinGuests = 2;
        Activity journey = Robolectric.buildActivity(Activity.class).setup().get();
        ReviewDetailActivity.start(journey, order, review());
        ReviewDetailActivity screen = show(shadowOf(journey).getNextStartedActivity());
        View root = screen.getWindow().getDecorView();
        assertTrue(showsText(root, "外滩江景两居"));
        // The line is built from checkinDate, checkoutDate and checkinGuests = 2.
        assertTrue(showsText(root, "2027-01-01 至 2027-01-03 · 2位房客"));
        assertTrue(showsText(root, "房东回复：欢迎再来"));
        // totalScore 5 is shown as "5分".
        assertTrue(showsText(root, "5分"));
        assertEquals(View.GONE, screen.findViewById(R.id.host_order_info).getVisibility());
        // Both pictures reach the image list's adapter.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.review_image_list)).getAdapter().getItemCount());
    }

    @Test
    public void aHostsOrderShowsItsGuestInstead() throws Exception {
        HostOrderDetailBean order = new HostOrderDetailBean();
        order.userNickname = "小林";
        // Host dates are integers and come out as the same digits, for example 20270101.
        order.checkinDate = 20270101;
        order.checkoutDate = 20270103;
        order.roomNights = 2;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReviewDetailActivity.start(host, order, review());
        ReviewDetailActivity screen = show(shadowOf(host).getNextStartedActivity());
        assertEquals(View.GONE, screen.findViewById(R.id.guest_order_info).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.host_order_info).getVisibility());
        // roomNights = 2 gives "2晚", where the guest order counts guests instead.
        assertTrue(showsText(screen.getWindow().getDecorView(), "20270101 至 20270103 · 2晚"));
    }
}
