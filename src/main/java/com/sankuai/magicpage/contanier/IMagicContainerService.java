/*
 * Declares a container service that supplies a custom container and merges a JsonObject component
 * into a GuideInfoBean.
 */
package com.sankuai.magicpage.contanier;

import com.google.gson.JsonObject;
import com.sankuai.magicpage.model.MagicPageBean;

public interface IMagicContainerService {
    com.sankuai.magicpage.contanier.custom.CustomContainer getCustomContainer();

    MagicPageBean.GuideInfoBean mergeGuideInfo(MagicPageBean.GuideInfoBean side, JsonObject comp);
}
