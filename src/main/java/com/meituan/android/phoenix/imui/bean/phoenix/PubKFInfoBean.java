/*
 * Serializable record pairing a pub id and a numeric type with two profiles, one shaped as a user
 * and one as a pub.
 */
package com.meituan.android.phoenix.imui.bean.phoenix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PubKFInfoBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * pub的id
     */
    public long pubId;
    public int pubType;
    /**
     * Both profiles start null because the constructor assigns nothing, so readers must handle
     * either being absent.
     */
    public UserInfoBean hostPub;
    public PubInfoBean systemPub;

    public PubKFInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67a4d27dface6353e33ae78731c95de7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67a4d27dface6353e33ae78731c95de7", new Class[0], Void.TYPE);
        }
    }
}
