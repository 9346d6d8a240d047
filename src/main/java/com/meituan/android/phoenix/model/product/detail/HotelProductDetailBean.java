package com.meituan.android.phoenix.model.product.detail;

import com.meituan.android.phoenix.common.product.detail.general.v2.bright.BrightBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@NoProguard
public class HotelProductDetailBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, String> hotelFacilities; //设施服务
    public Map<String, String> hotelService; //设施服务

    /**
     * Boxed Integer fields stay null when absent, while the int fields read 0. Unbox only after a
     * null check.
     */
    public Integer hotelStar; //酒店星级
    public String locationName;
    public int rawOffset; //底图坐标参数，默认28800
    public int cityLocationId; //城市location_id
    public Integer isChineseService; //民宿老板是否会说中文
    public Integer isChineseHost; //酒店员工是否会说中文
    public int dstOffset;
    /**
     * Worked example: 116.3975 is stored as 1163975; divide by 10000.0 to get degrees back.
     */
    public int longitude;    // 注意经纬度数据 是原始值 * 10000
    public int latitude;
    public int commentNumber; //酒店评论数量
    public Integer avgScore; //用户评分
    public String openInfo;
    public String checkinTimeBegin;
    public String checkoutTime;
    public String phone;
    public int partnerId; //酒店对应的partnerId
    public String bareaName;
    public String coverImageUrl; //封面图片
    public int favCount; //收藏数
    public Integer verifyStatus; //老板是否认证: 0：未认证 1：已认证
    public long productId; //通用场景productId
    public String remindInfo;
    public String info; //酒店描述
    public long hotelId; //酒店idhotelId
    public String starRatingDesc; // string 酒店星级评级描述信息
    /**
     * This is an int, so a missing value reads 0 while hotelStar reads null; the two can disagree.
     */
    public int starRating;  // int 酒店星级 = hotelStar
    public String decorationDate; //酒店装修时间：民宿私有
    public int locationId;
    public List<BrightBean.BrightTag> highlights; //高亮信息
    public List<RoomFlatInfo> roomFlatInfos; //房间
    public List<ImageList> imageList;
    public List<Integer> themeTags;
    public String cityName; //城市名称
    public String pointName; //分店名称
    public String address; //详细地址

    /**
     * When PatchProxy reports a redirect, the patch runs instead and this body does not set
     * rawOffset to 28800. Otherwise every object built through this constructor starts at 28800
     * until overwritten.
     */
    public HotelProductDetailBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3899448)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3899448);
            return;
        }
        rawOffset = 28800;
    }

    @NoProguard
    public static class RoomFlatInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int roomId; //房间id
        public int maxCheckInGuests; //房间 入住人数
        public String cancelRuleStr; // string //房间 取消政策
        /**
         * In fen: 29900 is 299.00 yuan. A null means no price was given, not zero.
         */
        public Integer avgSalePrice; // int //房间价格（单位分）
        public String useableArea;  // string //房间 大小 民宿私有
        public int maxAdditionalGuests; //最大可携带人数 民宿私有
        public int additionalChargePerGuest; //最前可携带人数收费 民宿私有
        public Integer breakfastType; //房间 早餐类型 1-不含早 2-含早 3-单早 4-双早 5-三早
        public Integer breakfastNum; //房间 早餐份数  1-不含早 2-含早 3-单早 4-双早 5-三早

        public Integer cancelType; // int 0-免费取消 1-条件取消 2-不能取消
        public Integer invRemain;  // int无库存 (具体库存数未明确返回)
        public Integer goodStatus; // int 0. 不可预定 1. 可用 2.需要验证
        public Integer window;
        public long goodsId; //通用场景预定
        public String roomName; //房间名称
        public Integer roomType; // int 0.整租 1.单独房
        public int maxGuestNumber; //最大入住人数
    }

    @NoProguard
    public static class ImageList implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int typeId; // 类型 Id 图片分类ID 0-未分类 1-外景 2-接待 3-公共区域 4-餐饮 5-房型 6-图纸 20-室内 21-酒店设施 22-美食 23-商品 24-周边 25-活动 57-证件照
        public String typeName; // 类型名称
        public String url;
        public String imgDesc;
        public long roomId;
    }

}
