/*
 * Serializable holder for a pub entry's id, name, avatar URL and description, plus an acceptReply
 * flag.
 */
package com.meituan.phoenix.messages.entities;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PubInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean acceptReply;
    public String pubAvatarUrl;
    public String pubDescription;
    public long pubId;
    public String pubName;
}
