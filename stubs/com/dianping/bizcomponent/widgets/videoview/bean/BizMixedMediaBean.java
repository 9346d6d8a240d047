// Stand-in for the business component SDK's media item: its identifier, whether it is a video, and
// its url.
package com.dianping.bizcomponent.widgets.videoview.bean;

public class BizMixedMediaBean {
    public String itemIdentifier;
    public boolean video;
    public String url;
}
