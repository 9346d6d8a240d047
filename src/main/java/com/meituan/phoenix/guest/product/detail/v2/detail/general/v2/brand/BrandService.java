/*
 * Declares one HTTP GET endpoint that looks up a host's brand by numeric host ID and emits the
 * decoded result as an rx Observable of BrandBean. BrandBean is a plain serializable holder of six
 * fields with getters and setters. Its constructor and setHostId first ask PatchProxy whether a
 * replacement implementation is registered, and if one is, they hand the call to it.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.brand;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import java.io.Serializable;

@Keep
public interface BrandService {
    /**
     * 根据房东ID获取品牌信息
     */
    @GET("/host/api/v1/chost/info/query/{hostId}")
    rx.Observable<BrandBean> getBrandByHostId(@Path("hostId") long hostId);

    /**
     * 房源品牌信息
     */
    @Keep
    class BrandBean implements Serializable {
        /**
         * Passed to each PatchProxy check in this class, and those checks run only in the
         * constructor and setHostId.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * brandLogo : 缩略图外链
         * brandName : 品牌名称
         * hostId : 房东ID
         * isSuperHost : 是否超赞房东
         * productCount : 房源数量
         * profileContent : 品牌简介
         */

        private String brandLogo;
        private String brandName;
        private long hostId;
        /**
         * Held as an int with plain get and set; the class attaches no rule to its values.
         */
        private int isSuperHost;
        private int productCount;
        private String profileContent;

        public BrandBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7b51d969726a1a004fbd661f4a5752d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7b51d969726a1a004fbd661f4a5752d", new Class[0], Void.TYPE);
            }
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public long getHostId() {
            return hostId;
        }

        public void setHostId(long hostId) {
            // When PatchProxy reports support, the call is dispatched and the field is left
            // unchanged here, whereas the other setters always assign directly.
            if (PatchProxy.isSupport(new Object[]{new Long(hostId)}, this, changeQuickRedirect, false, "9a3904509e3d61954d0f4e7e74eec428", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(hostId)}, this, changeQuickRedirect, false, "9a3904509e3d61954d0f4e7e74eec428", new Class[]{Long.TYPE}, Void.TYPE);
            } else {
                this.hostId = hostId;
            }
        }

        public int getIsSuperHost() {
            return isSuperHost;
        }

        public void setIsSuperHost(int isSuperHost) {
            this.isSuperHost = isSuperHost;
        }

        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public String getProfileContent() {
            return profileContent;
        }

        public void setProfileContent(String profileContent) {
            this.profileContent = profileContent;
        }
    }
}
