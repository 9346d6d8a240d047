// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): a panel over the form (none open takes a back press).
package com.sankuai.waimai.addrsdk.style2.block;

public class PanelBlock {
    public boolean handleBackPressed() {
        return false;
    }
}
