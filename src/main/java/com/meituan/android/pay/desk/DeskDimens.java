/*
 * Holds the pay module's R.dimen ids for the payment background's padding and corner radius as
 * constants, so the cashier code reads them through this one class.
 */
package com.meituan.android.pay.desk;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.dimen values under the names the code reads.
 */
public final class DeskDimens {
    /**
     * Private, so the class is never instantiated and only its static constants are used.
     */
    private DeskDimens() {
    }

    public static final int mpay__payment_background_horizontal_padding = R.dimen.mpay__payment_background_horizontal_padding;
    public static final int mpay__payment_background_marketing_bottom_padding = R.dimen.mpay__payment_background_marketing_bottom_padding;
    public static final int mpay__payment_background_marketing_horizontal_padding = R.dimen.mpay__payment_background_marketing_horizontal_padding;
    public static final int mpay__payment_background_radius = R.dimen.mpay__payment_background_radius;
}
