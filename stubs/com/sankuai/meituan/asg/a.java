// Stand-in for the ASG SDK's resource holder of its drawables, over the app's resources.
package com.sankuai.meituan.asg;

public final class a {
    public static final int smart_layer_bg = com.meituan.phoenix.R.drawable.smart_layer_bg;
}
