package com.meituan.android.common.unionid;

import java.util.Map;

/**
 * Device and app facts that the union id request carries.
 */
public interface IEnvironment {
    Map<String, String> getDefaultEnvironment();
}
