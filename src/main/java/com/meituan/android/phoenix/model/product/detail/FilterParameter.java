/*
 * Carries search and filter options as serializable fields: city, district and location settings,
 * dates, map bounds, price and guest ranges, paging, sorting, and lists of tag, facility, type and
 * layout ids. Every numeric field is a boxed type, so each starts null, which lets an unset option
 * be told apart from an explicit 0. There are no getters or setters, so callers assign the public
 * fields directly.
 */
package com.meituan.android.phoenix.model.product.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;

@NoProguard
public class FilterParameter implements Serializable {
    /**
     * Shared static redirect, consulted only by the constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Integer bedCount;
    private Integer bookingType;
    public Integer cityId;
    public Long currentTimeMillis;
    public String dateBegin;
    public String dateEnd;
    public Boolean debug;
    private String deviceId;
    public Integer districtId;
    /**
     * The list fields are declared as ArrayList rather than List and start null, so a caller must
     * create one before adding ids.
     */
    public ArrayList<Long> facilities;
    public Integer hotLocationId;
    /**
     * Position comes in several forms with different types: latitude and longitude and the
     * location pair as Long, and the map center and width values as Integer. No conversion between
     * them happens here.
     */
    public Long latitude;
    private Integer layoutRoom;
    public ArrayList<Integer> layoutRoomList;
    private String locationArea;
    public Long locationLatitude;
    public Long locationLongitude;
    public String locationName;
    public Integer locationRadius;
    public Integer locationType;
    public Long longitude;
    public Integer mapCenterLatitude;
    public Integer mapCenterLongitude;
    public Integer mapLatitudeWidth;
    public Integer mapLongitudeWidth;
    public Integer maxCheckInNumber;
    private Integer maxGuestNumber;
    public Integer maxPrice;
    public Integer minCheckInNumber;
    public Integer minPrice;
    public Integer pageNow;
    public Integer pageSize;
    private Integer productType;
    public ArrayList<Long> productTypeList;
    public String queryPage;
    public String querySource;
    public String queryString;
    public ArrayList<Integer> rentTypeList;
    private Integer scrollId;
    public Integer searchMode;
    public Integer sortType;
    public Integer subwayLineId;
    public ArrayList<Long> tagIds;
    private String userId;
    private Integer wcType;

    /**
     * Assigns nothing, so every field starts null; the PatchProxy check is the constructor's only
     * work.
     */
    public FilterParameter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "949be86cc3ba3e3094f5be92ff63002d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "949be86cc3ba3e3094f5be92ff63002d", new Class[0], Void.TYPE);
        }
    }
}
