// Stand-in for the MBC page engine's registration mark: the type name an item or group class has.
package com.sankuai.meituan.mbc.lib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Register {
    String type();
}
