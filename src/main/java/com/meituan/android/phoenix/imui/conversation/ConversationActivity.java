/*
 * Opens a chat screen from a launch URI. onCreate hands the intent to handleIntent, which parses
 * the session fields, stores a SessionId and the leftover query parameters in the ChatCenter
 * singleton, rejects a bad channel id or a chat with oneself, builds the send panel, and may place
 * an MRN fragment carrying the session fields. The send panel's controllers read the session back
 * from ChatCenter, so the session must be stored before initSendPanel runs. Back presses, touches,
 * stop and activity results go first to the send panel or to the child fragments.
 */
package com.meituan.android.phoenix.imui.conversation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.mrn.PhxMRNFragment;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.KeyboardAdjuster;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.atom.utils.Validator;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.business.ChatCenter;
import com.meituan.android.phoenix.imui.business.ConversationParam;
import com.meituan.android.phoenix.imui.chatkit.panel.RecordPopWindow;
import com.meituan.android.phoenix.imui.chatkit.panel.SendPanel;
import com.meituan.android.phoenix.imui.chatkit.panel.controller.RecordController;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.MentionWatcher;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.PluginPanelController;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.PublicMenuController;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.SendPanelPresenter;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.TextSendController;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.VoiceRecordController;
import com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins.PluginsManager;
import com.meituan.android.phoenix.imui.chatkit.util.UiUtils;
import com.meituan.android.phoenix.imui.chatkit.widget.SoftMonitorLayout;
import com.meituan.android.phoenix.imui.constant.SessionCodes;
import com.meituan.android.phoenix.imui.util.ConversationActivityHolder;
import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.phoenix.R;
import com.sankuai.model.CollectionUtils;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConversationActivity extends BaseActivity {

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hides the soft keyboard and closes any open extra panel, so neither stays open while the
     * activity is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        UiUtils.hideKeyboard(this);
        View rootView = findViewById(R.id.send_panel);
        SendPanel sendPanel = (SendPanel) rootView;
        sendPanel.closeExtraPanel();
    }

    /**
     * Passes the result to every non-null fragment in the support fragment manager, so a fragment
     * that started the request gets it back. The forwarding sits between the PrivacyAop enter and
     * exit calls.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        PrivacyAop.enterActivityResult();
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!CollectionUtils.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        PrivacyAop.exitActivityResult();
    }

    /**
     * Handles the press in order: an open extra panel is closed first; otherwise a visible
     * Validator fragment whose isValid returns true consumes it; only then does the default back
     * handling run.
     */
    @Override
    public void onBackPressed() {
        SendPanel sendPanel = (SendPanel) findViewById(R.id.send_panel);
        if (sendPanel.hasExtraContent()) {
            sendPanel.closeExtraPanel();
        } else {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (!CollectionUtils.isEmpty(fragments)) {
                for (Fragment fragment : fragments) {
                    // a visible fragment may consume the back press
                    if (fragment instanceof Validator && !fragment.isHidden() && ((Validator) fragment).isValid()) {
                        return;
                    }
                }
            }
            super.onBackPressed();
        }
    }

    /**
     * Any exception from inflating the layout through handleIntent is sent as an analytics event,
     * shown as a retry toast, and closes the screen. A null intent data URI also ends up here,
     * because its first query read in handleIntent is outside the inner try.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.phx_im_activity_conversation);
            ConversationActivityHolder.replaceActivity(this);
            KeyboardAdjuster.install(this);
            Intent intent = getIntent();
            handleIntent(intent, savedInstanceState);
        } catch (final Exception e) {
            AnalyticsHelper.sendClickByIdWithParams(PhoenixAtom.peekInstance().getContext(), R.string.phx_cid_custom, R.string.phx_act_im_custom_session_viewgroup_null, "isActivity", "1");
            ToastUtils.showShortToast(getApplicationContext(), "会话打开错误，请重试");
            finish();
        }
    }

    /**
     * Assembles every controller into one set for the panel. A menu controller is added only for
     * public chats and is refreshed before it is handed over. When ChatCenter reports the chat as
     * disabled, the input is locked and shows ChatCenter's hint; otherwise input is enabled.
     */
    public final void initSendPanel(Bundle savedInstanceState) {
        SendPanel sendPanel = getSendPanel();
        if (sendPanel != null) {
            SendPanel.ControllersBuilder builder = new SendPanel.ControllersBuilder(this);
            builder.setPluginController(createFeatureController(savedInstanceState))
                    .setRecordController(createRecordController())
                    .setSmileyController(createMoreController())
                    .setChatController(createInputController())
                    .setEditController(createBaseController());
            if (ChatCenter.getInstance().isPublicChat()) {
                PublicMenuController extraController = createExtraController();
                extraController.refresh();
                builder.setMenuController(extraController);
            }
            sendPanel.setControllers(builder.build());
            if (!ChatCenter.getInstance().isEnabled()) {
                sendPanel.setInputLocked(true, ChatCenter.getInstance().getInputHint());
            } else {
                sendPanel.getInputPanel().enableInput();
            }
        }
    }

    /**
     * Returns null when the layout has no send_panel view; initSendPanel and onTouchEvent check
     * for that.
     */
    public final SendPanel getSendPanel() {
        return (SendPanel) findViewById(R.id.send_panel);
    }

    public Fragment getDefaultFragment() {
        return null;
    }

    /**
     * The chat type comes from the session already stored in ChatCenter. For example, session type
     * 2 gives 1076 whatever the channel id is.
     */
    public final TextSendController createInputController() {
        SoftMonitorLayout softMonitorLayout = (SoftMonitorLayout) findViewById(R.id.soft_monitor_layout);
        short chatType = SessionCodes.resolveChatType(ChatCenter.getInstance().getSessionChannelId(), ChatCenter.getInstance().getSessionType());
        return new TextSendController(chatType, this, softMonitorLayout);
    }

    /**
     * Installs plugin type 101 before the installed and available plugin lists are read for the
     * controller.
     */
    public final PluginPanelController createFeatureController(Bundle savedInstanceState) {
        ImuiManager.getInstance().getPluginManager().installPluginTypes(101);
        return new PluginPanelController(this, PluginsManager.getInstance().getInstalledPlugins(),
                PluginsManager.getInstance().getAvailablePlugins(), savedInstanceState);
    }

    public final PublicMenuController createExtraController() {
        return new PublicMenuController(this);
    }

    public final VoiceRecordController createRecordController() {
        return new VoiceRecordController(this, (RecordPopWindow) findViewById(R.id.record_popup));
    }

    public final SendPanelPresenter createMoreController() {
        return new SendPanelPresenter(this);
    }

    public final MentionWatcher createBaseController() {
        return new MentionWatcher(this);
    }

    /**
     * Defaults before parsing are session id 0, target id 0 and app id 23. If the intent is null,
     * parsing is skipped and the checks below use whatever session ChatCenter already holds.
     */
    public final void handleIntent(final Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            short chatType;
            long sessionId = 0;
            long targetId = 0;
            short appId = 23;
            Uri uri = intent.getData();
            String chatID = uri.getQueryParameter("chatID");
            if (!TextUtils.isEmpty(chatID)) {
                // A lenient first pass: a non-numeric chatID such as "abc" yields -1 here. The
                // strict Long.parseLong further down then throws, so the screen closes anyway.
                sessionId = NumberUtils.parseLongOrDefault(chatID, -1L);
            }
            int category = 0;
            // Session type 1 matches neither the 3 nor the 2 branch, so this provisional type
            // depends only on the id: 137471812649 gives 1040 and any other id gives 1004.
            chatType = SessionCodes.resolveChatType(sessionId, 1);
            // Each recognised key is removed from this copy as it is read, so only unrecognised
            // parameters are left to become extras.
            ArrayList<String> queryParameterNames = new ArrayList<>(uri.getQueryParameterNames());
            // Any parse failure abandons the remaining steps, so ChatCenter keeps whatever session
            // it had. The screen then closes instead of opening that session.
            try {
                String sessionToken = null;
                //从URI schema里面获取会话信息
                chatID = uri.getQueryParameter("chatID");
                queryParameterNames.remove("chatID");
                if (!TextUtils.isEmpty(chatID)) {
                    sessionId = Long.parseLong(chatID);
                }
                chatID = uri.getQueryParameter("peerUid");
                queryParameterNames.remove("peerUid");
                if (!TextUtils.isEmpty(chatID)) {
                    targetId = Long.parseLong(chatID);
                }
                chatID = uri.getQueryParameter("peerAppId");
                queryParameterNames.remove("peerAppId");
                if (!TextUtils.isEmpty(chatID)) {
                    appId = Short.parseShort(chatID);
                }
                // An explicit peerAppId of 0 is treated like an absent one and falls back to 23.
                if (appId == 0) {
                    appId = 23;
                }
                chatID = uri.getQueryParameter("channelID");
                queryParameterNames.remove("channelID");
                boolean hasChannelId = false;
                if (!TextUtils.isEmpty(chatID)) {
                    // An explicit channelID overrides the derived chat type, and hasChannelId
                    // stops the recomputation further down from replacing it.
                    chatType = Short.parseShort(chatID);
                    hasChannelId = true;
                }
                chatID = uri.getQueryParameter("category");
                queryParameterNames.remove("category");
                if (!TextUtils.isEmpty(chatID)) {
                    category = Integer.parseInt(chatID);
                } else {
                    // Reached only when category is absent, so "chatType" is removed from the
                    // names only here. If both keys are present, chatType stays in the extras. A
                    // non-numeric value such as a push chat-type name is converted by MessageUtils
                    // instead of failing.
                    sessionToken = uri.getQueryParameter("chatType");
                    queryParameterNames.remove("chatType");
                    if (!TextUtils.isEmpty(sessionToken)) {
                        try {
                            category = Integer.parseInt(sessionToken);
                        } catch (NumberFormatException nfe) {
                            category = MessageUtils.pushChatTypeToCategory(sessionToken);
                        }
                    }
                }
                // The category is passed as the session type. For example, category 2 gives 1076,
                // while category 3 depends on SessionUtils.isTopSystemPubId and isSpecialSession.
                if (!hasChannelId) {
                    chatType = SessionCodes.resolveChatType(sessionId, category);
                }
                SessionId sessionId2 = SessionId.obtain(sessionId, targetId, category, appId, chatType);
                ImLogger.logDebugIfEnabled("SectionId = " + sessionId2.toString());
                ChatCenter.getInstance().setSession(sessionId2);
                ConversationParam param = new ConversationParam();
                HashMap<String, String> jsonMap = new HashMap<>();
                // Each leftover name appears once because it came from a set, and
                // getQueryParameter returns its first value. With no leftovers, setExtras is never
                // called on the new param.
                if (!queryParameterNames.isEmpty()) {
                    String paramValue;
                    for (String paramName : queryParameterNames) {
                        paramValue = uri.getQueryParameter(paramName);
                        jsonMap.put(paramName, paramValue);
                    }
                    param.setExtras(jsonMap);
                }

                // The param is replaced even when it has no extras, so extras from an earlier
                // session are not carried over.
                ChatCenter.getInstance().setParam(param);
            } catch (Exception ignored) {
                ToastUtils.showShortToast(getApplicationContext(), "会话打开错误，请重试");
                finish();
                return;
            }
        }
        // A missing or non-positive channel id closes the screen with a toast.
        if (ChatCenter.getInstance().getSessionChannelId() <= 0) {
            ToastUtils.showToast(this, "对方没有开通消息功能，暂时无法会话");
            finish();
            return;
        }
        // The self-chat check is skipped in debug builds, so there a user can open a chat with
        // their own id.
        if (ChatCenter.getInstance().getTargetId() == ImuiManager.getInstance().getCurrentUid() && !DebugUtils.isDebug()) {
            ToastUtils.showToast(this, "不能和自己对话哦");
            finish();
            return;
        }
        // Runs only after the session is stored and checked, because the controllers read the chat
        // type and enabled state from ChatCenter.
        initSendPanel(savedInstanceState);

        // The flag defaults to true when the config lacks the key. commitAllowingStateLoss lets
        // the replace go through even after the activity state has been saved.
        if (PhxDynamicCfgMgr.getConfigJsonObject().optBoolean("enablePhxRNChat", true)) {
            ChatCenter chatCenter = ChatCenter.getInstance();
            Fragment fragment = createMrnFragment(chatCenter.getSessionId(), chatCenter.getParam() != null ? chatCenter.getParam().getExtras() : null);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Packs the session fields and extras into a route to the "chatlist" page and stores the
     * resulting URI as the fragment's "mrn_arg" argument.
     */
    public final Fragment createMrnFragment(SessionId sessionId, HashMap<String, String> extra) {
        PhxMRNFragment fragment = new PhxMRNFragment();
        HashMap<String, String> data = new HashMap<>();
        data.put("mrn_translucent", "true");
        data.put("chatId", String.valueOf(sessionId.getChatId()));
        data.put("peerAppId", String.valueOf(sessionId.getPeerAppId()));
        data.put("peerUid", String.valueOf(sessionId.getPeerUid()));
        data.put("channelId", String.valueOf(sessionId.getChannel()));
        data.put("chatType", MessageUtils.categoryToPushChatType(sessionId.getCategory(), sessionId.getSubCategory()));
        // Extras are added after the session fields, so a same-named extra wins. For example, a
        // leftover "channelId" query parameter replaces the value taken from the SessionId.
        if (extra != null && !extra.isEmpty()) {
            data.putAll(extra);
        }
        Intent mrnIntent = MrnRouter.buildIntent(this, "zhenguo", "mrn-zhenguo-im", "chatlist", data);
        Bundle bundle = new Bundle();
        bundle.putParcelable("mrn_arg", mrnIntent.getData());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * While recording is possible, the record controller sees each touch first; if it handles the
     * event, the event is consumed and the default handling does not run.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SendPanel sendPanel = getSendPanel();
        if (sendPanel != null) {
            RecordController recordController = (VoiceRecordController) sendPanel.getControllers().recordController;
            if (recordController != null && recordController.canRecord()) {
                if (recordController.handleTouch(event)) {
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
