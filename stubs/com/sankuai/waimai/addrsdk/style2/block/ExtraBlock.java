// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): the extra block below the form.
package com.sankuai.waimai.addrsdk.style2.block;

public class ExtraBlock {
    public void onResume() {
    }
}
