// Stand-in for the Picasso engine's bridge method marker: the name scripts call it by.
package com.dianping.picassocontroller.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PCSBMethod {
    String name();
}
