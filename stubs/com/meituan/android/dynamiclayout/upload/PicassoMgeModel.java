// Stand-in for the dynamic layout SDK's action from a drawn layout: a link, a request, or an action name.
package com.meituan.android.dynamiclayout.upload;

public class PicassoMgeModel {
    private String clickURL;
    private String requestPath;
    private String requestBody;
    private String clickAction;

    public String getClickURL() {
        return clickURL;
    }

    public String getRequestPath() {
        return requestPath;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public String getClickAction() {
        return clickAction;
    }
}
