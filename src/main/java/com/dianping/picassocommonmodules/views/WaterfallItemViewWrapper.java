/*
 * Lets the Picasso view creator show a WaterfallItemModel as a PicassoGroupView. Models are
 * decoded through WaterfallItemModel.CREATOR, and model.subviews are given back as the child
 * models. updateView rebuilds the group's subtree with PicassoUtils.reUseViewTree.
 */
package com.dianping.picassocommonmodules.views;

import android.content.Context;
import android.support.annotation.Keep;

import com.dianping.jscore.model.DecodingFactory;
import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoView;
import com.dianping.picasso.creator.BaseViewWrapper;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picasso.view.PicassoGroupView;
import com.dianping.picassocommonmodules.widget.WaterfallItemModel;

public class WaterfallItemViewWrapper extends BaseViewWrapper<PicassoGroupView, WaterfallItemModel> {

    @Override
    @Keep
    public PicassoGroupView createView(Context context) {
        return new PicassoGroupView(context);
    }

    @Override
    @Keep
    public DecodingFactory<WaterfallItemModel> getDecodingFactory() {
        return WaterfallItemModel.CREATOR;
    }

    @Override
    @Keep
    public PicassoModel[] getSubModels(WaterfallItemModel model) {
        return model.subviews;
    }

    @Override
    @Keep
    public void unbindActions(PicassoGroupView view, WaterfallItemModel model) {
        // Clears both click and long-click, so a view that is reused keeps neither state from an
        // earlier binding.
        view.setLongClickable(false);
        view.setClickable(false);
    }

    @Keep
    @Override
    public boolean bindAction(PicassoGroupView object,
                       WaterfallItemModel source, String action) {
        // Click actions are tried first; the base class handles the action only when
        // bindClickAction returns false.
        if(bindClickAction(object,source,action)){
            return true;
        }
        return super.bindAction(object, source, action);
    }

    @Override
    @Keep
    public void updateView(PicassoGroupView object, PicassoView boss, WaterfallItemModel model, WaterfallItemModel oldModel) {
        PicassoUtils.reUseViewTree(model, object, boss);
    }

}
