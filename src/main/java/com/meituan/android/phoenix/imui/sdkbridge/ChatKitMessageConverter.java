/*
 * Turns IM SDK messages and session list entries into the chat UI's own beans. convertToBean picks
 * a bean class from a type code and fills it from the matching message subclass. buildSummary
 * turns a message into the one-line text shown for a conversation; for link-style types it calls
 * getLinkTitle and getFirstLinkTitle, which in turn go through convertToBean. convertSessions maps
 * a list through convertSession, which copies the latest message's fields and its summary into a
 * ConversationItem. All methods are static, and each one first asks PatchProxy, through the shared
 * changeQuickRedirect field, whether to hand off the call before running its own body.
 */
package com.meituan.android.phoenix.imui.sdkbridge;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.imui.bean.ConversationItem;
import com.meituan.android.phoenix.imui.bean.chatkit.CalendarBean;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitActionInfo;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitAudioInfo;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitImageInfo;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitLinkInfo;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitLocationInfo;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitMediaInfo;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitPubNoticeInfo;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitQuickReplyInfo;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitRawInfo;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitStickerInfo;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitTextInfo;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitUrlInfo;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitVideoInfo;
import com.meituan.android.phoenix.imui.bean.chatkit.ChatKitVoiceInfo;
import com.meituan.android.phoenix.imui.chatkit.util.CollectionUtils;
import com.meituan.android.phoenix.imui.util.SessionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.message.bean.TemplateMessage;
import com.sankuai.xm.im.message.bean.CalendarMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.message.bean.CustomCardMessage;
import com.sankuai.xm.im.message.bean.VCardMessage;
import com.sankuai.xm.im.message.bean.VideoMessage;
import com.sankuai.xm.im.message.bean.EmotionMessage;
import com.sankuai.xm.im.message.bean.EventMessage;
import com.sankuai.xm.im.message.bean.FileMessage;
import com.sankuai.xm.im.message.bean.GPSMessage;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.message.bean.XmImageMessage;
import com.sankuai.xm.im.message.bean.LinkMessage;
import com.sankuai.xm.im.message.bean.TipsMessage;
import com.sankuai.xm.im.message.bean.NoticeMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; the only field is the static redirect that every method reads.
 */
