// Stand-in for the MSI bridge's API method marker: the name pages call it by, its request type and
// the container scope it serves.
package com.meituan.msi.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MsiApiMethod {
    String name();

    Class<?> request() default Object.class;

    String scope() default "";

    Class<?> response() default Object.class;

    boolean onUiThread() default false;
}
