/*
 * Serializable set of search criteria: free text, a date range, city and district, a location with
 * radius, guest count, a price range, sorting, paging, and multi-select lists of rent types and
 * notice, facility and service ids. Numbers are boxed Integers, so a criterion can be left null
 * instead of 0, letting unset and zero differ. @NoProguard keeps the field names unchanged.
 */
package com.meituan.phoenix.product.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NoProguard
public class FilterParameter implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String queryString;
    public String dateBegin;
    public String dateEnd;
    public Integer layoutRoom;
    public Integer cityId;
    public Integer districtId;
    public Integer pageNow;
    public Integer pageSize;
    /**
     * Coordinates are held as whole Integers, so any fractional value has to be turned into an
     * integer before it is stored here.
     */
    public Integer locationLatitude;
    public Integer locationLongitude;
    public String locationArea;
    public String locationName;
    public Integer locationRadius;
    public Integer locationType;
    private String deviceId;
    private Integer scrollId;
    public Integer maxGuestNumber;
    public Integer maxPrice;
    public Integer minPrice;
    public Integer sortType;
    public Integer wcType;
    public Integer bedCount;
    public Integer bookingType;

    /**
     * Each list is null until set; an empty list and a null list are different values.
     */
    public ArrayList<Integer> rentTypeList;
    public ArrayList<Long> guestNotices;
    public ArrayList<Long> roomFacilities;
    public ArrayList<Long> roomServices;

    public Integer latitude;
    public Integer longitude;

    private String userId;
    private List<Integer> rentType;
    private Integer productType;

    public FilterParameter() {
    }
}
