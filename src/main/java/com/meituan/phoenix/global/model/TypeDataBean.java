/*
 * Response shape for category constants, where each category is a list of key/value Items, plus an
 * int commission rate. The fields are package-private, so TypeData, in the same package, reads
 * them directly when it builds its maps.
 */
package com.meituan.phoenix.global.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class TypeDataBean implements Serializable{
    List<Item> kitchenType;
    List<Item> liveWithOwnerType;
    List<Item> mediaCover;
    List<Item> meta;
    List<Item> metaFillType;
    List<Item> productType;
    List<Item> rentType;
    List<Item> roomType;
    List<Item> wcType;
    List<Item> rpBookingType;
    private List<Item> verifyStatus;
    List<Item> rpCancelDeductType;
    List<Item> rpCurDayBookingTime;
    List<Item> rpLatestCheckinTime;
    List<Item> rpLatestCheckoutTime;
    List<Item> rpEarliestCheckinTime;
    List<Item> mediaCategory;
    List<Item> productSortType;
    int guestCommissionRate;
    public static ChangeQuickRedirect changeQuickRedirect;
    @NoProguard
    public static class Item {
        public String k;
        public String v;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * k becomes a TreeMap key in TypeData, so a null k makes that conversion throw.
         */
        public Item(String k, String v){
            this.k = k;
            this.v = v;
        }
    }

}
