package com.sankuai.wme.asg.model;

import android.support.annotation.Keep;

/**
 * The theme of a guide's back title: its primary colour, e.g. {"primaryColor":""}.
 */
@Keep
public class BackTitleTheme {
    public String primaryColor;
}
