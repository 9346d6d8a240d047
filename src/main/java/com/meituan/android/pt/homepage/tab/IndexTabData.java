/*
 * Parcelable, JSON-mapped tab configuration: an IndexTabData holds an entry id, a city id, a mock
 * flag and a ResourceBean. The ResourceBean's list of TabArea entries describes each tab's names,
 * images, targets and flags. Parceling nests top-down: IndexTabData writes its ResourceBean with
 * writeParcelable, and that ResourceBean writes the TabArea list with writeTypedList. Each reading
 * constructor must consume values in exactly the order its writeToParcel produced them. TabArea
 * also defines tab-name and strategy string constants plus value-based equals and hashCode. Each
 * method first offers the call to PatchProxy and skips its body when a dispatch is supported.
 */
package com.meituan.android.pt.homepage.tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@JsonType
@NoProguard
public class IndexTabData implements Parcelable {
    /**
     * Rebuilds instances through IndexTabData(Parcel); assigned in the static block at the end of
     * the class.
     */
    public static final Parcelable.Creator<IndexTabData> CREATOR;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both constructors start it at Long.MIN_VALUE before any parceled value replaces it.
     */
    public long cityId;
    public int entryid;
    /**
     * False in both constructors; parceled as one byte, 1 for true and 0 for false.
     */
    public boolean isClientMocked;
    public ResourceBean resource;

    /**
     * Holds only the tab list; it is parceled inside IndexTabData through writeParcelable.
     */
    @JsonType
    @NoProguard
    public static class ResourceBean implements Parcelable {
        public static final Parcelable.Creator<ResourceBean> CREATOR;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Read from the JSON key "tabArea". It may be null, which writeTypedList and
         * createTypedArrayList carry through as null.
         */
        @SerializedName("tabArea")
        public List<TabArea> tabAreaList;

        static {
            CREATOR = new Parcelable.Creator<ResourceBean>() {
                public ResourceBean createFromParcel(Parcel parcel) {
                    return new ResourceBean(parcel);
                }

                public ResourceBean[] newArray(int i) {
                    return new ResourceBean[i];
                }
            };
        }

        public int describeContents() {
            return 0;
        }

        public ResourceBean() {
        }

