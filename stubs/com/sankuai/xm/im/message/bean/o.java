// Stand-in for the IM SDK's image message under its shipped name (type 4).
package com.sankuai.xm.im.message.bean;

public class o extends q {
    private boolean uploadOrigin;

    public o() {
        super(4);
    }

    /** Sent at full size rather than compressed. */
    public void setUploadOrigin(boolean uploadOrigin) {
        this.uploadOrigin = uploadOrigin;
    }
}
