/*
 * Item model for the waterfall list that extends GroupModel with an integer view type and is built
 * through CREATOR during archive decoding; PCSWaterfallAdapter returns that type as the
 * RecyclerView view type.
 */
package com.dianping.picassocommonmodules.widget;

import android.support.annotation.Keep;

import com.dianping.jscore.model.ArchiveException;
import com.dianping.jscore.model.DecodingFactory;
import com.dianping.jscore.model.Unarchived;
import com.dianping.picasso.model.GroupModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WaterfallItemModel extends GroupModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DecodingFactory<WaterfallItemModel> CREATOR = new DecodingFactory<WaterfallItemModel>() {
		public WaterfallItemModel[] createArray(int size) {
			return new WaterfallItemModel[size];
		}

		public WaterfallItemModel createInstance() {
			return new WaterfallItemModel();
		}
	};
    public int type;
    
    @Keep
    @Override
    public void readExtraProperty(int key, Unarchived data) throws ArchiveException {
		if (PatchProxy.isSupport(new Object[]{key, data}, this, changeQuickRedirect, 8845180)) {
			PatchProxy.accessDispatch(new Object[]{key, data}, this, changeQuickRedirect, 8845180);
			return;
		}
		switch (key) {
            // type属性
            case 25263:
                // Property 25263 is read as a string and stored as its hashCode, so equal type
                // strings share a view type; every other key is left to GroupModel.
                type = data.readString().hashCode();
                break;
            default:
                super.readExtraProperty(key, data);
        }
    }
}
