/*
 * Picks one of three short chat-type codes from a session id and session type; getSpecialChatTypes
 * returns those same codes in a new mutable set on each call.
 */
package com.meituan.android.phoenix.imui.constant;

import com.meituan.android.phoenix.imui.util.SessionUtils;

import java.util.HashSet;
import java.util.Set;

 public class SessionCodes{

    public static Set<Short> getSpecialChatTypes(){
        Set<Short> set = new HashSet<>();
        set.add((short) 1004);
        set.add((short) 1040);
        set.add((short) 1076);
        return set;
    }

    /**
     * Branches are tried in order: type 3 with a top system public id gives 1004 for the three
     * isSpecialSession ids and 1040 otherwise, type 2 gives 1076, and any other case gives 1040
     * only for id 137471812649, else 1004.
     */
    public static short resolveChatType(long sessionId, int sessionType){
        if (sessionType == 3 && SessionUtils.isTopSystemPubId(sessionId)){
            if (isSpecialSession(sessionId)){
                return 1004;
            } else{
                return 1040;
            }
        } else if (sessionType == 2){
            return 1076;
        } else if (sessionId == 137471812649L){
            return 1040;
        } else{
            return 1004;
        }
    }

    public static boolean isSpecialSession(long sessionId) {
        return sessionId == 137438959882L || sessionId == 137442814043L || sessionId == 137438959044L;
    }
}
