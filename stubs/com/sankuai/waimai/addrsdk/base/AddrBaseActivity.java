// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): the base of its screens.
package com.sankuai.waimai.addrsdk.base;

import android.support.v7.app.AppCompatActivity;

public class AddrBaseActivity extends AppCompatActivity {
}
