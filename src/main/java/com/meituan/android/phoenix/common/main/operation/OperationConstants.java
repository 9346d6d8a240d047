package com.meituan.android.phoenix.common.main.operation;

/**
 * The ad slots that screens ask the ad service for, each by its slot id.
 */
public final class OperationConstants {
    private OperationConstants() {
    }

    public enum AdSlot {
        PRODUCT_LIST_FLOAT("product_list_float"),
        PRODUCT_DETAIL_FLOAT("product_detail_float");

        public final String slotId;

        AdSlot(String slotId) {
            this.slotId = slotId;
        }
    }
}
