/*
 * Set-up hook that receives an Android Context through init.
 */
package com.sankuai.titans.protocol.adaptor;

import android.content.Context;

public interface AdaptorInitializer {

    void init(Context context);

}
