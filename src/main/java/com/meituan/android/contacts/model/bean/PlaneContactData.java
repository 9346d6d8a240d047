/*
 * Holds one contact: sid, name, phone number, email and a list of PlaneAddressData entries, each
 * made only of strings.
 */
package com.meituan.android.contacts.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class PlaneContactData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sid;
    public String name;

    /**
     * Gson reads and writes this field under the JSON key "phonenum" instead of the field name.
     */
    @SerializedName("phonenum")
    public String phoneNum;
    public String email;
    public List<PlaneAddressData> address;

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @NoProguard
    public static class PlaneAddressData implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String postcode;
        public String addsheng; //省份
        public String addshi; //城市
        public String addxian; //地区
        public String addother; //详细地址

    }
}
