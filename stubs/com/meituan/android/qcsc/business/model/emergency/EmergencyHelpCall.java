// Stand-in for the ride module's emergency model (its package is in no file): the help call the
// emergency screen offers, its button's text and the number it dials.
package com.meituan.android.qcsc.business.model.emergency;

import com.google.gson.annotations.SerializedName;

public class EmergencyHelpCall {
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("phoneNumber")
    public String phoneNumber;
}
