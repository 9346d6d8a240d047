/*
 * Fills the location panel from a LocationFilterModel, with an anywhere row first and then one row
 * per landmark, and the picked row is marked. A tap stores the choice in the model, hides the
 * panel and then calls onPick, so the callback sees the model already updated.
 */
package com.meituan.phoenix.guest.product.list.filter.location;

import android.app.Activity;

import com.meituan.phoenix.guest.product.list.filter.FilterPopupPresenter;
import com.meituan.phoenix.guest.product.list.filter.location.model.LandmarkInfoBean;

/**
 * The location panel: anywhere in the city, then the city's landmarks; a pick goes to the model.
 */
public class LocationFilterPresenter extends FilterPopupPresenter {
    public LocationFilterPresenter(Activity activity) {
        super(activity);
    }

    public void setData(final LocationFilterModel model) {
        rows.removeAllViews();
        addRow("不限", model.picked == null, v -> pick(model, null));
        for (final LandmarkInfoBean landmark : model.landmarks) {
            // Landmarks are matched by reference, so a picked bean that is only an equal copy from
            // another list is not marked.
            addRow(landmark.name, landmark == model.picked, v -> pick(model, landmark));
        }
    }

    private void pick(LocationFilterModel model, LandmarkInfoBean landmark) {
        model.picked = landmark;
        hide();
        if (model.onPick != null) {
            model.onPick.call(landmark);
        }
    }
}
