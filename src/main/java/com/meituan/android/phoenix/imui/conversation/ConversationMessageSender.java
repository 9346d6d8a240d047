/*
 * Sends IM messages into a chat session and handles what goes wrong when sending. Every send path
 * ends in sendMessageWithExtras. It checks the session and copies its routing fields onto the
 * message. It merges sender and order metadata into the message's JSON extension, then hands the
 * message to the SDK bridge and returns the SDK's result code. Text of 500 characters or more is
 * written to a cache file and sent as a file message with a short preview. stripBracketTags and
 * sendLongTextAsFile share the two static cut indices. The relogin dialog methods share the
 * reloginDialogShowing flag, which limits the dialog to one at a time.
 */
package com.meituan.android.phoenix.imui.conversation;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.PhxLoginBlankActivity;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.android.phoenix.atom.repository.CacheFacade;
import com.meituan.android.phoenix.atom.im.IMMessageFactory;
import com.meituan.android.phoenix.atom.bridge.im.ImActivityHandler;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.business.ChatCenter;
import com.meituan.android.phoenix.imui.phoenixbridge.ImBridgeProvider;
import com.meituan.android.phoenix.imui.processors.SmileyParser;
import com.meituan.android.phoenix.imui.bean.UserPair;
import com.meituan.android.phoenix.imui.bean.phoenix.OrderPairBean;
import com.meituan.android.phoenix.imui.data.ImInfoCache;
import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.android.phoenix.imui.util.GsonUtils;
import com.meituan.android.phoenix.model.im.bean.BasePhxExtensionBean;
import com.meituan.android.phoenix.model.im.bizBean.GroupInfoBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.xm.base.util.FileUtils;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.message.bean.FileMessage;
import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.session.SessionId;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class ConversationMessageSender {

    /**
     * Every method first asks PatchProxy whether its numeric id is supported. If it is, the call
     * goes to PatchProxy.accessDispatch with the boxed arguments, and the body below does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Matches tags of the form [display|content], where neither part may contain '[', '|' or ']'.
     * For example, "[hello|x1]" matches, but "[a|b|c]" and "[|x]" do not.
     */
    public static Pattern bracketTagPattern = Pattern.compile("\\[[^\\[|\\]]+\\|[^\\[|\\]]+\\]");
    /**
     * Cut position for the long-text description, counted in characters of the tag-stripped text.
     * sendLongTextAsFile resets it to 200. stripBracketTags may move it back, and
     * sendLongTextAsFile then passes it through SmileyParser.
     */
    public static int longTextCutIndex = 200;
    /**
     * Cut position for the attachment file name. It works like longTextCutIndex but starts at 10
     * and is later limited to the first 20 characters of the description.
     */
    public static int shortTextCutIndex = 10;
    /**
     * Set to true once a relogin dialog is shown, and set back to false only by its dismiss
     * listener. While it is true, showReloginDialog does nothing.
     */
    public static boolean reloginDialogShowing = false;

    /**
     * Sends with no caller extras to whatever session ChatCenter holds at call time. It returns
     * the same code as sendMessageWithExtras.
     */
    public static int sendMessageToCurrentSession(Context context, XmMessage message, boolean sendFlag) {
        if (PatchProxy.isSupport(new Object[]{context, message, new Byte(sendFlag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 654166)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context, message, new Byte(sendFlag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 654166);
        } else {
            return sendMessageToCurrentSessionWithExtras(context, message, sendFlag, null);
        }
    }

    /**
     * Reads the ChatCenter session at call time. If that session is null or invalid, the result is
     * 10100.
     */
    public static int sendMessageToCurrentSessionWithExtras(Context context, XmMessage message, boolean sendFlag, HashMap<String, Object> extrasContent) {
        if (PatchProxy.isSupport(new Object[]{context, message, new Byte(sendFlag ? (byte) 1 : (byte) 0), extrasContent}, null, changeQuickRedirect, 16703620)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context, message, new Byte(sendFlag ? (byte) 1 : (byte) 0), extrasContent}, null, changeQuickRedirect, 16703620);
        } else {
            return sendMessageWithExtras(context, message, ChatCenter.getInstance().getSessionId(), sendFlag, extrasContent);
        }
    }

    /**
     * Same as sendMessageWithExtras with null extras, so the message carries only sender info and
     * its own extension.
     */
    public static int sendMessageNoExtras(final Context context, XmMessage message, final SessionId sessionId, boolean sendFlag) {
        if (PatchProxy.isSupport(new Object[]{context, message, sessionId, new Byte(sendFlag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 9986601)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context, message, sessionId, new Byte(sendFlag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 9986601);
        } else {
            return sendMessageWithExtras(context, message, sessionId, sendFlag, null);
        }
    }

    // If want to send extras, must use: sendMessageToCurrentSessionWithExtras or sendMessageWithExtras
    public static int sendMessageWithExtras(final Context context, XmMessage message, final SessionId sessionId, boolean sendFlag, HashMap<String, Object> extrasContent) {
        if (PatchProxy.isSupport(new Object[]{context, message, sessionId, new Byte(sendFlag ? (byte) 1 : (byte) 0), extrasContent}, null, changeQuickRedirect, 12179572)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context, message, sessionId, new Byte(sendFlag ? (byte) 1 : (byte) 0), extrasContent}, null, changeQuickRedirect, 12179572);
        }
        // A null context and an invalid session both return 10100, which showSendError turns into
        // the generic unknown-error toast that shows the code.
        if (context == null) {
            return 10100;
        }

        if (!isValidSession(sessionId)) {
            // Records an analytics event whose reason is either "sessionId null" or the session
            // serialized to JSON, then returns without sending.
            AnalyticsHelper.sendClickByIdWithParams(context, R.string.phx_cid_custom, R.string.phx_act_im_custom_sessionid_error
                    , "reason", sessionId == null ? "sessionId null" : GsonUtils.toJson5(sessionId));

            return 10100;
        }
        //过长的文本消息转为文本文件发送
        if (message instanceof TextMessage && message.getMsgType() == 1) {
            // Any exception in this block, including one thrown while converting to a file, is
            // swallowed, and the original text message is sent normally below.
            try {
                String text = ((TextMessage) message).getText();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShortToast(context.getApplicationContext(), context.getResources().getString(R.string.uisdk_send_message_error_text_empty));
                    // An empty text shows its own toast here and returns 10001, so a caller that
                    // also passes the code to showSendError shows the same toast a second time.
                    return 10001;
                }
                // Texts of 500 characters or more go through sendLongTextAsFile. That call sends a
                // FileMessage back into this method, which skips this branch, so the call does not
                // recurse again.
                if (text.length() >= 500) {
                    ToastUtils.showShortToast(context.getApplicationContext(), "消息过长，已转为文本文件发送");
                    return sendLongTextAsFile(context.getApplicationContext(), text, sessionId, extrasContent);
                }
            } catch (Exception ex) {
                // 忽略转换失败
            }
        }
        // The routing fields come from the session that was just validated, so a message built for
        // another chat is sent to this session.
        message.setToUid(sessionId.getChatId()); //设置接收方uid
        message.setChatId(sessionId.getChatId());//设置chatId
        message.setCategory(sessionId.getCategory());//发送消息类型
        message.setPubCategory(sessionId.getPubCategory());
        message.setChannel(sessionId.getChannel());//设置Channel
        //按会话类型设置对端uid与appid
        if (message.getCategory() == 3 || message.getCategory() == 5) {
            message.setPeerUid(sessionId.getPeerUid());
            message.setPeerAppId((short) 0);
            message.setToAppId((short) 0);
        } else if (message.getCategory() == 4) {
            message.setPeerAppId(sessionId.getAppId());
            message.setPeerUid(sessionId.getPeerUid());
            message.setToAppId(sessionId.getAppId());
        } else {
            message.setPeerAppId(sessionId.getAppId());
            message.setToAppId(sessionId.getAppId());
        }
        if (message.getCategory() == 2) {
            // Group chats take their name from the local group cache. If the group is not cached,
            // the group name is left unset.
            GroupInfoBean groupInfoBean = ImInfoCache.getInstance().getCachedGroupInfo(message.getChatId());
            if (groupInfoBean != null) {
                message.setGroupName(groupInfoBean.getName());
            }
        }
        if (ImInfoCache.getInstance().getCurrentUserInfo() != null) {
            message.setFromName(ImInfoCache.getInstance().getCurrentUserInfo().getNickName());
        }
        // Caller extras are mutated in place: sender info is added to the caller's own map.
        if(extrasContent == null) extrasContent = new HashMap<>();
        // Sender info is written first, so any key also found in the message's existing extension
        // is overwritten by the merge below.
        putSenderInfo(extrasContent);
        try{
            String extra = message.getExtension();
            if(!TextUtils.isEmpty(extra)) {
                // 如果已有业务方自定义的extra, 则先解析, 把业务方的extra和下方的extra-message合并
                HashMap<String, Object> userExtras = new Gson().fromJson(extra, new TypeToken<HashMap<String, Object>>(){}.getType());
                for(String key : userExtras.keySet()) {
                    if(userExtras.get(key) != null) {
                        // When Gson parses JSON into a map of Object, every number becomes a
                        // Double. It is turned back into a long, so 3.0 becomes 3 and a fraction
                        // such as 2.7 is cut down to 2. Keys whose value is null are skipped.
                        if(userExtras.get(key) instanceof Double) {
                            extrasContent.put(key, ((Double)userExtras.get(key)).longValue());
                        } else {
                            extrasContent.put(key, userExtras.get(key));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 忽略解析错误
        }
        Gson gson = new Gson();
        message.setExtension(gson.toJson(extrasContent));
        // The merged extension replaces whatever extension the message had, and then the SDK send
        // result is taken.
        int result = ImuiManager.getInstance().getSdkBridge().sendMessage(message,sendFlag);
        // A result of 0 or 10002 counts as not worth a toast, which matches showSendError ignoring
        // 10002. Any other code is shown with its number and logged.
        if (result != 0
                && result != 10002) {
            ToastUtils.showShortToast(context.getApplicationContext(), "消息发送异常，本地错误码：" + result);
            ImLogger.logWarning("sendMessage local error code:" + result);
        }
        return result;
    }

    /**
     * The session is read from ChatCenter now, when the send is scheduled, not when the delay runs
     * out. A message scheduled before a session switch still goes to the old session.
     */
    public static void sendMessageDelayed(Context context, XmMessage message, long delayedMillis) {
        if (PatchProxy.isSupport(new Object[]{context, message, new Long(delayedMillis)}, null, changeQuickRedirect, 14226582)) {
            PatchProxy.accessDispatch(new Object[]{context, message, new Long(delayedMillis)}, null, changeQuickRedirect, 14226582);
        } else {
            scheduleSendMessage(context, message, ChatCenter.getInstance().getSessionId(), delayedMillis);
        }
    }

    public static void scheduleSendMessage(final Context context, final XmMessage message, final SessionId sessionId, long delayedMillis) {
        if (PatchProxy.isSupport(new Object[]{context, message, sessionId, new Long(delayedMillis)}, null, changeQuickRedirect, 16053055)) {
            PatchProxy.accessDispatch(new Object[]{context, message, sessionId, new Long(delayedMillis)}, null, changeQuickRedirect, 16053055);
        } else {
            // The timer fires on the main thread and sends with sendFlag false and no extras. The
            // result code of the delayed send is thrown away, and timer errors go to logThrowable.
            Observable.timer(delayedMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            sendMessageNoExtras(context, message, sessionId, false);
                        }
                    }, error -> logThrowable(error));
        }
    }

    /**
     * Spaces the sends 600 ms apart in list order. For three messages the delays are 0, 600 and
     * 1200 ms. All sends use the session that is current when this method is called.
     */
    public static void sendMessages(Context context, ArrayList<XmMessage> messages) {
        if (PatchProxy.isSupport(new Object[]{context, messages}, null, changeQuickRedirect, 7496022)) {
            PatchProxy.accessDispatch(new Object[]{context, messages}, null, changeQuickRedirect, 7496022);
        } else {
            long delayed = 0;
            for (XmMessage message : messages) {
                sendMessageDelayed(context, message, delayed);
                delayed += 600;
            }
        }
    }

    // 把 [显示文本|内容] 形式的标签替换为显示文本, 并修正落在标签内部的截断位置
    public static CharSequence stripBracketTags(CharSequence src) {
        if (PatchProxy.isSupport(new Object[]{src}, null, changeQuickRedirect, 3562181)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{src}, null, changeQuickRedirect, 3562181);
        } else {
            // Match offsets refer to the original src. reduceLength holds how many characters
            // earlier replacements removed, so subtracting it turns the offsets into positions in
            // the shortened result. For example, in "[ab|x1]cd" the tag 0..7 becomes "ab", the
            // result is "abcd", and reduceLength grows by 7 - 0 - 2 = 5.
            SpannableStringBuilder result = new SpannableStringBuilder(src);
            Matcher matcher = bracketTagPattern.matcher(src);
            int reduceLength = 0;
            while (matcher.find()) {
                int start = matcher.start() - reduceLength;
                int end = matcher.end() - reduceLength;
                String sequence = matcher.group().trim();
                // The text between '[' and the first '|' is kept as the display text, and the part
                // after the '|' is dropped.
                sequence = sequence.substring(1, sequence.indexOf('|'));
                int sequenceLength = sequence.length();
                result.replace(start, end, sequence);
                reduceLength += end - start - sequenceLength;
                // When a tag's span, measured after earlier replacements, covers position 200 or
                // position 10, the matching cut index moves to the start of the tag so the cut
                // does not split it. Neither index is reset here, so a caller must set them first.
                if (start <= 200 && end > 200) {
                    longTextCutIndex = start;
                }
                if (start <= 10 && end > 10) {
                    shortTextCutIndex = start;
                }
            }
            return result;
        }
    }

    /**
     * Sends to the current ChatCenter session with no caller extras. A null msg returns -1.
     */
    public static int sendLongTextAsFile(Context context, String msg) {
        if (PatchProxy.isSupport(new Object[]{context, msg}, null, changeQuickRedirect, 12385794)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context, msg}, null, changeQuickRedirect, 12385794);
        }
        return sendLongTextAsFile(context, msg, ChatCenter.getInstance().getSessionId(), null);
    }

    private static int sendLongTextAsFile(Context context, String msg, SessionId sessionId, HashMap<String, Object> extrasContent) {
        if (msg == null) {
            // -1 is the code showSendError turns into the generic send-failure toast.
            return -1;
        } else {
            // Both cut indices are reset before every conversion, because stripBracketTags only
            // writes to them when a tag crosses a cut point.
            longTextCutIndex = 200;
            shortTextCutIndex = 10;
            // The trimmed text must be at least 250 characters long, or substring throws. Only the
            // first 250 characters go through tag stripping, so the description can come out
            // shorter than 250.
            CharSequence desc = stripBracketTags(msg.trim().substring(0, 250));

            SmileyParser parser = SmileyParser.getInstance();

            // The cut index is passed through SmileyParser.findSmileyStart, and the returned value
            // becomes the cut. The description is then cut only if it is longer than that index.
            longTextCutIndex = parser.findSmileyStart(desc, longTextCutIndex);
            desc = desc.length() > longTextCutIndex ? desc.subSequence(0, longTextCutIndex) : desc;
            // Only the first 20 characters of the description are passed on, so the description
            // must still hold at least 20 characters here.
            shortTextCutIndex = parser.findSmileyStart(desc.subSequence(0, 20), shortTextCutIndex);

            // The file name comes from the description's hash code. Two texts with the same
            // description map to the same cache file, and writing with append false replaces the
            // earlier contents.
            File saveFile = new File(context.getCacheDir(), desc.hashCode() + ".txt");

            FileUtils.writeStringToFile(saveFile, msg.trim(), false);
            JSONObject object = new JSONObject();
            try {
                object.put("style", "text");
                // The length is the untrimmed message length minus the final cut. For example, a
                // 600-character message cut at 200 stores 400.
                object.put("length", msg.length() - longTextCutIndex);
                object.put("description", desc);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The file name is the description up to shortTextCutIndex plus ".txt". With the
            // default cut of 10, that is the first ten characters followed by ".txt".
            FileMessage message = IMMessageFactory.createFileMessage(saveFile.getPath(), desc.subSequence(0, shortTextCutIndex) + ".txt", FileUtils.getFormat(saveFile.getPath()));
            // sendMessageWithExtras later merges these style, length and description keys over the
            // sender info. During that merge, Gson turns length into a Double and the merge turns
            // it back into a long.
            message.setExtension(object.toString());

            // Goes to the given session with the given extras. The two-argument form uses the
            // ChatCenter session.
            return sendMessageWithExtras(context, message, sessionId, false, extrasContent);
        }

    }

    /**
     * Turns a send result code into a toast through the application context. Code 10002 is silent.
     * Code 10100 puts the code into the unknown-error text.
     */
    @MainThread
    public static void showSendError(Context context, int error) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(error)}, null, changeQuickRedirect, 3920878)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(error)}, null, changeQuickRedirect, 3920878);
        } else if (context == null) {
            return;
        } else {
            Context applicationContext = context.getApplicationContext();
            ImLogger.logInfo(ConversationMessageSender.class.getSimpleName() + " send msg error , code " + error);
            switch (error) {
                case 10002:
                    break;
                case 10008:
                    ToastUtils.showShortToast(applicationContext, applicationContext.getString(R.string.uisdk_send_message_error_no_local_data));
                    break;
                case 10009:
                    ToastUtils.showShortToast(applicationContext, applicationContext.getString(R.string.uisdk_send_message_error_db_not_ready));
                    break;
                case 10006:
                    ToastUtils.showShortToast(applicationContext, applicationContext.getString(R.string.uisdk_send_message_error_file_format));
                    break;
                case 10005:
                    ToastUtils.showShortToast(applicationContext, applicationContext.getString(R.string.uisdk_send_message_error_file_too_large));
                    break;
                case 10003:
                    ToastUtils.showShortToast(applicationContext, applicationContext.getString(R.string.uisdk_send_message_error_local_file_not_exists));
                    break;
                case -1:
                    ToastUtils.showShortToast(applicationContext, applicationContext.getString(R.string.uisdk_send_message_error_fail));
                    break;
                case 10001:
                    ToastUtils.showShortToast(applicationContext, applicationContext.getString(R.string.uisdk_send_message_error_text_empty));
                    break;
                case 10007:
                    ToastUtils.showShortToast(applicationContext, applicationContext.getString(R.string.uisdk_send_message_error_not_login));
                    break;
                case 10004:
                    ToastUtils.showShortToast(applicationContext, applicationContext.getString(R.string.uisdk_send_message_error_send_too_frequently));
                    break;
                case 10020:
                    ToastUtils.showShortToast(applicationContext, applicationContext.getString(R.string.uisdk_send_message_error_time_out));
                    break;
                case 10100:
                    ToastUtils.showShortToast(applicationContext, String.format(Locale.CHINA, applicationContext.getString(R.string.uisdk_send_message_error_unknown), error));
                    break;
                case 10031:
                    ToastUtils.showShortToast(applicationContext, applicationContext.getString(R.string.uisdk_send_message_error_unsupport_msg_type));
                    break;
                default:
                    // For codes not listed above, a cached map from code strings to messages is
                    // consulted. Each key that parses to this code shows its value. Keys that do
                    // not parse are skipped. If two keys parse to the same number, such as "7" and
                    // "07", both values are shown.
                    HashMap<String, String> errorCodeDescCache = (HashMap<String, String>) CacheFacade.get("cache_key_msg_error_code_config_info", new TypeToken<HashMap<String, String>>(){}.getType());
                    boolean showedConfigToast = false;
                    if (errorCodeDescCache != null && !errorCodeDescCache.isEmpty()) {
                        for (String key : errorCodeDescCache.keySet()) {
                            try {
                                String value = errorCodeDescCache.get(key);
                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && Integer.parseInt(key) == error) {
                                    ToastUtils.showShortToast(applicationContext, value);
                                    showedConfigToast = true;
                                }
                            } catch (Exception ignore) {
                            }
                        }
                    }

                    // The generic unknown-error toast appears only when no cached entry matched,
                    // including when the cache is missing or empty.
                    if(!showedConfigToast) {
                        ToastUtils.showShortToast(applicationContext, String.format(Locale.CHINA, applicationContext.getString(R.string.uisdk_send_message_error_unknown), error));
                    }
                    break;
            }
        }
    }

    /**
     * A session is valid only when both chatId and category are positive. Channel, app id and peer
     * uid are not checked.
     */
    public static boolean isValidSession(SessionId sessionId) {
        if (PatchProxy.isSupport(new Object[]{sessionId}, null, changeQuickRedirect, 2901930)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{sessionId}, null, changeQuickRedirect, 2901930);
        } else if (sessionId == null) {
            return false;
        } else {
            return sessionId.getChatId() > 0 && sessionId.getCategory() > 0;
        }
    }

    /**
     * Receives errors raised by the timer in scheduleSendMessage.
     */
    public static void logThrowable(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 2198883)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 2198883);
        }
    }

    /**
     * The dialog is shown only when none is already open and a top activity exists. It cannot be
     * cancelled, so it closes only through its two buttons, and both paths end in dismiss.
     */
    public static void showReloginDialog(@NonNull String reloginGuide, final ReloginListener reloginListener) {
        if (PatchProxy.isSupport(new Object[]{reloginGuide, reloginListener}, null, changeQuickRedirect, 15339021)) {
            PatchProxy.accessDispatch(new Object[]{reloginGuide, reloginListener}, null, changeQuickRedirect, 15339021);
        } else if (!reloginDialogShowing && ActivityStack.getTopActivitySafe() != null) {
            new MaterialDialog.Builder(ActivityStack.getTopActivitySafe())
                    .title("提示")
                    .content(reloginGuide)
                    .positiveText("重新登录")
                    .negativeText("关闭")
                    .cancelable(false)
                    .onPositive((dialog, which) -> onReloginConfirmClick(reloginListener, dialog, which))
                    .onNegative((dialog, which) -> onReloginCancelClick(reloginListener, dialog, which))
                    .dismissListener(dialog -> onReloginDialogDismiss(dialog))
                    .build()
                    .show();
            reloginDialogShowing = true;
        }
    }

    public static void onReloginDialogDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, null, changeQuickRedirect, 14186851)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, null, changeQuickRedirect, 14186851);
        } else {
            // Runs for every kind of dismissal, so after either button a later call to
            // showReloginDialog can show the dialog again.
            reloginDialogShowing = false;
        }
    }

    public static void onReloginConfirmClick(ReloginListener reloginListener, MaterialDialog dialog, DialogAction which) {
        if (PatchProxy.isSupport(new Object[]{reloginListener, dialog, which}, null, changeQuickRedirect, 1570804)) {
            PatchProxy.accessDispatch(new Object[]{reloginListener, dialog, which}, null, changeQuickRedirect, 1570804);
            return;
        }

        // A null listener is treated as logged out. Logout and rerouting happen only when the
        // listener is absent or reports that the user is not logged in. Otherwise the dialog just
        // closes.
        if (!(reloginListener != null && reloginListener.isLoggedIn())) {
            PhxLoginBlankActivity.logoutWithMessage(PhoenixAtom.peekInstance().getUserCenter(), "IM多设备登录");
            ImActivityHandler handler = ImBridgeProvider.getImBridge();
            if(handler != null){
                // Both modes call handleActivity with 0. Only the non-host mode then finishes
                // every activity in the stack.
                if (UserDataRepository.isHostMode()) {
                    handler.handleActivity(ActivityStack.getTopActivitySafe(), 0);
                } else {
                    handler.handleActivity(ActivityStack.getTopActivitySafe(), 0);
                    ActivityStack.finishAll();
                }
            }
        }

        dialog.dismiss();
    }

    public static void onReloginCancelClick(ReloginListener reloginListener, MaterialDialog dialog, DialogAction which) {
        if (PatchProxy.isSupport(new Object[]{reloginListener, dialog, which}, null, changeQuickRedirect, 1235991)) {
            PatchProxy.accessDispatch(new Object[]{reloginListener, dialog, which}, null, changeQuickRedirect, 1235991);
            return;
        }

        // onCancel is called when a listener exists, but its return value does not change the
        // outcome: the dialog is dismissed on both paths.
        if (reloginListener != null && reloginListener.onCancel()) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Writes the default sender role 0, the source type, the legacy token and app version fields.
     * When a conversation is ready and its order pair has a first non-null biz info, the role
     * becomes 2 if isNotSelfGuest is true, or 1 otherwise. The order status is then always
     * overwritten. The product id and the check-in and check-out dates are written only when the
     * map has no value for them yet, so values the caller supplies take priority. The product id
     * is cast to int.
     */
    public static void putSenderInfo(@NonNull HashMap<String, Object> extras) {
        if (PatchProxy.isSupport(new Object[]{extras}, null, changeQuickRedirect, 545172)) {
            PatchProxy.accessDispatch(new Object[]{extras}, null, changeQuickRedirect, 545172);
        } else {
            // 发送方角色
            extras.put("PHXExtensionSenderRole", 0);
            extras.put("PHXExtensionSourceType", BasePhxExtensionBean.SourceType.PHX_MSG_EXTENSION_SOURCE_TYPE_ANDROID.getValue());
            extras.put("uuid", AppInfo.legacyToken);
            extras.put("versionCode", AppInfo.buildNumber);
            extras.put("versionName", AppInfo.versionName);
            //订单信息
            if (ImuiManager.getInstance().getConversationManager().isConversationReady()) {
                OrderPairBean orderPairBean = ImuiManager.getInstance().getSessionStore().getOrderPair(new UserPair(ImuiManager.getInstance().getConversationManager()));
                if (orderPairBean != null && !CollectionUtils.isEmpty(orderPairBean.getBizInfos()) && orderPairBean.getBizInfos().get(0) != null) {
                    OrderPairBean.BizInfoBean bizInfoBean = orderPairBean.getBizInfos().get(0);
                    extras.put("PHXExtensionSenderRole", bizInfoBean.isNotSelfGuest() ? 2 : 1);
                    extras.put("PHXExtensionOrderStatus", bizInfoBean.getBizStatus());
                    if (extras.get("PHXExtensionProductID") == null)
                        extras.put("PHXExtensionProductID", (int) bizInfoBean.getProductId());
                    if (extras.get("PHXExtensionCheckinDate") == null)
                        extras.put("PHXExtensionCheckinDate", bizInfoBean.getCheckInYYYYMMDD());
                    if (extras.get("PHXExtensionCheckoutDate") == null)
                        extras.put("PHXExtensionCheckoutDate", bizInfoBean.getCheckOutYYYYMMDD());
                }
            }
        }
    }

    /**
     * Used by the relogin dialog. isLoggedIn decides whether confirming logs the user out.
     * onCancel is called on close, but its result does not affect what happens.
     */
    public interface ReloginListener {
        boolean isLoggedIn();

        boolean onCancel();
    }

}
