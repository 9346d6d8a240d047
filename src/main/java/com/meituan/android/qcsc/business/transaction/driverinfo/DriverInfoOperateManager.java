package com.meituan.android.qcsc.business.transaction.driverinfo;

import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.order.model.order.OrderAction;
import com.meituan.android.qcsc.business.transaction.model.DriverOperate;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts the driver card's operations (those the server gives for the order, by their code) into
 * those shown in the card's row and those behind its "more" item: up to three show; with more,
 * two show beside "more" (MORE_TYPE) and the rest fold away. Only a waiting or driven order has
 * operations.
 */
public final class DriverInfoOperateManager {
    public static final int MORE_TYPE = 256;
    static final int ROW_SIZE = 3;
    private static final DriverInfoOperateManager INSTANCE = new DriverInfoOperateManager();

    private DriverInfoOperateManager() {
    }

    public static DriverInfoOperateManager getInstance() {
        return INSTANCE;
    }

    public OperateGroup getOperateGroup(int orderStatus, OrderPartner partner, List<DriverOperate> operates) {
        OperateGroup group = new OperateGroup();
        OrderAction action = OrderAction.fromCode(orderStatus);
        if (operates == null || (action != OrderAction.CONFIRM && action != OrderAction.ARRIVE && action != OrderAction.DRIVING)) {
            return group;
        }
        List<DriverCardOpBean> beans = new ArrayList<>();
        for (DriverOperate operate : operates) {
            if (operate != null) {
                beans.add(new DriverCardOpBean(operate.code, operate));
            }
        }
        if (beans.size() <= ROW_SIZE) {
            group.showOpBeans.addAll(beans);
        } else {
            group.showOpBeans.addAll(beans.subList(0, ROW_SIZE - 1));
            group.showOpBeans.add(new DriverCardOpBean(MORE_TYPE, null));
            group.hideOpBeans.addAll(beans.subList(ROW_SIZE - 1, beans.size()));
        }
        return group;
    }

    public static class OperateGroup {
        public final ArrayList<DriverCardOpBean> showOpBeans = new ArrayList<>();
        public final ArrayList<DriverCardOpBean> hideOpBeans = new ArrayList<>();
    }

    /** One operation of the card: its type (the operation's code) and the operation (none for "more"). */
    public static class DriverCardOpBean {
        public final int type;
        public final DriverOperate operate;

        public DriverCardOpBean(int type, DriverOperate operate) {
            this.type = type;
            this.operate = operate;
        }
    }
}
