// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): the blocks of the edit screen: a place for the map over the edit form, bound to the screen's root.
package com.sankuai.waimai.addrsdk.style2.block;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.waimai.addrsdk.mvp.bean.Address;

import java.util.List;

public abstract class AddressBlock {
    protected final Activity activity;
    protected ViewGroup rootView;
    protected MapBlock mapBlock;
    protected EditBlock editBlock;

    public AddressBlock(Activity activity) {
        this.activity = activity;
    }

    public void bindRootView(ViewGroup rootView) {
        this.rootView = rootView;
        mapBlock = new MapBlock(activity);
        editBlock = new EditBlock(activity);
        rootView.addView(mapBlock.getView(), new LinearLayout.LayoutParams(-1, 0));
        rootView.addView(editBlock.getView());
    }

    public void bindData(Address address, List<String> phones, String apiExtra) {
        editBlock.setPhones(phones);
    }

    /** The map takes the upper third of the screen's root. */
    public void onLayoutMeasured(int height, int width, Address address) {
        mapBlock.getView().getLayoutParams().height = height / 3;
        mapBlock.getView().requestLayout();
    }

    public void showAddress(Address address) {
        if (address != null) {
            editBlock.show(address);
            mapBlock.moveTo(address.getLatitude(), address.getLongitude());
        }
    }

    public MapBlock getMapView() {
        return mapBlock;
    }

    public MapBlock getMapController() {
        return mapBlock;
    }

    public EditBlock getEditBlock() {
        return editBlock;
    }

    public PanelBlock getPanelBlock() {
        return null;
    }

    public ExtraBlock getExtraBlock() {
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
