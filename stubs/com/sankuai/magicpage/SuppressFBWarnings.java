// Stand-in for the magic page SDK's marker that silences a static-analysis warning; it does nothing
// at run time.
package com.sankuai.magicpage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SuppressFBWarnings {
    String[] value() default {};

    String justification() default "";
}
