package com.sankuai.wme.asg.model;

import android.support.annotation.Keep;

/**
 * The base of a guide's steps (a layer, a navigation); the steps' own fields are in their classes.
 */
@Keep
public class StepBean {
}
