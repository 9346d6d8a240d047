package com.meituan.android.ugc.review.add.agent.manager;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class ReportUserActionManager$UserActions {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int action_type;
    public int content_length;
    public String content;
    public String created_at;
}
