// Stand-in for the platform's keep marker: marks classes and members that code shrinking must keep
// (Gson models). No shrinking runs here, so it only marks.
package com.sankuai.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NoProguard {
}
