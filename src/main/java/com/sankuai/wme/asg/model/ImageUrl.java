package com.sankuai.wme.asg.model;

import android.support.annotation.Keep;

/**
 * The image of a step's target, as the guide's JSON gives it; no code reads its fields.
 */
@Keep
public class ImageUrl {
}
