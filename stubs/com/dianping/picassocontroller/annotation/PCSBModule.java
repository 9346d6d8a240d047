// Stand-in for the Picasso engine's bridge module marker: the name scripts call it by, and whether
// its arguments come as JSON text.
package com.dianping.picassocontroller.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PCSBModule {
    String name() default "";

    boolean stringify() default false;
}
