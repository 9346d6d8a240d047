// Stand-in for the ASG SDK's resource holder of its ids, over the app's resources.
package com.sankuai.meituan.asg;

public final class b {
    public static final int highLightLayout = com.meituan.phoenix.R.id.highLightLayout;
}
