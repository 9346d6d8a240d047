/*
 * Gson-mapped banner guide data: a share status plus an array of guides, each carrying text, a
 * background image URL and its buttons.
 */
package com.meituan.android.qcsc.business.operation.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BannerGuideModel {

    @SerializedName("tripShareStatus")
    public int tripShareStatus;

    @SerializedName("functionGuides")
    public FunctionGuide[] mGuides;

    /**
     * Non-static inner class, so each instance is tied to an enclosing BannerGuideModel.
     */
    public class FunctionGuide {
        @SerializedName("text")
        public String text;

        @SerializedName("bgUrl")
        public String bgUrl;

        @SerializedName("functions")
        public ButtonData[] functions;
    }

    public class ButtonData {

        @SerializedName("buttonName")
        public String buttonName;//按钮文字

        @SerializedName("iconUrl")
        public String iconUrl;//icon图标地址

        /**
         * toString prints this field under the label code.
         */
        @SerializedName("functionCode")
        public String functionCode;

        @SerializedName("url")
        public String skipUrl;//按钮点击事件地址

        /**
         * Debug text with all four fields. Null strings print as null.
         */
        @Override
        public String toString() {
            return "ButtonData{" +
                    "buttonName='" + buttonName + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", skipUrl='" + skipUrl + '\'' +
                    ", code='" + functionCode + '\'' +
                    '}';
        }
    }


}
