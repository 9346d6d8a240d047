/*
 * Base for results a NetworkClient returns: subclasses define payload storage, while data sits in
 * a public field that a subclass can hide by overriding getData.
 */
package com.soldedor.ad.network.model;

public abstract class ApiResult {
    public Object data;

    public abstract Object getPayload();

    public abstract void setPayload(Object obj);

    public Object getData() {
        return this.data;
    }

    public void setData(Object obj) {
        this.data = obj;
    }
}
