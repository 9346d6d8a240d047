/*
 * Serializable pairing of a guest uid and a host uid with the orders between them, each held in a
 * nested BizInfoBean. The pair implements PairKey by joining its two uids in either order, and
 * getBizInfos never returns null. Each BizInfoBean formats its stay dates and counts, tells
 * whether the logged-in user is its host, and maps its status code to a CommentStatus.
 */
package com.meituan.phoenix.messages.entities;

import android.text.TextUtils;

import com.meituan.phoenix.journey.detail.CommentStatus;
import com.meituan.phoenix.messages.services.MessagesService;
import com.meituan.phoenix.utils.DateUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;
import com.sankuai.xm.login.LoginManager;

import java.io.Serializable;
import java.util.ArrayList;

@NoProguard
public class OrderPairBean implements PairKey, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; read it through getBizInfos, which substitutes an empty list.
     */
    private ArrayList<BizInfoBean> bizInfos;
    private long guestDxUid;
    private long hostDxUid;
    public boolean needFilter;

    @NoProguard
    public class BizInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int bizMoney;
        public int bizStatus;
        public String bizStatusMessage;
        private long checkIn;
        public int checkInGuests;
        public String checkInYYYYMMDD;
        private long checkOut;
        public String checkOutYYYYMMDD;
        public String coverMedia;
        private long gmtModify;
        /**
         * Per-order uids, separate from the outer pair's private guestDxUid and hostDxUid; the
         * broadcast receiver and getUserPair read these.
         */
        public long guestDxUid;
        public long hostDxUid;
        public long orderId;
        public long productId;
        public String productTitle;
        public int roomNights;
        public int userMoney;

        public final String getStayText() {
            // Builds "checkin-checkout | N晚 | M人入住" from the YYYYMMDD strings, room nights and
            // guest count. There is no fallback here, so whatever formatDate returns or throws
            // reaches the caller. hasStayDates tells whether both date strings are present.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24196, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24196, new Class[0], String.class) : DateUtils2.formatDate(this.checkInYYYYMMDD) + "-" + DateUtils2.formatDate(this.checkOutYYYYMMDD) + " | " + this.roomNights + "晚 | " + this.checkInGuests + "人入住";
        }

        public final boolean hasStayDates() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24198, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24198, new Class[0], Boolean.TYPE)).booleanValue();
            }
            // True only when both date strings are non-empty; TextUtils.isEmpty counts null as
            // empty.
            return (TextUtils.isEmpty(this.checkInYYYYMMDD) || TextUtils.isEmpty(this.checkOutYYYYMMDD)) ? false : true;
        }

        public final String getStayDates() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24199, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24199, new Class[0], String.class) : DateUtils2.formatDate(this.checkInYYYYMMDD) + "-" + DateUtils2.formatDate(this.checkOutYYYYMMDD);
        }

        public final MessagesService.UserPair getUserPair() {
            // Creates a new UserPair on every call, passing the guest uid first and the host uid
            // second.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24201, new Class[0], MessagesService.UserPair.class) ? (MessagesService.UserPair) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24201, new Class[0], MessagesService.UserPair.class) : new MessagesService.UserPair(this.guestDxUid, this.hostDxUid);
        }

        public final boolean isHost() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24202, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24202, new Class[0], Boolean.TYPE)).booleanValue();
            }
            // Compares the host uid with the logged-in uid; a guest viewer, or a user matching
            // neither uid, gets false.
            return LoginManager.getInstance().getUid() == this.hostDxUid;
        }

        public final CommentStatus getBizStatusType() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24203, new Class[0], CommentStatus.class) ? (CommentStatus) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24203, new Class[0], CommentStatus.class) : CommentStatus.fromCode(this.bizStatus);
        }
    }

    /**
     * Returns the stored list itself, so changes by callers show in this bean. When it is null, a
     * fresh empty list is returned but not stored, so anything added to it is lost.
     */
    public final ArrayList<BizInfoBean> getBizInfos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24184, new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24184, new Class[0], ArrayList.class);
        }
        if (this.bizInfos == null) {
            return new ArrayList<>();
        }
        return this.bizInfos;
    }

    @Override // com.meituan.phoenix.messages.entities.PairKey
    public final String buildKey(boolean hostFirst) {
        return (PatchProxy.isSupport(new Object[]{new Byte(hostFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24186, new Class[]{Boolean.TYPE}, String.class)) ? (String) PatchProxy.accessDispatch(new Object[]{new Byte(hostFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24186, new Class[]{Boolean.TYPE}, String.class) : hostFirst ? this.hostDxUid + "-" + this.guestDxUid : this.guestDxUid + "-" + this.hostDxUid;
    }
}
