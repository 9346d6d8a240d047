package com.sankuai.conch.discount;

import com.sankuai.ehwebview.EHWebViewManager;

/**
 * The discount page's address: the wallet's discount web page (conch-hybrid), with the app's
 * common and device parameters.
 */
public class DiscountUrlProvider implements EHWebViewManager.UrlProvider {
    public static final String DISCOUNT_PAGE = "https://pay.example/resource/conch-hybrid/index.html";

    public static DiscountUrlProvider create() {
        return new DiscountUrlProvider();
    }

    @Override
    public String getUrl() {
        return ConchDiscountActivity.appendDeviceParams(DISCOUNT_PAGE);
    }
}
