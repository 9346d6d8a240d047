/*
 * Describes one listing in the host's housing list: identity and title, layout counts, address,
 * media, review status and unpass reasons, scores, iCal sync settings and several display flags,
 * with nested beans for each structured part. Every type here implements Serializable, so a whole
 * HousingResource, with its nested beans, can go through Java serialization provided its list
 * implementations are serializable too. The static nested classes are AddressInfoBean,
 * MediaInfoListBean, UnPassReasonInfoBean and IcalCheckInfoBean, while GuideBarInfo, AnxinCodeInfo
 * and HSRData are inner classes bound to an enclosing instance. Many fields have no getter and are
 * reachable only as public fields.
 */
package com.meituan.phoenix.host.housing.list.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class HousingResource implements Serializable {

    /**
     * Static, so Java serialization skips it; only instance fields are written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public long firstOnSaleTime;
    public int verifyStatus;
    public AddressInfoBean addressInfo;
    /**
     * rentType and normalPrice are Integer wrappers and stay null when absent. Unboxing
     * getRentType() or getNormalPrice() into an int then throws a NullPointerException, so check
     * for null first.
     */
    public Integer rentType;
    public boolean hasMultiEnv;
    /**
     * hasIcal, supportIcalImport, syncOpStatus and productId share their JSON keys with the
     * renamed fields of IcalCheckInfoBean. The two sets are filled independently, from different
     * nesting levels of the response.
     */
    public boolean hasIcal;
    public int poiAttr;
    public String statusTitle;
    public boolean canQuickBook;
    public int layoutRoom;
    public boolean limited;
    public String statusDetail;
    public int totalNum;
    public long lastOnSaleTime;
    public String description;
    public List<UnPassReasonInfoBean> unpassReasonInfoList;

    public List<MediaInfoListBean> mediaInfoList;
    public Integer normalPrice;
    public String coverMedia;
    public IcalCheckInfoBean icalCheckInfo;
    public int layoutHall;
    public int layoutWc;
    public GuideBarInfo guideBarInfo;
    public String title;
    public long productId;

    public boolean useHsr;
    public int productScore;
    public boolean isPhxSelected;
    public String productScoreAbovePercentDetail;
    public boolean forceRealCheck;
    public boolean remindShelfUp;
    public HSRData operationScore;
    public HSRData qualityScore;
    public AnxinCodeInfo anxinCode;
    public boolean isShowEnhanceImageOption;
    public boolean allowSetCalSync;
    public boolean supportIcalImport;
    public int syncOpStatus;
    public int realCheck;
    public int layoutKitchen;
    public boolean hasRelatedProduct;
    /**
     * isShowCancelCleanDesc and isShowDepositKeyWordDesc are ints, not booleans, and their getters
     * return the raw value with no conversion.
     */
    public int isShowCancelCleanDesc;
    public int isShowDepositKeyWordDesc;
    public int productStatus;
    public int problemCount;

    @NoProguard
    public class GuideBarInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String subTitle;
        public String url;
    }

    @NoProguard
    public class AnxinCodeInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String subtitle;
        public String url;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getUrl() {
            return url;
        }
    }

    @NoProguard
    public class HSRData implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int score;
        public int level;

        public int getScore() {
            return score;
        }

        public int getLevel() {
            return level;
        }
    }

    @NoProguard
    public static class AddressInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String address;
        public int latitude;
        public int longitude;
        public int gisId;
        public String cityName;
        public int provinceId;
        public String districtName;
        public String provinceName;
        public long gmtModify;
        public int cityId;
        public int published;
        public String block;
        public int districtId;
        public String street;
        public long gmtCreate;

        public String getCityName() {
            return cityName;
        }

        public String getBlock() {
            return block;
        }

        public String getAddress() {
            return address;
        }
    }

    @NoProguard
    public static class MediaInfoListBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int mediaCategory;
        public int isCover;
        public int id;
        public int mediaType;
        public String mediaUrl;
        public long productId;
    }

    @NoProguard
    public static class UnPassReasonInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int subCode;
        public String reason;
        public int code;
    }

    @NoProguard
    public static class IcalCheckInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("hasIcal")
        public boolean hasIcalX;
        @SerializedName("productId")
        public long productIdX;
        @SerializedName("supportIcalImport")
        public boolean supportIcalImportX;
        @SerializedName("syncOpStatus")
        public int syncOpStatusX;
        /**
         * lastSyncTime and platform carry no annotation, so their JSON keys are their field names.
         */
        public long lastSyncTime;
        public String platform;

        public String getPlatform() {
            return platform;
        }
    }


    public long getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getRentType() {
        return rentType;
    }

    public int getLayoutRoom() {
        return layoutRoom;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public long getFirstOnSaleTime() {
        return firstOnSaleTime;
    }

    public String getCoverMedia() {
        return coverMedia;
    }

    public Integer getNormalPrice() {
        return normalPrice;
    }

    public IcalCheckInfoBean getIcalCheckInfo() {
        return icalCheckInfo;
    }

    /**
     * hasMultiEnv(), canQuickBook() and useHsr() drop the is/get prefix, so JavaBean introspection
     * does not report them as properties.
     */
    public boolean hasMultiEnv() {
        return hasMultiEnv;
    }

    public int getPoiAttr() {
        return poiAttr;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public boolean canQuickBook() {
        return canQuickBook;
    }

    public boolean isLimited() {
        return limited;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public boolean useHsr() {
        return useHsr;
    }

    public int getProblemCount() {
        return problemCount;
    }

    public int getProductScore() {
        return productScore;
    }

    public boolean isPhxSelected() {
        return isPhxSelected;
    }

    public String getProductScoreAbovePercentDetail() {
        return productScoreAbovePercentDetail;
    }

    public boolean isForceRealCheck() {
        return forceRealCheck;
    }

    public boolean isRemindShelfUp() {
        return remindShelfUp;
    }

    public HSRData getOperationScore() {
        return operationScore;
    }

    public HSRData getQualityScore() {
        return qualityScore;
    }

    public AnxinCodeInfo getAnxinCode() {
        return anxinCode;
    }

    public boolean isShowEnhanceImageOption() {
        return isShowEnhanceImageOption;
    }

    public int getIsShowCancelCleanDesc() {
        return isShowCancelCleanDesc;
    }


    public int getIsShowDepositKeyWordDesc() {
        return isShowDepositKeyWordDesc;
    }

    public int getProductStatus() {
        return productStatus;
    }
}
