/*
 * Holds an auto-reply extension made of a title and a plain list of question strings, with no
 * answers.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class PhxAutoReplyV2ExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> questionList;
    public String title;
}
