// Stand-in for the MSI bridge's parameter check marker: a field is required, or lies in [min, max].
package com.meituan.msi.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MsiParamChecker {
    boolean required() default false;

    double min() default -Double.MAX_VALUE;

    double max() default Double.MAX_VALUE;
}
