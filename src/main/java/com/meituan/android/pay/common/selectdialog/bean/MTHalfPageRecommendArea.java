/*
 * A Gson-mapped, serializable bean that ties a recommendation to one payment through
 * pay_type_unique_key, together with a recommend_type code and a list of floating layers.
 * getGuideFloatingLayer links these by searching the layers for one whose float type equals
 * recommendType. The other methods only read or set the fields.
 */
package com.meituan.android.pay.common.selectdialog.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.bean.FloatingLayer;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class MTHalfPageRecommendArea implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final long serialVersionUID = -8785417956330660930L;
    /**
     * 绑定的payment唯一key
     */
    @SerializedName("pay_type_unique_key")
    public String payTypeUniqueKey;

    /**
     * 推荐类型
     */
    @SerializedName("recommend_type")
    public int recommendType;

    @SerializedName("float_infos")
    public List<FloatingLayer> floatingLayer;

    public FloatingLayer getGuideFloatingLayer(){
        // When PatchProxy supports a redirect for this method's id, that redirect replaces the
        // lookup and its result is cast to FloatingLayer.
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = MTHalfPageRecommendArea.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6586239)) {
            return (FloatingLayer) PatchProxy.accessDispatch(args, this, redirect, 6586239);
        } else if (CollectionUtils.isEmpty(floatingLayer)) {
            return null;
        } else {
            // the layer whose float type matches the recommend type
            for (FloatingLayer tmp : floatingLayer) {
                if (tmp.getFloatType() == recommendType) {
                    return tmp;
                }
            }
            return null;
        }
    }

    public List<FloatingLayer> getFloatingLayer() {
        return floatingLayer;
    }

    public String getPayTypeUniqueKey() {
        return payTypeUniqueKey;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setFloatingLayer(List<FloatingLayer> floatingLayer) {
        this.floatingLayer = floatingLayer;
    }

    public void setPayTypeUniqueKey(String payTypeUniqueKey) {
        this.payTypeUniqueKey = payTypeUniqueKey;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }
}
