// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): the blocks of a plain address: the map, the form and its guide.
package com.sankuai.waimai.addrsdk.style2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.waimai.addrsdk.style2.block.AddressBlock;
import com.sankuai.waimai.addrsdk.style2.block.GuideBlock;

public class DefaultAddressBlock extends AddressBlock {
    private GuideBlock guideBlock;

    public DefaultAddressBlock(Activity activity) {
        super(activity);
    }

    @Override
    public void bindRootView(ViewGroup rootView) {
        super.bindRootView(rootView);
        guideBlock = new GuideBlock(activity);
        rootView.addView(guideBlock.getView(), new LinearLayout.LayoutParams(-1, 8));
    }

    public GuideBlock getGuideBlock() {
        return guideBlock;
    }
}
