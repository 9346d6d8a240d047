/*
 * Decodes a grid cell model: it reads everything its group-model parent reads and adds one field,
 * the hash of a single string property, and its factory is what the cell wrapper returns for
 * decoding.
 */
package com.dianping.picassocommonmodules.views.gridview;

import android.support.annotation.Keep;

import com.dianping.jscore.model.ArchiveException;
import com.dianping.jscore.model.DecodingFactory;
import com.dianping.jscore.model.Unarchived;
import com.dianping.picasso.model.GroupModel;

public class GridItemModel extends GroupModel {

    public static final DecodingFactory<GridItemModel> DECODER = new DecodingFactory<GridItemModel>() {
        @Override
        public GridItemModel[] createArray(int size) {
            return new GridItemModel[size];
        }

        @Override
        public GridItemModel createInstance() {
            return new GridItemModel();
        }
    };

    public int nameHash;

    @Keep
    @Override
    public void readExtraProperty(int property, Unarchived reader) throws ArchiveException {
        // Every other property id goes to the parent reader, so the inherited fields decode
        // unchanged.
        if (property != 25263) {
            super.readExtraProperty(property, reader);
        } else {
            nameHash = reader.readString().hashCode();
        }
    }
}
