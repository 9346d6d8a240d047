/*
 * Holds an auto-reply extension with a link to more replies and a list of question and answer
 * pairs; the class is marked deprecated, so uses draw compiler warnings.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@Deprecated
@NoProguard
public class PhxAutoReplyExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String moreReplyURL;
    public List<ReplyItemBean> replyItemList;

    @NoProguard
    public static final class ReplyItemBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String answer;
        public String question;
    }
}
