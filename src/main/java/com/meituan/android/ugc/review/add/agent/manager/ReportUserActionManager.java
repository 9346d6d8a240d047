package com.meituan.android.ugc.review.add.agent.manager;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The review page's report of what the user did while writing: each action with its type, text, text
 * length and time.
 */
public class ReportUserActionManager {

    @Keep
    public static class UserActions {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int action_type;
        public int content_length;
        public String content;
        public String created_at;
    }
}
