package com.meituan.android.cashier.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// Stands in for the cashier SDK's router answer: how the cashier was decided ("cashierProduct":
// by its product) and the product.
public class CashierRouterInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("decision_type")
    private String decisionType;
    @SerializedName("product_info")
    private CashierProductInfo productInfo;

    public String getDecisionType() {
        return decisionType;
    }

    public CashierProductInfo getProductInfo() {
        return productInfo;
    }
}
