/*
 * Describes one room: ids tying it to a product, goods and hotel, plus price, stock, rules, images
 * and facility items. The boxed Integer fields stay null when absent, unlike the int and long ids,
 * which default to 0.
 */
package com.meituan.android.phoenix.model.product.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class HotelRoomDetailBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String roomName;
    public int roomId;
    public long productId;
    public long goodsId;
    public Integer goodStatus;
    public long hotelId;
    public Integer avgSalePrice;
    public Integer invRemain;
    public String cancelRulesStr;
    public List<String> bookRulesStrs;
    /**
     * Shares the ImageList type of HotelProductDetailBean, so changes there reshape this list.
     */
    public List<HotelProductDetailBean.ImageList> imageList;

    public List<RoomFacilityItems> roomFacilityItems;

    @NoProguard
    public static class RoomFacilityItems implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url; //房间户型图
        public String title;
        public String desc;
    }
}
