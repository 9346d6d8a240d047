/*
 * Turns a TypeDataBean, whose categories arrive as lists of key/value items, into sorted
 * string-to-string lookup maps, and copies the guest commission rate. The constructor reads the
 * bean's package-private lists directly and passes each one through toTreeMap, which builds a new
 * TreeMap from the items. Keys are ordered by String comparison, so numeric-looking keys sort as
 * text. All instances share the static changeQuickRedirect, which toTreeMap checks first.
 */
package com.meituan.phoenix.global.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

@NoProguard
public class TypeData implements Serializable{
    private TreeMap<String, String> kitchenType;
    private TreeMap<String, String> liveWithOwnerType;
    private TreeMap<String, String> mediaCover;
    private TreeMap<String, String> meta;
    private TreeMap<String, String> metaFillType;
    private TreeMap<String, String> productType;
    private TreeMap<String, String> rentType;
    private TreeMap<String, String> roomType;
    public TreeMap<String, String> wcType;
    private TreeMap<String, String> rpBookingType;//预定
    public TreeMap<String, String> rpCancelDeductType;//取消
    public TreeMap<String, String> rpCurDayBookingTime;//当日限制预定时段
    public TreeMap<String, String> rpLatestCheckinTime;// 最晚入住时间
    public TreeMap<String, String> rpLatestCheckoutTime;// 最晚退房时间
    public TreeMap<String, String> rpEarliestCheckinTime;// 最早入住时间
    public TreeMap<String,String> mediaCategory;
    public TreeMap<String,String> productSortType;
    private TreeMap<String,String> verifyStatus;
    public int guestCommissionRate;

    /**
     * Needs a non-null bean whose copied lists are all non-null, because toTreeMap iterates each
     * list; the first null list or null key stops construction with a NullPointerException.
     */
    public TypeData(TypeDataBean dataBean) {
        
        this.kitchenType = toTreeMap(dataBean.kitchenType);
        this.liveWithOwnerType = toTreeMap(dataBean.liveWithOwnerType);
        this.mediaCover = toTreeMap(dataBean.mediaCover);
        this.meta = toTreeMap(dataBean.meta);
        this.metaFillType = toTreeMap(dataBean.metaFillType);
        this.productType = toTreeMap(dataBean.productType);
        this.rentType = toTreeMap(dataBean.rentType);
        this.roomType = toTreeMap(dataBean.roomType);
        this.wcType = toTreeMap(dataBean.wcType);
        this.rpBookingType = toTreeMap(dataBean.rpBookingType);
        this.rpCancelDeductType = toTreeMap(dataBean.rpCancelDeductType);
        this.rpCurDayBookingTime = toTreeMap(dataBean.rpCurDayBookingTime);
        this.rpLatestCheckinTime = toTreeMap(dataBean.rpLatestCheckinTime);
        this.rpLatestCheckoutTime = toTreeMap(dataBean.rpLatestCheckoutTime);
        this.rpEarliestCheckinTime = toTreeMap(dataBean.rpEarliestCheckinTime);
        this.mediaCategory = toTreeMap(dataBean.mediaCategory);
        this.productSortType = toTreeMap(dataBean.productSortType);
        // The rate is copied unchanged, so if the bean never had it set, it is the int default 0.
        this.guestCommissionRate = dataBean.guestCommissionRate;
    }

    /**
     * Puts items into the map in list order, so for a repeated key the later item's value wins:
     * items ("2","b"), ("10","a"), ("2","c") give {"10"="a", "2"="c"}, with "10" first because
     * keys compare as strings. An empty list gives an empty map.
     */
    private TreeMap<String, String> toTreeMap(List<TypeDataBean.Item> list) {
        // When PatchProxy reports a replacement registered in changeQuickRedirect for this method,
        // its result is cast and returned and the loop below is skipped.
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 20630, new Class[]{List.class}, TreeMap.class)) {
            return (TreeMap<String, String>)PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 20630, new Class[]{List.class}, TreeMap.class);
        } else {
            TreeMap<String, String> treeMap = new TreeMap<>();
            for (TypeDataBean.Item styleBean : list) {
                treeMap.put(styleBean.k, styleBean.v);
            }
            return treeMap;
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
