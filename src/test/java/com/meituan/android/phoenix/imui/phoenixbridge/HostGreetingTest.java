/*
 * Checks that the guest side sends the host's greeting through the registered IM bridge after a
 * paid order. The first test books and pays a listing on the backend, signs the chat in through
 * the bridge, then opens the pay-status screen and captures what the IM client reports as sent.
 * The second test sends a long text straight through the bridge and expects it to go out as a
 * file. backend, app, open and await are inherited from GuestTestSupport.
 */
package com.meituan.android.phoenix.imui.phoenixbridge;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.meituan.android.phoenix.atom.bridge.BridgeStore;
import com.meituan.android.phoenix.atom.bridge.im.ImBridge;
import com.meituan.passport.UserCenter;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.order.status.CheckPayStatusActivity;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderParam;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.FileMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.message.bean.XmMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Once a stay is paid, the guest's pay-status screen greets the host through the chat's IM bridge. */
@RunWith(RobolectricTestRunner.class)
public class HostGreetingTest extends GuestTestSupport {

    /**
     * The listing's hostMessage is the text expected to reach the host once the order is paid.
     */
    @Test
    public void aPaidOrderGreetsTheHostInTheHostsChat() throws Exception {
        JsonObject listing = new JsonObject();
        listing.addProperty("productId", 9);
        listing.addProperty("title", "静安寺loft");
        listing.addProperty("price", 60000);
        listing.addProperty("hostId", 77);
        listing.addProperty("hostMessage", "欢迎来住，门锁密码入住前发你");
        backend.guest.addListing(listing);
        PhxOrderParam param = new PhxOrderParam();
        param.productId = 9L;
        param.checkinDate = "2027-03-01";
        param.checkoutDate = "2027-03-03";
        // Creates the order through the app's own Retrofit OrderService and blocks for the first
        // response, so orderId is ready before payment is settled.
        long orderId = PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderInfo(param).toBlocking().first().orderId;
        // Marks the order paid on the backend, so the pay-status screen sees a successful payment.
        backend.guest.settlePayment(orderId, true, null);
        // the guest's chat is signed in, as the sign-in screen does through the registered bridge
        ImBridge bridge = (ImBridge) BridgeStore.getInstance().getValue(ImBridge.class.getCanonicalName());
        bridge.bindUser(UserCenter.getInstance(app), true);

        List<XmMessage> sent = new CopyOnWriteArrayList<>();
        // Every message the IM client reports goes into a thread-safe list, since reports can
        // arrive off the test thread.
        IMClient.getInstance().registerMessageStatusListener((short) -1, sent::addAll);
        // A plain activity serves as the launching context, so the started pay-status intent can
        // be read from its shadow.
        Activity booking = Robolectric.buildActivity(Activity.class).setup().get();
        CheckPayStatusActivity.start(booking, orderId);
        CheckPayStatusActivity check = open(CheckPayStatusActivity.class, shadowOf(booking).getNextStartedActivity());
        // The pay-status screen finishes once it has handled the paid order, and the greeting must
        // already have gone out by then.
        await(check::isFinishing);

        // Exactly one message is expected, so the greeting is neither sent twice nor split.
        assertEquals(1, sent.size());
        // the host's public account (its id on the chat server) with the host (user 77) as the peer
        XmMessage greeting = sent.get(0);
        assertEquals(300077L, greeting.getChatId());
        assertEquals(200077L, greeting.getPeerUid());
        assertEquals(3, greeting.getCategory());
        assertEquals("欢迎来住，门锁密码入住前发你", ((TextMessage) greeting).getText());
    }

    /**
     * Skips booking entirely: the bridge is bound and called directly, so only its length-based
     * choice of message type is under test.
     */
    @Test
    public void aLongGreetingGoesToTheHostsChatAsAFile() throws Exception {
        ImBridge bridge = (ImBridge) BridgeStore.getInstance().getValue(ImBridge.class.getCanonicalName());
        bridge.bindUser(UserCenter.getInstance(app), true);
        List<XmMessage> sent = new CopyOnWriteArrayList<>();
        IMClient.getInstance().registerMessageStatusListener((short) -1, sent::addAll);

        // 500 characters or more go as a text file, still to the host's chat
        bridge.sendMessage(200077L, 300077L, "房东", new String(new char[600]).replace('\0', '住'));

        // Still a single message, now a FileMessage, with the same chat and peer ids as a short
        // greeting.
        assertEquals(1, sent.size());
        assertTrue(sent.get(0) instanceof FileMessage);
        assertEquals(300077L, sent.get(0).getChatId());
        assertEquals(200077L, sent.get(0).getPeerUid());
    }
}