public final class ChatKitMessageConverter {
    /**
     * Each method passes this field to PatchProxy.isSupport and accessDispatch, together with its
     * arguments and its own constant id; no two methods here use the same id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String buildSummary(XmMessage message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = ChatKitMessageConverter.changeQuickRedirect;
        // When PatchProxy reports support, its dispatched result is returned and nothing below
        // runs; the same guard opens every method in this class.
        if (PatchProxy.isSupport(args, null, redirect, 9870220)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 9870220);
        }
        // Starts empty, so a null message, or a type code with no case (such as 15 or 16), yields
        // an empty summary rather than null.
        String title = "";
        if (message == null) {
            return title;
        }
        // Types 1, 11, 12, 14 and 100 cast straight to their message class, so they depend on the
        // type code matching the concrete class; the two link cases go through convertToBean,
        // which checks the class itself.
        switch (message.getMsgType()) {
            case 1:
                title = ((TextMessage) message).getText();
                break;
            case 2:
                // Types 2, 3, 4, 5, 8, 9, 10, 13 and 17 give a fixed bracketed label and read
                // nothing from the message.
                title = "[语音留言]";
                break;
            case 3:
                title = "[视频]";
                break;
            case 4:
                title = "[图片]";
                break;
            case 5:
                title = "[日历事件]";
                break;
            case 6:
                // Type 6 shows the title of a single LinkMessage.
                title = getLinkTitle(message);
                break;
            case 7:
                // Type 7 content is a JSON list of links, and only the first entry's title is
                // shown.
                title = getFirstLinkTitle(message);
                break;
            case 8:
                title = "[文件]";
                break;
            case 9:
                title = "[位置]";
                break;
            case 10:
                title = "[名片]";
                break;
            case 11:
                // The emotion name is wrapped in brackets, so a name of smile becomes [smile].
                title = "[" + ((EmotionMessage) message).getName() + "]";
                break;
            case 12:
                title = ((EventMessage) message).getText();
                break;
            case 13:
                title = "[模板消息]";
                break;
            case 14: {
                NoticeMessage pn = (NoticeMessage) message;
                // The notice title is appended after a fixed prefix; by Java string concatenation,
                // a null title would show as the prefix followed by null.
                title = "[公告]" + pn.getTitle();
                break;
            }
            case 17: {
                title = "[自定义消息]";
                break;
            }
            case 100: {
                // The summary comes from the card message's own n() result, whereas convertToBean
                // replaces type 100 content with a fixed prompt.
                title = ((CustomCardMessage) message).n();
                break;
            }
            default:
                break;
        }
        return title;
    }

    /**
     * 获取链接类消息转换内容中的标题
     */
    public static String getLinkTitle(XmMessage message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = ChatKitMessageConverter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10471476)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 10471476);
        }
        // This method has no null check of its own, because message.getMsgType() is called
        // directly, so callers must pass a non-null message; buildSummary calls it only after its
        // own null check.
        String text = "";
        ChatKitLinkInfo linkInfo = null;
        // A link bean only comes back for type 6 with a LinkMessage instance; anything else leaves the text
        // empty.
        Object obj = convertToBean(message, message.getMsgType());
        if (obj instanceof ChatKitLinkInfo) {
            linkInfo = (ChatKitLinkInfo) obj;
        }

        if (linkInfo != null) {
            text = linkInfo.title;
        }
        return text;
    }

    /**
     * 解析转换内容中的链接列表，获取第一条链接的标题
     */
    public static String getFirstLinkTitle(XmMessage message) {
        Object[] args = {message};
        ChangeQuickRedirect redirect = ChatKitMessageConverter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 3187043)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 3187043);
        }
        String text = "";
        ChatKitLinkInfo linkInfo = null;
        // Only type 7 paired with a TipsMessage yields a ChatKitVoiceInfo, whose b field holds the
        // tips content; any other bean, or null, leaves the result empty.
        Object obj = convertToBean(message, message.getMsgType());
        if (obj instanceof ChatKitVoiceInfo) {
            ChatKitVoiceInfo voiceInfo = (ChatKitVoiceInfo) obj;
            List<ChatKitLinkInfo> linkList = null;
            try {
                // The content is parsed as a JSON array of ChatKitLinkInfo; any exception from
                // Gson, such as one raised by malformed JSON, returns the empty string.
                linkList = new Gson().fromJson(voiceInfo.b, new TypeToken<List<ChatKitLinkInfo>>() {
                }.getType());
            } catch (Exception e) {
                return text;
            }
            // A list that CollectionUtils reports as empty, which covers a null result from
            // parsing, returns empty text.
            if (CollectionUtils.isCollectionEmpty(linkList)) {
                return text;
            }

            // Only the first entry is read: a list holding link A and then link B gives A's title,
            // and a null first entry gives empty text.
            linkInfo = linkList.get(0);
            if (linkInfo != null) {
                text = linkInfo.title;
            }

        }
        return text;
    }

    /**
     * Builds a ChatKit bean keyed on the msgType argument, not on the message's own type. Returns
     * null for a null message, for a code with no case, or for a message that is not the subclass
     * expected for that code. Callers test the Object result with instanceof before using it.
     */
    public static Object convertToBean(XmMessage message, int msgType) {
        // The int is boxed into an Integer so it can travel in the Object array handed to
        // PatchProxy.
        Object[] args = {message, new Integer(msgType)};
        ChangeQuickRedirect redirect = ChatKitMessageConverter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8730660)) {
            return PatchProxy.accessDispatch(args, null, redirect, 8730660);
        }
        if (message == null) {
            return null;
        }
        Object bean = null;
        // Each case copies getters into the bean's fields. A type code paired with the wrong
        // subclass leaves bean as null; for example, code 6 with a TipsMessage returns null.
        switch (msgType) {
            case 1:
                if (message instanceof TextMessage) {
                    ChatKitTextInfo textInfo = new ChatKitTextInfo();
                    TextMessage m = (TextMessage) message;
                    textInfo.d = m.isBold();
                    textInfo.b = m.getFontName();
                    textInfo.c = m.getFontSize();
                    textInfo.a = m.getText();
                    textInfo.e = m.getCipherType();
                    bean = textInfo;
                }
                break;
            case 2:
                // The pairs are fixed by these cases: code 2 gives a ChatKitImageInfo from an
                // AudioMessage, and code 8 gives a ChatKitAudioInfo from a FileMessage, so
                // consumers must expect exactly these bean classes.
                if (message instanceof com.sankuai.xm.im.message.bean.AudioMessage) {
                    ChatKitImageInfo imageInfo = new ChatKitImageInfo();
                    com.sankuai.xm.im.message.bean.AudioMessage pic = (com.sankuai.xm.im.message.bean.AudioMessage) message;
                    imageInfo.b = pic.getCodec();
                    imageInfo.c = pic.getDuration();
                    imageInfo.a = pic.getPath();
                    imageInfo.d = pic.getUrl();
                    bean = imageInfo;
                }
                break;
            case 8:
                if (message instanceof FileMessage) {
                    ChatKitAudioInfo audioInfo = new ChatKitAudioInfo();
                    FileMessage audio = (FileMessage) message;
                    audioInfo.c = audio.getFormat();
                    audioInfo.a = audio.getPath();
                    audioInfo.b = audio.getName();
                    audioInfo.d = audio.getUrl();
                    audioInfo.e = audio.getSize();
                    bean = audioInfo;
                }
                break;
            case 3:
                if (message instanceof VideoMessage) {
                    ChatKitVideoInfo videoInfo = new ChatKitVideoInfo();
                    VideoMessage video = (VideoMessage) message;
                    videoInfo.a = video.getUrl();
                    videoInfo.g = video.getPath();
                    videoInfo.b = video.getScreenshotUrl();
                    videoInfo.h = video.getScreenshotPath();
                    videoInfo.c = video.getDuration();
                    videoInfo.i = video.D();
                    videoInfo.d = video.getSize();
                    videoInfo.e = video.getWidth();
                    videoInfo.f = video.getHeight();
                    bean = videoInfo;
                }
                break;
            case 9:
                if (message instanceof GPSMessage) {
                    ChatKitLocationInfo locationInfo = new ChatKitLocationInfo();
                    GPSMessage location = (GPSMessage) message;
                    locationInfo.a = location.getLatitude();
                    locationInfo.b = location.getLongitude();
                    locationInfo.d = location.k();
                    locationInfo.c = location.getName();
                    bean = locationInfo;
                }
                break;
            case 7:
                // Code 7 keeps the tips content as a raw string; getFirstLinkTitle later parses
                // that string as JSON.
                if (message instanceof TipsMessage) {
                    ChatKitVoiceInfo voiceInfo = new ChatKitVoiceInfo();
                    TipsMessage textMessage = (TipsMessage) message;
                    voiceInfo.b = textMessage.getContent();
                    voiceInfo.a = textMessage.getNum();
                    bean = voiceInfo;
                }
                break;
            case 6:
                if (message instanceof LinkMessage) {
                    ChatKitLinkInfo linkInfo = new ChatKitLinkInfo();
                    LinkMessage link = (LinkMessage) message;
                    linkInfo.content = link.getContent();
                    linkInfo.image = link.getImage();
                    linkInfo.link = link.getLink();
                    linkInfo.title = link.getTitle();
                    bean = linkInfo;
                }
                break;
            case 12:
                if (message instanceof EventMessage) {
                    ChatKitActionInfo actionInfo = new ChatKitActionInfo();
                    EventMessage n = (EventMessage) message;
                    actionInfo.b = n.getText();
                    actionInfo.a = n.getType();
                    bean = actionInfo;
                }
                break;
            case 11:
                if (message instanceof EmotionMessage) {
                    ChatKitUrlInfo urlInfo = new ChatKitUrlInfo();
                    EmotionMessage ct = (EmotionMessage) message;
                    urlInfo.b = ct.getName();
                    urlInfo.a = ct.getType();
                    bean = urlInfo;
                }
                break;
            case 5:
                if (message instanceof CalendarMessage) {
                    CalendarBean calendarBean = new CalendarBean();
                    CalendarMessage calendar = (CalendarMessage) message;
                    calendarBean.a = calendar.getDtstart();
                    calendarBean.b = calendar.getDtend();
                    calendarBean.d = calendar.getLocation();
                    calendarBean.c = calendar.getSummary();
                    calendarBean.e = calendar.getTrigger();
                    calendarBean.f = calendar.getParticipant();
                    calendarBean.g = calendar.getRemark();
                    calendarBean.h = calendar.getCalendarId();
                    bean = calendarBean;
                }
                break;
            case 13:
                if (message instanceof TemplateMessage) {
                    ChatKitQuickReplyInfo quickReplyInfo = new ChatKitQuickReplyInfo();
                    TemplateMessage q = (TemplateMessage) message;
                    quickReplyInfo.a = q.getTemplateName();
                    quickReplyInfo.b = q.getTitle();
                    quickReplyInfo.c = q.getContent();
                    quickReplyInfo.d = q.getLinkName();
                    quickReplyInfo.e = q.m();
                    bean = quickReplyInfo;
                }
                break;
            case 10:
                if (message instanceof VCardMessage) {
                    ChatKitMediaInfo mediaInfo = new ChatKitMediaInfo();
                    VCardMessage media = (VCardMessage) message;
                    mediaInfo.c = media.getAccount();
                    mediaInfo.b = media.getName();
                    mediaInfo.a = media.getUid();
                    mediaInfo.d = media.getType();
                    mediaInfo.e = media.getSubtype();
                    bean = mediaInfo;
                }
                break;
            case 14:
                if (message instanceof NoticeMessage) {
                    ChatKitPubNoticeInfo pubNoticeInfo = new ChatKitPubNoticeInfo();
                    NoticeMessage pn = (NoticeMessage) message;
                    pubNoticeInfo.a = pn.getTitle();
                    pubNoticeInfo.b = pn.getImage();
                    pubNoticeInfo.c = pn.getContent();
                    pubNoticeInfo.d = pn.getLink();
                    pubNoticeInfo.e = pn.getImage();
                    bean = pubNoticeInfo;
                }
                break;
            case 17:
                if (message instanceof GeneralMessage) {
                    ChatKitRawInfo rawInfo = new ChatKitRawInfo();
                    GeneralMessage r = (GeneralMessage) message;
                    // Code 17 stores the general message data as it is, with no parsing.
                    rawInfo.a = r.getData();
                    bean = rawInfo;
                }
                break;

            case 4:
                // Code 4 gives a ChatKitStickerInfo filled from an XmImageMessage.
                if (message instanceof XmImageMessage) {
                    ChatKitStickerInfo stickerInfo = new ChatKitStickerInfo();
                    XmImageMessage a = (XmImageMessage) message;
                    stickerInfo.a = a.H();
                    stickerInfo.b = a.E();
                    stickerInfo.c = a.getThumbnailUrl();
                    stickerInfo.d = a.getImageType();
                    bean = stickerInfo;
                }
                break;
            case 100:
                // The CustomCardMessage payload is not read; the bean always carries the fixed upgrade prompt
                // text instead.
                if (message instanceof CustomCardMessage) {
                    ChatKitTextInfo textInfo = new ChatKitTextInfo();
                    textInfo.a = "低版本不支持，请升级高版本查看";
                    bean = textInfo;
                }
            // Code 100 has no break and runs on into default, which only breaks, so the bean set
            // just above is still returned.
            default:
                break;
        }
        return bean;
    }

    /**
     * Maps one session entry to a ConversationItem. The unread count comes from the entry itself,
     * priority and the isNotSystemPub result come from SessionUtils, and every other field is
     * copied from the entry's message, including a summary built by buildSummary.
     */
    public static ConversationItem convertSession(com.sankuai.xm.im.session.entry.SessionListEntry session) {
        Object[] args = {session};
        ChangeQuickRedirect redirect = ChatKitMessageConverter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11306450)) {
            return (ConversationItem) PatchProxy.accessDispatch(args, null, redirect, 11306450);
        }
        // A null session still yields a new ConversationItem holding default field values, never
        // null, so list callers get one item per entry.
        ConversationItem conversationItem = new ConversationItem();
        if (session == null) {
            return conversationItem;
        }
        // Every line below except the unread count, priority and flag calls session.getMessage()
        // again, so a non-null session is expected to carry a non-null message.
        conversationItem.a = session.getMessage().getCategory();
        conversationItem.n = session.getMessage().getMsgType();
        conversationItem.o = session.getMessage().getMsgStatus();
        conversationItem.f = session.getUnreadCount();
        // The message object itself is stored as well as the fields copied out of it.
        conversationItem.i = session.getMessage();
        conversationItem.p = session.getMessage().getFromName();
        conversationItem.k = session.getMessage().getMsgUuid();
        conversationItem.l = session.getMessage().getMsgId();
        conversationItem.b = session.getMessage().getChatId();
        conversationItem.m = session.getMessage().getFromUid();
        conversationItem.j = session.getMessage().getSts();
        conversationItem.e = session.getMessage().getPeerAppId();
        conversationItem.c = session.getMessage().getPeerUid();
        conversationItem.q = session.getMessage().getExtension();
        // For type 6 and 7 messages, buildSummary runs convertToBean each time a session is
        // converted, and for type 7 it also runs a Gson parse.
        conversationItem.r = buildSummary(session.getMessage()); // messageText
        conversationItem.d = session.getMessage().getChannel();
        // Priority and the flag are worked out from the whole entry, not just from its message.
        conversationItem.g = SessionUtils.getSessionPriority(session);
        conversationItem.h = SessionUtils.isNotSystemPub(session);
        return conversationItem;
    }

    /**
     * Converts each entry, in order, into a new ArrayList; a null list gives an empty list.
     */
    public static List<ConversationItem> convertSessions(List<com.sankuai.xm.im.session.entry.SessionListEntry> sessions) {
        Object[] args = {sessions};
        ChangeQuickRedirect redirect = ChatKitMessageConverter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2270691)) {
            return (List) PatchProxy.accessDispatch(args, null, redirect, 2270691);
        }
        List<ConversationItem> conversationItems = new ArrayList<>();
        if (sessions == null) {
            return conversationItems;
        }
        // Null entries are not skipped: convertSession turns each one into a default item, so
        // three entries with one null give three items.
        for (com.sankuai.xm.im.session.entry.SessionListEntry session : sessions) {
            ConversationItem item = convertSession(session);
            conversationItems.add(item);
        }
        return conversationItems;
    }
}
