/*
 * Sends an order-status event the first time it is called for each order id, and ignores later
 * calls for that id. A single shared instance, created in the nested Holder, keeps a map from
 * order id to a reported flag. reportFirstMessage sends the event through EventReporter and only
 * then marks the order, so a repeat call with the same id does nothing.
 */
package com.meituan.android.qcsc.business.basebizmodule.communication.im;

import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class SessionFirstMsgReporter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by orderId, where true means the event was already sent. This class never removes
     * entries, so the map grows by one for each distinct order.
     */
    public Map<String, Boolean> reportedOrders;

    public SessionFirstMsgReporter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13571337)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13571337);
            return;
        }
        reportedOrders = new HashMap<>();
    }

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call; JVM
         * class initialization guarantees this runs once.
         */
        public static final SessionFirstMsgReporter instance = new SessionFirstMsgReporter();

        public static SessionFirstMsgReporter getInstance() {
            return instance;
        }
    }

    public static SessionFirstMsgReporter getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8376881)) {
            return (SessionFirstMsgReporter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8376881);
        }
        return Holder.getInstance();
    }

    public void reportFirstMessage(Object thisObj, String labCode, String orderId, int orderStatus, @Sender String sender) {
        if (PatchProxy.isSupport(new Object[]{thisObj, labCode, orderId, new Integer(orderStatus), sender}, this, changeQuickRedirect, 14217095)) {
            PatchProxy.accessDispatch(new Object[]{thisObj, labCode, orderId, new Integer(orderStatus), sender}, this, changeQuickRedirect, 14217095);
            return;
        }
        Boolean hasReported = reportedOrders.get(orderId);
        // A missing entry and a false flag both count as not yet reported. HashMap accepts null
        // keys, so every call with a null orderId shares one flag: the first such call reports and
        // later ones are skipped.
        if (hasReported == null || !hasReported) {
            Map<String, Object> reportMap = new HashMap<>(3);
            reportMap.put("orderId", orderId);
            reportMap.put("status", orderStatus);
            reportMap.put("Sender", sender);

            EventReporter.reportEvent(thisObj, labCode, reportMap);
            // The order is marked only after reportEvent returns; if reportEvent throws, the order
            // stays unmarked and the next call tries again.
            reportedOrders.put(orderId, true);
        }
    }

    /**
     * Marker annotation for the sender argument; it has no members, and nothing here checks it at
     * runtime.
     */
    public @interface Sender {
    }
}
