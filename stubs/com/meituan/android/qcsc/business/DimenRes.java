package com.meituan.android.qcsc.business;

// Stands in for the ride module's resource holder DimenRes: the app's R values under the names the code reads.
public final class DimenRes {
    private DimenRes() {
    }

    public static final int qcsc_dp_18 = R.dimen.qcsc_dp_18;
    public static final int qcsc_driver_operation_height = R.dimen.qcsc_driver_operation_height;
    public static final int qcsc_card_spacing = R.dimen.qcsc_card_spacing;
    public static final int qcsc_card_more_width = R.dimen.qcsc_card_more_width;
    public static final int qcsc_card_content_padding = R.dimen.qcsc_card_content_padding;
    public static final int qcsc_card_driver__operation_item_bottom = R.dimen.qcsc_card_driver__operation_item_bottom;
    public static final int qcsc_fragment_evaluating_card_star_size = R.dimen.qcsc_fragment_evaluating_card_star_size;
}
