/*
 * Creates an order for listing 41 through OrderService and opens the publish screen with that
 * order id. Once the listing title shows, clicking the grid's add cell opens the media picker, and
 * the test answers through PickerSession's callback with two photos written to the cache
 * directory. It waits for both uploads to get past STATE_UPLOADING, types the review, checks the
 * counter, sets a rating and publishes. Reading the comment back, it checks the body, the score,
 * and two picture links under the backend's storage path whose served bytes identify each photo.
 */
package com.meituan.phoenix.guest.review.publish;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.android.phoenix.model.review.bean.CommentBean;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.review.OrderCommentBean;
import com.meituan.phoenix.guest.journey.detail.review.OrderReviewService;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderParam;
import com.meituan.phoenix.guest.review.imagepicker.image.upload.ImageUploadCenter;
import com.meituan.phoenix.guest.review.reviewsuccess.ReviewSuccessActivity;
import com.meituan.phoenix.mediapicker.PickerSession;
import com.meituan.phoenix.mediapicker.bean.MediaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review with pictures: picked photos join the grid and go up to the image storage, the typed review is published on the order with their links. */
@RunWith(RobolectricTestRunner.class)
public class PublishReviewActivityTest extends GuestTestSupport {
    @Test
    public void aReviewWithAPickedPhotoIsPublishedOnTheOrder() throws Exception {
        JsonObject listing = new JsonObject();
        listing.addProperty("productId", 41);
        listing.addProperty("title", "西湖边小院");
        listing.addProperty("price", 50000);
        backend.guest.addListing(listing);
        PhxOrderParam param = new PhxOrderParam();
        param.productId = 41L;
        param.checkinDate = "2027-08-01";
        param.checkoutDate = "2027-08-03";
        // toBlocking().first() waits for the created order and reads its id.
        long orderId = PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderInfo(param).toBlocking().first().orderId;

        // A plain Activity hosts startWithOrderId so that the intent it starts can be captured.
        Activity journey = Robolectric.buildActivity(Activity.class).setup().get();
        PublishReviewActivity.startWithOrderId(journey, orderId);
        PublishReviewActivity publish = open(PublishReviewActivity.class, shadowOf(journey).getNextStartedActivity());
        // The listing title showing means the order has loaded before the picture grid is used.
        await(() -> showsText(publish.getWindow().getDecorView(), "西湖边小院"));

        // the grid's add cell opens the media picker, which hands back two photos; they go up to the image storage
        UploadImageView upload = publish.findViewById(R.id.image_upload_view);
        // The first child of the grid's first row is the add cell clicked next.
        ViewGroup firstRow = (ViewGroup) upload.imageGrid.getChildAt(0);
        firstRow.getChildAt(0).performClick();
        ArrayList<MediaBean> result = new ArrayList<>();
        // Each file's third byte is the first letter of its name, so served bytes tell the photos
        // apart: 'r' for room.jpg and 'y' for yard.jpg.
        for (String name : new String[]{"room.jpg", "yard.jpg"}) {
            File photo = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) name.charAt(0), (byte) 0xFF, (byte) 0xD9});
            }
            result.add(MediaBean.fromUri(Uri.fromFile(photo)));
        }
        // The test calls the session's callback directly with the picked photos, standing in for a
        // choice made in the picker.
        PickerSession.getInstance().getCallback().onSuccess(result);
        // Each photo handed back becomes one image resource on the screen.
        assertEquals(2, publish.getImageResources().size());
        for (int i = 0; i < 2; i++) {
            // Read into a local so the lambda below captures a fixed key for each photo.
            String key = publish.getImageResources().get(i).getUploadKey();
            // Uploads are asynchronous, and the test waits until each photo's state is past
            // STATE_UPLOADING.
            await(() -> upload.imageUploadCenter.getUploadState(key) > ImageUploadCenter.STATE_UPLOADING);
        }

        EditText edit = publish.findViewById(R.id.edit_text);
        edit.setText("院子很美");
        // Runs work queued by the text change before the counter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6", ((TextView) publish.findViewById(R.id.word_count_text)).getText().toString());
        ((RatingBar) publish.findViewById(R.id.rb_review_score)).setRating(5);
        // Publishes with the text, the rating of 5 and both uploaded pictures.
        publish.findViewById(R.id.btn_publish_review).performClick();
        // The screen only finishes once publishing completes, so the test polls for it.
        await(publish::isFinishing);
        Intent success = shadowOf(publish).getNextStartedActivity();
        assertEquals(ReviewSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The comment is read back from the backend to check what was actually stored.
        OrderCommentBean comments = PhoenixApplication.getInstance().component.getRetrofit().create(OrderReviewService.class).getOrderComment(orderId).toBlocking().first();
        assertEquals("院子很美", comments.guestComment.body);
        assertEquals(5, comments.guestComment.totalScore);
        // the pictures sent are the stand-in's links, which serve the photos' bytes back
        assertEquals(2, comments.guestComment.picModelList.size());
        for (CommentBean.PicModelListBean pic : comments.guestComment.picModelList) {
            // Each link must point under the backend's "/extrastorage/phoenix/" path.
            assertTrue(pic.url.startsWith(backend.url() + "/extrastorage/phoenix/"));
            // Fetches the picture through its link, so the check below sees the bytes that were
            // uploaded.
            byte[] served = new java.net.URL(pic.url).openStream().readAllBytes();
            // Byte 2 is 'r' or 'y', the first letter of one of the two uploaded file names.
            assertTrue(served[2] == 'r' || served[2] == 'y');
        }
    }
}
