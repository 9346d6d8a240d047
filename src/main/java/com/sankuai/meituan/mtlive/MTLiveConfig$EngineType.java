/*
 * Source-retained marker annotation for engine type values, with no members.
 */
package com.sankuai.meituan.mtlive;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MTLiveConfig$EngineType {}
