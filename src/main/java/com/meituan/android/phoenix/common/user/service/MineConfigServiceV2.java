/*
 * Declares the getMcByMcKeys endpoint and the Serializable types its JSON maps to. A request names
 * configuration keys plus city, visit mode and dates. The reply is a list of McResult, each
 * holding McPlanResult entries that may nest through subPlanResults. Each entry carries display
 * text in PlanMaterialJson, a badge in BadgeMaterialJson and test keys in AbtestInfo.
 * MineConfigCache stores and compares these McResult lists by their Gson JSON.
 */
package com.meituan.android.phoenix.common.user.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface MineConfigServiceV2 {

    /**
     * Test keys attached to a plan through McPlanResult.abtestInfo.
     */
    @NoProguard
    class AbtestInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String frontEndAbtestKey;
        public String paramKey;
        public String testKey;
    }

    @NoProguard
    class BadgeMaterialJson implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String showText;

        public String getShowText() {
            return this.showText;
        }
    }

    /**
     * Typed request body whose public field names become the JSON keys; the HashMap overload below
     * posts a caller-built map to the same path instead.
     */
    @NoProguard
    class MultiMcWithKeyParam implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String checkinDate;
        public String checkoutDate;
        public boolean isOpenDebug;
        public long locateCityId;
        public List<String> mcKeys;
        public long selectCityId;
        public int visitMode;

        public void setLocateCityId(long j) {
            Object[] objArr = {new Long(j)};
            ChangeQuickRedirect changeQuickRedirect = MultiMcWithKeyParam.changeQuickRedirect;
            // Unlike the other setters, this one goes through the patch check, and the assignment
            // runs only when no patch handles the call.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9672445)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9672445);
            } else {
                this.locateCityId = j;
            }
        }

        public void setMcKeys(List<String> list) {
            this.mcKeys = list;
        }

        public void setVisitMode(int i) {
            this.visitMode = i;
        }
    }

    @NoProguard
    class PlanMaterialJson implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String background;
        /** The entry's kind by name, e.g. 关于美团民宿. */
        public String planType;
        public String button_text;
        public String description;
        public String icon;
        public String subTitle;
        public String title;

        public String getBackground() {
            return this.background;
        }

        public String getPlanType() {
            return this.planType;
        }

        public String getButtonText() {
            return this.button_text;
        }

        public String getDescription() {
            return this.description;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getSubTitle() {
            return this.subTitle;
        }

        public String getTitle() {
            return this.title;
        }
    }

    @NoProguard
    class McPlanResult implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public AbtestInfo abtestInfo;
        public BadgeMaterialJson badgeMaterialJson;
        public int badgeShowCount;
        public long id;
        public long mcId;
        public String mcPlanTraceId;
        public long parentId;
        public PlanMaterialJson planMaterialJson;
        /**
         * This planType is an int, separate from the String planType inside PlanMaterialJson.
         */
        public int planType;
        public int priority;
        /**
         * Child plans are of the same type, so a plan tree can be any depth; the getters return
         * the lists themselves, not copies.
         */
        public List<McPlanResult> subPlanResults;
        public String url;

        public BadgeMaterialJson getBadgeMaterialJson() {
            return this.badgeMaterialJson;
        }

        public int getBadgeShowCount() {
            return this.badgeShowCount;
        }

        public long getId() {
            return this.id;
        }

        public String getMcPlanTraceId() {
            return this.mcPlanTraceId;
        }

        public PlanMaterialJson getPlanMaterialJson() {
            return this.planMaterialJson;
        }

        public int getPlanType() {
            return this.planType;
        }

        public List<McPlanResult> getSubPlanResults() {
            return this.subPlanResults;
        }

        public String getUrl() {
            return this.url;
        }
    }

    @NoProguard
    class McResult implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String debugTraceId;
        public long id;
        public String mcKey;
        public String mcTitle;
        public List<McPlanResult> planResults;

        public String getMcKey() {
            return this.mcKey;
        }

        public String getMcTitle() {
            return this.mcTitle;
        }

        public List<McPlanResult> getPlanResults() {
            return this.planResults;
        }
    }

    /**
     * Typed overload; the body is serialized from MultiMcWithKeyParam.
     */
    @POST("/ad/api/v1/delivery/getMcByMcKeys")
    Observable<List<McResult>> getMineConfigV2(@Body MultiMcWithKeyParam multiMcWithKeyParam);

    /**
     * Same path with a map body; both overloads parse the reply as List<McResult>.
     */
    @POST("/ad/api/v1/delivery/getMcByMcKeys")
    Observable<List<McResult>> getMineConfigV2(@Body HashMap<String, Object> hashMap);
}
