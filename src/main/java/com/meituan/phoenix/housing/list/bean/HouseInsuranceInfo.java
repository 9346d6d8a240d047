/*
 * Serializable host insurance info with a public description URL and a private product name.
 */
package com.meituan.phoenix.housing.list.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class HouseInsuranceInfo implements Serializable{
    
    public String descUrl;
    private String productName;

    public static ChangeQuickRedirect changeQuickRedirect;

}
