/*
 * Creates and refreshes the view for one grid cell. A plain group view is built, decoding uses the
 * cell model's factory, and the child models are the model's subviews. Updates reuse the existing
 * view tree rather than rebuilding it.
 */
package com.dianping.picassocommonmodules.views.gridview;

import android.content.Context;
import android.support.annotation.Keep;

import com.dianping.jscore.model.DecodingFactory;
import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoView;
import com.dianping.picasso.creator.BaseViewWrapper;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picasso.view.PicassoGroupView;

/**
 * 用于 GridView Cell 的包装
 */
public class GridItemWrapper extends BaseViewWrapper<PicassoGroupView, GridItemModel> {
    @Keep
    @Override
    public PicassoGroupView createView(Context context) {
        PicassoGroupView view = new PicassoGroupView(context);
        return view;
    }

    @Keep
    @Override
    public void unbindActions(PicassoGroupView view, GridItemModel model) {
        //解绑定事件
        view.setLongClickable(false);
        // Both flags are cleared so the view stops reacting to taps until actions are bound again.
        view.setClickable(false);
    }

    @Keep
    @Override
    public boolean bindAction(final PicassoGroupView view, final GridItemModel model, final String s) {
        // When the click binding handles the action, binding ends here; any other action name goes
        // to the parent wrapper.
        if (bindClickAction(view, model, s)) {
            return true;
        }
        return super.bindAction(view, model, s);
    }

    @Keep
    @Override
    public DecodingFactory<GridItemModel> getDecodingFactory() {
        return GridItemModel.DECODER;
    }

    @Keep
    @Override
    public PicassoModel[] getSubModels(GridItemModel model) {
        return model.subviews;
    }

    @Override
    @Keep
    public void updateView(PicassoGroupView view, PicassoView container, GridItemModel model, GridItemModel oldModel) {
        // oldModel is not consulted; only the new model is matched onto the current view tree.
        PicassoUtils.reUseViewTree(model, view, container);
    }
}
