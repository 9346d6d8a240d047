// Stand-in for the network library's annotation: the parameter (a CacheOrigin) says whether the
// answer may come from the disk cache.
package com.sankuai.meituan.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Origin {
    enum Mode {
        /** Always from the network. */
        NET,
        /** From the cache while its entry is valid, else from the network. */
        LOCAL_PREFERRED
    }
}
