// Stand-in for the IM SDK's settings store under its shipped name: the client's shared
// preferences.
package com.sankuai.xm.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.xm.im.IMClient;

public class e {
    public static SharedPreferences getSharedPreferences() {
        return IMClient.getInstance().getContext().getSharedPreferences("xm_settings", Context.MODE_PRIVATE);
    }
}
