// Stand-in for the bootup library's settings source, named in a launch provider's meta-data.
package com.meituan.android.mgc.utils.bootup.provider;

import android.content.Context;

import com.meituan.android.mgc.utils.bootup.entity.LaunchConfig;

public interface LaunchConfigProvider {
    LaunchConfig getConfig(Context context);
}
