// Stand-in for the effects engine's camera settings, which a camera config listener is told of (no
// field of them is read here).
package com.meituan.elsa.bean.config;

public class ElsaCameraConfig {
}
