// Stand-in for the spawn SDK's plain base screen: an AppCompat activity.
package com.sankuai.android.spawn.base;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity2 extends AppCompatActivity {
}
