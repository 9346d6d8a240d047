// Stand-in for the ASG SDK's resource holder of its layouts, over the app's resources.
package com.sankuai.meituan.asg;

public final class c {
    public static final int activity_high_light = com.meituan.phoenix.R.layout.activity_high_light;
}
