/*
 * Drives the chat screens one at a time under Robolectric. Each test builds an intent by class
 * name, checks that the manifest resolves it, and creates the activity. It then works the views
 * and reads what the screen shows or the result it hands back through its shadow. Tests that use
 * the IM client connect first and log off in finally, and the test that swaps the ChatBridge
 * handler puts it back, so shared singletons carry no state into other tests. ListView rows exist
 * only after a measure and layout pass, which layOut forces before rows are read or clicked.
 */
package com.meituan.phoenix.chat.msg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.chat.msg.chatbridge.ChatBridge;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.message.bean.XmImageMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The other chat version's screens: its chat list, large image pager, web page, and the calendar, file and link screens that hand what the user made back to their caller. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgScreensTest {
    /**
     * A missing manifest declaration fails here with the class name rather than somewhere inside
     * Robolectric; setup() then runs create, start and resume.
     */
    private <T extends Activity> T open(Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, screen.getName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("the manifest declares " + screen.getName(), info);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Measuring and laying out the whole window at an exact 1080×1920 makes a ListView create row
     * views for its items, so getChildAt can see them.
     */
    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void clickRow(ListView list, String name) {
        // The list is laid out again on every click because an earlier click may have changed its
        // contents, as opening a folder does.
        layOut((Activity) list.getContext());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row).getText().toString().equals(name)) {
                // Position and id are both passed as the row index; each row is read as a TextView
                // whose text is the entry's name.
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aCalendarEventNeedsATitleAndAPlaceAndGoesBackWithItsReminder() {
        CalendarActivity calendar = open(CalendarActivity.class);
        ((EditText) calendar.findViewById(R.id.title)).setText("看房");
        // With only a title set, the save button leaves the screen open; it finishes only once a
        // location is also given.
        calendar.findViewById(R.id.chat_title_bar_right).performClick();
        assertFalse(calendar.isFinishing());

        ((EditText) calendar.findViewById(R.id.location)).setText("静安寺");
        calendar.findViewById(R.id.chat_title_bar_right).performClick();
        assertTrue(calendar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        Intent event = shadowOf(calendar).getResultIntent();
        assertEquals("看房", event.getStringExtra("mProductTitle"));
        assertEquals("静安寺", event.getStringExtra("location"));
        // With no reminder picked the event goes back with "15", and its end is exactly 3600000
        // ms, one hour, after its start.
        assertEquals("15", event.getStringExtra("remind"));
        assertEquals(3600000L, event.getLongExtra(CalendarContract.Events.DTEND, 0) - event.getLongExtra(CalendarContract.Events.DTSTART, 0));
    }

    @Test
    public void theChatListShowsTheChatsTheImClientHolds() {
        // The message is fed straight into the connected client, so the list holds one chat, and
        // its row is expected to show the chat id followed by the text.
        IMClient.getInstance().connect("4242", "token-4242");
        try {
            TextMessage hello = new TextMessage();
            hello.setText("明天几点到");
            hello.setChatId(888001L);
            hello.setFromUid(888001L);
            hello.setCategory(1);
            hello.setChannel((short) 1004);
            IMClient.getInstance().receive(hello);

            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent().setClassName(app, ChatListActivity.class.getName()).putExtra("chat_list_title", "消息");
            assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
            ChatListActivity chats = Robolectric.buildActivity(ChatListActivity.class, intent).setup().get();
            assertEquals("消息", ((TextView) chats.findViewById(R.id.chat_title_bar_title)).getText().toString());
            ListView list = (ListView) chats.findViewById(android.R.id.list);
            layOut(chats);
            assertEquals("888001 明天几点到", ((TextView) list.getChildAt(0)).getText().toString());
        } finally {
            IMClient.getInstance().logoff();
        }
    }

    @Test
    public void theLargeImagePagerOpensAtTheMessagesImageAndCountsTheChatsImages() throws Exception {
        IMClient.getInstance().connect("4242", "token-4242");
        try {
            List<XmImageMessage> images = new ArrayList<>();
            for (String name : new String[]{"a.jpg", "b.jpg"}) {
                // Temp files give each image message a real path on disk.
                File file = File.createTempFile("img", name);
                XmImageMessage image = new XmImageMessage();
                image.setPath(file.getPath());
                image.setChatId(888002L);
                image.setFromUid(888002L);
                image.setCategory(1);
                image.setChannel((short) 1004);
                IMClient.getInstance().receive(image);
                images.add(image);
            }
            Application app = RuntimeEnvironment.getApplication();
            // The screen opens at the second of the chat's two images, found by its uuid, so the
            // pager starts on item 1. After moving to item 0 the counter reads 1-based position
            // over total, "1/2".
            Intent intent = new Intent().setClassName(app, ShowLargeImageActivity.class.getName()).putExtra("uuid", images.get(1).getMsgUuid());
            assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
            ShowLargeImageActivity large = Robolectric.buildActivity(ShowLargeImageActivity.class, intent).setup().get();
            ViewPager pager = (ViewPager) large.findViewById(R.id.pager_large_image);
            assertEquals(1, pager.getCurrentItem());
            pager.setCurrentItem(0);
            assertEquals("1/2", ((TextView) large.findViewById(R.id.large_pic_num)).getText().toString());
        } finally {
            IMClient.getInstance().logoff();
        }
    }

    @Test
    public void aPageThatNeedsAuthGoesThroughThePortalWithTheUsersCookies() throws Exception {
        IMClient.getInstance().connect("6060", "token-6060");
        try {
            // With __SAit=1 in the link, the test expects the page to load through the portal's
            // auth address, with the whole link URL-encoded as its url parameter.
            String link = "http://h.example:8080/room?id=7&__SAit=1";
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent().setClassName(app, WebViewActivity.class.getName()).putExtra("link_url", link).putExtra("mProductTitle", "看房间");
            assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            // Runs tasks that setup posted to the main looper, such as the page load, before their
            // effects are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("看房间", ((TextView) web.findViewById(R.id.chat_title_bar_title)).getText().toString());
            assertEquals("http://portal.example/cms/content/auth?url=" + URLEncoder.encode(link, "UTF-8"),
                    shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            // The cookie is set for the link's host and port and carries the uid the client
            // connected with, 6060.
            assertTrue(CookieManager.getInstance().getCookie("h.example:8080").contains("uid=6060"));
            web.findViewById(R.id.chat_title_bar_back).performClick();
            assertTrue(web.isFinishing());
        } finally {
            IMClient.getInstance().logoff();
        }
    }

    @Test
    public void theRecentChatPickerHandsItsRightButtonToTheChatBridge() {
        List<String> pressed = new ArrayList<>();
        // ChatBridge is a singleton, so its handler is replaced with one that records the screen
        // name and set back to null in finally.
        ChatBridge.getInstance().rightButtonHandler = (activity, screen) -> pressed.add(screen);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent().setClassName(app, PickRecentChatActivity.class.getName())
                    .putExtra("right_img_res", android.R.drawable.ic_menu_send).putExtra("msgUuid", "uuid-1");
            assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
            PickRecentChatActivity pick = Robolectric.buildActivity(PickRecentChatActivity.class, intent).setup().get();
            assertEquals("选择最近联系人", ((TextView) pick.findViewById(R.id.chat_title_bar_title)).getText().toString());
            pick.findViewById(R.id.chat_title_bar_right).performClick();
            assertEquals(Collections.singletonList("PickRecentChatActivity"), pressed);
        } finally {
            ChatBridge.getInstance().rightButtonHandler = null;
        }
    }

    @Test
    public void aFileIsChosenThroughItsFolder() throws Exception {
        // Marks external storage as mounted and puts one file in a docs folder, so reaching the
        // file takes two clicks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "docs");
        folder.mkdirs();
        File plan = new File(folder, "plan.txt");
        plan.createNewFile();

        ChooseFileActivity choose = open(ChooseFileActivity.class);
        ListView list = (ListView) choose.findViewById(R.id.list_choose_file);
        // Folders are listed with a trailing slash. Clicking one lists its contents, and clicking
        // a file finishes the screen with that file's path in the "path" extra.
        clickRow(list, "docs/");
        clickRow(list, "plan.txt");
        assertTrue(choose.isFinishing());
        assertEquals(plan.getPath(), shadowOf(choose).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void aLinkIsSentWithTheTitleOfItsPage() throws Exception {
        // Port 0 lets the system choose a free loopback port; the page served holds nothing but a
        // title.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/page", exchange -> {
            byte[] page = "<html><head><title>周末去哪儿</title></head></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        site.start();
        try {
            LinkActivity link = open(LinkActivity.class);
            View send = link.findViewById(R.id.chat_title_bar_right);
            // Send stays disabled until a page title has been fetched.
            assertFalse(send.isEnabled());
            ((EditText) link.findViewById(R.id.url)).setText("127.0.0.1:" + site.getAddress().getPort() + "/page");
            link.findViewById(R.id.btn_ok).performClick();
            // The page is fetched off the main thread, so the test polls up to 50 × 100 ms, five
            // seconds, and idles the main looper each round so the posted title update runs.
            for (int i = 0; i < 50 && !send.isEnabled(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("周末去哪儿", ((TextView) link.findViewById(R.id.title)).getText().toString());

            send.performClick();
            assertTrue(link.isFinishing());
            LinkActivity.RichCardData card = (LinkActivity.RichCardData) shadowOf(link).getResultIntent().getSerializableExtra("richcard");
            assertEquals("周末去哪儿", card.title);
            assertEquals("http://127.0.0.1:" + site.getAddress().getPort() + "/page", card.url);
        } finally {
            // stop(0) closes the server without waiting for open exchanges to finish.
            site.stop(0);
        }
    }
}