        /**
         * Writes the list length first, then each TabArea through its own writeToParcel.
         */
        public void writeToParcel(Parcel parcel, int i) {
            Object[] objArr = {parcel, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9864237)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9864237);
            } else {
                parcel.writeTypedList(this.tabAreaList);
            }
        }

        public ResourceBean(Parcel parcel) {
            Object[] objArr = {parcel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11067408)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11067408);
            } else {
                // TabArea.CREATOR rebuilds each element in order; a list written as null comes
                // back as null.
                this.tabAreaList = parcel.createTypedArrayList(TabArea.CREATOR);
            }
        }
    }

    /**
     * No file descriptors are carried, so the flags are 0.
     */
    public int describeContents() {
        return 0;
    }

    @JsonType
    @NoProguard
    public static class TabArea implements Parcelable {
        public static final Parcelable.Creator<TabArea> CREATOR;
        /**
         * Tab names listed in the static block below; fixed-size, so add or remove throws
         * UnsupportedOperationException.
         */
        public static final List<String> GIF_TAB_LIST;
        public static final List<String> HIDE_STATUSBAR_TAB_LIST;
        public static final String LAST_SHOW_TIME = "lastshowtime";
        public static final String OLDER_TAB_NAME_HOME = "older_homepage";
        public static final String OLDER_TAB_NAME_MINE = "older_mine";
        public static final String OLDER_TAB_NAME_ORDER = "older_order";
        public static final String RED_STRATEGY_ALWAYS = "always";
        public static final String RED_STRATEGY_BACKEND = "backend";
        public static final String RED_STRATEGY_BACKONCE = "backonce";
        public static final String RED_STRATEGY_BLANK = "blank";
        public static final String RED_STRATEGY_ONCE = "once";
        public static final String RED_STRATEGY_WEAK_ONCE = "coldstartonce";
        public static final String TAB_NAME_GOODSGROUP = "mtmall";
        public static final String TAB_NAME_HOME = "homepage";
        public static final String TAB_NAME_MESSAGE = "message";
        public static final String TAB_NAME_MINE = "mine";
        public static final String TAB_NAME_ORDER = "order";
        public static final String TAB_NAME_SHOPPING_CART = "shoppingcart";
        public static final String TAB_NAME_VIDEO = "video";
        public static final String TAB_NAME_YAOYIYAO = "yaoyiyao";
        public static final String TAB_NAME_YOUXUAN = "youxuan";
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JSON key is "abnormity" while the field is abnormality; toString prints it under the
         * JSON name.
         */
        @SerializedName("abnormity")
        public boolean abnormality;
        /**
         * Has no JSON annotation; set false by both constructors, carried through parcels and
         * counted by equals and hashCode.
         */
        public boolean hasEverClicked;

        public int id;
        public String imgUrl;
        public String indexRecommendAnchorPic;
        /**
         * Boxed, so it can be null; equals compares it null-safely.
         */
        public Integer recommendAnchorPicDisplayTime;
        @SerializedName("rollTopImage")
        public String rollTopImageUrl;
        @SerializedName("selectedImage")
        public String selectedImageUrl;
        public String subTarget;
        public String subTarget2;
        /**
         * JSON key "ifTabBlack". Unlike the other booleans, it is parceled with writeBoolean and
         * readBoolean instead of a byte.
         */
        @SerializedName("ifTabBlack")
        public boolean tabBlack;
        public String tabName;
        public String tabNameCN;
        public String tagA;
        public String target;
        @SerializedName("videoSelectedImage")
        public String videoSelectedImage;

        public int describeContents() {
            return 0;
        }

        static {
            // Built with Arrays.asList, so both lists are fixed-size. Their strings match
            // TAB_NAME_GOODSGROUP, TAB_NAME_YOUXUAN and TAB_NAME_VIDEO, and then
            // TAB_NAME_SHOPPING_CART, TAB_NAME_MINE, TAB_NAME_YOUXUAN, TAB_NAME_VIDEO and
            // TAB_NAME_MESSAGE. They are written as literals, so changing a constant does not
            // change them.
            GIF_TAB_LIST = Arrays.asList(new String[]{"mtmall", "youxuan", "video"});
            HIDE_STATUSBAR_TAB_LIST = Arrays.asList(new String[]{"shoppingcart", "mine", "youxuan", "video", "message"});
            CREATOR = new Parcelable.Creator<TabArea>() {
                public TabArea createFromParcel(Parcel parcel) {
                    return new TabArea(parcel);
                }

                public TabArea[] newArray(int i) {
                    return new TabArea[i];
                }
            };
        }

        /**
         * Hashes 14 values. It leaves out indexRecommendAnchorPic and
         * recommendAnchorPicDisplayTime, which equals does compare, so equal tabs still get equal
         * hashes. Changing a hashed field while a TabArea is a HashMap key or HashSet member
         * leaves it under its old hash.
         */
        public int hashCode() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2712360) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2712360)).intValue() : Objects.hash(new Object[]{Integer.valueOf(this.id), this.tabName, this.tabNameCN, this.imgUrl, this.selectedImageUrl, this.rollTopImageUrl, Boolean.valueOf(this.abnormality), this.target, this.subTarget, this.subTarget2, this.tagA, Boolean.valueOf(this.hasEverClicked), this.videoSelectedImage, Boolean.valueOf(this.tabBlack)});
        }

        /**
         * Prints five fields only. A new TabArea whose tabName is "homepage" gives
         * tabName:homepage,tabNameCN:null,abnormity:false,imgUrl:null,selectedImageUrl:null.
         */
        public String toString() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13091168)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13091168);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("tabName:");
            sb.append(this.tabName);
            sb.append(",tabNameCN:");
            sb.append(this.tabNameCN);
            sb.append(",abnormity:");
            sb.append(this.abnormality);
            sb.append(",imgUrl:");
            sb.append(this.imgUrl);
            sb.append(",selectedImageUrl:");
            sb.append(this.selectedImageUrl);
            return sb.toString();
        }

        /**
         * hasEverClicked starts false; other fields keep Java defaults until assigned.
         */
        public TabArea() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16278512)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16278512);
            } else {
                this.hasEverClicked = false;
            }
        }

        /**
         * Needs the exact same class, so a subclass instance never equals a TabArea. It then
         * compares 16 values, the object ones with Objects.equals, so two nulls match.
         */
        public boolean equals(Object obj) {
            Object[] objArr = {obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11433196)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11433196)).booleanValue();
            } else if (this == obj) {
                return true;
            } else {
                if (obj == null || getClass() != obj.getClass()) {
                    return false;
                }
                TabArea tabArea = (TabArea) obj;
                if (this.id != tabArea.id || this.abnormality != tabArea.abnormality || this.hasEverClicked != tabArea.hasEverClicked || !Objects.equals(this.tabName, tabArea.tabName) || !Objects.equals(this.tabNameCN, tabArea.tabNameCN) || !Objects.equals(this.imgUrl, tabArea.imgUrl) || !Objects.equals(this.selectedImageUrl, tabArea.selectedImageUrl) || !Objects.equals(this.rollTopImageUrl, tabArea.rollTopImageUrl) || !Objects.equals(this.target, tabArea.target) || !Objects.equals(this.subTarget, tabArea.subTarget) || !Objects.equals(this.subTarget2, tabArea.subTarget2) || !Objects.equals(this.tagA, tabArea.tagA) || !Objects.equals(this.indexRecommendAnchorPic, tabArea.indexRecommendAnchorPic) || !Objects.equals(this.recommendAnchorPicDisplayTime, tabArea.recommendAnchorPicDisplayTime) || !Objects.equals(this.videoSelectedImage, tabArea.videoSelectedImage) || this.tabBlack != tabArea.tabBlack) {
                    return false;
                }
                return true;
            }
        }

        public void writeToParcel(Parcel parcel, int i) {
            Object[] objArr = {parcel, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13092439)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13092439);
                return;
            }
            // Writes eleven values in a fixed order that TabArea(Parcel) reads back in the same
            // order. A field added here needs its read at the same position there.
            parcel.writeInt(this.id);
            parcel.writeString(this.tabName);
            parcel.writeString(this.tabNameCN);
            parcel.writeString(this.imgUrl);
            parcel.writeString(this.selectedImageUrl);
            // Booleans before tabBlack go out as one byte, 1 for true and 0 for false.
            parcel.writeByte(this.abnormality ? (byte) 1 : 0);
            parcel.writeString(this.target);
            parcel.writeString(this.tagA);
            parcel.writeByte(this.hasEverClicked ? (byte) 1 : 0);
            parcel.writeString(this.videoSelectedImage);
            parcel.writeBoolean(this.tabBlack);
        }

        public TabArea(Parcel parcel) {
            Object[] objArr = {parcel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12666605)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12666605);
                return;
            }
            // Set false first, then replaced by the parceled byte below.
            this.hasEverClicked = false;
            this.id = parcel.readInt();
            this.tabName = parcel.readString();
            this.tabNameCN = parcel.readString();
            this.imgUrl = parcel.readString();
            this.selectedImageUrl = parcel.readString();
            boolean z = true;
            // Any nonzero byte reads as true.
            this.abnormality = parcel.readByte() != 0;
            this.target = parcel.readString();
            this.tagA = parcel.readString();
            // z is still true here, so a nonzero byte gives true and zero gives false.
            this.hasEverClicked = parcel.readByte() == 0 ? false : z;
            this.videoSelectedImage = parcel.readString();
            // Matches the writeBoolean call that ends writeToParcel.
            this.tabBlack = parcel.readBoolean();
        }
    }

    static {
        // Both methods build objects only; reading happens in IndexTabData(Parcel).
        CREATOR = new Parcelable.Creator<IndexTabData>() {
            public IndexTabData createFromParcel(Parcel parcel) {
                return new IndexTabData(parcel);
            }

            public IndexTabData[] newArray(int i) {
                return new IndexTabData[i];
            }
        };
    }

    public IndexTabData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12569192)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12569192);
            return;
        }
        // Defaults: not mocked, and cityId at Long.MIN_VALUE.
        this.isClientMocked = false;
        this.cityId = Long.MIN_VALUE;
    }

    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8962446)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8962446);
            return;
        }
        // Order is entryid, resource, mock flag as a byte, cityId, which the reading constructor
        // follows. A null resource is written so that readParcelable returns null for it.
        parcel.writeInt(this.entryid);
        parcel.writeParcelable(this.resource, i);
        parcel.writeByte(this.isClientMocked ? (byte) 1 : 0);
        parcel.writeLong(this.cityId);
    }

    public IndexTabData(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10124627)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10124627);
            return;
        }
        // The defaults are set again before reading, then each read overwrites them in write
        // order.
        this.isClientMocked = false;
        this.cityId = Long.MIN_VALUE;
        this.entryid = parcel.readInt();
        // ResourceBean's class loader lets readParcelable find the class named in the parcel.
        this.resource = (ResourceBean) parcel.readParcelable(ResourceBean.class.getClassLoader());
        boolean z = true;
        // A zero byte means false and any other value true.
        if (parcel.readByte() == 0) {
            z = false;
        }
        this.isClientMocked = z;
        this.cityId = parcel.readLong();
    }
}
