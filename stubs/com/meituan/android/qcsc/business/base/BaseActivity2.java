// Stand-in for the ride module's base screen: an AppCompat activity.
package com.meituan.android.qcsc.business.base;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity2 extends AppCompatActivity {
}
