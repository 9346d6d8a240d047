// Stand-in for the ad SDK's slot request (MAPI): the slot, its Picasso template, the shop, place, user
// and device; getData() makes the MAPI request with its fields as the query. Ad serving is not rebuilt:
// the MAPI stand-in answers no ad.
package com.dianping.ad.commonsdk.model.apimodel;

import android.net.Uri;

import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.CacheType;
import com.dianping.dataservice.mapi.DefaultMApiRequest;

import java.lang.reflect.Field;

public class AdRequestParams extends AdModel {
    public int slotId;
    public String picassoName;
    public String shopId;
    public String shopCityId;
    public String shopLat;
    public String shopLng;
    public String channel;
    public String showType;
    public String categoryIds;
    public String packageVersion;
    public String viewDealId;
    public String extra;
    public int cityId;
    public double lat;
    public double lng;
    public String platform;
    public String uuid;
    public String appVersion;
    public String deviceId;
    public String userId;
    public String osVersion;
    public String deviceModel;
    public String networkType;

    @Override
    public MApiRequest getData() {
        Uri.Builder url = Uri.parse("https://mapi.example/ad/pegasus.bin").buildUpon();
        for (Field field : AdRequestParams.class.getFields()) {
            try {
                Object value = field.get(this);
                if (value != null) {
                    url.appendQueryParameter(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return new DefaultMApiRequest<>(url.build().toString(), null, CacheType.DISABLED);
    }
}
