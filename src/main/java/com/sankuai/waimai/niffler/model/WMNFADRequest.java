/*
 * Plain holder for the fields of an ad request, with no parsing or checks; whoever builds the
 * request sets every field. Unlike the response models, no field here carries a SerializedName.
 */
package com.sankuai.waimai.niffler.model;

import android.support.annotation.Keep;

@Keep
public class WMNFADRequest {
    /**
     * 用户ID
     */
    public long userid;

    public String did;

    /**
     * 城市ID
     */
    public long cityId;

    /**
     * 用户IP
     */
    public String userIp;

    /**
     * 扩展字段
     */
    @Keep
    public static class ExtFields {

        /**
         * Extra device details are all kept as strings, screen sizes included, and nested under
         * extFields; ppi exists both here and at the top level as separate fields.
         */
        public String deviceCategory;

        /**
         * 屏幕宽
         */
        public String screenWidth;

        /**
         * 屏幕高
         */
        public String screenHeight;

        /**
         * 厂商
         */
        public String manufacturer;

        /**
         * 定位精度
         */
        public String locationAccuracy;

        public String oid;

        /**
         * Android ID 的 MD5
         */
        public String androidIdMd5;

        public String ppi;
    }

    public ExtFields extFields;

    public String dpidMd5;

    public String ua;

    public int source;

    public String ppi;

    public String wm_uuid;

    /**
     * The coordinate fields are long, so they hold whole numbers only.
     */
    public long wm_actual_longitude;

    public long wm_actual_latitude;

    public long wm_latitude;

    public long wm_longitude;

    public String wm_appversion;

    public String wm_visitid;

    public String wm_did;

    public String wm_ctype;

    public String wm_dtype;

    public String wm_dversion;

    public int net;
}
