// Stand-in for the ad SDK's recommendation request (MAPI), under its shrunk field names: slot (k),
// city (l), longitude (m), latitude (n), user (v), device id (r), request id (i), platform (I), OS
// version (J), device type (O), ad params JSON (R) and unused device fields, and the same under the
// names of the pure-recommendation agent; build() (and getData()) makes the MAPI request, its fields as
// the query. Ad serving is not rebuilt: the MAPI stand-in answers no ad.
package com.dianping.ad.commonsdk.model.apimodel;

import android.net.Uri;

import com.dianping.ad.commonsdk.model.models.AdRecMidasAdInfo;
import com.dianping.dataservice.mapi.CacheType;
import com.dianping.dataservice.mapi.DefaultMApiRequest;

import java.lang.reflect.Field;

public class AdApiRequest extends com.dianping.apimodel.ApiModel {
    public long viewShopId;
    public String viewShopUuid;
    public int shopCityId;
    public double shopLat;
    public double shopLng;
    public int categoryId;
    public int shopType;
    public int viewProductId;
    public int viewDealId;
    public String extraParams;
    public int cityId;
    public double latitude;
    public double longitude;
    public String platform;
    public String osVersion;
    public String deviceType;
    public String imei;
    public String userId;
    public String androidId;
    public String mac;
    public String oaid;
    public String uuid;
    public String idfa;
    public String requestId;
    public String networkType;
    public int channel;
    public String picassoPath;
    public int k;
    public int l;
    public double m;
    public double n;
    public String i;
    public String r;
    public String v;
    public String H;
    public String I;
    public String J;
    public String L;
    public String M;
    public String N;
    public String O;
    public String P;
    public String Q;
    public String R;

    @Override
    public DefaultMApiRequest<AdRecMidasAdInfo> getData() {
        return build();
    }

    public DefaultMApiRequest<AdRecMidasAdInfo> build() {
        Uri.Builder url = Uri.parse("https://mapi.example/ad/recommend.bin").buildUpon();
        for (Field field : AdApiRequest.class.getFields()) {
            try {
                Object value = field.get(this);
                if (value != null) {
                    url.appendQueryParameter(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return new DefaultMApiRequest<>(url.build().toString(), AdRecMidasAdInfo.ARCHIVE_CREATOR, CacheType.DISABLED);
    }
}
