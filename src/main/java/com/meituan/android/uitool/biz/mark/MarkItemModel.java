/*
 * Holds one mark's position, index and description; getX and getY return the stored coordinates
 * shifted by 9 dp.
 */
package com.meituan.android.uitool.biz.mark;

import android.support.annotation.Keep;

import com.meituan.android.uitool.utils.DisplayUtils;

@Keep
public class MarkItemModel {
    public float x;
    public float y;
    public int index;
    public String desc;

    public float getX() {
        return x + DisplayUtils.dpToPx(9.0F);
    }

    public float getY() {
        return y + DisplayUtils.dpToPx(9.0F);
    }
}
