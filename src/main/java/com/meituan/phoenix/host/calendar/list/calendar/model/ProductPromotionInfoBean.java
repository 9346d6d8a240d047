/*
 * Models the response of getProductPromotionInfo as a four-level chain. The outer productList
 * holds PromotionItemInfo entries, each entry wraps one PromotionModel, and each model's ruleConfs
 * list holds PromotionRule flags. Every reference level starts null, so a reader must check each
 * hop before reaching a rule.
 */
package com.meituan.phoenix.host.calendar.list.calendar.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class ProductPromotionInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<PromotionItemInfo> productList;

    public List<PromotionItemInfo> getProductList() {
        return productList;
    }

    public void setProductList(List<PromotionItemInfo> productList) {
        this.productList = productList;
    }

    @Keep
    public static class PromotionItemInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public PromotionModel promotionModel;
        public PromotionModel getPromotionModel() {
            return promotionModel;
        }

        public void setPromotionModel(PromotionModel promotionModel) {
            this.promotionModel = promotionModel;
        }
    }

    @Keep
    public static class PromotionModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<PromotionRule> ruleConfs;

        public List<PromotionRule> getRuleConfs() {
            return ruleConfs;
        }

        public void setRuleConfs(List<PromotionRule> ruleConfs) {
            this.ruleConfs = ruleConfs;
        }
    }

    @Keep
    public static class PromotionRule {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Under bean naming, the isSmart()/setSmart pair describes a property called smart, but
         * the field itself is named isSmart, so field-based mapping and accessor-based mapping see
         * different names.
         */
        public boolean isSmart;

        public boolean isSmart() {
            return isSmart;
        }

        public void setSmart(boolean smart) {
            isSmart = smart;
        }
    }

}
