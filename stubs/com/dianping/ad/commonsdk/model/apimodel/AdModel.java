// Stand-in for the ad SDK's request model: getData() is the MAPI request it builds.
package com.dianping.ad.commonsdk.model.apimodel;

import com.dianping.dataservice.mapi.MApiRequest;

public abstract class AdModel {
    public abstract MApiRequest getData();
}
