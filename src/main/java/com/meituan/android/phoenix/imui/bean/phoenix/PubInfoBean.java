/*
 * Serializable holder for a pub's name, avatar URL, reply flag, id and description. The id and
 * description are private with no accessors in this class, while the other three are public
 * fields.
 */
package com.meituan.android.phoenix.imui.bean.phoenix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PubInfoBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * pub的名字
     */
    public String pubName;
    /**
     * pub的头像地址
     */
    public String pubAvatarUrl;
    /**
     * pub是否支持接收用户的回复消息
     */
    public boolean acceptReply;

    /**
     * pub的id
     */
    private long pubId;
    /**
     * pub的描述
     */
    private String pubDescription;

    /**
     * Sets no fields, so strings start null, acceptReply false and pubId zero.
     */
    public PubInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "007b228074cc712f731353d073aa36f1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "007b228074cc712f731353d073aa36f1", new Class[0], Void.TYPE);
        }
    }
}
