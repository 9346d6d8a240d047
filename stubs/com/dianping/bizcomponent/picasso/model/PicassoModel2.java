// Stand-in for the business component SDK's media model: the media to show, by identifier, in order.
package com.dianping.bizcomponent.picasso.model;

import com.dianping.bizcomponent.widgets.videoview.bean.BizMixedMediaBean;

import java.util.LinkedHashMap;

public class PicassoModel2 {
    public LinkedHashMap<String, BizMixedMediaBean> mediaMap;
}
