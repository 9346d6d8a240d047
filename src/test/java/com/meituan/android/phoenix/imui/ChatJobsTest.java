/*
 * Exercises the IM chat flows under Robolectric with one signed-in user and an initialised IM
 * client. Before each test, the singletons' static instance fields are cleared, user 7 is logged
 * in, initIM is called and the main looper is drained. Most tests call openChat, take the intent
 * it starts and build ConversationActivity from it. The send panel's plugin fragments are then
 * found by tag and run with execute(). Outcomes are read from shadows: started activities,
 * results, toasts, dialogs and the IM client's message status listener.
 */
package com.meituan.android.phoenix.imui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.meituan.android.phoenix.imui.conversation.plugin.checkinguide.CheckInGuideActivity;
import com.meituan.phoenix.mediapicker.PickerSession;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.gridpicker.GridPickerActivity;
import com.meituan.phoenix.mediapicker.takephoto.TakePhotoActivity;
import com.meituan.phoenix.utils.ConditionalAction;
import com.sankuai.xm.im.message.bean.XmImageMessage;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import java.time.Duration;

import com.meituan.android.phoenix.atom.im.IMMessageFactory;
import com.meituan.android.phoenix.atom.mrn.PhxMRNFragment;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.android.phoenix.imui.business.ChatCenter;
import com.meituan.android.phoenix.imui.chatkit.ChatKit;
import com.meituan.android.phoenix.imui.chatkit.panel.BindEditPanel;
import com.meituan.android.phoenix.imui.chatkit.panel.PanelItem;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins.SendPanelPlugin;
import com.meituan.android.phoenix.imui.conversation.ConversationActivity;
import com.meituan.android.phoenix.imui.conversation.plugin.commonfaq.CommonFaqActivity;
import com.meituan.android.phoenix.imui.data.ImInfoCache;
import com.meituan.android.phoenix.imui.observable.ListenerRegistry;
import com.meituan.android.phoenix.imui.sdkbridge.IMSdkBridge;
import com.meituan.android.phoenix.imui.video.RecordVideoActivity;
import com.meituan.android.phoenix.imui.video.VideoInfo;
import com.meituan.android.phoenix.imui.video.VideoRecordListener;
import com.meituan.android.phoenix.imui.video.VideoRecorderManager;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.phoenix.R;
import com.meituan.phoenix.guest.utils.ImListenerUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.session.SessionId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The chat jobs the launcher reaches, with a signed-in user whose IM client is connected. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Set before each test and shared for package-manager lookups and permission grants.
     */
    private Application app;

    @Before
    public void signInAndStartIm() {
        app = RuntimeEnvironment.getApplication();
        PhoenixAtom.getInstance(app);
        ActivityStack.init(app);
        // These static fields outlive a single test in the same JVM, so they are cleared to keep
        // one test's managers and caches from reaching the next.
        IMSdkBridge.instance = null;
        ImuiManager.instance = null;
        ListenerRegistry.instance = null;
        ImInfoCache.instance = null;
        ChatCenter.instance = null;
        User user = new User();
        user.id = 7L;
        user.token = "token-7";
        UserCenter.getInstance(app).loginSuccess(user);
        // initIM runs after the login, so user 7 and its token are already in UserCenter; (short)
        // 23 is the same value passed as the fourth argument of every SessionId.obtain below.
        ImuiManager.getInstance().initIM(app, (short) 23, "", null);
        // Drained so callbacks posted by initIM have run before any test body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatLinkOpensTheConversationOfThePeer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("chatTitle", "房东");
        // The same id serves as chat and peer; 1004 is the channel also passed to setChannel and
        // to registerMessageStatusListener.
        SessionId peer = SessionId.obtain(1001L, 1001L, 1, (short) 23, (short) 1004);
        Activity messages = Robolectric.buildActivity(Activity.class).setup().get();
        // openChat returns 0 here and is expected to start an intent from the given activity
        // rather than build the screen itself.
        assertEquals(0, ImuiManager.getInstance().openChat(messages, peer, params));

        // The started intent is resolved through the package manager to check the route, then
        // reused to build the conversation screen.
        Intent link = shadowOf(messages).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, link).setup().get();

        assertFalse(screen.isFinishing());
        // ChatCenter keeps the open chat's target and the params given to openChat, so the
        // chatTitle put above is read back from it.
        assertEquals(1001L, ChatCenter.getInstance().getTargetId());
        assertEquals("房东", ChatCenter.getInstance().getParam().getExtras().get("chatTitle"));
        assertNotNull(screen.getSendPanel().getInputPanel());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof PhxMRNFragment);
    }

    @Test
    public void unreadCountOfAReceivedMessageReachesTheLaunchersBadgeListener() {
        List<Integer> counts = new ArrayList<>();
        // The listener appends every count it is given, so only the last value is checked.
        ImListenerUtils.addUnreadListener(counts::add);

        TextMessage message = IMMessageFactory.createTextMessage("在吗");
        message.setChatId(1001L);
        message.setPeerUid(1001L);
        message.setFromUid(1001L);
        message.setCategory(1);
        message.setChannel((short) 1004);
        // Fed in as a message received from peer 1001; the looper is then drained so the unread
        // count can reach the listener.
        IMClient.getInstance().receive(message);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Integer.valueOf(1), counts.get(counts.size() - 1));
    }

    @Test
    public void videoRecordingScreenReportsTheMissingCameraAndCancelsBack() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        VideoRecorderManager.getInstance().startRecord(chat, new VideoRecordListener() {
            @Override
            public void onVideoRecorded(VideoInfo videoInfo) {
                results.add("recorded");
            }

            @Override
            public void onCancel() {
                results.add("cancelled");
            }
        });
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertNotNull(app.getPackageManager().resolveActivity(started, 0));
        RecordVideoActivity screen = Robolectric.buildActivity(RecordVideoActivity.class, started).setup().get();
        // This test grants no camera permission, so after focus the screen is expected in state 7
        // with the permissions toast.
        screen.onWindowFocusChanged(true);

        assertEquals(7, screen.state);
        assertEquals("初始化错误，请确认您是否关闭了权限", ShadowToast.getTextOfLatestToast());
        screen.returnButton.performClick();
        assertTrue(screen.isFinishing());
        // Only onCancel should fire: the return button cancels and delivers no recording.
        assertEquals("[cancelled]", results.toString());
    }

    /**
     * Opens a chat the same way as the link test and builds the conversation screen from the
     * intent that openChat started; the params map is empty, so no chat title is passed.
     */
    private ConversationActivity openChatWith(SessionId peer) {
        Activity messages = Robolectric.buildActivity(Activity.class).setup().get();
        ImuiManager.getInstance().openChat(messages, peer, new HashMap<>());
        return Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
    }

    /** A chat link without a peer: the screen says the peer can't be messaged, closes and goes away. */
    @Test
    public void aChatLinkWithoutAPeerClosesTheConversation() {
        // A link with no peer in it; setup() still runs the lifecycle, and the screen is expected
        // to finish during it.
        ActivityController<ConversationActivity> screen = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("iaphx://deeplink.example/chat"))).setup();
        assertTrue(screen.get().isFinishing());
        assertEquals("对方没有开通消息功能，暂时无法会话", ShadowToast.getTextOfLatestToast());
        // Drives the rest of the lifecycle so the finished screen's teardown runs before the next
        // test.
        screen.pause().stop().destroy();
    }

    @Test
    public void theSendPanelsPluginsAreAttachedToTheConversationAndOpenTheirScreens() {
        ConversationActivity screen = openChatWith(SessionId.obtain(1002L, 1002L, 1, (short) 23, (short) 1004));
        // Each tag doubles as the assertion message, so a failure names the missing plugin.
        for (String tag : new String[]{"2", "5", "6", "101", "102", "103", "104", "105"}) {
            assertTrue(tag, screen.getSupportFragmentManager().findFragmentByTag(tag) instanceof SendPanelPlugin);
        }

        ((SendPanelPlugin) screen.getSupportFragmentManager().findFragmentByTag("101")).execute();
        assertEquals(CommonFaqActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Camera and audio are granted first; the plugin under tag "6" is then expected to start
        // the recording screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ((SendPanelPlugin) screen.getSupportFragmentManager().findFragmentByTag("6")).execute();
        assertEquals(RecordVideoActivity.class.getName(),
                app.getPackageManager().resolveActivity(shadowOf(screen).getNextStartedActivity(), 0).activityInfo.name);
    }

    /** The callback plugins run what the page registered under their index; the guide's answer goes into the input. */
    @Test
    public void theCallbackPluginsRunTheirRegisteredActionsAndTheGuidesTextGoesIntoTheInput() {
        ConversationActivity screen = openChatWith(SessionId.obtain(1003L, 1003L, 1, (short) 23, (short) 1004));
        List<String> ran = new ArrayList<>();
        // The actions for 104 and 105 only record their index; the plugins with those tags are
        // expected to look them up in callbacksById and run onAction.
        for (int index : new int[]{104, 105}) {
            ConditionalAction<Object> action = new ConditionalAction<>();
            action.onAction = () -> ran.add(String.valueOf(index));
            ListenerRegistry.getInstance().callbacksById.put(index, action);
        }
        ConditionalAction<Fragment> openGuide = new ConditionalAction<>();
        // The callback for 103 receives the plugin fragment and starts the guide from it, with
        // request code 103, so the result comes back through that fragment.
        openGuide.onValue = plugin -> plugin.startActivityForResult(new Intent(screen, CheckInGuideActivity.class), 103);
        ListenerRegistry.getInstance().callbacksById.put(103, openGuide);

        for (String tag : new String[]{"104", "105", "103"}) {
            ((SendPanelPlugin) screen.getSupportFragmentManager().findFragmentByTag(tag)).execute();
        }
        assertEquals("[104, 105]", ran.toString());
        Intent guide = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CheckInGuideActivity.class.getName(), guide.getComponent().getClassName());
        // Returning the result to the screen should route it to the plugin and put the messages
        // extra into the input box.
        shadowOf(screen).receiveResult(guide, Activity.RESULT_OK, new Intent().putExtra("messages", "入住时间 14:00"));
        assertEquals("入住时间 14:00", screen.getSendPanel().getInputPanel().getEditView().getText().toString());
    }

    /** The camera and photo plugins send to the open chat what the media picker hands back, a GIF as its original. */
    @Test
    public void theCameraAndPhotoPluginsSendWhatThePickerHandsBack() {
        SessionId peer = SessionId.obtain(1004L, 1004L, 1, (short) 23, (short) 1004);
        ConversationActivity screen = openChatWith(peer);
        List<String> sent = new ArrayList<>();
        // Collects each image message on chat 1004 whose status changes, recording its path plus "
        // origin" when it is flagged to upload the original.
        IMClient.getInstance().registerMessageStatusListener((short) 1004, changed -> {
            for (com.sankuai.xm.im.message.bean.XmMessage message : changed) {
                if (message instanceof XmImageMessage && message.getChatId() == 1004L) {
                    sent.add(((XmImageMessage) message).getPath() + (((XmImageMessage) message).isUploadOrigin() ? " origin" : ""));
                }
            }
        });
        // Camera and storage permissions and the camera feature are set, so the plugins under tags
        // "2" and "5" reach the picker screens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

        ((SendPanelPlugin) screen.getSupportFragmentManager().findFragmentByTag("2")).execute();
        assertEquals(TakePhotoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The picker screen never runs here, so its result is delivered by calling the callback
        // that PickerSession holds.
        PickerSession.getInstance().callback.onSuccess(picked("/sdcard/DCIM/shot.jpg"));

        ((SendPanelPlugin) screen.getSupportFragmentManager().findFragmentByTag("5")).execute();
        MaterialDialog sources = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Drained so the source dialog's list lays out and row 0 has a view holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        sources.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(GridPickerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        PickerSession.getInstance().callback.onSuccess(picked("/sdcard/a.jpg", "/sdcard/b.gif"));
        // One second of main-looper time is run so that work posted with a delay has finished
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Order follows the calls: the camera shot first, then the two picks; only the GIF is sent
        // as its original.
        assertEquals("[/sdcard/DCIM/shot.jpg, /sdcard/a.jpg, /sdcard/b.gif origin]", sent.toString());
    }

    /** A smiley panel that the chat config puts in place of the built-in one, and enables, shows when the smileys are opened. */
    @Test
    public void anEnabledSmileyPanelOfTheConfigShowsWhenTheSmileysOpen() {
        ConversationActivity screen = openChatWith(SessionId.obtain(1005L, 1005L, 1, (short) 23, (short) 1004));
        List<BindEditPanel> made = new ArrayList<>();
        // The replacement goes into the shared ChatKit config, so the finally block removes it to
        // keep it out of other tests.
        ChatKit.getInstance().getConfig().panels.put(PanelItem.ItemKey.SMILEY, new PanelItem() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public BindEditPanel create(android.content.Context context) {
                // Each create call adds a panel, so the size-1 check shows the smiley click
                // created exactly one.
                made.add(new BindEditPanel<Object>(context) {
                });
                return made.get(0);
            }
        });
        try {
            screen.getSendPanel().getInputPanel().smileyButton.performClick();
            assertEquals(1, made.size());
            assertEquals(made.get(0), screen.getSendPanel().getExtraPanelLayout().getChildAt(0));
        } finally {
            ChatKit.getInstance().getConfig().panels.remove(PanelItem.ItemKey.SMILEY);
        }
    }

    private static ArrayList<MediaBean> picked(String... paths) {
        ArrayList<MediaBean> picked = new ArrayList<>();
        for (String path : paths) {
            MediaBean bean = new MediaBean();
            bean.setUri(Uri.fromFile(new File(path)));
            picked.add(bean);
        }
        return picked;
    }
}
