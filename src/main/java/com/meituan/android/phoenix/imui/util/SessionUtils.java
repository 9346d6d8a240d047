/*
 * Classifies IM messages and conversations by category and chat id, mainly to tell system accounts
 * apart from peer, anonymous and group chats. From that it derives a peer id and a sort priority
 * for each session. System account ids come from two maps read through CacheFacade plus two
 * built-in ids. refreshMetaConfig reloads the id lists in the background, and syncUserData starts
 * a background user info fetch whose result is discarded.
 */
package com.meituan.android.phoenix.imui.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.repository.CacheFacade;
import com.meituan.android.phoenix.atom.repository.MetaConfigRepository;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.common.user.UserEvents;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.passport.utils.CollectionUtils;
import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.session.entry.IConversationItem;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;

import rx.schedulers.Schedulers;

/**
 * 消息工具类
 */
public final class SessionUtils {

    public static final String PAIR_DATA_CHANGED_ACTION = UserEvents.class.getCanonicalName() + "TOKEN_ORDER_PAIR_DATA_CHANGED";

    /**
     * 获取会话唯一标识id
     *
     * @param message XmMessage
     * @return Long
     */
    public static long getSessionPeerId(XmMessage message) {
        long peerId;
        // Checked first so that system account messages yield -1 instead of falling through to the
        // chat id branch.
        if (isSystemPubMessage(message)) {
            return -1;
        } else if (isPeerChat(message)) {
            peerId = message.getPeerUid();
        } else if (isAnonymousChat(message)) {
            // Anonymous chats have a peer uid of 0, so the linked uid cached for this chat id is
            // used instead.
            peerId = ImuiManager.getInstance().getSessionStore().getCachedLinkedUid(message.getChatId());
        } else if (isGroupMessage(message)) {
            peerId = message.getFromUid();
        } else {
            // Any other case, including category 1 single chat, falls back to the chat id.
            peerId = message.getChatId();
        }
        return peerId;
    }

    /**
     * 获取会话优先级
     *
     * @param item IConversationItem
     * @return int
     */
    public static int getSessionPriority(IConversationItem item) {
        // 置顶的系统公众号按固定 id 给出优先级
        if (isSystemPubMessage(item.getMessage()) && item.getSessionId() != null && isTopSystemPubId(item.getSessionId().getChatId())) {
            // Only these four ids get a priority, from 100 down to 97. Any other top account and
            // every other conversation get 0. The priority compares the message's chat id, while
            // the top check uses the session id's chat id.
            if (item.getMessage().getChatId() == 137471812649L) {
                return 100;
            } else if (item.getMessage().getChatId() == 137471812640L) {
                return 99;
            } else if (item.getMessage().getChatId() == 137438959882L) {
                return 98;
            } else if (item.getMessage().getChatId() == 137442814043L) {
                return 97;
            }
        }

        return 0;
    }

    /**
     * True for category 1, or for category 3 non-system chats whose peer uid is zero or above.
     */
    public static boolean isChatSession(XmMessage message) {
        // 单聊会话
        return message.getCategory() == 1 || isPeerChat(message) || isAnonymousChat(message);
    }

    /**
     * 判断是否是其它单聊，非SystemPubChat，非AnonymousChat消息
     *
     * @param message XmMessage
     * @return boolean
     */
    public static boolean isPeerChat(XmMessage message) {
        // Category 3 with a positive peer uid. The anonymous check below is the same with a uid of
        // exactly 0, so a negative uid matches neither.
        return message.getCategory() == 3
                && message.getPeerUid() > 0
                && !isSystemPubChat(message);
    }

    /**
     * 判断是否是匿名消息
     *
     * @param message XmMessage
     * @return boolean
     */
    public static boolean isAnonymousChat(XmMessage message) {
        return message.getCategory() == 3
                && message.getPeerUid() == 0
                && !isSystemPubChat(message);
    }

    /**
     * 是否是Top系统公众号
     *
     * @param chatId 会话id，表示pubid
     * @return true 标识Top的系统公众号
     */
    public static boolean isTopSystemPubId(long chatId) {
        // Negative ids are never top accounts. Otherwise the id must equal a value in the cached
        // top-id map, and a missing or empty map gives false.
        if (chatId < 0) {
            return false;
        }
        Type type = new TypeToken<HashMap<String, Long>>() {
        }.getType();
        HashMap<String, Long> map = (HashMap<String, Long>) CacheFacade.get("key_im_top_system_pub_id_list", type);
        if (map != null && !CollectionUtils.isEmpty(map.values())) {
            Collection<Long> values = map.values();
            for (Long value : values) {
                // The Long is unboxed here, so the comparison is numeric rather than by reference.
                if (value != null && value == chatId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是服务号消息
     *
     * @param message XmMessage
     * @return boolean true 标识服务号消息
     */
    public static boolean isSystemPubMessage(XmMessage message) {
        return message.getCategory() == 3 && isSystemPubChat(message);
    }

    public static boolean isSystemPubId(long chatId) {
        if (chatId >= 0) {
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            HashMap<String, String> map = (HashMap<String, String>) CacheFacade.get("cache_key_im_system_pub_id_list", type);
            if (null != map && !CollectionUtils.isEmpty(map.values())) {
                Collection<String> values = map.values();

                for (String idString : values) {
                    // Cached ids are strings, so the chat id is compared in decimal form; for
                    // example, 42 matches "42" but not "042".
                    if (!TextUtils.isEmpty(idString) && idString.equals(String.valueOf(chatId))) {
                        return true;
                    }
                }
            }
            // 本地内置的系统公众号 id
            return chatId == 137471812649L || chatId == 137471812640L;
        }
        return false;
    }

    /**
     * 同步本地用户角色、用户信息数据
     */
    public static void syncUserData() {
        // materialize turns errors into notifications and the empty subscribe drops them, so the
        // caller sees nothing. The fetch runs on the io scheduler.
        UserDataRepository.fetchUserInfoIgnoringError(UserDataRepository.getUserMode())
                .subscribeOn(Schedulers.io())
                .materialize()
                .share()
                .subscribe();
    }

    /**
     * 是否是非服务号会话
     *
     * @param item {@link IConversationItem}
     * @return boolean, true just chat msg
     */
    public static boolean isNotSystemPub(IConversationItem item) {
        return !SessionUtils.isSystemPubMessage(item.getMessage());
    }

    /**
     * 是否是群聊消息
     *
     * @param message XmMessage
     * @return boolean
     */
    public static boolean isGroupMessage(XmMessage message) {
        // Category codes as used here: 1 is single chat, 2 is group, and 3 is shared by peer,
        // anonymous and system account chats.
        return message.getCategory() == 2;
    }

    /**
     * 是否是单聊消息
     *
     * @param message XmMessage
     * @return boolean
     */
    public static boolean isSingleMessage(XmMessage message) {
        return message.getCategory() == 1;
    }

    /**
     * 是否是系统公众号消息
     *
     * @param message XmMessage
     * @return boolean true 标识会话id属于系统公众号
     */
    public static boolean isSystemPubChat(XmMessage message) {
        // A null message yields false.
        return message != null && isSystemPubId(message.getChatId());
    }

    /**
     * 刷新本地MetaConfig
     */
    public static void refreshMetaConfig() {
        ThreadPools.executeInBackground(new Runnable() {
            @Override
            public void run() {
                // Loads the system and top system id lists one after the other, off the calling
                // thread.
                MetaConfigRepository.getImSystemPubIdList().executeQuietly();
                MetaConfigRepository.getImTopSystemPubIdList().executeQuietly();
            }
        });
    }
}
