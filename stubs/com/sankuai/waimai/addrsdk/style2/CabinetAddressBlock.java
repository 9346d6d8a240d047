// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): the blocks of a pick-up cabinet's address: the map and the form.
package com.sankuai.waimai.addrsdk.style2;

import android.app.Activity;

import com.sankuai.waimai.addrsdk.style2.block.AddressBlock;

public class CabinetAddressBlock extends AddressBlock {
    public CabinetAddressBlock(Activity activity) {
        super(activity);
    }
}
