/*
 * Drives the puzzle share screen end to end under Robolectric against the backend from
 * GuestTestSupport. A listing is added, an order for it is fetched, and the screen is opened
 * through its deep link with that order id. Views and presenter state are checked once the backend
 * answers. The share click is then followed to the started ShareDialogActivity intent, whose image
 * URI must be readable through the content resolver. A second test only parses a link whose score
 * parameter is empty.
 */
package com.meituan.phoenix.guest.share.puzzle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.meituan.android.phoenix.common.share.ShareDialogActivity;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.R;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderParam;
import com.sankuai.android.share.bean.ShareBaseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a stay: the order's listing and stays counted on the puzzle, the comment typed, the captured puzzle handed to the share panel and on to WeChat, which ends the screen. */
@RunWith(RobolectricTestRunner.class)
public class SharePuzzleActivityTest extends GuestTestSupport {
    @Test
    public void theOrdersStayIsCapturedAndHandedToTheSharePanel() throws Exception {
        JsonObject listing = new JsonObject();
        // Product 51 is the productId that the order parameters below ask for.
        listing.addProperty("productId", 51);
        listing.addProperty("title", "鼓浪屿海景房");
        listing.addProperty("cityName", "厦门");
        listing.addProperty("price", 50000);
        backend.guest.addListing(listing);
        PhxOrderParam param = new PhxOrderParam();
        param.productId = 51L;
        param.checkinDate = "2027-08-01";
        param.checkoutDate = "2027-08-03";
        // Builds OrderService from the app's Retrofit instance and blocks on the first emission,
        // so orderId is known before the link is built.
        long orderId = PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderInfo(param).toBlocking().first().orderId;
        // Granted up front so checks for writing external storage pass without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // the link is opened from a screen of the app (as the only screen, the link goes through the main screen)
        Robolectric.buildActivity(Activity.class).setup();
        SharePuzzleActivity puzzle = open(SharePuzzleActivity.class, new Intent().setClassName(app, SharePuzzleActivity.class.getName())
                .setData(Uri.parse("iaphx://router.example/share/puzzle?orderId=" + orderId)));
        // Waits until the listing's title is on screen, which shows the order's data has loaded;
        // the city and the stays count are then checked without waiting.
        await(() -> showsText(puzzle.getWindow().getDecorView(), "鼓浪屿海景房"));
        assertTrue(showsText(puzzle.getWindow().getDecorView(), "厦门"));
        assertTrue(showsText(puzzle.getWindow().getDecorView(), puzzle.getString(R.string.phx_share_puzzle_count, 1)));
        ((EditText) puzzle.findViewById(R.id.et_puzzle_comment)).setText("看海的两晚");
        // Typing into the field must reach the presenter's comment model straight away, with no
        // wait.
        assertEquals("看海的两晚", puzzle.presenter.commentModel.get());

        // Measures and lays out the screen so its views have a size when the share click captures
        // them.
        layOut(puzzle);
        puzzle.findViewById(R.id.btn_puzzle_share).performClick();
        Intent[] share = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the result is kept in share[0],
        // and the short-circuit stops later polls from taking the next one.
        await(() -> share[0] != null || (share[0] = shadowOf(puzzle).getNextStartedActivity()) != null);
        assertEquals(ShareDialogActivity.class.getName(), share[0].getComponent().getClassName());
        assertEquals(orderId, share[0].getLongExtra("extra_share_puzzle_order_id", 0));
        Bundle data = share[0].getBundleExtra("extra_share_data");
        SparseArray<ShareBaseBean> channels = data.getSparseParcelableArray("extra_share_data");
        // The share data is a SparseArray of beans; the entry at key 128 holds the image URI.
        Uri image = Uri.parse(channels.get(128).getImageUrl());
        assertEquals("com.meituan.phoenix.phoenix.share.provider", image.getAuthority());
        // read() returns -1 only at the end of the stream, so a result of 0 or more shows the
        // provider serves at least one byte.
        assertTrue(app.getContentResolver().openInputStream(image).read() >= 0);

        // The puzzle is still open while the panel is up, and it finishes once the panel has sent.
        assertTrue(!puzzle.isFinishing());
        ShareDialogActivity panel = open(ShareDialogActivity.class, share[0]);
        // Clicks the first item of the newest alert dialog; the send intent must target WeChat's
        // package and carry the same image URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent send = shadowOf(panel).getNextStartedActivity();
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(puzzle.isFinishing());
    }

    @Test
    public void aLinkWithAnEmptyScoreOpensReadOnly() {
        Robolectric.buildActivity(Activity.class).setup();
        SharePuzzleActivity puzzle = open(SharePuzzleActivity.class, new Intent().setClassName(app, SharePuzzleActivity.class.getName())
                .setData(Uri.parse("iaphx://router.example/share/puzzle?orderId=7&score=")));
        // An empty score still leaves orderId parsed as 7, and the role checker reads false.
        assertEquals(7L, puzzle.presenter.getOrderId());
        assertFalse(puzzle.presenter.roleChecker.get());
    }
}
