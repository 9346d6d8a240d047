package com.meituan.passport.pojo;

import java.io.Serializable;

/**
 * Which third-party accounts the signed-in account is bound to.
 */
public class BindInfo implements Serializable {
    public Binding weixin;
    public Binding tencent;
    public Binding sina;

    /** One platform's binding: isBinded is 1 when bound. */
    public static class Binding implements Serializable {
        public int isBinded;
    }
}
