/*
 * Pairs a validity flag with a cost string, made by dividing a float by 100 and printing the
 * result as a whole number.
 */
package com.meituan.sankuai.map.unity.lib.modules.route.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

import java.text.DecimalFormat;

@Keep
public class TaxiState extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance; the "#" pattern prints no fraction digits, so only the rounded
     * integer part appears.
     */
    public static DecimalFormat distanceMDecimalFormat = new DecimalFormat("#");
    public boolean isValid;

    public String cost;

    public TaxiState(boolean isValid,float cost) {
        Object[] objArr = {new Byte(isValid ? (byte) 1 : (byte) 0), new Float(cost)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy has a replacement for this constructor, it runs instead and neither
        // field is set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6030445)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6030445);
            return;
        }
        this.isValid = isValid;
        // DecimalFormat rounds half-even by default: 1250 becomes 12.5 and then "12", while 1350
        // becomes 13.5 and then "14".
        this.cost = distanceMDecimalFormat.format(cost/100.0F);
    }

    public String getCost() {
        return cost;
    }

    public boolean isValid() {
        return isValid;
    }
}
