/*
 * Plain data holder for one product listing, with public fields for the list card plus
 * package-private and private fields that this class never reads.
 */
package com.meituan.phoenix.product.list;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

/**
 * Keeps the annotation from com.sankuai.model on the whole class.
 */
@NoProguard
public class ProductBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String coverImage;
    public String title;
    public float starRating;//房源评分
    public int commentNumber;
    public int extCommentNumber;
    public int rentType;
    public int maxGuestNumber;
    public int price;
    public String locationArea;//房源位置
    public int extStarRating;
    public long productId;

    String distanceDesc;
    boolean realCheck;
    boolean newProductLabel;
    String cityName;
    List<String> productImages;
    String hostAvatarUrl;
    int hostId;
    int layoutRoom;


    /**
     * These private fields have no accessors here, so only reflection-based code can set or read
     * them.
     */
    private String indexId;
    private String extOverallRating;
    private int productType;
    private int gisId;
    private String hostNickName;
    private int cityId;
    private int distance;
    private int latitude;
    private int longitude;

}
