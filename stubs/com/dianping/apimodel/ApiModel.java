// Stand-in for the MAPI model library's request model: getData() is the MAPI request it builds.
package com.dianping.apimodel;

import com.dianping.dataservice.mapi.MApiRequest;

public abstract class ApiModel {
    public abstract MApiRequest getData();
}
