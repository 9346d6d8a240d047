/*
 * Serializable extension payload holding an order id, product cover, id, price and title, a sender
 * role and a type name. Static helpers build a card payload for an order and convert it to and
 * from JSON with Gson. The nested ExtensionType enum maps the stored type string to a known kind.
 */
package com.meituan.phoenix.messages.entities;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PHXExtensionBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long PHXExtensionOrderID;
    public String PHXExtensionProductCoverURL;
    public long PHXExtensionProductID;
    public int PHXExtensionProductPrice;
    public String PHXExtensionProductTitle;
    private String PHXExtensionSenderRole;
    /**
     * Kept as the raw type-name string; interpret it through ExtensionType.fromValue.
     */
    public String PHXExtensionType;
    public String PHXExtensionTypeHouseDescription;

    /**
     * Each constant carries the exact string stored in PHXExtensionType, and toString returns that
     * string.
     */
    public enum ExtensionType {
        PHX_MSG_EXTENSION_TYPE_CARD("PHXExtensionTypeCard"),
        PHX_MSG_EXTENSION_TYPE_PUB_CARD("PHXExtensionTypePubCard"),
        PHX_MSG_EXTENSION_TYPE_HOUSE_PRODUCT("PHXExtensionTypeHouseProduct"),
        PHX_MSG_EXTENSION_TYPE_UNKNOWN("PHXExtensionTypeUnknown");
        
        public static ChangeQuickRedirect changeQuickRedirect;
        public String typeName;

        ExtensionType(String str) {
            this.typeName = str;
        }

        @Override // java.lang.Enum
        public final String toString() {
            return this.typeName;
        }

        /**
         * Returns null for a null or empty name, the matching constant for the three known names,
         * and PHX_MSG_EXTENSION_TYPE_UNKNOWN for anything else, including its own name. Matching
         * is exact and case-sensitive. Example: "PHXExtensionTypePubCard" gives
         * PHX_MSG_EXTENSION_TYPE_PUB_CARD, but "pubcard" gives the unknown constant.
         */
        public static ExtensionType fromValue(String str) {
            if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, 24181, new Class[]{String.class}, ExtensionType.class)) {
                return (ExtensionType) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, 24181, new Class[]{String.class}, ExtensionType.class);
            }
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            return PHX_MSG_EXTENSION_TYPE_CARD.typeName.equals(str) ? PHX_MSG_EXTENSION_TYPE_CARD : PHX_MSG_EXTENSION_TYPE_PUB_CARD.typeName.equals(str) ? PHX_MSG_EXTENSION_TYPE_PUB_CARD : PHX_MSG_EXTENSION_TYPE_HOUSE_PRODUCT.typeName.equals(str) ? PHX_MSG_EXTENSION_TYPE_HOUSE_PRODUCT : PHX_MSG_EXTENSION_TYPE_UNKNOWN;
        }
    }

    /**
     * Builds a card-type payload that carries only the order id; every other field keeps its
     * default.
     */
    public static PHXExtensionBean fromOrderId(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, null, changeQuickRedirect, true, 24187, new Class[]{Long.TYPE}, PHXExtensionBean.class)) {
            return (PHXExtensionBean) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, null, changeQuickRedirect, true, 24187, new Class[]{Long.TYPE}, PHXExtensionBean.class);
        }
        PHXExtensionBean pHXExtensionBean = new PHXExtensionBean();
        pHXExtensionBean.PHXExtensionOrderID = orderId;
        pHXExtensionBean.PHXExtensionType = ExtensionType.PHX_MSG_EXTENSION_TYPE_CARD.typeName;
        return pHXExtensionBean;
    }

    /**
     * Parses with a new Gson. Any parse exception is swallowed and yields null, and Gson also
     * returns null for null or empty input, so callers must check for null.
     */
    public static PHXExtensionBean fromJson(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, 24188, new Class[]{String.class}, PHXExtensionBean.class)) {
            return (PHXExtensionBean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, 24188, new Class[]{String.class}, PHXExtensionBean.class);
        }
        Gson gson = new Gson();
        PHXExtensionBean pHXExtensionBean = null;
        try {
            pHXExtensionBean = gson.fromJson(str, PHXExtensionBean.class);
        } catch (Exception e) {
        }
        return pHXExtensionBean;
    }

    /**
     * Writes every instance field, including the private sender role, with a new Gson; Gson leaves
     * the static fields out by default.
     */
    public static String toJson(PHXExtensionBean pHXExtensionBean) {
        return PatchProxy.isSupport(new Object[]{pHXExtensionBean}, null, changeQuickRedirect, true, 24189, new Class[]{PHXExtensionBean.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{pHXExtensionBean}, null, changeQuickRedirect, true, 24189, new Class[]{PHXExtensionBean.class}, String.class) : new Gson().toJson(pHXExtensionBean);
    }

    public final boolean isPubCard() {
        // True only when the type name matches the pub-card name exactly; null, empty or other
        // names give false.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24191, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24191, new Class[0], Boolean.TYPE)).booleanValue() : ExtensionType.fromValue(this.PHXExtensionType) == ExtensionType.PHX_MSG_EXTENSION_TYPE_PUB_CARD;
    }

    public final long getOrderId() {
        return this.PHXExtensionOrderID;
    }
}
